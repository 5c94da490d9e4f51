/*
 * Connects dialog_authentication's view fields to views found by id, and clears them again on
 * unbind. Every lookup is required: a missing id or a view of the wrong class makes the
 * constructor throw rather than leave a null field.
 */
package kong.ting.kongting.talk.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class dialog_authentication_ViewBinding implements Unbinder {
  private dialog_authentication target;

  public dialog_authentication_ViewBinding(dialog_authentication target) {
    // With no explicit root, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public dialog_authentication_ViewBinding(dialog_authentication target, View source) {
    this.target = target;

    target.confirm_btn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirm_btn'", TextView.class);
    target.cancel_btn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancel_btn'", TextView.class);
    target.sms_send_btn = Utils.findRequiredViewAsType(source, R.id.sms_send_btn, "field 'sms_send_btn'", LinearLayout.class);
    target.tx_minute = Utils.findRequiredViewAsType(source, R.id.tx_minute, "field 'tx_minute'", TextView.class);
    target.tx_second = Utils.findRequiredViewAsType(source, R.id.tx_second, "field 'tx_second'", TextView.class);
    target.li_timeer_view = Utils.findRequiredViewAsType(source, R.id.li_timeer_view, "field 'li_timeer_view'", LinearLayout.class);
    target.sms_send_text = Utils.findRequiredViewAsType(source, R.id.sms_send_text, "field 'sms_send_text'", TextView.class);
    // phone_tx is filled from the view with id et_phone, typed as TextView.
    target.phone_tx = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phone_tx'", TextView.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
  }

  @Override
  public void unbind() {
    dialog_authentication target = this.target;
    // Unbinding twice throws, because the first call clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm_btn = null;
    target.cancel_btn = null;
    target.sms_send_btn = null;
    target.tx_minute = null;
    target.tx_second = null;
    target.li_timeer_view = null;
    target.sms_send_text = null;
    target.phone_tx = null;
    target.et_num = null;
  }
}
