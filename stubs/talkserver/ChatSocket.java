// Stand-in for the app's socket.io chat server (SocketApi.SOCKET_SERVER, namespace
// /socket.io/chat): chatstart / msg_list_view, chat / chat_stc, view_msg and pay_call, on
// netty-socketio (socket.io-client 1.x protocol), sharing the HTTP server's store.
package talkserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.handler.ClientHead;
import com.corundumstudio.socketio.protocol.Packet;
import com.corundumstudio.socketio.protocol.PacketType;
import com.corundumstudio.socketio.transport.NamespaceClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Each chat room is a socket.io room named by its ridx. Only a paid sender's message is stored
 * and delivered; an unpaid male sender gets pay_call with his own member data.
 */
public class ChatSocket {
    public static final String NAMESPACE = "/socket.io/chat";

    private final Procs procs;
    private final Store store;
    private final SocketIOServer server;
    private final SocketIONamespace chat;
    private final ScheduledExecutorService nudges = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "talkserver-upgrade");
        t.setDaemon(true);
        return t;
    });

    public ChatSocket(Procs procs, int port) {
        this.procs = procs;
        this.store = procs.getStore();
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);
        chat = server.addNamespace(NAMESPACE);
        // netty-socketio answers the websocket probe with one NOOP on polling; when it ends a poll
        // before the client reads the probe's pong, the client polls again and waits on that poll
        // to finish the upgrade, holding every emit until the next ping (25 s). As engine.io
        // servers do, send a NOOP every 100 ms until the client is on websocket.
        server.addPingListener(client -> nudgeUpgrade(((NamespaceClient) client).getBaseClient(), 50));
        chat.addEventListener("chatstart", Map.class, (client, data, ack) -> chatStart(client, data));
        chat.addEventListener("chat", Map.class, (client, data, ack) -> message(client, data));
        chat.addEventListener("view_msg", Map.class, (client, data, ack) -> viewed(data));
        try {
            server.start();
        } catch (Exception e) {
            // netty rethrows a BindException unchecked; its threads must still be ended
            server.stop();
            throw new IllegalStateException("cannot start socket.io on port " + port, e);
        }
    }

    public void stop() {
        nudges.shutdownNow();
        server.stop();
    }

    /** Sends a NOOP on polling every 100 ms, at most left times, while the client is on polling. */
    private void nudgeUpgrade(ClientHead head, int left) {
        if (left > 0 && head.isConnected() && head.getCurrentTransport() == Transport.POLLING) {
            nudges.schedule(() -> {
                head.send(new Packet(PacketType.NOOP), Transport.POLLING);
                nudgeUpgrade(head, left - 1);
            }, 100, TimeUnit.MILLISECONDS);
        }
    }

    /** {send_id, recive_id, app_idx}: join the pair's room and send its history. */
    private void chatStart(SocketIOClient client, Map<?, ?> data) {
        String me = str(data, "send_id");
        String partner = str(data, "recive_id");
        List<Map<String, Object>> history = new ArrayList<>();
        String ridx;
        synchronized (store) {
            if (store.member(me) == null || store.member(partner) == null || me.equals(partner)) {
                client.sendEvent("err", "회원 정보가 없습니다");
                return;
            }
            Map<String, String> room = procs.roomFor(me, partner);
            room.remove("del_" + me);
            ridx = room.get("ridx");
            // 입장하면 받은 메시지는 읽음
            for (Map<String, String> msg : procs.visibleMessages(room, me)) {
                if (me.equals(msg.get("recive_id"))) {
                    msg.put("view_yn", "Y");
                    msg.put("view_id", me);
                }
                history.add(procs.messageView(msg));
            }
            store.save();
        }
        client.joinRoom(ridx);
        client.sendEvent("msg_list_view", history);
    }

    /** A ChatMessageItem: stored and sent as chat_stc to the room, or pay_call to an unpaid sender. */
    private void message(SocketIOClient client, Map<?, ?> data) {
        String me = str(data, "send_id");
        String partner = str(data, "recive_id");
        Map<String, Object> out;
        String ridx;
        synchronized (store) {
            Map<String, String> sender = store.member(me);
            if (sender == null || store.member(partner) == null || me.equals(partner)) {
                client.sendEvent("err", "회원 정보가 없습니다");
                return;
            }
            // 정회원 가입은 남성 회원에게만 있다 (SettingFragment)
            if ("M".equals(sender.get("u_sex")) && !"Y".equals(sender.get("u_pay_yn"))) {
                client.sendEvent("pay_call", Procs.ok("정기 회원만 메시지를 보낼 수 있습니다", procs.memberView(sender)));
                return;
            }
            Map<String, String> room = procs.roomFor(me, partner);
            room.remove("del_" + me);
            room.remove("del_" + partner);
            ridx = room.get("ridx");
            Map<String, String> msg = Store.row("ridx", ridx, "midx", store.nextId(), "app_idx", str(data, "app_idx"),
                    "send_id", me, "recive_id", partner,
                    "send_type", str(data, "send_type").isEmpty() ? "text" : str(data, "send_type"),
                    "msg", str(data, "msg"), "photo", str(data, "photo"), "photo_thum", str(data, "photo_thum"),
                    "voice", str(data, "voice"), "view_yn", "N", "ins_dt", Store.now());
            store.messages.add(msg);
            store.save();
            out = procs.messageView(msg);
        }
        client.joinRoom(ridx);
        chat.getRoomOperations(ridx).sendEvent("chat_stc", out);
    }

    /** {ridx, midx, view_id}: the receiver read this message and the ones before it. */
    private void viewed(Map<?, ?> data) {
        String viewer = str(data, "view_id");
        synchronized (store) {
            Map<String, String> seen = Store.first(store.messages, "ridx", str(data, "ridx"), "midx", str(data, "midx"));
            if (seen == null || !viewer.equals(seen.get("recive_id"))) {
                return;
            }
            int upTo = Integer.parseInt(seen.get("midx"));
            for (Map<String, String> msg : Store.find(store.messages, "ridx", seen.get("ridx"), "recive_id", viewer)) {
                if (Integer.parseInt(msg.get("midx")) <= upTo) {
                    msg.put("view_yn", "Y");
                    msg.put("view_id", viewer);
                }
            }
            store.save();
        }
    }

    private static String str(Map<?, ?> data, String key) {
        Object value = data == null ? null : data.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
