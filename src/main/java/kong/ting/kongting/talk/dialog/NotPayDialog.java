/*
 * Shows the bank-transfer guide with a single confirm button; pressing it posts API_PAY_NOT with
 * the app index and the current member id through the common service. A loading dialog covers the
 * request and is hidden in both callbacks, and the outcome is reported by toast.
 */
package kong.ting.kongting.talk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.result.ResultItem;
import kong.ting.kongting.talk.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 무통장 입금 안내: the confirm button asks the server to send the bank-account SMS to the member.
 */
public class NotPayDialog extends Dialog {

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    public NotPayDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_not_pay);
        // Binding runs after setContentView so that tvConfirm exists; initListener depends on it
        // being non-null.
        ButterKnife.bind(this);

        initListener();
    }

    public void initListener() {
        tvConfirm.setOnClickListener(view -> callNotPay());
    }

    /**
     * The answer is a bare ResultItem (no envelope). Its message is shown either way; the dialog
     * closes only on "Y".
     */
    private void callNotPay() {
        Context context = getContext();
        // The context is captured once, so the toasts in the callbacks use the same one as the
        // loader.
        AppUtil.getInstance().showLoadingDialog(context, "요청중...");
        new ServerApi().getCommonService(context)
                .callNotPay(ServerApi.API_PAY_NOT, ServerApi.APP_IDX, AppData.getInstance().getMemberId())
                .enqueue(new Callback<ResultItem>() {
                    @Override
                    public void onResponse(Call<ResultItem> call, Response<ResultItem> response) {
                        AppUtil.getInstance().hideLoadingDialog();
                        // A non-2xx reply or an empty body only hides the loader: no toast is
                        // shown and the dialog stays open for another try.
                        if (response.isSuccessful() && response.body() != null) {
                            ResultItem item = response.body();
                            // Comparing from the literal sends a null result to the else branch
                            // instead of throwing.
                            if ("Y".equals(item.getResult())) {
                                AppUtil.getInstance().showToast(context, "입금 계좌 안내 문자가 발송되었습니다.");
                                dismiss();
                            } else {
                                AppUtil.getInstance().showToast(context, item.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultItem> call, Throwable t) {
                        AppUtil.getInstance().hideLoadingDialog();
                        // Retrofit reports both network and conversion errors here, and the dialog
                        // stays open in either case.
                        AppUtil.getInstance().showToast(context, "연결 실패. 인터넷을 확인해 주세요");
                    }
                });
    }
}
