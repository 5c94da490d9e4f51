/*
 * Chooses the message holder for a RecyclerView view type: 1 gives the sent-message holder with
 * its read mark, any other value gives the received one with a profile photo.
 */
package kong.ting.kongting.talk.view.chat.detail.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import kong.ting.kongting.talk.adapter.OnItemClickListener;

/**
 * Picks the holder from ChatMessageItem.getViewType(): 1 = 내가 보낸 메시지, 0 = 받은 메시지.
 */
public class ChatViewHolderFactory {
    public static final int TYPE_YOU = 0;
    public static final int TYPE_ME = 1;

    public ChatViewHolder getViewHolder(Context context, int viewType, ViewGroup parent, OnItemClickListener listener) {
        // Only TYPE_ME is tested, so any unknown type, not just 0, falls back to
        // ChatYouViewHolder.
        if (viewType == TYPE_ME) {
            return new ChatMeViewHolder(context, parent, listener);
        }
        return new ChatYouViewHolder(context, parent, listener);
    }
}
