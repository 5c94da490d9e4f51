/*
 * Binds the history RecyclerView into CsListFragment and nulls it on unbind.
 */
package kong.ting.kongting.talk.view.setting.cs.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class CsListFragment_ViewBinding implements Unbinder {
  private CsListFragment target;

  public CsListFragment_ViewBinding(CsListFragment target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing or the view is not a RecyclerView.
    target.rvCsList = Utils.findRequiredViewAsType(source, R.id.rv_cs_list, "field 'rvCsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CsListFragment target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCsList = null;
  }
}
