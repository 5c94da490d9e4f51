/*
 * Binds the circular image of one photo row into ProfilePhotoViewHolder and clears it on unbind.
 */
package kong.ting.kongting.talk.view.profile.another.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import kong.ting.kongting.talk.R;

public class ProfilePhotoViewHolder_ViewBinding implements Unbinder {
  private ProfilePhotoViewHolder target;

  public ProfilePhotoViewHolder_ViewBinding(ProfilePhotoViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the row layout lacks this id or the view is not a CircleImageView.
    target.ivMbImg = Utils.findRequiredViewAsType(source, R.id.iv_mb_img, "field 'ivMbImg'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    ProfilePhotoViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMbImg = null;
  }
}
