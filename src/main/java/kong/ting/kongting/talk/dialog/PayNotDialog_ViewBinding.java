/*
 * Binds PayNotDialog's content, detail and close text views by id, and clears them on unbind. Each
 * lookup throws an exception naming the field if the view is missing or has a different type.
 */
package kong.ting.kongting.talk.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class PayNotDialog_ViewBinding implements Unbinder {
    private PayNotDialog target;

    @UiThread
    public PayNotDialog_ViewBinding(PayNotDialog target) {
        // Searches the decor view, so the dialog's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayNotDialog_ViewBinding(PayNotDialog target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_not_content, "field 'tvContent'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_pay_not_detail, "field 'tvDetail'", TextView.class);
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_pay_not_close, "field 'tvClose'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayNotDialog target = this.target;
        // A repeated unbind throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.tvDetail = null;
        target.tvClose = null;
    }
}
