/*
 * Looks up the policy screen's four views by id (back button, terms tab, privacy tab and content)
 * and assigns them to the activity's fields. unbind reads the target, nulls its own reference and
 * then the four fields, so a repeat call finds null and throws IllegalStateException.
 */
package kong.ting.kongting.talk.view.setting.policy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class PolicyActivity_ViewBinding implements Unbinder {
  private PolicyActivity target;

  public PolicyActivity_ViewBinding(PolicyActivity target) {
    // With no root given, lookups start at the activity window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PolicyActivity_ViewBinding(PolicyActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvPolicyTab = Utils.findRequiredViewAsType(source, R.id.tv_policy_tab, "field 'tvPolicyTab'", TextView.class);
    target.tvPrivacyTab = Utils.findRequiredViewAsType(source, R.id.tv_privacy_tab, "field 'tvPrivacyTab'", TextView.class);
    target.tvPolicyContent = Utils.findRequiredViewAsType(source, R.id.tv_policy_content, "field 'tvPolicyContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvPolicyTab = null;
    target.tvPrivacyTab = null;
    target.tvPolicyContent = null;
  }
}
