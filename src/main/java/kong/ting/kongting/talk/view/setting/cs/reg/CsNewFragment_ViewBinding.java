/*
 * Attaches CsNewFragment's nine view fields to views in its inflated layout, and detaches them in
 * unbind. unbind clears its target reference first, so a repeated call throws instead of clearing
 * the fields twice.
 */
package kong.ting.kongting.talk.view.setting.cs.reg;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import kong.ting.kongting.talk.R;

public class CsNewFragment_ViewBinding implements Unbinder {
  private CsNewFragment target;

  public CsNewFragment_ViewBinding(CsNewFragment target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another type, throws at once with the
    // field named in the message, so layout changes that drop an id fail as soon as the fragment's
    // view is created.
    target.ivMbImg = Utils.findRequiredViewAsType(source, R.id.iv_mb_img, "field 'ivMbImg'", CircleImageView.class);
    target.ivMbGender = Utils.findRequiredViewAsType(source, R.id.iv_mb_gender, "field 'ivMbGender'", ImageView.class);
    target.tvMbAge = Utils.findRequiredViewAsType(source, R.id.tv_mb_age, "field 'tvMbAge'", TextView.class);
    target.tvMbStar = Utils.findRequiredViewAsType(source, R.id.tv_mb_star, "field 'tvMbStar'", TextView.class);
    target.etCsEmail = Utils.findRequiredViewAsType(source, R.id.et_cs_email, "field 'etCsEmail'", EditText.class);
    target.etCsContent = Utils.findRequiredViewAsType(source, R.id.et_cs_content, "field 'etCsContent'", EditText.class);
    target.tvMbName = Utils.findRequiredViewAsType(source, R.id.tv_mb_name, "field 'tvMbName'", TextView.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btnDone'", Button.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
  }

  @Override
  public void unbind() {
    CsNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references into the view tree; any later use of these fields by
    // the fragment would hit null.
    target.ivMbImg = null;
    target.ivMbGender = null;
    target.tvMbAge = null;
    target.tvMbStar = null;
    target.etCsEmail = null;
    target.etCsContent = null;
    target.tvMbName = null;
    target.btnDone = null;
    target.ivFav = null;
  }
}
