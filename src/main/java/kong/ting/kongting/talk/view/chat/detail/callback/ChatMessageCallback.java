/*
 * Receiver for chat results, with one method each for a pay call with member data, a message view,
 * a loaded list, one incoming message and an error string.
 */
package kong.ting.kongting.talk.view.chat.detail.callback;

import java.util.ArrayList;

import kong.ting.kongting.talk.server.chat.result.ChatMessageItem;
import kong.ting.kongting.talk.server.chat.result.ViewMessageItem;
import kong.ting.kongting.talk.server.member.result.MemberResult;

public interface ChatMessageCallback {
    void onPayCall(MemberResult memberResult);
    void onMessageView(ViewMessageItem viewMessageItem);
    void onChatList(ArrayList<ChatMessageItem> chatList);
    void onChatMessageReceive(ChatMessageItem chatMessage);
    void onChatError(String errMsg);
}
