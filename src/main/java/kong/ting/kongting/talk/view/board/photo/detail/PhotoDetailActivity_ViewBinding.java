/*
 * Binds the seventeen views of PhotoDetailActivity's layout into its fields and clears them on
 * unbind. The one-argument constructor searches the whole window from its decor view, which is how
 * ButterKnife.bind(this) in an activity reaches the content; the two-argument form takes any root
 * view. Each lookup throws if its id is missing or of the wrong type, so the layout must contain
 * all seventeen.
 */
package kong.ting.kongting.talk.view.board.photo.detail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kong.ting.kongting.talk.R;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
  private PhotoDetailActivity target;

  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target) {
    // Using the decor view as root requires setContentView to have run already, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target, View source) {
    this.target = target;

    // The lookup order does not matter, since each view is found independently from the same root.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.ivMbImg = Utils.findRequiredViewAsType(source, R.id.iv_mb_img, "field 'ivMbImg'", ImageView.class);
    target.tvMbName = Utils.findRequiredViewAsType(source, R.id.tv_mb_name, "field 'tvMbName'", TextView.class);
    target.tvMbStar = Utils.findRequiredViewAsType(source, R.id.tv_mb_star, "field 'tvMbStar'", TextView.class);
    target.tvMbAreaAge = Utils.findRequiredViewAsType(source, R.id.tv_mb_area_age, "field 'tvMbAreaAge'", TextView.class);
    target.llMbIntro = Utils.findRequiredViewAsType(source, R.id.ll_mb_intro, "field 'llMbIntro'", LinearLayout.class);
    target.tvMbIntro = Utils.findRequiredViewAsType(source, R.id.tv_mb_intro, "field 'tvMbIntro'", TextView.class);
    target.llChatStart = Utils.findRequiredViewAsType(source, R.id.ll_chat_start, "field 'llChatStart'", LinearLayout.class);
    target.ivPhotoImg = Utils.findRequiredViewAsType(source, R.id.iv_photo_img, "field 'ivPhotoImg'", ImageView.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvPhotoDetailComment = Utils.findRequiredViewAsType(source, R.id.rv_photo_detail_comment, "field 'rvPhotoDetailComment'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.btnRegComment = Utils.findRequiredViewAsType(source, R.id.btn_reg_comment, "field 'btnRegComment'", Button.class);
    target.ivCrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'ivCrown'", ImageView.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivDelete = null;
    target.ivMbImg = null;
    target.tvMbName = null;
    target.tvMbStar = null;
    target.tvMbAreaAge = null;
    target.llMbIntro = null;
    target.tvMbIntro = null;
    target.llChatStart = null;
    target.ivPhotoImg = null;
    target.llPhoto = null;
    target.tvContent = null;
    target.rvPhotoDetailComment = null;
    target.etComment = null;
    target.btnRegComment = null;
    target.ivCrown = null;
    target.ivFav = null;
  }
}
