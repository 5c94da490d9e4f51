/*
 * Notice dialog that can't be cancelled. Its confirm button records whether the user ticked the
 * checkbox, then closes the dialog. The choice is saved as "checkDay" in a preferences file named
 * "pref", separate from AppData's file. It holds the string returned for the pattern "dd" when
 * ticked, and an empty string when not.
 */
package kong.ting.kongting.talk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.util.AppUtil;

public class ChatNoticeDialog extends Dialog {

    @BindView(R.id.cb_chat_notice)
    AppCompatCheckBox cbChatNotice;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    public ChatNoticeDialog(@NonNull Context context) {
        super(context);
        // Back presses and taps outside do nothing, so the confirm button is the only way to close
        // it.
        this.setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_chat_notice);
        // Must follow setContentView, because binding looks up views in the content that was just
        // set.
        ButterKnife.bind(this);
        initListener();

    }

    public void initListener() {
        this.tvConfirm.setOnClickListener(view -> {

            final String today = AppUtil.getInstance().getNowString("dd");
            final SharedPreferences.Editor editor = getContext().getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
            if(cbChatNotice.isChecked()) {
                editor.putString("checkDay", today);
            } else {
                // Unticking stores an empty string, so a day saved earlier does not linger.
                editor.putString("checkDay", "");
            }
            editor.apply();

            this.dismiss();
        });
    }
}
