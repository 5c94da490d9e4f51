/*
 * Connects the chat screen to the network. Outgoing text goes through the socket connector, while
 * image and voice uploads, member reports, room deletion and purchase results go through
 * ChatModel's server calls. Socket events come back through the ChatMessageCallback methods, and
 * results go to the ChatView given to the constructor and, for messages, to the list adapter.
 * setAdapter and setSocketConnection must run before messages arrive or sendMessage is used, since
 * mAdapter and socketConnector start null. A successful report or room deletion, and any socket
 * error, all end in chatOut on the view.
 */
package kong.ting.kongting.talk.view.chat.detail.model;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.util.ArrayList;

import kong.ting.kongting.talk.adapter.IAdapter;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.chat.result.ChatMessageItem;
import kong.ting.kongting.talk.server.chat.result.ImageItem;
import kong.ting.kongting.talk.server.chat.result.ViewMessageItem;
import kong.ting.kongting.talk.server.chat.result.VoiceItem;
import kong.ting.kongting.talk.server.member.result.MemberResult;
import kong.ting.kongting.talk.soket.SocketConnector;
import kong.ting.kongting.talk.view.chat.detail.callback.ChatMessageCallback;

public class ChatController implements ChatMessageCallback {

    interface ShowImageCallback {
        void loadImage(String url);
    }

    /**
     * Receives the server's data for a finished image upload; uploadImage calls it only when both
     * the data and the callback are non-null.
     */
    public interface UploadImageCallback {
        void onImageUploaded(ImageItem.Data data);
    }

    public interface UploadVoiceCallback {
        void onVoiceUploaded(VoiceItem.Data data);
    }

    private ChatView mView;
    private ChatModel mChatModel;
    /**
     * Null until setAdapter is called, and both message callbacks use it without a check, so the
     * adapter must be set before socket messages are delivered.
     */
    private IAdapter<ChatMessageItem> mAdapter;

    // 소켓
    private SocketConnector socketConnector;

    public ChatController(ChatView view) {
        mView = view;
        this.mChatModel = new ChatModel();
    }

    public void setAdapter(IAdapter<ChatMessageItem> adapter) {
        mAdapter = adapter;
    }



    // 소켓 설정
    public void setSocketConnection(SocketConnector connector) {
        this.socketConnector = connector;
        // Registers this controller as the connector's chat callback, so the socket's list,
        // message, pay and error events reach the overrides below.
        this.socketConnector.setChatMessageCallback(this);
    }

    // 새로운 메시지를 보내는 메서드
    public void sendMessage(ChatMessageItem message) {
        // Sent straight over the socket rather than through ChatModel, so setSocketConnection must
        // have been called first.
        this.socketConnector.sendNewMessage(message);
    }

    public void uploadImage(Context context, Uri uri, UploadImageCallback callback) {
        // The "photo_send" string is passed to ChatModel as the proc value of the upload; a null
        // result or a null callback means nobody is notified.
        mChatModel.uploadImage(context, "photo_send", uri, data -> {
            if(data != null && callback != null) {
                callback.onImageUploaded(data);
            }
        });
    }

    public void uploadVoice(Context context, InputStream is, String fileName, UploadVoiceCallback callback) {
        mChatModel.uploadVoice(context, "voice_send", fileName, is, data -> {
            if(data != null && callback != null) {
                callback.onVoiceUploaded(data);
            }
        });
    }

    // Member 신고하기
    public void reportMember(Context context, String roomIdx, String reportTitle, String reportContent) {
        // The member id is read from the AppData singleton at call time. ChatModel runs this
        // lambda only when the result is "Y", so the inner check repeats that rule; on any other
        // result it only shows a toast.
        mChatModel.reportMember(context, "proc_bc_report_member", ServerApi.APP_IDX, AppData.getInstance().getMemberId(), roomIdx, reportTitle, reportContent, item -> {
            if(item != null) {
                if(item.getResult().equals("Y")) {
                    // 대화방에서 나가기
                    mView.chatOut();
                }
            }
        });
    }

    // ROOM 나가기
    public void deleteChatRoom(Context context, String roomIdx) {
        // Like reportMember, the lambda runs only on a "Y" result, and the server's message has
        // already been shown as a toast before chatOut.
        mChatModel.deleteChatRoom(context, "proc_bc_chatroom_del", ServerApi.APP_IDX, roomIdx, AppData.getInstance().getMemberId(), item -> {
            if(item != null) {
                if(item.getResult().equals("Y")) {
                    // 대화방에서 나가기
                    mView.chatOut();
                }
            }
        });
    }

    @Override
    public void onChatList(ArrayList<ChatMessageItem> items) {
        // A null or empty list changes nothing. Otherwise, for example, three messages from room
        // "12" are appended, the list is refreshed and scrolled, and roomIdx("12") is taken from
        // the first item.
        if(items != null) {
            if (items.size() != 0) {
                mView.setNewMessageUI(true);
                mAdapter.addItems(items);
                mAdapter.notifyAdapter();
                mView.scrollToBottom();
                mView.roomIdx(items.get(0).getrIdx());
            }
        }
    }

    @Override
    public void onChatMessageReceive(ChatMessageItem item) {
        if(item != null) {
            // The count is read before addItem so the empty case can be told apart. With 0 items
            // before, the whole list is refreshed; with 4 before, the count becomes 5 and
            // notifyInsert(4) marks the new last row.
            int adapterItemCount = mAdapter.getItemCount();
            mAdapter.addItem(item);
            // 첫 메시지면 전체 갱신, 아니면 마지막 위치만 삽입 알림
            if(adapterItemCount == 0) {
                mAdapter.notifyAdapter();
            } else {
                mAdapter.notifyInsert(mAdapter.getItemCount() - 1);
            }
            mView.scrollToBottom();
            // 새 방은 첫 메시지로 방 번호를 안다
            mView.roomIdx(item.getrIdx());
        }
    }

    @Override
    public void onMessageView(ViewMessageItem item) {

    }

    @Override
    public void onPayCall(MemberResult memberItem) {
        if(memberItem != null) {
            mView.onPayCall(memberItem);
        }
    }

    @Override
    public void onChatError(String alert) {
        mView.chatOut();
    }

    public void callIABResult(Context context, String roomIdx, String memberId, String partnerId, String purchaseTime,
                              String orderId, String productPrice, String payYn, String productId, String payType,
                              String purchaseToken, String purchasePackage){
        // isSuccess is true only when the server's result and payYn are both "Y". On a network
        // failure or a non-2xx answer ChatModel never calls back, so restartApp is not called.
        mChatModel.callIab(context, "proc_bc_pay_ins", ServerApi.APP_IDX, roomIdx, memberId, partnerId, purchaseTime,
                orderId, productPrice, payYn, productId, payType, purchaseToken, purchasePackage, (isSuccess)->{
            mView.restartApp(isSuccess);
        });
    }
}
