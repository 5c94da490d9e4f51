/*
 * Adapts the room list kept by BaseRecyclerViewAdapter to ChatRoomViewHolder rows, all of one row
 * type.
 */
package kong.ting.kongting.talk.view.chat.list.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import kong.ting.kongting.talk.adapter.BaseRecyclerViewAdapter;
import kong.ting.kongting.talk.server.chat.result.ChatHistoryItem;
import kong.ting.kongting.talk.view.chat.list.viewholder.ChatRoomViewHolder;

/**
 * 채팅방 목록. Holders receive the click listener at creation, so set it before the first load.
 */
public class ChatRoomAdapter extends BaseRecyclerViewAdapter<ChatHistoryItem.MenuItem, ChatRoomViewHolder> {
    public ChatRoomAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ChatRoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mOnItemClickListener is read only here and kept by the holder, so a listener set after
        // rows exist never reaches them.
        return new ChatRoomViewHolder(mContext, parent, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatRoomViewHolder holder, int position) {
        ChatHistoryItem.MenuItem item = getItem(position);
        // With a null item the bind is skipped, and the holder keeps whatever it showed before.
        if (item != null) {
            holder.onBind(item);
        }
    }
}
