package kong.ting.kongting.talk.view.chat.list.model;

import kong.ting.kongting.talk.server.result.ResultItem;

/**
 * 채팅방 삭제 결과. Called only when the server answered "Y".
 */
public interface ChatDeleteCallback {
    /**
     * Receives the server's result block. Failures never reach it.
     */
    void onDeleted(ResultItem item);
}
