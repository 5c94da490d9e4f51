/*
 * Binds NotPayDialog's confirm text view by id and clears it on unbind. A missing view, or one of
 * the wrong type, throws an exception naming the field.
 */
package kong.ting.kongting.talk.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class NotPayDialog_ViewBinding implements Unbinder {
    private NotPayDialog target;

    @UiThread
    public NotPayDialog_ViewBinding(NotPayDialog target) {
        // Searches the dialog's decor view, so the content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotPayDialog_ViewBinding(NotPayDialog target, View source) {
        this.target = target;

        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotPayDialog target = this.target;
        // A repeated unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvConfirm = null;
    }
}
