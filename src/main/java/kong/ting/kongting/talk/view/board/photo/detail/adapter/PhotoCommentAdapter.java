/*
 * Binds comment rows. BaseRecyclerViewAdapter holds the MenuData list and the context; this class
 * only creates PhotoCommentViewHolder and forwards each item to onBind.
 */
package kong.ting.kongting.talk.view.board.photo.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import kong.ting.kongting.talk.adapter.BaseRecyclerViewAdapter;
import kong.ting.kongting.talk.server.result.MenuData;
import kong.ting.kongting.talk.view.board.photo.detail.viewholder.PhotoCommentViewHolder;

/**
 * Comment rows of a board post (photo and talk detail screens).
 */
public class PhotoCommentAdapter extends BaseRecyclerViewAdapter<MenuData, PhotoCommentViewHolder> {

    public PhotoCommentAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public PhotoCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoCommentViewHolder(mContext, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoCommentViewHolder holder, int position) {
        MenuData item = getItem(position);
        // A position whose getItem result is null is left unbound, so the recycled holder keeps
        // what it showed before.
        if (item != null) {
            holder.onBind(item);
        }
    }
}
