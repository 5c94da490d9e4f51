/*
 * Connects each view field of ProfileActivity to the view with the matching id, and clears those
 * fields again on unbind. The one-argument constructor searches the activity's decor view. Either
 * constructor fills all seventeen fields at once, and unbind sets the same seventeen back to null.
 */
package kong.ting.kongting.talk.view.profile.another;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, and null afterward to mark the bindings as cleared.
   */
  private ProfileActivity target;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // The decor view is the window's root, so every view added by setContentView lies under it;
    // binding therefore has to happen after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing under source or
    // the view is not of the given class, and the quoted field name goes into that message.
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    target.tvMbName = Utils.findRequiredViewAsType(source, R.id.tv_mb_name, "field 'tvMbName'", TextView.class);
    target.tvMbStar = Utils.findRequiredViewAsType(source, R.id.tv_mb_star, "field 'tvMbStar'", TextView.class);
    target.tvMbAreaAge = Utils.findRequiredViewAsType(source, R.id.tv_mb_area_age, "field 'tvMbAreaAge'", TextView.class);
    target.tvMbInterest = Utils.findRequiredViewAsType(source, R.id.tv_mb_interest, "field 'tvMbInterest'", TextView.class);
    target.tvMbIntro = Utils.findRequiredViewAsType(source, R.id.tv_mb_intro, "field 'tvMbIntro'", TextView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.llChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'ivCrown'", ImageView.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    target.tvCharacter = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tvCharacter'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvTendency = Utils.findRequiredViewAsType(source, R.id.tv_tendency, "field 'tvTendency'", TextView.class);
    target.tvFashion = Utils.findRequiredViewAsType(source, R.id.tv_fashion, "field 'tvFashion'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code that reads these fields gets null instead of the views.
    target.rvImgs = null;
    target.ivProfile = null;
    target.tvMbName = null;
    target.tvMbStar = null;
    target.tvMbAreaAge = null;
    target.tvMbInterest = null;
    target.tvMbIntro = null;
    target.llLike = null;
    target.llChat = null;
    target.ivClose = null;
    target.tvTitle = null;
    target.ivCrown = null;
    target.ivFav = null;
    target.tvCharacter = null;
    target.tvJob = null;
    target.tvTendency = null;
    target.tvFashion = null;
  }
}
