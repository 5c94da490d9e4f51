/*
 * Process-wide store for the logged-in member, lists and settings cached from the server, app
 * constants and a small preferences file. One instance is built lazily through the nested holder
 * class and shared by every caller. The setters only replace references, so readers see whatever
 * was stored last, and null until something is stored. The login detail can later be patched in
 * place from a fresh member lookup. Two preference keys are written by dedicated save methods,
 * while getData reads any key back.
 */
package kong.ting.kongting.talk.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.common.result.AppSettingItem;
import kong.ting.kongting.talk.server.member.result.LoginMemberResult;
import kong.ting.kongting.talk.server.member.result.MemberResult;
import kong.ting.kongting.talk.server.setting.result.AreaResult;
import kong.ting.kongting.talk.server.setting.result.FavResult;

public class AppData {

    private String[] ageArray = { "나이", "10대", "20대", "30대", "40대", "50대", "60대 이상" };
    private String[] genderArray = { "남", "여" };

    private ArrayList<AreaResult.Item> mAreaItems;
    private ArrayList<FavResult.Item> mFavItems;
    private AppSettingItem.MenuItem mAppSettingItem;

    private LoginMemberResult.Item memberDetail;

    /**
     * Empty rather than null, so MemberDataManager can call equals on it before any member id is
     * set.
     */
    private String memberId = "";
    private String phoneNum = "";
    private String nationUsim = "";

    /**
     * Keys in the kongting_pref file written by saveGender and saveNotification and read back
     * through getData; they are not final, so any code can reassign them.
     */
    public static String KEY_PREF_GENDER = "kongting_gender";
    public static String KEY_PREF_NOTIFICATION = "kongting_notification";

    /**
     * Codes 1001 to 1007 are all distinct, so a result handler can tell these requests apart.
     */
    public static final int REQUEST_CODE_BOARD_DETAIL = 1001;
    public static final int REQUEST_CODE_NEW_BOARD = 1002;
    public static final int REQUEST_CODE_PROFILE_EDIT = 1003;
    public static final int REQUEST_CODE_IMAGE = 1004;
    public static final int REQUEST_CODE_CHAT_MENU = 1005;
    public static final int REQUEST_CODE_CHAT_ROOM = 1006;
    public static final int REQUEST_CODE_SHOW_PROFILE = 1007;

    public static final String URL_POLICE = "http://www.police.go.kr/main.html";
    public static final String URL_YOUTH = "https://www.cyber1388.kr:447/";

    public static final String SKU_PAYED = "kongting_inapp_purchase";
    public static final String IAB_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";

    public static final String IdealTypeStage = "IdealType_Stage";
    public static final String IdealTypeStageArray = "IdealType_Stage_Array";
    public static final String QuarterFinalStage1 = "quarterfinal_stage1";
    public static final String QuarterFinalStage2 = "quarterfinal_stage2";
    public static final String QuarterFinalStage3 = "quarterfinal_stage3";
    public static final String QuarterFinalStage4 = "quarterfinal_stage4";
    public static final String SemiFinalStage1 = "semifinal_stage1";
    public static final String SemiFinalStage2 = "semifinal_stage2";
    public static final String FinalStage1 = "final_stage1";
    public static final String FinalStageFinal = "final_stage_final";

    /**
     * The instance is created the first time getInstance touches this holder, and JVM class
     * initialization creates it only once, even across threads.
     */
    private static class Singleton {
        private static final AppData instance = new AppData();
    }

    public static AppData getInstance() {
        return Singleton.instance;
    }

    /**
     * Private, so getInstance is the only way to reach the shared instance.
     */
    private AppData() {}

    /**
     * Returns the field itself rather than a copy, so a caller that writes into the array changes
     * it for every other caller.
     */
    public String[] getAgeArray() {
        return ageArray;
    }


    public String[] getGenderArray() {
        return genderArray;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setAreaData(ArrayList<AreaResult.Item> items) {
        mAreaItems = items;
    }

    public void setFavItems(ArrayList<FavResult.Item> items) {
        mFavItems = items;
    }

    public void setAppSettingItem(AppSettingItem.MenuItem item) {
        mAppSettingItem = item;
    }

    public ArrayList<AreaResult.Item> getAreaItems() {
        return mAreaItems;
    }

    public ArrayList<FavResult.Item> getFavItems() {
        return mFavItems;
    }


    public AppSettingItem.MenuItem getAppSettingItem() {
        return mAppSettingItem;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setPhoneNum(String pNum) {
        phoneNum = pNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setMemberDetail(LoginMemberResult.Item memberDetail) {
        this.memberDetail = memberDetail;
    }

    public LoginMemberResult.Item getMemberDetail() {
        return memberDetail;
    }

    /**
     * Copies nickname, age, area code and name, sex and star from a member lookup onto the cached
     * login detail, changing that object in place. It does nothing when the item or the cached
     * detail is null, so it never creates a detail that login did not set. Fields it does not copy
     * keep their login values. It is package-private and is called by MemberDataManager.
     */
    void updateMemberDetail(MemberResult.MenuItem item) {
        if(item != null) {
            LoginMemberResult.Item orgDetail = AppData.getInstance().getMemberDetail();
            if(orgDetail != null) {
                orgDetail.setUNick(item.getUNick());
                orgDetail.setUAge(item.getUAge());
                orgDetail.setUArea(item.getUArea());
                orgDetail.setUAreaNm(item.getUAreaNm());
                orgDetail.setUSex(item.getUSex());
                orgDetail.setUStar(item.getUStar());
            }
        }
    }

    /**
     * Name of the private preferences file behind getData, saveNotification and saveGender.
     */
    public static String NAME_PREF = "kongting_pref";

    private SharedPreferences getSharedPreferences(Context ctx) {
        return ctx.getSharedPreferences(NAME_PREF, Context.MODE_PRIVATE);
    }

    /**
     * Returns null for a key that was never saved, so callers must handle null.
     */
    public String getData(Context ctx, String key) {
        return getSharedPreferences(ctx).getString(key, null);
    }

    /**
     * apply updates the in-memory copy at once and writes to disk in the background, so getData
     * sees the new value right away.
     */
    public void saveNotification(Context ctx, String value) {
        SharedPreferences pref = getSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(KEY_PREF_NOTIFICATION, value);
        edit.apply();
    }

    /**
     * Works the same as saveNotification, but writes under the gender key.
     */
    public void saveGender(Context ctx, String value) {
        SharedPreferences pref = getSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(KEY_PREF_GENDER, value);
        edit.apply();
    }
}
