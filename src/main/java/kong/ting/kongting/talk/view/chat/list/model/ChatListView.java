package kong.ting.kongting.talk.view.chat.list.model;

/**
 * Both callbacks arrive only after the server has answered successfully.
 */
public interface ChatListView {

    // 목록 로딩 완료, 안읽은 메시지가 있는 방이 있으면 true
    void updateNewMessage(boolean hasNewMessage);

    // 채팅방 삭제 완료
    void chatRoomDeleted();
}
