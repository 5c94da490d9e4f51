/*
 * Shows one photo as a circular image whose border colour comes from the item's selected flag. A
 * tap marks only the tapped item as selected across the whole adapter, asks the adapter to
 * refresh, and then reports the position to the listener. onBind later turns the flags into border
 * colours and picks the image source.
 */
package kong.ting.kongting.talk.view.profile.another.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.adapter.OnItemClickListener;
import kong.ting.kongting.talk.view.profile.another.adapter.ProfilePhotoListAdapter;
import kong.ting.kongting.talk.view.profile.another.item.ProfilePhotoItem;

/**
 * 프로필 사진 한 장; 누른 사진만 선택(테두리 색) 표시
 */
public class ProfilePhotoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_mb_img)
    CircleImageView ivMbImg;

    /**
     * Both colours are resolved once per holder rather than on every bind.
     */
    private int unselectColor;
    private int selectColor;

    public ProfilePhotoViewHolder(ProfilePhotoListAdapter adapter, Context context, ViewGroup parent, OnItemClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.item_profile_photo, parent, false));
        ButterKnife.bind(this, itemView);

        unselectColor = ContextCompat.getColor(context, R.color.Gray);
        selectColor = ContextCompat.getColor(context, R.color.female_color);

        itemView.setOnClickListener(v -> {
            int position = getAdapterPosition();
            // getAdapterPosition is negative while the row has no adapter position, for example
            // during removal, so the tap is ignored.
            if (position < 0) return;

            // 누른 사진만 선택
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // For three photos and a tap on index 1, items 0 and 2 become unselected and item
                // 1 becomes selected, so at most one photo is highlighted.
                adapter.getItem(i).setSelected(i == position);
            }
            adapter.notifyAdapter();

            // The listener is optional; the selection changes even without one.
            if (listener != null) {
                listener.onClicked(position);
            }
        });
    }

    public void onBind(ProfilePhotoItem item) {
        String img = item.getSmallImg();
        String accept = item.getPhotoAccept();

        ivMbImg.setBorderColor(item.isSelected() ? selectColor : unselectColor);

        // 사진이 없으면 사진 상태로 기본 이미지 선택
        if (!TextUtils.isEmpty(img)) {
            // A non-empty thumbnail URL wins over the status, and null counts as empty.
            Picasso.get().load(img).into(ivMbImg);
        } else if ("승인대기".equals(accept)) {
            // fit() scales the placeholder to the view's size.
            Picasso.get().load(R.drawable.check_imge_icon).fit().into(ivMbImg);
        } else {
            Picasso.get().load(R.drawable.ico_profile_default).into(ivMbImg);
        }
    }
}
