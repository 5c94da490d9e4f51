/*
 * Runs an SMS check of the device's own phone number and then marks the signed-in member as
 * certified. The number is read from the telephony service. The send button asks the server to
 * text a code and starts a three-minute countdown that blocks resending. The confirm button first
 * has the server check the typed code against the number, then asks it to certify that number for
 * the current member id; on success it records the certified flag locally and closes. Back presses
 * are ignored and the cancel button is hidden, so the activity closes itself only after
 * certification succeeds.
 */
package kong.ting.kongting.talk.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.authentication.result.AuthenticationData;
import kong.ting.kongting.talk.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class dialog_authentication extends Activity {

    @BindView(R.id.confirm_btn)
    TextView confirm_btn;

    @BindView(R.id.cancel_btn)
    TextView cancel_btn;

    @BindView(R.id.sms_send_btn)
    LinearLayout sms_send_btn;

    @BindView(R.id.tx_minute)
    TextView tx_minute;

    @BindView(R.id.tx_second)
    TextView tx_second;

    @BindView(R.id.li_timeer_view)
    LinearLayout li_timeer_view;


    @BindView(R.id.sms_send_text)
    TextView sms_send_text;

    @BindView(R.id.et_phone)
    TextView phone_tx;

    @BindView(R.id.et_num)
    EditText et_num;


    private CountDownTimer timer;
    /**
     * count, seconds and minutes drive the on-screen countdown, and AuthCodeTimmer resets them
     * each time it starts.
     */
    private int count;
    private int seconds;
    private int minutes;
    private int mnMillisecond = 1000;
    private int mnExitDelay = 180; // 초단위
    boolean flag = false;
    String  first = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's contents out of screenshots and the recent-apps preview
        // while a code is on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Has to come before setContentView for the no-title feature to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_authentication);
        // Fills the @BindView fields; every listener set below relies on these views being bound.
        ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        cancel_btn.setVisibility(View.GONE);

        // Shows the digits-only number, or "0" when none of the phone permissions is granted.
        phone_tx.setText(""+getPhoneNumber());

        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 창이 다 떠있을시 전화번호가 없으면 버튼이 안눌러 지게 한다.
                if (TextUtils.isEmpty(phone_tx.getText().toString())){
                    return;
                }

                // An empty code is caught here, so no server call is made.
                if (TextUtils.isEmpty(et_num.getText().toString())){
                    AppUtil.getInstance().showToast(dialog_authentication.this, "인증번호를 입력해주세요.");
                    return;
                }


                // First step: the server compares the typed code with the number, and only a "Y"
                // result moves on to certification.
                new ServerApi().getAuthenticationService(dialog_authentication.this).proc_sms_check("proc_sms_check",et_num.getText().toString(),getPhoneNumber() ).enqueue(new Callback<AuthenticationData>() {

                    @Override
                    public void onResponse(Call<AuthenticationData> call, Response<AuthenticationData> response) {
                        // Responses that are not successful are ignored with no message; only a
                        // successful body is inspected.
                        if (response.isSuccessful()) {
                            if (response.body().getResult().equals("Y")) {


                                // After a matching code, the countdown view is hidden and the send
                                // button disabled; the timer keeps running, and its onFinish would
                                // enable sending again.
                                li_timeer_view.setVisibility(View.GONE);
                                sms_send_btn.setEnabled(false);


                                // Second step sends the same code and number again, together with
                                // the member id from AppData, so the server records the
                                // certification for that member.
                                new ServerApi().getAuthenticationService(dialog_authentication.this).proc_sms_check_certify("proc_sms_check_certify",et_num.getText().toString(),getPhoneNumber(), AppData.getInstance().getMemberId()).enqueue(new Callback<AuthenticationData>() {
                                    @Override
                                    public void onResponse(Call<AuthenticationData> call, Response<AuthenticationData> response) {
                                        if (response.isSuccessful()) {
                                            if (response.body().getResult().equals("Y")) {
                                                // Sets the in-memory member detail to "Y", so later
                                                // reads through AppData see the member as certified.
                                                AppData.getInstance().getMemberDetail().setU_certify_flag("Y");
                                                AppUtil.getInstance().showToast(dialog_authentication.this, response.body().getMessage());
                                                finish();
                                            } else {
                                                AppUtil.getInstance().showToast(dialog_authentication.this, response.body().getMessage());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<AuthenticationData> call, Throwable t) {
                                        flag = false;
                                        AppUtil.getInstance().showToast(dialog_authentication.this, t.getMessage());
                                    }
                                });


                            } else {
                                AppUtil.getInstance().showToast(dialog_authentication.this, response.body().getMessage());

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AuthenticationData> call, Throwable t) {
                        // Network or conversion failures surface only as a toast with the
                        // throwable's message.
                        flag = false;
                        AppUtil.getInstance().showToast(dialog_authentication.this, t.getMessage());
                    }
                });
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        sms_send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the server to text a code to the number, which is read again from the
                // telephony service, sending ServerApi.APP_IDX along with it.
                new ServerApi().getAuthenticationService(dialog_authentication.this).proc_sms_send("proc_sms_send", ServerApi.APP_IDX, getPhoneNumber()).enqueue(new Callback<AuthenticationData>() {


                    @Override
                    public void onResponse(Call<AuthenticationData> call, Response<AuthenticationData> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getResult().equals("Y")) {


                                AppUtil.getInstance().showToast(dialog_authentication.this, response.body().getMessage());

                                flag = true;

                                if (flag) {
                                    // Starting the countdown here keeps the send button disabled
                                    // for the full 180 s after each accepted send.
                                    AuthCodeTimmer();
                                }

                            } else {

                                flag = false;
                                AppUtil.getInstance().showToast(dialog_authentication.this, response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AuthenticationData> call, Throwable t) {
                        flag = false;
                        AppUtil.getInstance().showToast(dialog_authentication.this, t.getMessage());
                    }
                });
            }
        });


    }


    /**
     * Returns the device's line number as digits only, or "0" when none of the three permissions
     * is granted; if the number is unavailable or an exception is thrown, an empty string goes on
     * to formatting.
     */
    public String getPhoneNumber(){

        String result = "";
        String phoneNum = "";
        TelephonyManager systemService = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        try {
            // only gives up when none of the phone-related permissions is granted
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                return "0";
            }
            else{
                // getLine1Number can return null when the number is unavailable, so null is turned
                // into an empty string.
                phoneNum = (systemService.getLine1Number() != null) ? systemService.getLine1Number() : "";

            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        // Replaces the +82 country-code prefix with a leading 0, so "+821012345678" becomes
        // "01012345678".
        if(phoneNum.startsWith("+82")){
            phoneNum =phoneNum.replace("+82","0");
        }

        // Formatting may insert hyphens, which are stripped again, so for example "010-1234-5678"
        // ends up as "01012345678".
        result = PhoneNumberUtils.formatNumber(phoneNum);
        result = result.replaceAll("-", "");
        return result;
    }


    /**
     * Shows the countdown and disables sending for 180 s, ticking every second.
     */
    public void AuthCodeTimmer() {


        // Starts at 2 minutes 60 seconds so the first tick brings the display to 2:59; count drops
        // by one at each minute rollover, and the arithmetic stops once count falls below 0.
        seconds = 60;
        minutes = 2;
        count = 3;

        // 180 × 1000 = 180000 ms in total, with a tick every 1000 ms.
        final int millisInFuture = mnExitDelay * mnMillisecond;
        li_timeer_view.setVisibility(View.VISIBLE);
        sms_send_btn.setEnabled(false);
        timer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long l) {


                if (count >= 0) {
                    // Trace: seconds goes from 60 to 59 and shows 2:59; later, when seconds drops
                    // from 0 to -1, the branch below turns 2:00 into 1:59 and decrements count.
                    seconds--;

                    // Past :00 the next minute starts at :59.
                    if (seconds < 0) {


                        if (minutes < 0) {
                            minutes = 0;
                        } else {

                            minutes--;
                            seconds = 59;
                            count--;
                        }

                    }
                }


                tx_minute.setText("" + minutes);
                // Pads single-digit seconds, so 5 shows as "05".
                if (seconds < 10) {
                    tx_second.setText("0" + seconds);
                } else {
                    tx_second.setText("" + seconds);
                }


            }

            @Override
            public void onFinish() {
                // When time runs out, the countdown hides, the button label switches to the resend
                // text and sending is enabled again.
                li_timeer_view.setVisibility(View.GONE);
                sms_send_text.setText("재전송");
                timer.cancel();

                sms_send_btn.setEnabled(true);
                flag = true;
            }
        }.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Touches outside the window are reported as not handled, and every other touch is
        // consumed here.
        if(event.getAction() == MotionEvent.ACTION_OUTSIDE){

            return false;
        }


        return true;

    }


    /**
     * The empty body swallows the back key, so it neither finishes nor dismisses the activity.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // 인증 후 닫혀도 카운트다운이 남은 시간 동안 돌지 않도록
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
