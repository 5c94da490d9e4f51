/*
 * Feeds chat messages to a RecyclerView and lets each message choose its own row layout.
 * getItemViewType asks the item for its view type, and onCreateViewHolder passes that type to
 * ChatViewHolderFactory to build a matching holder. onBindViewHolder then gives the item at that
 * position to the holder.
 */
package kong.ting.kongting.talk.view.chat.detail.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import kong.ting.kongting.talk.adapter.BaseRecyclerViewAdapter;
import kong.ting.kongting.talk.server.chat.result.ChatMessageItem;
import kong.ting.kongting.talk.view.chat.detail.viewholder.ChatViewHolder;
import kong.ting.kongting.talk.view.chat.detail.viewholder.ChatViewHolderFactory;

public class ChatAdapter extends BaseRecyclerViewAdapter<ChatMessageItem, ChatViewHolder> {
    private ChatViewHolderFactory viewHolderFactory = new ChatViewHolderFactory();
    public ChatAdapter(Context context) {
        super(context);

        this.addItems(new ArrayList<>());
    }


    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The adapter's click listener is passed in so that each new holder can report clicks.
        return this.viewHolderFactory.getViewHolder(mContext, viewType, viewGroup, this.mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        final ChatMessageItem chatMessageItem = getItem(position);
        // A null item is not bound, so a recycled holder keeps whatever content it showed before.
        if (chatMessageItem != null) holder.bind(chatMessageItem);
    }

    @Override
    public int getItemViewType(int position) {

        // This value goes straight to the factory as viewType, so it must be a type the factory
        // knows.
        return getItem(position).getViewType();
    }
}
