/*
 * Finds each view the activity declares by its id and assigns it to the matching field, then
 * clears those fields again on unbind. The one-argument constructor searches from the window's
 * decor view. findRequiredViewAsType throws when an id is missing or the view has another type,
 * and names the field in its message.
 */
package kong.ting.kongting.talk.view.chat.profile.edit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.view.chat.profile.edit.ui.ProfileEditPhotoView;

public class ProfileEditActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. Null afterwards marks the bindings as cleared.
   */
  private ProfileEditActivity target;

  public ProfileEditActivity_ViewBinding(ProfileEditActivity target) {
    // Searching from the decor view requires setContentView to have run already, as it has when
    // ButterKnife.bind is called in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileEditActivity_ViewBinding(ProfileEditActivity target, View source) {
    this.target = target;

    // Each lookup passes the view id and the expected class. The quoted field name is used only in
    // the error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.swSound = Utils.findRequiredViewAsType(source, R.id.sw_sound, "field 'swSound'", SwitchCompat.class);
    target.swVibrate = Utils.findRequiredViewAsType(source, R.id.sw_vibrate, "field 'swVibrate'", SwitchCompat.class);
    target.swChatAlarm = Utils.findRequiredViewAsType(source, R.id.sw_chat_alarm, "field 'swChatAlarm'", SwitchCompat.class);
    target.etIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'etIntro'", EditText.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
    target.pv1 = Utils.findRequiredViewAsType(source, R.id.pv_1, "field 'pv1'", ProfileEditPhotoView.class);
    target.pv2 = Utils.findRequiredViewAsType(source, R.id.pv_2, "field 'pv2'", ProfileEditPhotoView.class);
    target.pv3 = Utils.findRequiredViewAsType(source, R.id.pv_3, "field 'pv3'", ProfileEditPhotoView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.areaLayout = Utils.findRequiredViewAsType(source, R.id.rl_edit_area, "field 'areaLayout'", RelativeLayout.class);
    target.characterLayout = Utils.findRequiredViewAsType(source, R.id.rl_edit_character, "field 'characterLayout'", RelativeLayout.class);
    target.jobLayout = Utils.findRequiredViewAsType(source, R.id.rl_edit_job, "field 'jobLayout'", RelativeLayout.class);
    target.styleLayout = Utils.findRequiredViewAsType(source, R.id.rl_edit_style, "field 'styleLayout'", RelativeLayout.class);
    target.fashionLayout = Utils.findRequiredViewAsType(source, R.id.rl_edit_fashion, "field 'fashionLayout'", RelativeLayout.class);
    target.areaText = Utils.findRequiredViewAsType(source, R.id.tv_edit_area, "field 'areaText'", TextView.class);
    target.characterText = Utils.findRequiredViewAsType(source, R.id.tv_edit_character, "field 'characterText'", TextView.class);
    target.jobText = Utils.findRequiredViewAsType(source, R.id.tv_edit_job, "field 'jobText'", TextView.class);
    target.styleText = Utils.findRequiredViewAsType(source, R.id.tv_edit_style, "field 'styleText'", TextView.class);
    target.fashionText = Utils.findRequiredViewAsType(source, R.id.tv_edit_fashion, "field 'fashionText'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileEditActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call trips the check above.
    this.target = null;

    // Every bound field is set to null so the activity no longer holds its views after unbind.
    target.ivBack = null;
    target.swSound = null;
    target.swVibrate = null;
    target.swChatAlarm = null;
    target.etIntro = null;
    target.btnUpload = null;
    target.pv1 = null;
    target.pv2 = null;
    target.pv3 = null;
    target.tvDelete = null;
    target.areaLayout = null;
    target.characterLayout = null;
    target.jobLayout = null;
    target.styleLayout = null;
    target.fashionLayout = null;
    target.areaText = null;
    target.characterText = null;
    target.jobText = null;
    target.styleText = null;
    target.fashionText = null;
  }
}
