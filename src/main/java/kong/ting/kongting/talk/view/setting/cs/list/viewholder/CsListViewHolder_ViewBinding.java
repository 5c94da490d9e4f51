/*
 * Connects the holder's four view fields to views in an inflated item, and clears them again in
 * unbind. unbind may run only once; a second call throws.
 */
package kong.ting.kongting.talk.view.setting.cs.list.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class CsListViewHolder_ViewBinding implements Unbinder {
  private CsListViewHolder target;

  public CsListViewHolder_ViewBinding(CsListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, so a layout missing
    // one of these ids fails as soon as a holder is built.
    target.tvQus = Utils.findRequiredViewAsType(source, R.id.tv_qus, "field 'tvQus'", TextView.class);
    target.tvAns = Utils.findRequiredViewAsType(source, R.id.tv_ans, "field 'tvAns'", TextView.class);
    target.linAnswer = Utils.findRequiredViewAsType(source, R.id.lin_answer, "field 'linAnswer'", LinearLayout.class);
    target.tvAnsDate = Utils.findRequiredViewAsType(source, R.id.tv_ans_date, "field 'tvAnsDate'", TextView.class);
  }

  @Override
  public void unbind() {
    CsListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQus = null;
    target.tvAns = null;
    target.linAnswer = null;
    target.tvAnsDate = null;
  }
}
