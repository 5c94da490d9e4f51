/*
 * Supplies SettingPhotoViewHolder rows for the fragment's photo list. Each holder receives the
 * adapter itself and the item click listener, so that a tap can reselect items and then notify the
 * fragment.
 */
package kong.ting.kongting.talk.view.setting;

import android.content.Context;
import android.view.ViewGroup;

import kong.ting.kongting.talk.adapter.BaseRecyclerViewAdapter;
import kong.ting.kongting.talk.view.profile.another.item.ProfilePhotoItem;

public class SettingPhotoAdapter extends BaseRecyclerViewAdapter<ProfilePhotoItem, SettingPhotoViewHolder> {

    public SettingPhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public SettingPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SettingPhotoViewHolder(this, mContext, parent, mOnItemClickListener);
    }

    /**
     * A position with no item is left unbound.
     */
    @Override
    public void onBindViewHolder(SettingPhotoViewHolder holder, int position) {
        ProfilePhotoItem item = getItem(position);
        if (item != null) {
            holder.onBind(item);
        }
    }
}
