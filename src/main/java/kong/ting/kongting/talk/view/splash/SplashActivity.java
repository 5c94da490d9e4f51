/*
 * Runs the app's start-up chain, where each step starts from the previous step's success. It makes
 * sure a phone permission is held, normalises the SIM number into AppData and starts billing. It
 * then loads the area codes and then the interest codes into AppData, and logs in by phone number
 * with the push token. A known member's id, details and gender are stored before MainActivity
 * opens, while an unknown number opens the join screen. Any HTTP or network failure on the way
 * shows a toast and closes the activity.
 */
package kong.ting.kongting.talk.view.splash;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.firebase.iid.FirebaseInstanceId;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.bill.BillingManager;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.member.result.LoginMemberResult;
import kong.ting.kongting.talk.server.setting.result.AreaResult;
import kong.ting.kongting.talk.server.setting.result.FavResult;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.view.join.JoinMember01Activity;
import kong.ting.kongting.talk.view.main.MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 스플래시 (앱 시작)
 * 전화번호 확인 -> 지역/관심사 코드 로딩 -> 결제 초기화 -> 로그인 -> 메인 또는 회원가입
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * onRequestPermissionsResult matches this request code; results for any other code are
     * ignored.
     */
    private static final int REQUEST_CODE_PHONE = 100;

    // 기초 코드 구분값 (proc_base_code)
    private static final String CODE_AREA = "area";
    /**
     * Sent as the code-type argument of getFavData, as CODE_AREA is for getAreaData.
     */
    private static final String CODE_FAV = "fav";

    /**
     * Set in start and read later by login, so login must not run before start.
     */
    private String phoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // If a permission is already granted, the chain starts at once; otherwise it waits for the
        // permission result.
        if (hasPhonePermission()) {
            start();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_PHONE_NUMBERS
            }, REQUEST_CODE_PHONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the phone request made here is handled; a result for any other code returns without
        // starting or finishing.
        if (requestCode != REQUEST_CODE_PHONE) return;

        if (hasPhonePermission()) {
            start();
        } else {
            // When no permission is granted, start-up ends: the toast is shown and the splash
            // closes without opening any other screen.
            AppUtil.getInstance().showToast(getApplicationContext(), "권한 설정 후 이용가능합니다.");
            finish();
        }
    }

    // 셋 중 하나만 있어도 번호를 읽을 수 있음 (다른 화면과 같은 조건)
    private boolean hasPhonePermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    private void start() {
        // The number goes into AppData before any request is made, so it is stored even if a later
        // step fails.
        phoneNum = getPhoneNumber();
        AppData.getInstance().setPhoneNum(phoneNum);

        // 결제 초기화
        BillingManager.getInstance().initBill(getApplicationContext());

        // Billing is initialised first; the server calls from here on run one after another, each
        // started from the previous callback.
        loadAreaData();
    }

    /**
     * 유심 전화번호 ("+82" -> "0", 숫자만)
     */
    private String getPhoneNumber() {
        // Starts empty so that a null line number or a SecurityException still leaves a non-null
        // string for the steps below.
        String phone = "";
        try {
            TelephonyManager tMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String line1 = tMgr.getLine1Number();
            if (line1 != null) phone = line1;
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        // The country prefix becomes a leading zero before the non-digits are dropped; for example
        // "+82 10-1234-5678" becomes "0 10-1234-5678" here and "01012345678" after the next line.
        if (phone.startsWith("+82")) {
            phone = phone.replace("+82", "0");
        }
        return phone.replaceAll("[^0-9]", "");
    }

    // 지역 코드
    private void loadAreaData() {
        new ServerApi().getSettingService(this)
                .getAreaData(ServerApi.API_AREA_DATA_METHOD, ServerApi.APP_IDX, CODE_AREA)
                .enqueue(new Callback<AreaResult>() {
                    @Override
                    public void onResponse(Call<AreaResult> call, Response<AreaResult> response) {
                        // An unsuccessful status and a non-"Y" result both count as failure and
                        // end start-up; only success moves on to the interest codes.
                        if (response.isSuccessful() && response.body().getResultItem().getResult().equals("Y")) {
                            AppData.getInstance().setAreaData(response.body().getMenuItem());
                            // Interest codes are requested only after the area codes are stored,
                            // so AppData holds both tables before login.
                            loadFavData();
                        } else {
                            networkError();
                        }
                    }

                    @Override
                    public void onFailure(Call<AreaResult> call, Throwable t) {
                        networkError();
                    }
                });
    }

    // 관심사 코드
    private void loadFavData() {
        new ServerApi().getSettingService(this)
                .getFavData(ServerApi.API_FAV_DATA_METHOD, ServerApi.APP_IDX, CODE_FAV)
                .enqueue(new Callback<FavResult>() {
                    @Override
                    public void onResponse(Call<FavResult> call, Response<FavResult> response) {
                        if (response.isSuccessful() && response.body().getResultItem().getResult().equals("Y")) {
                            AppData.getInstance().setFavItems(response.body().getMenuItem());
                            login();
                        } else {
                            networkError();
                        }
                    }

                    @Override
                    public void onFailure(Call<FavResult> call, Throwable t) {
                        networkError();
                    }
                });
    }

    // 전화번호로 로그인
    private void login() {
        // The current push token is read synchronously and sent with the phone number.
        String token = FirebaseInstanceId.getInstance().getToken();

        new ServerApi().getMemberService(this)
                .loginMember("proc_login_member", ServerApi.APP_IDX, phoneNum, token)
                .enqueue(new Callback<LoginMemberResult>() {
                    @Override
                    public void onResponse(Call<LoginMemberResult> call, Response<LoginMemberResult> response) {
                        // An HTTP error stops here. Any answer with a body goes on, and the result
                        // field alone decides between the main screen and the join screen.
                        if (!response.isSuccessful()) {
                            networkError();
                            return;
                        }

                        if (response.body().getResultItem().getResult().equals("Y")) {
                            // Id, details and gender are all stored before goMain starts the next
                            // screen.
                            AppData.getInstance().setMemberId(response.body().getItem().getUId());

                            // 멤버 정보 셋
                            AppData.getInstance().setMemberDetail(response.body().getItem());

                            // 남여 구분 저장
                            AppData.getInstance().saveGender(SplashActivity.this,
                                    response.body().getItem().getUSex());

                            goMain();
                        } else {
                            // 가입되지 않은 번호 -> 회원가입
                            goJoin();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginMemberResult> call, Throwable t) {
                        networkError();
                    }
                });
    }

    private void goMain() {
        Intent intent = new Intent(this, MainActivity.class);

        // 가입 직후면 인증 화면을 띄우도록 전달
        if (getIntent().getBooleanExtra("joinMode", false)) {
            // The flag is copied only when it is true, so on a normal launch MainActivity receives
            // no extra.
            intent.putExtra("joinMode", true);
        }

        startActivity(intent);
        // finish removes the splash from the back stack, so pressing back on the main screen does
        // not return here.
        finish();
    }

    private void goJoin() {
        startActivity(new Intent(this, JoinMember01Activity.class));
        finish();
    }

    /**
     * Every failed step ends here: after the toast the splash closes and does not retry.
     */
    private void networkError() {
        AppUtil.getInstance().showToast(getApplicationContext(), "인터넷 연결을 확인해 주세요.");
        finish();
    }
}
