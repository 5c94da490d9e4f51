/*
 * Wraps a list of chat messages that starts empty; the setter swaps in the given list itself,
 * which may be null.
 */
package kong.ting.kongting.talk.server.chat.result;

import java.util.ArrayList;

public class ChatListItem {
    private ArrayList<ChatMessageItem> chatList = new ArrayList<>();

    public ArrayList<ChatMessageItem> getChatList() {
        return this.chatList;
    }

    public void setChatList(ArrayList<ChatMessageItem> chatList) {
        this.chatList = chatList;
    }
}
