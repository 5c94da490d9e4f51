/*
 * ButterKnife binding for PushDialog. The constructor looks up each annotated view id inside the
 * given root and assigns it to the dialog's package-visible field, and unbind clears those fields
 * again. A missing id, or a view of another type, makes findRequiredViewAsType throw, with the
 * quoted field name in the message.
 */
package kong.ting.kongting.talk.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

/**
 * Binds the three push switches and the two buttons of PushDialog; each id is required.
 */
public class PushDialog_ViewBinding implements Unbinder {
    private PushDialog target;

    @UiThread
    public PushDialog_ViewBinding(PushDialog target) {
        // The one-argument form searches the dialog's decor view, so it must run after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushDialog_ViewBinding(PushDialog target, View source) {
        this.target = target;

        target.swSound = Utils.findRequiredViewAsType(source, R.id.sw_push_sound, "field 'swSound'", SwitchCompat.class);
        target.swVibrate = Utils.findRequiredViewAsType(source, R.id.sw_push_vibrate, "field 'swVibrate'", SwitchCompat.class);
        target.swChat = Utils.findRequiredViewAsType(source, R.id.sw_push_chat, "field 'swChat'", SwitchCompat.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PushDialog target = this.target;
        // A second unbind fails here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swSound = null;
        target.swVibrate = null;
        target.swChat = null;
        target.tvConfirm = null;
        target.tvCancel = null;
    }
}
