// Stand-in for the app's own servers (API server and chat server) on this machine: starts the
// HTTP front and the socket.io chat on 127.0.0.1 over one store. It sets nothing in the app: the
// caller points talk.api.url / talk.socket.url at apiUrl() / socketUrl().
package talkserver;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * TalkServer.start(httpPort, socketPort, dir) returns the running servers; port 0 picks a free
 * port. The store lives in dir (store.json and files/), so members kept there sign in on the next
 * start.
 */
public class TalkServer {
    /** Setting for the data folder when none is given. */
    public static final String DIR_PROPERTY = "talkserver.dir";

    private final Procs procs;
    private final HttpFront http;
    private final ChatSocket socket;
    private final int socketPort;

    private TalkServer(int httpPort, int socketPort, File dir) throws IOException {
        procs = new Procs(Store.open(dir));
        http = new HttpFront(procs, httpPort);
        this.socketPort = socketPort == 0 ? freePort() : socketPort;
        try {
            socket = new ChatSocket(procs, this.socketPort);
        } catch (RuntimeException e) {
            http.stop();
            throw e;
        }
    }

    public static TalkServer start(int httpPort, int socketPort, File dir) {
        try {
            return new TalkServer(httpPort, socketPort, dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The data folder from the system property talkserver.dir, else target/talkserver-data. */
    public static TalkServer start(int httpPort, int socketPort) {
        return start(httpPort, socketPort, new File(System.getProperty(DIR_PROPERTY, "target/talkserver-data")));
    }

    public int getHttpPort() {
        return http.getPort();
    }

    /** For talk.api.url: http://127.0.0.1:port/ */
    public String apiUrl() {
        return "http://127.0.0.1:" + getHttpPort() + "/";
    }

    /** For talk.socket.url: http://127.0.0.1:port/socket.io/chat */
    public String socketUrl() {
        return "http://127.0.0.1:" + socketPort + ChatSocket.NAMESPACE;
    }

    public Store getStore() {
        return procs.getStore();
    }

    public void stop() {
        socket.stop();
        http.stop();
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    /** Usage: TalkServer [httpPort [socketPort [dir]]] (defaults 8080, 8081, talkserver.dir). */
    public static void main(String[] args) throws InterruptedException {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : 8081;
        TalkServer server = args.length > 2 ? start(httpPort, socketPort, new File(args[2])) : start(httpPort, socketPort);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("[talkserver] api " + server.apiUrl() + " socket " + server.socketUrl()
                + " data " + server.getStore().getDir().getAbsolutePath());
        Thread.currentThread().join();
    }
}
