/*
 * Wires each @BindView field of JoinMember01Activity to its view by resource id, and clears those
 * fields again on unbind. The one-argument constructor searches the activity window's decor view,
 * while the two-argument one searches any root it is given. Utils.findRequiredViewAsType looks up
 * each id and casts the view to the field's type; the quoted field name goes into its error
 * message if the view is absent. unbind may run once: it drops the stored target and then nulls
 * every field the constructor set.
 */
package kong.ting.kongting.talk.view.join;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class JoinMember01Activity_ViewBinding implements Unbinder {
  private JoinMember01Activity target;

  public JoinMember01Activity_ViewBinding(JoinMember01Activity target) {
    // Using the decor view as the root searches the whole content set by setContentView, so this
    // must run after the layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  public JoinMember01Activity_ViewBinding(JoinMember01Activity target, View source) {
    // The target is kept so that unbind can later clear exactly these fields.
    this.target = target;

    // Each line fills one annotated field; the id and view type here must match that field's
    // annotation and declared type in the activity.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llSexMan = Utils.findRequiredViewAsType(source, R.id.ll_sex_m, "field 'llSexMan'", LinearLayout.class);
    target.ivSexMan = Utils.findRequiredViewAsType(source, R.id.iv_sex_m, "field 'ivSexMan'", ImageView.class);
    target.tvSexMan = Utils.findRequiredViewAsType(source, R.id.tv_sex_m, "field 'tvSexMan'", TextView.class);
    target.llSexWoman = Utils.findRequiredViewAsType(source, R.id.ll_sex_w, "field 'llSexWoman'", LinearLayout.class);
    target.ivSexWoman = Utils.findRequiredViewAsType(source, R.id.iv_sex_w, "field 'ivSexWoman'", ImageView.class);
    target.tvSexWoman = Utils.findRequiredViewAsType(source, R.id.tv_sex_w, "field 'tvSexWoman'", TextView.class);
    target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", EditText.class);
    target.ageLayout = Utils.findRequiredViewAsType(source, R.id.rl_join_age, "field 'ageLayout'", RelativeLayout.class);
    target.areaLayout = Utils.findRequiredViewAsType(source, R.id.rl_join_area, "field 'areaLayout'", RelativeLayout.class);
    target.characterLayout = Utils.findRequiredViewAsType(source, R.id.rl_join_character, "field 'characterLayout'", RelativeLayout.class);
    target.jobLayout = Utils.findRequiredViewAsType(source, R.id.rl_join_job, "field 'jobLayout'", RelativeLayout.class);
    target.tendencyLayout = Utils.findRequiredViewAsType(source, R.id.rl_join_tendency, "field 'tendencyLayout'", RelativeLayout.class);
    target.fashionLayout = Utils.findRequiredViewAsType(source, R.id.rl_join_fashion, "field 'fashionLayout'", RelativeLayout.class);
    target.ageText = Utils.findRequiredViewAsType(source, R.id.tv_join_age, "field 'ageText'", TextView.class);
    target.areaText = Utils.findRequiredViewAsType(source, R.id.tv_join_area, "field 'areaText'", TextView.class);
    target.characterText = Utils.findRequiredViewAsType(source, R.id.tv_join_character, "field 'characterText'", TextView.class);
    target.jobText = Utils.findRequiredViewAsType(source, R.id.tv_join_job, "field 'jobText'", TextView.class);
    target.tendencyText = Utils.findRequiredViewAsType(source, R.id.tv_join_tendency, "field 'tendencyText'", TextView.class);
    target.fashionText = Utils.findRequiredViewAsType(source, R.id.tv_join_fashion, "field 'fashionText'", TextView.class);
    target.ageArrowImg = Utils.findRequiredViewAsType(source, R.id.iv_join_age_arrow, "field 'ageArrowImg'", ImageView.class);
    target.areaArrowImg = Utils.findRequiredViewAsType(source, R.id.iv_join_area_arrow, "field 'areaArrowImg'", ImageView.class);
    target.characterArrowImg = Utils.findRequiredViewAsType(source, R.id.iv_join_character_arrow, "field 'characterArrowImg'", ImageView.class);
    target.jobArrowImg = Utils.findRequiredViewAsType(source, R.id.iv_join_job_arrow, "field 'jobArrowImg'", ImageView.class);
    target.tendencyArrowImg = Utils.findRequiredViewAsType(source, R.id.iv_join_tendency_arrow, "field 'tendencyArrowImg'", ImageView.class);
    target.fashionArrowImg = Utils.findRequiredViewAsType(source, R.id.iv_join_fashion_arrow, "field 'fashionArrowImg'", ImageView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", Button.class);
  }

  @Override
  public void unbind() {
    JoinMember01Activity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference first marks this binding as spent before any field is touched.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once unbinding
    // happens.
    target.tvTitle = null;
    target.llSexMan = null;
    target.ivSexMan = null;
    target.tvSexMan = null;
    target.llSexWoman = null;
    target.ivSexWoman = null;
    target.tvSexWoman = null;
    target.etNick = null;
    target.ageLayout = null;
    target.areaLayout = null;
    target.characterLayout = null;
    target.jobLayout = null;
    target.tendencyLayout = null;
    target.fashionLayout = null;
    target.ageText = null;
    target.areaText = null;
    target.characterText = null;
    target.jobText = null;
    target.tendencyText = null;
    target.fashionText = null;
    target.ageArrowImg = null;
    target.areaArrowImg = null;
    target.characterArrowImg = null;
    target.jobArrowImg = null;
    target.tendencyArrowImg = null;
    target.fashionArrowImg = null;
    target.nextBtn = null;
  }
}
