/*
 * Binds thirteen views of an inflated layout into the fields of an IdealTypeFragmentStage and
 * clears them again. There are two parallel sets of photo, select button, name, like, area/age and
 * content views, suffixed 01 and 02, plus one stage image. The constructor does every lookup at
 * once, and unbind nulls exactly the same fields, so both lists must change together when a field
 * is added or removed.
 */
package kong.ting.kongting.talk.view.board.idealtype;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import kong.ting.kongting.talk.R;

public class IdealTypeFragmentStage_ViewBinding implements Unbinder {
  private IdealTypeFragmentStage target;

  public IdealTypeFragmentStage_ViewBinding(IdealTypeFragmentStage target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, naming the quoted field in the message, so a layout missing any of these ids
    // fails at bind time instead of leaving a null field.
    target.photo01Img = Utils.findRequiredViewAsType(source, R.id.iv_photo01, "field 'photo01Img'", CircleImageView.class);
    target.select01Btn = Utils.findRequiredViewAsType(source, R.id.btn_select01, "field 'select01Btn'", Button.class);
    target.name01Text = Utils.findRequiredViewAsType(source, R.id.tv_name01, "field 'name01Text'", TextView.class);
    target.like01Text = Utils.findRequiredViewAsType(source, R.id.tv_like01, "field 'like01Text'", TextView.class);
    target.areaage01Text = Utils.findRequiredViewAsType(source, R.id.tv_area_age01, "field 'areaage01Text'", TextView.class);
    target.content01Text = Utils.findRequiredViewAsType(source, R.id.tv_content01, "field 'content01Text'", TextView.class);
    target.photo02Img = Utils.findRequiredViewAsType(source, R.id.iv_photo02, "field 'photo02Img'", CircleImageView.class);
    target.select02Btn = Utils.findRequiredViewAsType(source, R.id.btn_select02, "field 'select02Btn'", Button.class);
    target.name02Text = Utils.findRequiredViewAsType(source, R.id.tv_name02, "field 'name02Text'", TextView.class);
    target.like02Text = Utils.findRequiredViewAsType(source, R.id.tv_like02, "field 'like02Text'", TextView.class);
    target.areaage02Text = Utils.findRequiredViewAsType(source, R.id.tv_area_age02, "field 'areaage02Text'", TextView.class);
    target.content02Text = Utils.findRequiredViewAsType(source, R.id.tv_content02, "field 'content02Text'", TextView.class);
    target.stageImg = Utils.findRequiredViewAsType(source, R.id.iv_stage, "field 'stageImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    IdealTypeFragmentStage target = this.target;
    // unbind may run only once; a second call finds target already null and throws rather than
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The back reference is dropped before the fields are cleared, so the binding stops holding
    // the fragment, and the local copy is what the following lines null out.
    this.target = null;

    target.photo01Img = null;
    target.select01Btn = null;
    target.name01Text = null;
    target.like01Text = null;
    target.areaage01Text = null;
    target.content01Text = null;
    target.photo02Img = null;
    target.select02Btn = null;
    target.name02Text = null;
    target.like02Text = null;
    target.areaage02Text = null;
    target.content02Text = null;
    target.stageImg = null;
  }
}
