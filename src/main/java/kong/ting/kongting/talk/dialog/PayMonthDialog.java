/*
 * Confirmation dialog that reuses the membership layout and takes its confirm and cancel actions
 * from setters. onCreate binds the views and then copies the stored listeners onto them. Setters
 * called after the first show() therefore do not reach the buttons. When no cancel listener is
 * set, cancel falls back to a plain dismiss.
 */
package kong.ting.kongting.talk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import kong.ting.kongting.talk.R;

/**
 * 채팅 중 결제 요청 (socket "pay_call"). Uses the membership dialog's layout; both actions come
 * from the caller and must be set before show().
 */
public class PayMonthDialog extends Dialog {

    @BindView(R.id.tv_membership)
    TextView confirm;

    @BindView(R.id.tv_cancel)
    TextView cancel;

    private View.OnClickListener confirmListener = null;
    private View.OnClickListener cancelListener = null;

    public PayMonthDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_membership);
        ButterKnife.bind(this);

        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initListener();
    }

    public void initListener() {
        // A null confirmListener leaves the button with no click action.
        this.confirm.setOnClickListener(this.confirmListener);
        // 취소 listener 가 없으면 닫기만
        if (this.cancelListener != null) {
            this.cancel.setOnClickListener(this.cancelListener);
        } else {
            this.cancel.setOnClickListener(view -> this.dismiss());
        }
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Passing null here restores the dismiss-only default, as long as it happens before onCreate.
     */
    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }
}
