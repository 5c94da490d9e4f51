/*
 * Performs the view lookups that ButterKnife.bind starts for RankViewHolder: the constructor
 * assigns each @BindView field from the inflated row, and unbind releases those fields again.
 */
package kong.ting.kongting.talk.view.rank.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import kong.ting.kongting.talk.R;

public class RankViewHolder_ViewBinding implements Unbinder {
  private RankViewHolder target;

  public RankViewHolder_ViewBinding(RankViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // the layout and the field types must stay in step.
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivMbImg = Utils.findRequiredViewAsType(source, R.id.iv_mb_img, "field 'ivMbImg'", CircleImageView.class);
    target.tvMbName = Utils.findRequiredViewAsType(source, R.id.tv_mb_name, "field 'tvMbName'", TextView.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    target.tvMbStar = Utils.findRequiredViewAsType(source, R.id.tv_mb_star, "field 'tvMbStar'", TextView.class);
    target.tvMbAreaAge = Utils.findRequiredViewAsType(source, R.id.tv_mb_area_age, "field 'tvMbAreaAge'", TextView.class);
    target.llChatStart = Utils.findRequiredViewAsType(source, R.id.ll_chat_start, "field 'llChatStart'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RankViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields are nulled marks this binding as used.
    this.target = null;

    target.tvRank = null;
    target.ivMbImg = null;
    target.tvMbName = null;
    target.ivFav = null;
    target.tvMbStar = null;
    target.tvMbAreaAge = null;
    target.llChatStart = null;
  }
}
