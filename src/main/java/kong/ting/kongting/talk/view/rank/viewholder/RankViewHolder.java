/*
 * Holds one ranking row: the constructor inflates item_rank, binds the views through ButterKnife
 * and wires two click paths, and onBind fills the views from a RankResult.MenuItem. A click on the
 * chat-start area reports onViewClicked with that view, and a click on the rest of the row reports
 * onClicked with the position.
 */
package kong.ting.kongting.talk.view.rank.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.adapter.OnItemClickListener;
import kong.ting.kongting.talk.server.list.result.RankResult;

public class RankViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.iv_mb_img)
    CircleImageView ivMbImg;
    @BindView(R.id.tv_mb_name)
    TextView tvMbName;
    @BindView(R.id.iv_fav)
    ImageView ivFav;
    @BindView(R.id.tv_mb_star)
    TextView tvMbStar;
    @BindView(R.id.tv_mb_area_age)
    TextView tvMbAreaAge;
    @BindView(R.id.ll_chat_start)
    LinearLayout llChatStart;
    private Context mContext;

    public RankViewHolder(Context context, ViewGroup container, OnItemClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.item_rank, container, false));

        ButterKnife.bind(this, itemView);

        mContext = context;

        llChatStart.setOnClickListener(v -> {
            int position = getAdapterPosition();

            // getAdapterPosition returns NO_POSITION (-1) while the row is detached or its
            // position is pending, so such clicks are dropped.
            if (position < 0) return;

            if (listener != null) {
                listener.onViewClicked(v, position);
            }
        });

        itemView.setOnClickListener(v -> {
            int position = getAdapterPosition();

            if (position < 0) return;

            if (listener != null) {
                listener.onClicked(position);
            }
        });
    }

    public void onBind(RankResult.MenuItem item) {
        String rank = item.getRank();
        String mbNick = item.getUNick();
        String mbSex = item.getUSex();
        String mbAge = item.getUAge();
        String mbArea = item.getUAreaNm();
        String mbStar = item.getUStar();
        String mbImg = item.getUPhotoSmall();

        // Only an exact "F" sets selected on the name, favourite icon and star; any other value
        // sets false, which also clears state left on a recycled holder.
        boolean isSelected = mbSex.equals("F");

        tvMbName.setSelected(isSelected);
        ivFav.setSelected(isSelected);
        tvMbStar.setSelected(isSelected);

        tvRank.setText(rank);
        tvMbName.setText(mbNick);
        // For example, area "Seoul" and age "25" show as "Seoul / 25세".
        tvMbAreaAge.setText(String.format("%s / %s세", mbArea, mbAge));
        tvMbStar.setText(mbStar);

        // A null or empty photo URL falls back to the default profile drawable, scaled with fit()
        // to the view.
        if (TextUtils.isEmpty(mbImg)) {
            Picasso.get().load(R.drawable.ico_profile_default).fit().into(ivMbImg);
        } else {
            Picasso.get().load(mbImg).into(ivMbImg);
        }
    }
}
