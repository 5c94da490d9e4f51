package kong.ting.kongting.talk.view.board.photo.list.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import kong.ting.kongting.talk.adapter.BaseRecyclerViewAdapter;
import kong.ting.kongting.talk.server.result.MenuData;
import kong.ting.kongting.talk.view.board.photo.list.viewholder.PhotoListViewholder;

/**
 * Gets item storage, context and click listener from BaseRecyclerViewAdapter, and only supplies
 * holder creation and binding.
 */
public class PhotoListAdapter extends BaseRecyclerViewAdapter<MenuData, PhotoListViewholder> {

    public PhotoListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public PhotoListViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder keeps the listener that is set when the holder is created; the fragment sets
        // it before the first load.
        return new PhotoListViewholder(mContext, parent, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoListViewholder holder, int position) {
        final MenuData item = getItem(position);
        // A null item leaves the row as it is, which for a reused holder means the previous post's
        // content.
        if(item != null) {
            holder.onBind(item);
        }
    }
}
