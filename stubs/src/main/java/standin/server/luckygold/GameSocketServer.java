// Stand-in server (not the real game server): the webSocket of the luckygold red-packet games (sweep, solitaire).
package standin.server.luckygold;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

/**
 * One webSocket server (RFC 6455 text frames) on 127.0.0.1, a free port, started by the first {@link #url()} and
 * kept for the life of the JVM (daemon threads). Each connection's text goes to the running luckygold backend's
 * {@link RedbagRoutes}, which answers on the same connection. Tests set {@code luckygold.sweepSocketUrl} and
 * {@code luckygold.solitaireSocketUrl} to {@link #url()}.
 */
public final class GameSocketServer {

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static ServerSocket server;

    private GameSocketServer() {
    }

    /** {@code ws://127.0.0.1:PORT}; starts the server if it is not running. */
    public static synchronized String url() {
        if (server == null) {
            try {
                server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            daemon(() -> {
                while (true) {
                    try {
                        Socket socket = server.accept();
                        daemon(() -> serve(socket));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
        }
        return "ws://127.0.0.1:" + server.getLocalPort();
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stand-in-game-socket");
        t.setDaemon(true);
        t.start();
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            String requestLine = line(in);
            String key = null;
            // The handshake reads only the key; it does not check the method, the Upgrade and
            // Connection headers or Sec-WebSocket-Version, which RFC 6455 has a server verify
            // before answering 101.
            for (String h; !(h = line(in)).isEmpty(); ) {
                if (h.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = h.substring(h.indexOf(':') + 1).trim();
                }
            }
            String target = requestLine.split(" ")[1];
            String query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : "";
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            Connection c = new Connection(query, out);
            RedbagRoutes.current().onOpen(c);
            while (true) {
                int b0 = in.read();
                if (b0 < 0) {
                    return;
                }
                int b1 = in.readUnsignedByte();
                long len = b1 & 0x7f;
                if (len == 126) {
                    len = in.readUnsignedShort();
                } else if (len == 127) {
                    len = in.readLong();
                }
                byte[] mask = new byte[4];
                // Unmasked client frames are accepted here, and the all-zero mask leaves their
                // payload as it is, whereas RFC 6455 has a server close the connection when a
                // client frame is not masked.
                if ((b1 & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) len];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                // Only text, close and ping frames are acted on: the FIN bit is never read, and
                // continuation and binary frames are dropped, unlike RFC 6455, where fragments are
                // joined into one message.
                int opcode = b0 & 0x0f;
                if (opcode == 1) {
                    RedbagRoutes.current().onMessage(c, new String(payload, StandardCharsets.UTF_8));
                } else if (opcode == 8) {
                    c.frame(0x88, payload);
                    return;
                } else if (opcode == 9) {
                    c.frame(0x8a, payload);
                }
            }
        } catch (Exception e) {
            // the client went away
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) {
                throw new IOException("closed");
            }
            if (b != '\r') {
                buf.write(b);
            }
        }
        return new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /** One client: the query of its address, and a way to send it text. */
    static final class Connection {
        final String query;
        private final OutputStream out;

        Connection(String query, OutputStream out) {
            this.query = query;
            this.out = out;
        }

        /** The value of {@code name} in the address's query, or null. */
        String param(String name) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
            return null;
        }

        void send(String text) throws IOException {
            frame(0x81, text.getBytes(StandardCharsets.UTF_8));
        }

        synchronized void frame(int head, byte[] payload) throws IOException {
            out.write(head);
            if (payload.length < 126) {
                out.write(payload.length);
            } else {
                out.write(126);
                out.write(payload.length >> 8);
                out.write(payload.length & 0xff);
            }
            out.write(payload);
            out.flush();
        }
    }
}
