/*
 * Draws one photo thumbnail with a border colour that marks the selected slot, and on a tap makes
 * its slot the only selected one before telling the listener. The click handler walks every item
 * in the adapter, so at most one slot stays selected after any tap. onBind then takes the border
 * colour from the item's selected flag, and the image from its small URL and review state.
 */
package kong.ting.kongting.talk.view.setting;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.adapter.OnItemClickListener;
import kong.ting.kongting.talk.view.profile.another.item.ProfilePhotoItem;

public class SettingPhotoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_mb_img)
    CircleImageView ivMbImg;


    private Context mContext;

    /**
     * Border colours resolved once per holder in the constructor and reused by each onBind.
     */
    private int unselectColor;

    private int selectColor;

    public SettingPhotoViewHolder(SettingPhotoAdapter adapter, Context mContext, ViewGroup parent, OnItemClickListener listener) {
        super(LayoutInflater.from(mContext).inflate(R.layout.item_my_info_photo, parent, false));

        ButterKnife.bind(this, itemView);

        this.mContext = mContext;

        // Context.getColor(int) exists from API 23 (M); older devices go through Resources
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            unselectColor = mContext.getColor(R.color.Gray);
        } else {
            unselectColor = mContext.getResources().getColor(R.color.Gray);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            selectColor = mContext.getColor(R.color.female_color);
        } else {
            selectColor = mContext.getResources().getColor(R.color.female_color);
        }

        // The listener is attached once, when the holder is created, and reads the position at tap
        // time, so it stays correct after the holder is rebound to another item.
        itemView.setOnClickListener(v -> {
            int position = getAdapterPosition();

            // getAdapterPosition returns a negative value (NO_POSITION) while the holder has no
            // valid position, for example during a layout change; the tap is ignored then.
            if (position < 0) {
                return;
            }

            int count = adapter.getItemCount();

            for (int i = 0; i < count; i++) {
                ProfilePhotoItem item = adapter.getItem(i);
                item.setSelected(i == position);

            }
            // Rebinding the rows redraws both the old border and the new one before the listener
            // repaints the big image.
            adapter.notifyAdapter();

            if (listener != null) {
                listener.onClicked(position);
            }
        });
    }

    public void onBind(ProfilePhotoItem item) {
        String memberImg = item.getSmallImg();

        if (item.isSelected()) {
            ivMbImg.setBorderColor(selectColor);
        } else {
            ivMbImg.setBorderColor(unselectColor);
        }

        String accept = item.getPhotoAccept();

        Picasso picasso = Picasso.get();

        // Makes the same choice as SettingFragment.showPhotoView, but for the small image. A URL
        // wins over any state; without one, "승인대기" shows check_imge_icon and every other state
        // shows the default icon.
        if (TextUtils.isEmpty(memberImg)) {
            if (TextUtils.isEmpty(accept)) {
                picasso.load(R.drawable.ico_profile_default).into(ivMbImg);
            } else if (accept.equals("승인대기")) {
                picasso.load(R.drawable.check_imge_icon).fit().into(ivMbImg);

            } else if (accept.equals("삭제")) {
                picasso.load(R.drawable.ico_profile_default).into(ivMbImg);
            } else {
                if (TextUtils.isEmpty(memberImg)) {
                    picasso.load(R.drawable.ico_profile_default).fit().into(ivMbImg);
                } else {
                    picasso.load(memberImg).into(ivMbImg);

                }
            }
        } else {
            if (TextUtils.isEmpty(memberImg)) {
                picasso.load(R.drawable.ico_profile_default).fit().into(ivMbImg);
            } else {
                picasso.load(memberImg).into(ivMbImg);

            }

        }
    }
}
