/*
 * Keeps one shared Socket.IO client for chat and routes its events to the current screen. A caller
 * first passes an Activity to setActivity, which also creates the Gson instance, and login data to
 * setLoginInfo. It then calls initSocket to register listeners and connect; on connect, the login
 * data is sent as "chatstart". Incoming events are parsed with Gson on the UI thread and handed to
 * the optional ChatMessageCallback, while sendNewMessage stamps ids and the app index on outgoing
 * messages. disconnectSocket unregisters every listener and later drops the Activity and callback.
 */
package kong.ting.kongting.talk.soket;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.thread.EventThread;

import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.chat.result.ChatMessageItem;
import kong.ting.kongting.talk.server.chat.result.LoginItem;
import kong.ting.kongting.talk.server.chat.result.ViewMessageItem;
import kong.ting.kongting.talk.server.member.result.MemberResult;
import kong.ting.kongting.talk.util.AppUtil;
import kong.ting.kongting.talk.view.chat.detail.ChatActivity;
import kong.ting.kongting.talk.view.chat.detail.callback.ChatMessageCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketConnector {

    /**
     * Created once in the constructor and reused across initSocket and disconnectSocket cycles;
     * nothing else assigns it.
     */
    private Socket mSocket;
    private Gson gson;
    private Activity activity;
    private ChatMessageCallback callback;
    /**
     * Replaced as a whole by each "msg_list_view" event rather than added to.
     */
    private ArrayList<ChatMessageItem> messageList = new ArrayList<>();
    private ChatMessageItem chatMessage;
    private LoginItem mLoginItem;

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialisation
     * guarantees it is built only once.
     */
    private static class Singleton {
        private static final SocketConnector instance = new SocketConnector();
    }

    public static SocketConnector getInstance() {
        return Singleton.instance;
    }

    /**
     * An invalid SOCKET_SERVER URI is rethrown unchecked, so it surfaces as an initialisation
     * error on the first getInstance call.
     */
    private SocketConnector() {
        try {
            mSocket = IO.socket(SocketApi.SOCKET_SERVER);
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Must run before initSocket and sendNewMessage, since the listeners call runOnUiThread on
     * this Activity and use gson, which is only created here.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        gson = new Gson();
    }

    public void setLoginInfo(LoginItem loginItem) {
        this.mLoginItem = loginItem;
    }

    /**
     * Needs setActivity and setLoginInfo to have run, since gson and mLoginItem are both used
     * here; the item passed in is modified in place before it is serialised.
     */
    public void sendNewMessage(ChatMessageItem chatMessageItem) {
        chatMessageItem.setReciveId(mLoginItem.getReciveId());
        chatMessageItem.setSendId(mLoginItem.getSendId());
        chatMessageItem.setAppIdx(ServerApi.APP_IDX);
        try {
            // The Gson output is turned into an org.json JSONObject for emit; if that parse fails,
            // it is only logged and nothing is sent.
            mSocket.emit("chat", new JSONObject(gson.toJson(chatMessageItem)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setChatMessageCallback(ChatMessageCallback chatMessageCallback) {
        this.callback = chatMessageCallback;
    }

    /**
     * Each time the connect event fires, the stored login data is sent again as "chatstart".
     */
    private Emitter.Listener onConnect = args -> activity.runOnUiThread(
            () -> {
                try {
                    JSONObject loginObject = new JSONObject(gson.toJson(mLoginItem));
                    mSocket.emit("chatstart", loginObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
    );

    /**
     * Passes the reason in args[0] to the callback when one is set, and always shows a toast
     * asking the user to enter again.
     */
    private Emitter.Listener onDisconnect = args -> activity.runOnUiThread(
            () -> {
                if (callback != null)
                    callback.onChatError(args[0].toString());
                AppUtil.getInstance().showToast(activity, "채팅방과 연결이 끊어졌습니다. 다시 입장해주세요");
            }
    );

    private Emitter.Listener onUserLogin = args -> activity.runOnUiThread(
            () -> {

            }
    );

    /**
     * A TypeToken supplies the generic list type, which a plain Class cannot express, so Gson can
     * parse the whole array in args[0].
     */
    private Emitter.Listener onMessageList = args -> {
        activity.runOnUiThread(() -> {
            Type chatListType = new TypeToken<ArrayList<ChatMessageItem>>(){}.getType();
            messageList = gson.fromJson(args[0].toString(), chatListType);
            if (callback != null)
                callback.onChatList(messageList);
        });
    };

    private Emitter.Listener onSendMessage = args -> activity.runOnUiThread(
            () -> {

            }
    );

    private Emitter.Listener onConnectError = args -> activity.runOnUiThread(
            () -> {
                if (callback != null)
                    callback.onChatError(args[0].toString());
                AppUtil.getInstance().showToast(activity, "채팅 서버 오류. 채팅방에 다시 접속해 주세요.");
            }
    );

    private Emitter.Listener onNewMessage = args -> {
        activity.runOnUiThread(() -> {
            ChatMessageItem item = gson.fromJson(args[0].toString(), ChatMessageItem.class);
            if (callback != null)
                callback.onChatMessageReceive(item);
            // Only messages sent by someone else are reported back as "view_msg", carrying the
            // item's getrIdx and getmIdx values and the member id.
            if (!item.getSendId().equals(AppData.getInstance().getMemberId())) {
                ViewMessageItem message = new ViewMessageItem(item.getrIdx(), item.getmIdx(), AppData.getInstance().getMemberId());
                try {
                    // Report the message as viewed only while the chat screen is in front
                    if (isActivityTop(activity, ChatActivity.class.getName())) {
                        JSONObject messageObject = new JSONObject(gson.toJson(message));
                        mSocket.emit("view_msg", messageObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    };

    private Emitter.Listener onError = args -> activity.runOnUiThread(
            () -> {

            }
    );

    /**
     * The payload is parsed only when a callback is set; otherwise the event is dropped.
     */
    private Emitter.Listener onPayCall = args -> activity.runOnUiThread(
            () -> {
                if (callback != null) {
                    MemberResult result = gson.fromJson(args[0].toString(), MemberResult.class);
                    callback.onPayCall(result);
                }

            }
    );

    /**
     * Listeners are registered before connect() so that the first connect event is not missed, and
     * both connect error and timeout share one listener. Calling this twice without
     * disconnectSocket adds each listener a second time.
     */
    public void initSocket() {
        mSocket.on(Socket.EVENT_CONNECT, onConnect);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
        mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
        mSocket.on("msg_list_view", onMessageList);
        mSocket.on("chat", onSendMessage);
        mSocket.on("chat_stc", onNewMessage);
        mSocket.on("err", onError);
        mSocket.on("pay_call", onPayCall);
        mSocket.on("login", onUserLogin);
        mSocket.connect();
    }

    /**
     * off() can match only because the listeners are fields, so the very objects added in
     * initSocket are removed.
     */
    public void disconnectSocket() {
        mSocket.disconnect();
        mSocket.off(Socket.EVENT_CONNECT, onConnect);
        mSocket.off(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
        mSocket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
        mSocket.off("msg_list_view", onMessageList);
        mSocket.off("chat", onSendMessage);
        mSocket.off("chat_stc", onNewMessage);
        mSocket.off("err", onError);
        mSocket.off("pay_call", onPayCall);
        mSocket.off("login", onUserLogin);
        // The close runs on the socket's event thread; once it and what it handed to the UI
        // thread are done, the closed screen and its callback are let go.
        Activity closed = activity;
        EventThread.exec(() -> new Handler(Looper.getMainLooper()).post(() -> {
            // If setActivity installed a new screen before this task ran, the check leaves the new
            // Activity and callback in place.
            if (activity == closed) {
                activity = null;
                callback = null;
            }
        }));
    }

    /**
     * Checks only the top activity of the most recent task; a null or empty task list counts as
     * not on top.
     */
    public static boolean isActivityTop(Context context, String activityName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From Android 5.0 on, this call returns only the caller's own tasks, which is enough to
        // check this app's own screen.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (taskList != null && taskList.size() != 0) {
            return taskList.get(0).topActivity.getClassName().equals(activityName);
        }
        return false;
    }
}
