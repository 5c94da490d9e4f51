/*
 * Dialog with scrollable info text, a membership button that runs a listener supplied by the
 * caller, and a cancel button that dismisses it. The window background is made transparent, so
 * only the layout's own drawing shows.
 */
package kong.ting.kongting.talk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import kong.ting.kongting.talk.R;

public class MemberShipDialog extends Dialog {

    @BindView(R.id.tv_membership)
    TextView tvMemberShip;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.infoText)
    TextView infoText;

    /**
     * Read only once, when initListener runs during onCreate.
     */
    private View.OnClickListener confirmListener = null;

    public MemberShipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_membership);
        ButterKnife.bind(this);

        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Lets the info text scroll inside its own bounds instead of growing the dialog.
        infoText.setMovementMethod(new ScrollingMovementMethod());
        initListener();

    }

    public void initListener() {
        // The listener is attached at creation time. Dialog runs onCreate on the first show, so
        // setConfirmListener must be called before that; later calls don't reach the button. A
        // null listener makes the button do nothing and leaves the dialog open.
        this.tvMemberShip.setOnClickListener(this.confirmListener);
        this.tvCancel.setOnClickListener(view -> {
            this.dismiss();
        });
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }
}
