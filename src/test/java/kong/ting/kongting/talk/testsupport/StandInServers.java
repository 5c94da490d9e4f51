// Test helper for the stand-in servers (stubs/talkserver, standing in for the app's API and chat
// servers): starts them for one test class on local ports with a fresh data folder, points the
// app at them (talk.api.url, talk.socket.url) and stops them afterwards.
package kong.ting.kongting.talk.testsupport;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Files;
import java.util.Comparator;

import org.junit.rules.ExternalResource;

import talkserver.TalkServer;

/**
 * Use as {@code @ClassRule public static final StandInServers SERVERS = new StandInServers();}.
 * The app reads both addresses into static finals once per class loader, and Robolectric keeps its
 * class loader across test classes, so a later test class starts on the ports already set.
 */
public class StandInServers extends ExternalResource {
    public static final String API_URL_PROPERTY = "talk.api.url";
    public static final String SOCKET_URL_PROPERTY = "talk.socket.url";

    private TalkServer server;
    private File dir;

    @Override
    protected void before() throws IOException {
        // A fresh folder per class, so each class starts with an empty store.
        dir = Files.createTempDirectory("talkserver").toFile();
        // Reuses ports set by an earlier class, since the app keeps the first addresses for the
        // life of the class loader.
        int httpPort = localPort(API_URL_PROPERTY);
        int socketPort = localPort(SOCKET_URL_PROPERTY);
        try {
            server = TalkServer.start(httpPort, socketPort, dir);
        } catch (RuntimeException e) {
            // With no earlier ports to reuse, a start failure is real and is rethrown.
            if (httpPort == 0 && socketPort == 0) {
                throw e;
            }
            // 이전 포트를 쓸 수 없으면 새 포트
            server = TalkServer.start(0, 0, dir);
        }
        // Runs after the start; see dalvik() for why the order matters.
        dalvik();
        // Set only once the server is up, so the addresses carry its actual ports.
        System.setProperty(TalkServer.DIR_PROPERTY, dir.getPath());
        System.setProperty(API_URL_PROPERTY, server.apiUrl());
        System.setProperty(SOCKET_URL_PROPERTY, server.socketUrl());
    }

    @Override
    protected void after() {
        if (server != null) {
            server.stop();
            server = null;
        }
        try {
            // Reverse order deletes files before their folders, since File.delete() fails on a
            // non-empty folder.
            Files.walk(dir.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * On a device the VM is Dalvik/ART, and Retrofit then hands its answers to the main looper as
     * the app expects; set before Retrofit first loads in the sandbox, and after the chat server's
     * netty has started (it would take this JVM for Android).
     */
    public static void dalvik() {
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** The port of a 127.0.0.1 address already set, else 0 (a free port). */
    private static int localPort(String property) {
        String url = System.getProperty(property);
        if (url == null || !url.startsWith("http://127.0.0.1:")) {
            return 0;
        }
        return URI.create(url).getPort();
    }
}
