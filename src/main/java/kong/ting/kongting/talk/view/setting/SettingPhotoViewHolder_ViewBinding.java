package kong.ting.kongting.talk.view.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import kong.ting.kongting.talk.R;

public class SettingPhotoViewHolder_ViewBinding implements Unbinder {
  private SettingPhotoViewHolder target;

  /**
   * Binds the thumbnail of one photo row; a missing id or wrong type fails at bind time with the
   * field named in the message.
   */
  public SettingPhotoViewHolder_ViewBinding(SettingPhotoViewHolder target, View source) {
    this.target = target;

    target.ivMbImg = Utils.findRequiredViewAsType(source, R.id.iv_mb_img, "field 'ivMbImg'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    SettingPhotoViewHolder target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the image view so the holder no longer references it.
    target.ivMbImg = null;
  }
}
