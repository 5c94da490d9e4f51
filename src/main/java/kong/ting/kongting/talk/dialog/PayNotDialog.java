/*
 * Dialog that shows the payment-unavailable text taken from the cached app settings. It offers a
 * detail button that closes the dialog and asks an optional listener to open the customer-service
 * screen, and a close button that only dismisses it.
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

public class PayNotDialog extends Dialog {

    @BindView(R.id.tv_pay_not_content)
    TextView tvContent;

    @BindView(R.id.tv_pay_not_detail)
    TextView tvDetail;

    @BindView(R.id.tv_pay_not_close)
    TextView tvClose;

    private PayNotDialogListener payNotDialogListener = null;

    public PayNotDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The listener is optional; with the one-argument constructor, the detail button just closes
     * the dialog.
     */
    public PayNotDialog(@NonNull Context context, PayNotDialogListener payNotDialogListener) {
        super(context);
        this.payNotDialogListener = payNotDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_pay_not);
        ButterKnife.bind(this);

        init();
        initListener();
    }

    public void init() {
        // Expects AppData's app setting item to have been stored before this dialog is first
        // shown.
        tvContent.setText(AppData.getInstance().getAppSettingItem().getAppNotPay());
    }

    public void initListener() {
        tvDetail.setOnClickListener(view -> {
            // The dialog closes before the listener is called, so the next screen opens over a
            // dialog that is already dismissed.
            this.dismiss();
            if(payNotDialogListener != null) {
                this.payNotDialogListener.goCsActivity();
            }
        });

        tvClose.setOnClickListener(view -> this.dismiss());
    }
}
