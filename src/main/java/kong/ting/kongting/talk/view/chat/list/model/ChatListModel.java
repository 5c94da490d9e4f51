/*
 * Loads the member's room list from the server into the adapter given by setAdapter, and deletes
 * rooms through ChatModel, reporting back to ChatListView. setAdapter must be called before
 * loadChatList, because the load callback writes into the adapter. getChatList shows a loading
 * dialog, requests the list for the current member, and passes the rooms on only when the body's
 * result is "Y". Other results show the server's message, and a network failure shows a toast.
 * After each delivered list the view learns whether any room has an unread count above zero.
 */
package kong.ting.kongting.talk.view.chat.list.model;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import kong.ting.kongting.talk.adapter.IAdapter;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.chat.result.ChatHistoryItem;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.view.chat.detail.model.ChatModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 채팅방 목록 (proc_bc_chatroom_list) 과 채팅방 삭제 (proc_bc_chatroom_del, through ChatModel).
 */
public class ChatListModel {
    /**
     * Receives updateNewMessage after each delivered list and chatRoomDeleted after a delete.
     */
    private ChatListView mView;
    private IAdapter<ChatHistoryItem.MenuItem> chatRoomAdapter;

    public ChatListModel(ChatListView view) {
        mView = view;
    }

    public void setAdapter(IAdapter<ChatHistoryItem.MenuItem> adapter) {
        this.chatRoomAdapter = adapter;
    }

    /** 채팅방 목록 로딩, the whole list is replaced */
    public void loadChatList(Context context) {
        getChatList(context, rooms -> {
            // rooms is never null here, because getChatList turns a missing list into an empty
            // one; an empty list also reaches the scan below.
            chatRoomAdapter.addItems(rooms);
            chatRoomAdapter.notifyAdapter();

            // 안읽은 메시지가 있는 방이 하나라도 있으면 새 메시지 표시
            boolean hasNewMessage = false;
            // The scan stops at the first room with unread messages. An empty list, or counts that
            // are all zero or unparseable, gives false.
            for (ChatHistoryItem.MenuItem room : rooms) {
                if (getNoReadCount(room) > 0) {
                    hasNewMessage = true;
                    break;
                }
            }
            mView.updateNewMessage(hasNewMessage);
        });
    }

    /** 채팅방 삭제 */
    public void deleteChatRoom(Context context, String roomIdx) {
        // chatRoomDeleted is reached only if ChatModel calls this callback; the ResultItem it
        // passes is ignored.
        new ChatModel().deleteChatRoom(context, ServerApi.API_DELETE_CHAT_ROOM_METHOD, ServerApi.APP_IDX, roomIdx,
                AppData.getInstance().getMemberId(), item -> mView.chatRoomDeleted());
    }

    /**
     * Parses the unread count from text without throwing. Null or empty gives 0, surrounding
     * spaces are trimmed (" 3 " gives 3), and text such as "3개" gives 0. A negative value parses
     * as-is but fails the > 0 tests of both callers.
     */
    public static int getNoReadCount(ChatHistoryItem.MenuItem room) {
        String count = room.getNoReadCnt();
        if (TextUtils.isEmpty(count)) return 0;
        try {
            return Integer.parseInt(count.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void getChatList(Context context, ChatListCallback callback) {
        AppUtil.getInstance().showLoadingDialog(context, "리스트 로딩중...");
        new ServerApi().getChatService(context)
                .getChatHistoryList(ServerApi.API_CHAT_HISTORY_LIST_METHOD, ServerApi.APP_IDX, AppData.getInstance().getMemberId())
                .enqueue(new Callback<ChatHistoryItem>() {
                    @Override
                    public void onResponse(Call<ChatHistoryItem> call, Response<ChatHistoryItem> response) {
                        // A non-2xx status or an empty body falls through with no callback and no
                        // toast; the dialog is still hidden below.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getResultItem().getResult().equals("Y")) {
                                ArrayList<ChatHistoryItem.MenuItem> rooms = response.body().getMenuItem();
                                if (callback != null) {
                                    // A missing room list is delivered as an empty list, so the
                                    // callback can loop over it.
                                    callback.onDataLoaded(rooms != null ? rooms : new ArrayList<>());
                                }
                            } else {
                                AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());
                            }
                        }
                        // Reached after each branch above, so a server answer of any kind closes
                        // the loading dialog.
                        AppUtil.getInstance().hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<ChatHistoryItem> call, Throwable t) {
                        // Only transport-level failures land here. Server-side errors arrive in
                        // onResponse instead.
                        AppUtil.getInstance().showToast(context, "로딩 실패. 인터넷연결을 확인해 주세요");
                        AppUtil.getInstance().hideLoadingDialog();
                    }
                });
    }
}
