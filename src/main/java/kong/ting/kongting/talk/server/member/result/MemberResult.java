/*
 * Parses member detail into the status envelope and one MenuItem object holding the member's push
 * settings, profile attributes and photo URLs. Every field is a string with a getter only, so Gson
 * fills the object once and callers then read it. Photos come in three slots, and each slot has
 * small, big and original-size variants plus a view string.
 */
package kong.ting.kongting.talk.server.member.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kong.ting.kongting.talk.server.result.ResultItem;

/**
 * 회원 상세정보. MenuItem is a single object. The socket "pay_call" payload is parsed into
 * this class too, and nothing is read from it there.
 */
public class MemberResult {

    @SerializedName("resultItem")
    @Expose
    private ResultItem resultItem;

    /**
     * A single object, unlike the list shape used by the list results; Gson leaves it null when
     * the reply has no "MenuItem" key.
     */
    @SerializedName("MenuItem")
    @Expose
    private MenuItem menuItem;

    public ResultItem getResultItem() {
        return resultItem;
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public static class MenuItem {

        /**
         * The three push flags use the same keys as the fcm_*_yn parts sent by
         * MemberService.joinMember and modifyMember, so a settings screen can read the current
         * values here and send them back.
         */
        @SerializedName("fcm_sound_yn")
        @Expose
        private String fcmSoundYn;

        @SerializedName("fcm_vibration_yn")
        @Expose
        private String fcmVibrationYn;

        @SerializedName("fcm_yn")
        @Expose
        private String fcmYn;

        @SerializedName("u_id")
        @Expose
        private String uId;

        @SerializedName("u_age")
        @Expose
        private String uAge;

        /**
         * u_area matches the key of the u_area part that modifyMember sends, while u_area_nm is a
         * separate name field with no counterpart in the request.
         */
        @SerializedName("u_area")
        @Expose
        private String uArea;

        @SerializedName("u_area_nm")
        @Expose
        private String uAreaNm;

        /**
         * The character, fashion, jobs and style keys match the parts of the same names in
         * joinMember and modifyMember.
         */
        @SerializedName("u_character")
        @Expose
        private String uCharacter;

        @SerializedName("u_fashion")
        @Expose
        private String uFashion;

        /**
         * u_fav likewise matches modifyMember's u_fav part; u_fav_nm has no request counterpart.
         */
        @SerializedName("u_fav")
        @Expose
        private String uFav;

        @SerializedName("u_fav_nm")
        @Expose
        private String uFavNm;

        @SerializedName("u_intro")
        @Expose
        private String uIntro;

        @SerializedName("u_jobs")
        @Expose
        private String uJobs;

        /**
         * "FREE" for an unpaid member.
         */
        @SerializedName("u_level")
        @Expose
        private String uLevel;

        @SerializedName("u_nick")
        @Expose
        private String uNick;

        @SerializedName("u_sex")
        @Expose
        private String uSex;

        @SerializedName("u_star")
        @Expose
        private String uStar;

        @SerializedName("u_style")
        @Expose
        private String uStyle;

        /**
         * Slot one has no numeric suffix, and slots two and three end in 2 and 3. The same pattern
         * holds for every photo group below and for the u_photo, u_photo2 and u_photo3 parts and
         * the u_photo_del flags in MemberService.
         */
        @SerializedName("u_photo_small")
        @Expose
        private String uPhotoSmall;

        @SerializedName("u_photo_small2")
        @Expose
        private String uPhotoSmall2;

        @SerializedName("u_photo_small3")
        @Expose
        private String uPhotoSmall3;

        /**
         * Each slot has a separate small key and big key, so one can be present while the other is
         * null.
         */
        @SerializedName("u_photo_big")
        @Expose
        private String uPhotoBig;

        @SerializedName("u_photo_big2")
        @Expose
        private String uPhotoBig2;

        @SerializedName("u_photo_big3")
        @Expose
        private String uPhotoBig3;

        /**
         * The _ori fields are a separate group from the plain small and big fields, again one per
         * slot, and Gson fills them only when the reply includes those keys.
         */
        @SerializedName("u_photo_small_ori")
        @Expose
        private String uPhotoSmallOri;

        @SerializedName("u_photo_small_ori2")
        @Expose
        private String uPhotoSmallOri2;

        @SerializedName("u_photo_small_ori3")
        @Expose
        private String uPhotoSmallOri3;

        @SerializedName("u_photo_big_ori")
        @Expose
        private String uPhotoBigOri;

        @SerializedName("u_photo_big_ori2")
        @Expose
        private String uPhotoBigOri2;

        @SerializedName("u_photo_big_ori3")
        @Expose
        private String uPhotoBigOri3;

        /**
         * There is one view string per slot, and it is read with the same suffix as that slot's
         * photo fields.
         */
        @SerializedName("u_photo_view_str")
        @Expose
        private String uPhotoViewStr;

        @SerializedName("u_photo_view_str2")
        @Expose
        private String uPhotoViewStr2;

        @SerializedName("u_photo_view_str3")
        @Expose
        private String uPhotoViewStr3;

        public String getFcmSoundYn() {
            return fcmSoundYn;
        }

        public String getFcmVibrationYn() {
            return fcmVibrationYn;
        }

        public String getFcmYn() {
            return fcmYn;
        }

        public String getUId() {
            return uId;
        }

        public String getUAge() {
            return uAge;
        }

        public String getUArea() {
            return uArea;
        }

        public String getUAreaNm() {
            return uAreaNm;
        }

        public String getUCharacter() {
            return uCharacter;
        }

        public String getUFashion() {
            return uFashion;
        }

        public String getUFav() {
            return uFav;
        }

        public String getUFavNm() {
            return uFavNm;
        }

        public String getUIntro() {
            return uIntro;
        }

        public String getUJobs() {
            return uJobs;
        }

        /**
         * The level is returned as the raw server string with no mapping, so compare it against
         * the exact text.
         */
        public String getULevel() {
            return uLevel;
        }

        public String getUNick() {
            return uNick;
        }

        public String getUSex() {
            return uSex;
        }

        public String getUStar() {
            return uStar;
        }

        public String getUStyle() {
            return uStyle;
        }

        public String getUPhotoSmall() {
            return uPhotoSmall;
        }

        public String getUPhotoSmall2() {
            return uPhotoSmall2;
        }

        public String getUPhotoSmall3() {
            return uPhotoSmall3;
        }

        public String getUPhotoBig() {
            return uPhotoBig;
        }

        public String getUPhotoBig2() {
            return uPhotoBig2;
        }

        public String getUPhotoBig3() {
            return uPhotoBig3;
        }

        public String getUPhotoSmallOri() {
            return uPhotoSmallOri;
        }

        public String getUPhotoSmallOri2() {
            return uPhotoSmallOri2;
        }

        public String getUPhotoSmallOri3() {
            return uPhotoSmallOri3;
        }

        public String getUPhotoBigOri() {
            return uPhotoBigOri;
        }

        public String getUPhotoBigOri2() {
            return uPhotoBigOri2;
        }

        public String getUPhotoBigOri3() {
            return uPhotoBigOri3;
        }

        public String getUPhotoViewStr() {
            return uPhotoViewStr;
        }

        public String getUPhotoViewStr2() {
            return uPhotoViewStr2;
        }

        public String getUPhotoViewStr3() {
            return uPhotoViewStr3;
        }
    }
}
