/*
 * Finds the dialog's checkbox and confirm text by id, assigns them to its fields, and clears them
 * again on unbind. Each lookup throws an exception naming the field if the view is missing or has
 * a different type.
 */
package kong.ting.kongting.talk.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class ChatNoticeDialog_ViewBinding implements Unbinder {
    private ChatNoticeDialog target;

    @UiThread
    public ChatNoticeDialog_ViewBinding(ChatNoticeDialog target) {
        // Searches the dialog's decor view, so the dialog's content must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatNoticeDialog_ViewBinding(ChatNoticeDialog target, View source) {
        this.target = target;

        target.cbChatNotice = Utils.findRequiredViewAsType(source, R.id.cb_chat_notice, "field 'cbChatNotice'", AppCompatCheckBox.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatNoticeDialog target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbChatNotice = null;
        target.tvConfirm = null;
    }
}
