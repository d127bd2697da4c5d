// Stand-in server (not the real backends): one local HTTP server for both apps' backends, see README.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.server.luckygold.LuckygoldBackend;
import standin.server.luckygold2.Luckygold2Backend;
import standin.server.newssdk.NewsSdkBackend;

/**
 * Starts one HTTP server on 127.0.0.1 (a free port). Paths under {@code /lg2/} go to the luckygold2
 * backend (prefix stripped), under {@code /news/} to the news SDK's servers, all others to the
 * luckygold backend. Each {@link #start()} after a {@link #stop()} begins with fresh backends (state seeded again).
 */
public final class StandInServer {

    private static HttpServer server;
    private static volatile String url;
    private static ExecutorService executor;
    private static volatile Backend luckygold;
    private static volatile Backend luckygold2;
    private static volatile Backend newssdk;

    private StandInServer() {
    }

    /** Starts the server if it is not running; returns {@link #url()}. */
    public static synchronized String start() {
        if (server == null) {
            try {
                luckygold = new LuckygoldBackend();
                luckygold2 = new Luckygold2Backend();
                newssdk = new NewsSdkBackend();
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", StandInServer::serve);
                executor = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stand-in-server");
                    t.setDaemon(true);
                    return t;
                });
                server.setExecutor(executor);
                server.start();
                url = "http://127.0.0.1:" + server.getAddress().getPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return url();
    }

    /** {@code http://127.0.0.1:PORT}, without a trailing slash. */
    public static String url() {
        if (url == null) {
            throw new IllegalStateException("stand-in server not started");
        }
        return url;
    }

    /** The running luckygold2 backend (tests read the verification codes it "sent" from it). */
    public static synchronized Luckygold2Backend luckygold2() {
        return (Luckygold2Backend) luckygold2;
    }

    /** Seeds the luckygold2 backend again at the same address: later requests see the starting data. */
    public static synchronized void reseedLuckygold2() {
        luckygold2 = new Luckygold2Backend();
    }

    /** The running news SDK backend. */
    public static synchronized NewsSdkBackend newssdk() {
        return (NewsSdkBackend) newssdk;
    }

    /** Fresh backends (state seeded again) on the running server: the address stays, earlier writes are gone. */
    public static synchronized void reset() {
        luckygold = new LuckygoldBackend();
        luckygold2 = new Luckygold2Backend();
        newssdk = new NewsSdkBackend();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            url = null;
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            Backend backend = luckygold;
            if (path.equals("/lg2") || path.startsWith("/lg2/")) {
                backend = luckygold2;
                path = path.substring(4);
            } else if (path.equals("/news") || path.startsWith("/news/")) {
                backend = newssdk;
                path = path.substring(5);
            }
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                if (!e.getValue().isEmpty()) {
                    headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
                }
            }
            Request req = new Request(ex.getRequestMethod(), java.net.URLDecoder.decode(path, "UTF-8"),
                    ex.getRequestURI().getRawQuery(), headers, readAll(ex.getRequestBody()));
            Object answer = backend.handle(req);
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = out.length > 4 && out[1] == 'P' && out[2] == 'N' && out[3] == 'G' ? "image/png" : "application/octet-stream";
            } else if (answer instanceof String) {
                String s = (String) answer;
                out = s.getBytes(StandardCharsets.UTF_8);
                if (!s.startsWith("{") && !s.startsWith("[")) {
                    type = "text/html; charset=utf-8";
                }
            } else {
                out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Backend.HttpError e) {
            status = e.status;
            out = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The whole stream's bytes. */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}
