/*
 * Finds the membership button, cancel button and info text by id and assigns them to the dialog's
 * fields. Each lookup throws an exception naming the field if the view is missing or has the wrong
 * type. unbind sets all three fields back to null.
 */
package kong.ting.kongting.talk.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class MemberShipDialog_ViewBinding implements Unbinder {
    private MemberShipDialog target;

    @UiThread
    public MemberShipDialog_ViewBinding(MemberShipDialog target) {
        // Searches the decor view, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberShipDialog_ViewBinding(MemberShipDialog target, View source) {
        this.target = target;

        target.tvMemberShip = Utils.findRequiredViewAsType(source, R.id.tv_membership, "field 'tvMemberShip'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.infoText = Utils.findRequiredViewAsType(source, R.id.infoText, "field 'infoText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberShipDialog target = this.target;
        // Clearing target first makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMemberShip = null;
        target.tvCancel = null;
        target.infoText = null;
    }
}
