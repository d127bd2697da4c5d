/*
 * Keeps one shared connection. connect replaces any old socket, and each listener acts only while
 * its socket is still the current one, so events from a replaced or closed socket never touch
 * status or the callback. Socket fields are guarded by the instance lock; status is static and
 * volatile so it can be read without locking.
 */
package com.zenvafen.luckygold.utils.websocket;

import com.zenvafen.luckygold.utils.LogUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 游戏的 webSocket 连接（OkHttp）：一次只连一个地址，收到的文本交给 WebSocketCallback（在 OkHttp 的线程上）；
 * getStatus 给出连接状态，断开后 reconnect 按上次的地址重连
 */
public class WebSocketClient {

    private static WebSocketClient instance;
    /**
     * Starts as CONNECT_FAIL, so before the first connect the client reads as disconnected.
     */
    private static volatile WebSocketStatues status = WebSocketStatues.CONNECT_FAIL;

    private final OkHttpClient client = new OkHttpClient();
    private WebSocket webSocket;
    private String url;
    private WebSocketCallback callback;

    public static synchronized WebSocketClient getInstance() {
        if (instance == null) {
            instance = new WebSocketClient();
        }
        return instance;
    }

    public static WebSocketStatues getStatus() {
        return status;
    }

    public synchronized void connect(String url, WebSocketCallback callback) {
        // Closing first drops the old socket, so its later events fail the socket == webSocket
        // check.
        close();
        this.url = url;
        this.callback = callback;
        status = WebSocketStatues.CONNECTING;
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), new Listener());
    }

    public synchronized void reconnect() {
        // Does nothing before the first connect or while a connection is pending; when already
        // connected it closes and opens again.
        if (url != null && status != WebSocketStatues.CONNECTING) {
            connect(url, callback);
        }
    }

    public synchronized boolean send(String text) {
        // false when no socket is open, or when OkHttp refuses the message, for example because
        // the socket is closing.
        return webSocket != null && webSocket.send(text);
    }

    public synchronized void close() {
        if (webSocket != null) {
            // Code 1000 is the normal-closure status; nulling the field means this socket's own
            // onClosed no longer updates status.
            webSocket.close(1000, null);
            webSocket = null;
        }
        status = WebSocketStatues.CONNECT_FAIL;
    }

    public interface WebSocketCallback {
        void onMessage(String message);
    }

    private class Listener extends WebSocketListener {

        // OkHttp's thread may answer before connect() has stored the new socket: the checks wait for connect()

        @Override
        public void onOpen(WebSocket socket, Response response) {
            synchronized (WebSocketClient.this) {
                if (socket == webSocket) {
                    status = WebSocketStatues.CONNECT_SUCCESS;
                }
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            WebSocketCallback current;
            synchronized (WebSocketClient.this) {
                current = socket == webSocket ? callback : null;
            }
            // The callback runs outside the lock, so a slow handler does not hold up connect, send
            // or close.
            if (current != null) {
                current.onMessage(text);
            }
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            synchronized (WebSocketClient.this) {
                if (socket == webSocket) {
                    status = WebSocketStatues.CONNECT_FAIL;
                }
            }
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            LogUtils.log(t);
            synchronized (WebSocketClient.this) {
                if (socket == webSocket) {
                    status = WebSocketStatues.CONNECT_FAIL;
                }
            }
        }
    }
}
