package kong.ting.kongting.talk.view.chat.detail.model;

import kong.ting.kongting.talk.server.member.result.MemberResult;

public interface ChatView {

    // 유저 신고 및 대화방 나가기 등 유저와의 대화를 차단해야할때
    void chatOut();

    void scrollToBottom();

    void roomIdx(String roomIdx);

    void setNewMessageUI(boolean isRead);

    void onPayCall(MemberResult memberItem);

    void restartApp(boolean isSuccess);
}
