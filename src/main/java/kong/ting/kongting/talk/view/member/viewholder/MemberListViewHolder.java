/*
 * Inflates one member row and fills it from a member item, wiring row clicks to a listener by
 * adapter position. onBind writes nickname, intro, star count, favorite name and an area/age line,
 * and switches the selected state of five views by sex. It also shows a crown above a star
 * threshold taken from app settings, and loads a profile image or placeholder through Picasso.
 * Every bind sets each of these views again, so a recycled holder keeps nothing from its previous
 * item.
 */
package kong.ting.kongting.talk.view.member.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.adapter.OnItemClickListener;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.list.result.MemberListResult;

public class MemberListViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.iv_fav)
  ImageView ivFav;
  @BindView(R.id.iv_mb_img)
  CircleImageView ivMbImg;
  @BindView(R.id.tv_mb_name)
  TextView tvMbName;
  @BindView(R.id.tv_mb_fav_cnt)
  TextView tvMbFavCnt;
  @BindView(R.id.tv_mb_addr_age)
  TextView tvMbAddrAge;
  @BindView(R.id.tv_mb_intro)
  TextView tvMbIntro;
  @BindView(R.id.tv_mb_interest)
  TextView tvMbInterest;
  @BindView(R.id.iv_crown)
  ImageView ivCrown;

  private Context mContext;
  private ArrayList<MemberListResult.MenuItem> mItems;
  private OnItemClickListener mClickListener;

  public MemberListViewHolder(Context context, ViewGroup viewGroup , OnItemClickListener listener) {
    super(LayoutInflater.from(context).inflate(R.layout.item_member_list, viewGroup, false));
    ButterKnife.bind(this, itemView);

    mContext = context;
    mClickListener = listener;

    // getAdapterPosition is negative (NO_POSITION) while the holder is not bound to a live
    // position, for example during removal, so such clicks are dropped.
    itemView.setOnClickListener(view -> {
      int position = getAdapterPosition();
      if (position >= 0) {
        if (mClickListener != null) {
          mClickListener.onClicked(position);
        }
      }
    });
  }

  public void onBind(MemberListResult.MenuItem item) {

    String uPhotoSmall = item.getUPhotoSmall();
    String uNick = item.getUNick();
    String uSex = item.getUSex();
    String uAge = item.getUAge();
    String uAreaNm = item.getUAreaNm();
    String uPhotoViewStr = item.getuPhotoViewStr();
    String uIntro = item.getUIntro();

    tvMbName.setText(uNick);
    tvMbIntro.setText(uIntro);
    tvMbFavCnt.setText(item.getUStar());
    tvMbInterest.setText(item.getUFavNm());
    // Example: area "Seoul" and age "25" give "Seoul / 25세".
    tvMbAddrAge.setText(String.format("%s / %s세", uAreaNm, uAge));

    // Any value other than exactly "F" counts as not female and clears the selected state.
    boolean isFemale = uSex.equals("F");

    tvMbName.setSelected(isFemale);
    ivFav.setSelected(isFemale);
    tvMbFavCnt.setSelected(isFemale);
    tvMbAddrAge.setSelected(isFemale);
    ivCrown.setSelected(isFemale);

    // getUStar must hold a decimal integer, since parseInt throws NumberFormatException otherwise.
    // With a crown threshold of 10, a count of 10 or 12 shows the crown and a count of 9 hides it.
    int starCount = Integer.parseInt(item.getUStar());
    if (AppData.getInstance().getAppSettingItem().getAppCrown() <= starCount) {
      ivCrown.setSelected(isFemale);
      ivCrown.setVisibility(View.VISIBLE);
    } else {
      ivCrown.setVisibility(View.GONE);
    }
    // With no small photo the placeholder depends on uPhotoViewStr: "승인대기" gets check_imge_icon,
    // while "", "삭제" and any other value get the default profile icon.
    if (TextUtils.isEmpty(uPhotoSmall)) {
      if (uPhotoViewStr.equals("")) {
        Picasso.get().load(R.drawable.ico_profile_default).into(ivMbImg);
      }else if(uPhotoViewStr.equals("승인대기")){
        Picasso.get().load(R.drawable.check_imge_icon).into(ivMbImg);
      } else if (uPhotoViewStr.equals("삭제")) {
        Picasso.get().load(R.drawable.ico_profile_default).into(ivMbImg);
      }
      else {
        if (TextUtils.isEmpty(uPhotoSmall)) {
          Picasso.get().load(R.drawable.ico_profile_default).fit().into(ivMbImg);
        }else {
          Picasso.get().load(uPhotoSmall).fit().into(ivMbImg);
        }
      }
    }else {
      if (TextUtils.isEmpty(uPhotoSmall)) {
        Picasso.get().load(R.drawable.ico_profile_default).fit().into(ivMbImg);
      }else {
        Picasso.get().load(uPhotoSmall).fit().into(ivMbImg);
      }
    }
  }
}
