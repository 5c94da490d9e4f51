/*
 * Adapter for another member's photo strip. It passes itself to each ProfilePhotoViewHolder, so a
 * tap in one row can reset the selected flag of every item; binding forwards the item at the
 * position.
 */
package kong.ting.kongting.talk.view.profile.another.adapter;

import android.content.Context;
import android.view.ViewGroup;

import kong.ting.kongting.talk.adapter.BaseRecyclerViewAdapter;
import kong.ting.kongting.talk.view.profile.another.item.ProfilePhotoItem;
import kong.ting.kongting.talk.view.profile.another.viewholder.ProfilePhotoViewHolder;

/**
 * 다른 회원 프로필의 사진 리스트 어댑터
 */
public class ProfilePhotoListAdapter extends BaseRecyclerViewAdapter<ProfilePhotoItem, ProfilePhotoViewHolder> {

    public ProfilePhotoListAdapter(Context context) {
        super(context);
    }

    @Override
    public ProfilePhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing this lets the holder read and update all items, not only its own.
        return new ProfilePhotoViewHolder(this, mContext, parent, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(ProfilePhotoViewHolder holder, int position) {
        ProfilePhotoItem item = getItem(position);

        // A null item skips binding and leaves the recycled row's previous image and border.
        if (item != null) {
            holder.onBind(item);
        }
    }
}
