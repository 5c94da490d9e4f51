/*
 * Inflates one photo list row, binds its views, and reports row taps to the listener with the
 * adapter position. onBind fills the row from a MenuData item: writer name, thumbnail or
 * placeholder, comment count, area, age, date and content. It also sets the row's selected state
 * from the writer's sex. Every view is set on each bind because RecyclerView reuses holders for
 * other posts.
 */
package kong.ting.kongting.talk.view.board.photo.list.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.adapter.OnItemClickListener;
import kong.ting.kongting.talk.server.result.MenuData;
import kong.ting.kongting.talk.util.CalendarUtil;

public class PhotoListViewholder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_thumb_img)
    ImageView ivThumbImg;
    @BindView(R.id.tv_mb_name)
    TextView tvMbName;
    @BindView(R.id.tv_comment_cnt)
    TextView commentCntTv;
    @BindView(R.id.iv_comment_icon)
    ImageView commentIcon;
    @BindView(R.id.tv_photo_area)
    TextView tvArea;
    @BindView(R.id.tv_photo_age)
    TextView tvAge;
    @BindView(R.id.tv_photo_date)
    TextView tvDate;
    @BindView(R.id.tv_photo_content)
    TextView tvContent;

    private Context mContext;

    public PhotoListViewholder(@NonNull Context context, @NonNull ViewGroup parent, OnItemClickListener onItemClickListener) {
        super(LayoutInflater.from(context).inflate(R.layout.item_photo_list, parent, false));
        ButterKnife.bind(this, itemView);

        mContext = context;
        itemView.setOnClickListener(view -> {
            // getAdapterPosition gives -1 (NO_POSITION) when the holder has no current item, for
            // example after a removal that is not yet laid out. The check drops such taps.
            int position = getAdapterPosition();
            if (position >= 0) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClicked(position);
                }
            }
        });
    }

    public void onBind(MenuData menuItem) {
        menuItem.getUId();
        String imgUrl = menuItem.getImgThum();
        String wrName = menuItem.getWrName();
        String userSex = menuItem.getUserData().getUSex();
        menuItem.getUserData().getUPhotoSmall();
        String commentCount = menuItem.getWrComment();

        tvMbName.setText(wrName);

        // "M" selects the row; any other value, such as "F", clears the selection a reused row may
        // still carry.
        boolean isMale = userSex.equals("M");
        itemView.setSelected(isMale);

        // Empty covers both null and "", which load a bundled placeholder image; fit scales the
        // image to the ImageView's size.
        if (TextUtils.isEmpty(imgUrl)) {
            Picasso.get().load(R.drawable.check_img_img).fit().into(ivThumbImg);
        } else {
            Picasso.get().load(imgUrl).fit().into(ivThumbImg);
        }

        // A count of "3" shows the icon and "3", while "0" or less hides both. GONE frees their
        // space in the layout.
        boolean isZero = Integer.parseInt(commentCount) <= 0;
        if (isZero) {
            commentIcon.setVisibility(View.GONE);
            commentCntTv.setVisibility(View.GONE);
        } else {
            commentIcon.setVisibility(View.VISIBLE);
            commentCntTv.setVisibility(View.VISIBLE);
            commentCntTv.setText(commentCount);
        }

        String areaStr = menuItem.getUserData().getUAreaNm();
        String ageStr = menuItem.getUserData().getUAge();
        // Keeps only the date part of a "yyyy-MM-dd HH:mm:ss" timestamp.
        String dateStr = CalendarUtil.getInstance().parseTime(menuItem.getWrDatetime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        String contentStr = menuItem.getWrContent();

        // The separator makes area and age read as "area / age" in the two adjacent text views.
        tvArea.setText((areaStr + " / "));
        tvAge.setText(ageStr);
        tvDate.setText(dateStr);
        tvContent.setText(contentStr);
    }
}
