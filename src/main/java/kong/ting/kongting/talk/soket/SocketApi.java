/*
 * Holds shared chat-socket constants: the server URL, which can be overridden with the
 * talk.socket.url system property, an upload URL, and two file-type tags, plus one mutable static
 * flag.
 */
package kong.ting.kongting.talk.soket;

public class SocketApi {
    public static boolean isNewMsg = false;
    public static final String SOCKET_SERVER = System.getProperty("talk.socket.url", "https://chat-server.example/socket.io/chat");
    public static final String SOCKET_FILE_SERVER = "https://upload-host.example/chat_program/api.fileupload.php";
    public static final String FILE_TYPE_IMG = "photo_send";
    public static final String FILE_TYPE_VOICE = "voice_send";
}
