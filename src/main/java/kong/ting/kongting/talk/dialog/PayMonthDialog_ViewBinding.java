/*
 * Binds PayMonthDialog's confirm and cancel views by id and clears them on unbind. A missing view,
 * or one of the wrong type, throws an exception naming the field.
 */
package kong.ting.kongting.talk.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class PayMonthDialog_ViewBinding implements Unbinder {
    private PayMonthDialog target;

    @UiThread
    public PayMonthDialog_ViewBinding(PayMonthDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayMonthDialog_ViewBinding(PayMonthDialog target, View source) {
        this.target = target;

        // Uses the same ids as the membership dialog's buttons, tv_membership for confirm and
        // tv_cancel for cancel.
        target.confirm = Utils.findRequiredViewAsType(source, R.id.tv_membership, "field 'confirm'", TextView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'cancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayMonthDialog target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirm = null;
        target.cancel = null;
    }
}
