/*
 * Looks up the eight view fields of a member row holder by id and type, and clears them again on
 * unbind. findRequiredViewAsType throws when a view is missing or has another type, naming the
 * field in its message.
 */
package kong.ting.kongting.talk.view.member.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import kong.ting.kongting.talk.R;

public class MemberListViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as cleared.
   */
  private MemberListViewHolder target;

  public MemberListViewHolder_ViewBinding(MemberListViewHolder target, View source) {
    this.target = target;

    target.ivMbImg = Utils.findRequiredViewAsType(source, R.id.iv_mb_img, "field 'ivMbImg'", CircleImageView.class);
    target.tvMbName = Utils.findRequiredViewAsType(source, R.id.tv_mb_name, "field 'tvMbName'", TextView.class);
    target.tvMbFavCnt = Utils.findRequiredViewAsType(source, R.id.tv_mb_fav_cnt, "field 'tvMbFavCnt'", TextView.class);
    target.tvMbAddrAge = Utils.findRequiredViewAsType(source, R.id.tv_mb_addr_age, "field 'tvMbAddrAge'", TextView.class);
    target.tvMbIntro = Utils.findRequiredViewAsType(source, R.id.tv_mb_intro, "field 'tvMbIntro'", TextView.class);
    target.tvMbInterest = Utils.findRequiredViewAsType(source, R.id.tv_mb_interest, "field 'tvMbInterest'", TextView.class);
    target.ivCrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'ivCrown'", ImageView.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
  }

  @Override
  public void unbind() {
    MemberListViewHolder target = this.target;
    // A second unbind throws instead of silently repeating; target is read into a local first so
    // the fields can still be nulled after the reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMbImg = null;
    target.tvMbName = null;
    target.tvMbFavCnt = null;
    target.tvMbAddrAge = null;
    target.tvMbIntro = null;
    target.tvMbInterest = null;
    target.ivCrown = null;
    target.ivFav = null;
  }
}
