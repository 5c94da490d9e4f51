/*
 * Binds the back button and the two tab labels of CsActivity, and clears them on unbind.
 */
package kong.ting.kongting.talk.view.setting.cs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class CsActivity_ViewBinding implements Unbinder {
  private CsActivity target;

  public CsActivity_ViewBinding(CsActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public CsActivity_ViewBinding(CsActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time when the id is missing or the view has another class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvCsNewTab = Utils.findRequiredViewAsType(source, R.id.tv_cs_new_tab, "field 'tvCsNewTab'", TextView.class);
    target.tvCsListTab = Utils.findRequiredViewAsType(source, R.id.tv_cs_list_tab, "field 'tvCsListTab'", TextView.class);
  }

  @Override
  public void unbind() {
    CsActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCsNewTab = null;
    target.tvCsListTab = null;
  }
}
