package kong.ting.kongting.talk.view.chat.list.model;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.chat.result.ChatHistoryItem;

/**
 * Never receives null. A missing room list arrives as an empty list.
 */
public interface ChatListCallback {
    /**
     * Receives the rooms of a successful response, as the server returned them.
     */
    void onDataLoaded(ArrayList<ChatHistoryItem.MenuItem> chatRooms);
}
