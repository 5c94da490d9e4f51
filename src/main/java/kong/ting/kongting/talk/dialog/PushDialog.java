/*
 * Notification settings dialog with three switches. initView fills the switches from
 * MemberDataManager's member detail. Confirm reads them back as "Y"/"N" strings and posts them
 * with the member id to proc_bc_push_state, and the dialog closes only when the server's
 * resultItem says "Y". Cancel dismisses without saving, and a loading dialog spans the save
 * request.
 */
package kong.ting.kongting.talk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.data.MemberDataManager;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.member.result.JoinResult;
import kong.ting.kongting.talk.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 알림 설정: sound, vibration and chat push switches, loaded from the member detail and saved on
 * the server with setPushState.
 */
public class PushDialog extends Dialog {

    @BindView(R.id.sw_push_sound)
    SwitchCompat swSound;

    @BindView(R.id.sw_push_vibrate)
    SwitchCompat swVibrate;

    @BindView(R.id.sw_push_chat)
    SwitchCompat swChat;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    public PushDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_push);
        ButterKnife.bind(this);

        // initView runs before initListener, but the switch values change only when the member
        // detail is delivered; until then they keep the layout's defaults.
        initView();
        initListener();
    }

    /**
     * The switches start from the member's saved flags; "Y" means on.
     */
    public void initView() {
        MemberDataManager.getInstance().getMemberDetail(getContext(), item -> {
            // A null detail leaves all three switches in their layout state, so a confirm then
            // saves those values.
            if (item != null) {
                swSound.setChecked("Y".equals(item.getFcmSoundYn()));
                swVibrate.setChecked("Y".equals(item.getFcmVibrationYn()));
                swChat.setChecked("Y".equals(item.getFcmYn()));
            }
        });
    }

    public void initListener() {
        tvConfirm.setOnClickListener(view -> savePushState());

        tvCancel.setOnClickListener(view -> this.dismiss());
    }

    private void savePushState() {
        Context context = getContext();
        // Each switch maps to "Y" when checked and "N" otherwise, the same encoding initView
        // reads. For example, sound on, vibrate off and chat on sends "Y", "N", "Y".
        String sound = swSound.isChecked() ? "Y" : "N";
        String vibrate = swVibrate.isChecked() ? "Y" : "N";
        String chat = swChat.isChecked() ? "Y" : "N";

        // The loader is hidden at the start of both callbacks, so it does not outlive the request.
        AppUtil.getInstance().showLoadingDialog(context, "저장중...");
        new ServerApi().getCommonService(context)
                .setPushState("proc_bc_push_state", ServerApi.APP_IDX, AppData.getInstance().getMemberId(), sound, vibrate, chat)
                .enqueue(new Callback<JoinResult>() {
                    @Override
                    public void onResponse(Call<JoinResult> call, Response<JoinResult> response) {
                        AppUtil.getInstance().hideLoadingDialog();
                        // A non-2xx reply only hides the loader and keeps the dialog open.
                        if (response.isSuccessful()) {
                            if (response.body().getResultItem().getResult().equals("Y")) {
                                AppUtil.getInstance().showToast(context, "알림 설정이 저장되었습니다.");
                                dismiss();
                            } else {
                                // The server's own message explains the refusal, and the switches
                                // keep the user's choices for another try.
                                AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JoinResult> call, Throwable t) {
                        AppUtil.getInstance().hideLoadingDialog();
                        AppUtil.getInstance().showToast(context, "연결 실패. 인터넷을 확인해 주세요");
                    }
                });
    }
}
