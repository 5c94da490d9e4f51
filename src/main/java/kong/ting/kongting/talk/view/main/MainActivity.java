/*
 * Hosts the main screen: a top menu of five tabs that swap fragments into one content frame, plus
 * a title and a new-message badge. onCreate binds the views. init then picks the first screen,
 * registers on the event bus and may open the authentication dialog. checkFCM handles launches
 * that carry a myId/youId pair by logging in again, switching to the chat tab and opening the chat
 * screen. The activity also acts as the billing callback from each resume, starts a membership
 * purchase on a "membership_purchase" event, and logs successful purchases to the server. A static
 * field in ChatActivity points back to the live instance.
 */
package kong.ting.kongting.talk.view.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.Purchase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Date;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.bill.BillingCallback;
import kong.ting.kongting.talk.bill.BillingManager;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.dialog.dialog_authentication;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.common.result.AppSettingItem;
import kong.ting.kongting.talk.server.log.result.IABResult;
import kong.ting.kongting.talk.server.member.result.LoginMemberResult;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.util.BackPressHandler;
import kong.ting.kongting.talk.util.EventBusProvider;
import kong.ting.kongting.talk.util.FileUploadHelper;
import kong.ting.kongting.talk.view.board.list.BoardListFragment;
import kong.ting.kongting.talk.view.chat.ChatHomeFragment;
import kong.ting.kongting.talk.view.chat.detail.ChatActivity;
import kong.ting.kongting.talk.view.member.MemberListFragment;
import kong.ting.kongting.talk.view.rank.RankHomeFragment;
import kong.ting.kongting.talk.view.setting.SettingFragment;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 메인 엑티비티
 */

public class MainActivity extends AppCompatActivity implements BillingCallback {
    // 메뉴 버튼
    @BindView(R.id.iv_menu_member)
    ImageView ivMenuMember;

    @BindView(R.id.iv_menu_community)
    ImageView ivMenuCommunity;

    @BindView(R.id.iv_menu_play)
    ImageView ivMenuPlay;

    @BindView(R.id.iv_menu_my_info)
    ImageView ivMenuMyInfo;

    @BindView(R.id.fl_menu_chat)
    FrameLayout flMenuChat;

    @BindView(R.id.iv_menu_chat)
    ImageView ivMenuChat;

    // 뉴 메세지 표시 문구
    @BindView(R.id.tv_new_msg)
    TextView tvNewMsg;

    // 메인 타이틀
    @BindView(R.id.tv_main_title)
    TextView tvTitle;

    // frame 레이아웃
    @BindView(R.id.frame_main_content)
    FrameLayout frameMainContent;

    /**
     * fm is shared by setFragment and popFragment; transaction holds only the most recently
     * started transaction.
     */
    private FragmentManager fm;
    private FragmentTransaction transaction;

    /**
     * Gets every back press that is not spent on the member-list filter layouts.
     */
    private BackPressHandler backPressHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before anything else so ChatActivity can reach this activity. onDestroy
        // clears it only if it still points to this instance.
        ChatActivity.mainAct = MainActivity.this;

        setContentView(R.layout.activity_main);
        // This must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // 화면 캡처 방지
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // init must run before initListener, because it creates fm, which the click handlers use
        // through popFragment and setFragment.
        init();
        initListener();
    }

    public void init() {
        // back 프레스 기본 설정
        backPressHandler = new BackPressHandler(this);

        // 프래그먼트 매니저 가져옴
        fm = getSupportFragmentManager();

        tvNewMsg = findViewById(R.id.tv_new_msg);

        // This runs before the first fragment is set. Its login path finishes asynchronously, so
        // the chat fragment it sets replaces the member list later.
        checkFCM();

        // 맨 첫 화면 멤버리스트
        onTopMenuPage(ivMenuMember);
        // Each screen is added to the back stack under a label equal to its tag, which popFragment
        // relies on.
        setFragment(new MemberListFragment(), "MEMBER_LIST");

        // 이벤트 버스 등록
        EventBusProvider.getInstance().register(this);

        Intent intent = getIntent();
        if (intent != null) {
            // A joinMode launch always shows the authentication dialog. Other launches show it
            // only when the stored member's certify flag is not "Y".
            boolean joinMode = intent.getBooleanExtra("joinMode", false);
            if (joinMode) {
                startActivity(new Intent(MainActivity.this, dialog_authentication.class));
            } else {
                // Any exception while reading the flag is swallowed, and then no dialog is shown.
                try {
                    String flag = AppData.getInstance().getMemberDetail().getU_certify_flag();
                    if (!flag.equals("Y")) {
                        startActivity(new Intent(MainActivity.this, dialog_authentication.class));
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Fetches app settings first, then checks whether the launch intent carries both myId and
     * youId. Only with both does it log in again and open the chat; otherwise it just hides the
     * new-message badge.
     */
    public void checkFCM() {
        getAppSettingData();

        // fcm 확인용
        Intent intent = getIntent();
        // The defaults stay empty when there is no intent. getStringExtra returns null for a
        // missing extra, and TextUtils.isEmpty treats null as empty too.
        String myId = "";
        String youId = "";
        if (intent != null) {
            myId = intent.getStringExtra("myId");
            youId = intent.getStringExtra("youId");
        }

        if (!TextUtils.isEmpty(myId) && !TextUtils.isEmpty(youId)) {
            // 알림으로 열리면 스플래시를 거치지 않으므로 결제 초기화는 여기서
            BillingManager.getInstance().initBill(getApplicationContext());

            TelephonyManager tMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

            // This returns early only when none of the three permissions is granted; holding any
            // one of them is enough to go on. After the early return there is no login, and the
            // badge is left untouched.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // A null line number becomes "". The +82 prefix is rewritten to a leading zero, so
            // "+8210..." becomes "010...".
            String mPhoneNumber = (tMgr.getLine1Number() != null) ? tMgr.getLine1Number() : "";
            mPhoneNumber = mPhoneNumber.replace("+82", "0");
            String fcmToken = FirebaseInstanceId.getInstance().getToken();

            // These are copies the anonymous callback can capture, since myId and youId are
            // reassigned above.
            String finalMyId = myId;
            String finalYouId = youId;
            new ServerApi().getMemberService(MainActivity.this)
                    .loginMember("proc_login_member", ServerApi.APP_IDX,
                            mPhoneNumber,
                            fcmToken).enqueue(new Callback<LoginMemberResult>() {
                @Override
                public void onResponse(Call<LoginMemberResult> call, Response<LoginMemberResult> response) {
                    if (response.isSuccessful()) {
                        // On "Y" the cached member id, member details and saved gender are
                        // refreshed before any chat screen opens.
                        if (response.body().getResultItem().getResult().equals("Y")) {
                            AppData.getInstance().setMemberId(response.body().getItem().getUId());

                            // 멤버 정보를 파싱하여 셋!
                            AppData.getInstance().setMemberDetail(response.body().getItem());

                            // 남여 구분한후 셋!!
                            AppData.getInstance().saveGender(MainActivity.this,
                                    response.body().getItem().getUSex());

                            // This selects the chat tab, pops any earlier CHAT entry and sets a
                            // new chat list. Then ChatActivity starts with the same id pair the
                            // launch intent carried.
                            onTopMenuPage(flMenuChat);
                            // 프래그먼트 매니저 팝
                            popFragment("CHAT");
                            // 채팅 프래그먼트 셋
                            setFragment(new ChatHomeFragment(), "CHAT");
                            Intent intent = new Intent(MainActivity.this, ChatActivity.class);
                            intent.putExtra("myId", finalMyId);
                            intent.putExtra("youId", finalYouId);
                            startActivity(intent);

                            // The badge is shown only on this path; the else branch below hides it
                            // on every other launch.
                            checkNewMsg(true);
                        } else {
                            // A non-"Y" result shows a toast and closes the activity. A non-2xx
                            // response falls through and nothing happens.
                            AppUtil.getInstance().showToast(getApplicationContext(), "인터넷 연결을 확인해 주세요.");
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginMemberResult> call, Throwable t) {
                    // A network failure also closes the activity after the toast.
                    AppUtil.getInstance().showToast(getApplicationContext(), "인터넷 연결을 확인해 주세요.");
                    finish();
                }
            });
        } else {
            checkNewMsg(false);
        }
    }

    /**
     * Each tab handler does the same three steps: highlight the tab, pop that label's earlier
     * back-stack entry, then add a new fragment under the same label. Selecting a tab again
     * therefore does not leave a second copy of it on the stack.
     */
    public void initListener() {
        ivMenuMember.setOnClickListener(view -> {
            onTopMenuPage(view);
            popFragment("MEMBER_LIST");
            setFragment(new MemberListFragment(), "MEMBER_LIST");
        });

        ivMenuCommunity.setOnClickListener(view -> {
            onTopMenuPage(view);
            popFragment("BOARD");
            setFragment(new BoardListFragment(), "BOARD");
        });

        ivMenuPlay.setOnClickListener(view -> {
            onTopMenuPage(view);
            popFragment("PLAY");
            setFragment(new RankHomeFragment(), "PLAY");
        });

        ivMenuMyInfo.setOnClickListener(view -> {
            onTopMenuPage(view);
            popFragment("SETTING");
            setFragment(new SettingFragment(), "SETTING");
        });

        flMenuChat.setOnClickListener(view -> {
            onTopMenuPage(view);
            popFragment("CHAT");
            setFragment(new ChatHomeFragment(), "CHAT");
        });
    }

    /**
     * backLabel is both the back-stack entry name that popFragment uses and the fragment's tag.
     * The replace is committed right away with a slide animation.
     */
    public void setFragment(Fragment fragment, String backLabel) {
        transaction = fm.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        transaction.addToBackStack(backLabel);
        transaction.replace(R.id.frame_main_content, fragment, backLabel);
        transaction.commit();
    }

    // 프래그먼트 팝
    public void popFragment(String label) {
        // Pops the latest entry named label along with everything added after it. For example,
        // with the stack MEMBER_LIST, BOARD, PLAY and label BOARD, only MEMBER_LIST remains.
        fm.popBackStack(label, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onBackPressed() {
        // Looks at the first fragment the manager lists. On the member list, the area, age and
        // search selections are checked in that order. When the selected filter's layout is
        // hidden, its set...Layout method runs instead of the normal back handling.
        Fragment fragment = getSupportFragmentManager().getFragments().get(0);
        if (fragment instanceof MemberListFragment) {
            MemberListFragment memberFragment = (MemberListFragment) fragment;
            if (memberFragment.getAreaSelected()) {
                if (memberFragment.getAreaLayout().getVisibility() == View.VISIBLE) {
                    backPressHandler.onBackPressed();
                } else {
                    memberFragment.setAreaLayout();
                }
            } else if (memberFragment.getAgeSelected()) {
                if (memberFragment.getAgeLayout().getVisibility() == View.VISIBLE) {
                    backPressHandler.onBackPressed();
                } else {
                    memberFragment.setAgeLayout();
                }
            } else if (memberFragment.getSearchSelected()) {
                if (memberFragment.getSearchLayout().getVisibility() == View.VISIBLE) {
                    backPressHandler.onBackPressed();
                } else {
                    memberFragment.setSearchLayout();
                }
            } else {
                backPressHandler.onBackPressed();
            }
        } else {
            backPressHandler.onBackPressed();
        }
    }

    /**
     * Clears the selected state of all five tab icons, then selects the one matching the clicked
     * view and sets the title. The chat tab is matched by its container fl_menu_chat but
     * highlights the inner ivMenuChat icon. An unknown id leaves every tab unselected and the
     * title unchanged.
     */
    public void onTopMenuPage(View view) {
        ivMenuMember.setSelected(false);
        ivMenuCommunity.setSelected(false);
        ivMenuPlay.setSelected(false);
        ivMenuMyInfo.setSelected(false);
        ivMenuChat.setSelected(false);

        switch (view.getId()) {
            case R.id.iv_menu_member:
                ivMenuMember.setSelected(true);
                tvTitle.setText("멤버리스트");
                break;

            case R.id.iv_menu_community:
                ivMenuCommunity.setSelected(true);
                tvTitle.setText("커뮤니티");
                break;

            case R.id.iv_menu_play:
                ivMenuPlay.setSelected(true);
                tvTitle.setText("플레이");
                break;

            case R.id.iv_menu_my_info:
                ivMenuMyInfo.setSelected(true);
                tvTitle.setText("내정보");
                break;

            case R.id.fl_menu_chat:
                ivMenuChat.setSelected(true);
                tvTitle.setText("채팅함");
                break;
        }
    }

    // 새로운 메세지 표출
    public void checkNewMsg(boolean flag) {
        // The change goes through runOnUiThread so callers on any thread can toggle the badge.
        // true shows it, and false hides it with GONE so it takes no space.
        runOnUiThread(() -> {
            if (flag) {
                tvNewMsg.setVisibility(View.VISIBLE);
            } else {
                tvNewMsg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Otto delivers each posted String here while the activity is registered, from init to
     * onDestroy. Only "membership_purchase" is handled; any other string is ignored.
     */
    @Subscribe
    public void getEventBus(String msg) {
        switch (msg) {
            case "membership_purchase":
                // 멤버쉽 구매
                BillingManager.getInstance().purchase(this);
                break;
        }
    }

    /**
     * Loads app settings into AppData without waiting for them. A non-"Y" result shows the
     * server's message, while HTTP errors and failures are ignored.
     */
    public void getAppSettingData() {
        new ServerApi().getSettingService(MainActivity.this)
                .getAppSettingData("proc_bc_app", ServerApi.APP_IDX)
                .enqueue(new Callback<AppSettingItem>() {
                    @Override
                    public void onResponse(Call<AppSettingItem> call, Response<AppSettingItem> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getResultItem().getResult().equals("Y")) {
                                AppData.getInstance().setAppSettingItem(response.body().getMenuItem());
                            } else {
                                AppUtil.getInstance().showToast(getApplicationContext(), response.body().getResultItem().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AppSettingItem> call, Throwable t) {
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Removes the temporary files that FileUploadHelper made, then unregisters from the event
        // bus to balance the register call in init.
        FileUploadHelper.getInstance().deleteTemp(this);

        EventBusProvider.getInstance().unregister(this);

        // 채팅 화면이 끝난 메인 화면을 붙잡지 않도록
        if (ChatActivity.mainAct == this) ChatActivity.mainAct = null;

        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // BillingManager is a singleton, so the callback is set on every resume to send billing
        // results to this activity. payCheck is called only after the callback is in place.
        BillingManager.getInstance().setCallback(this);
        BillingManager.getInstance().payCheck();
    }

    /**
     * Sends one purchase record to the log service with each argument passed through unchanged.
     * Only a network failure produces a toast.
     */
    public void callIab(Context context,
                        String proc,
                        String appIdx,
                        String roomIdx,
                        String uId,
                        String partnerId,
                        String purchaseTime,
                        String orderId,
                        String productPrice,
                        String payYn,
                        String productId,
                        String payType,
                        String purchaseToken,
                        String purchasePackage) {
        new ServerApi().getLogService(context)
                .callIab(
                        proc,
                        appIdx,
                        roomIdx,
                        uId,
                        partnerId,
                        purchaseTime,
                        orderId,
                        productPrice,
                        payYn,
                        productId,
                        payType,
                        purchaseToken,
                        purchasePackage
                )
                .enqueue(new Callback<IABResult>() {
                    @Override
                    public void onResponse(Call<IABResult> call, Response<IABResult> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getResultItem().getResult().equals("Y")) {
                                response.body().getMenuItem().getPayYn().equals("Y");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<IABResult> call, Throwable t) {
                        AppUtil.getInstance().showToast(context, "인터넷 연결을 확인하세요.");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a success toast, then reads orderId, purchaseTime, productId, purchaseToken and
     * packageName from the purchase's raw JSON. purchaseTime is epoch milliseconds formatted in
     * the device time zone: "0" in a UTC zone becomes "1970-01-01 00:00:00". A missing key throws
     * JSONException, which is only printed, and then nothing is logged.
     */
    @Override
    public void onBillingSuccess(Purchase purchase) {
        try {
            AppUtil.getInstance().showToast(MainActivity.this, "구매 성공");
            JSONObject object = new JSONObject(purchase.getOriginalJson());
            String orderId =  object.getString("orderId");
            String purchaseTime = object.getString("purchaseTime");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String productId = object.getString("productId");
            String purchaseToken = object.getString("purchaseToken");
            String packageName = object.getString("packageName");

            // The member id comes from the cached member detail. Room and partner ids are sent
            // empty, and the price, pay flag and pay type are fixed, so only the purchase fields
            // vary from call to call.
            callIab(
                    this,
                    "proc_bc_pay_ins",
                    ServerApi.APP_IDX,
                    "",
                    AppData.getInstance().getMemberDetail().getUId(),
                    "",
                    format.format(new Date(Long.parseLong(purchaseTime))),
                    orderId,
                    "39600",
                    "Y",
                    productId,
                    "CARD",
                    purchaseToken,
                    packageName
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBillingError(String msg) {
        // Billing errors are only shown as a toast with the message as given.
        AppUtil.getInstance().showToast(this, msg);
    }
}
