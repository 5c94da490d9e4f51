// Stand-in for the app server's web front: POST /json/proc_json.php, POST
// /chat_program/api.fileupload.php and GET /files/<name> (the stored uploads, for Picasso), on
// the JDK's HttpServer bound to 127.0.0.1.
package talkserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpFront implements HttpHandler {
    private final Procs procs;
    private final HttpServer server;
    private final ExecutorService executor;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public HttpFront(Procs procs, int port) throws IOException {
        this.procs = procs;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "talkserver-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        procs.setBaseUrl("http://127.0.0.1:" + getPort() + "/");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (method.equals("POST") && (path.equals("/json/proc_json.php") || path.equals("/chat_program/api.fileupload.php"))) {
                Multipart body = Multipart.parse(ex.getRequestHeaders().getFirst("Content-Type"), Multipart.readAll(ex.getRequestBody()));
                Object answer = path.startsWith("/json/") ? procs.call(body.fields, body.files) : procs.upload(body.fields, body.files);
                send(ex, 200, "application/json; charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if ((method.equals("GET") || method.equals("HEAD")) && path.startsWith("/files/")) {
                File file = procs.getStore().file(path.substring("/files/".length()));
                if (file == null || !file.isFile()) {
                    send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
                }
            } else {
                send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=UTF-8", gson.toJson(Procs.fail("서버 오류: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp3": return "audio/mpeg";
            case "m4a": case "mp4": return "audio/mp4";
            case "3gp": return "audio/3gpp";
            case "amr": return "audio/amr";
            default: return "application/octet-stream";
        }
    }
}
