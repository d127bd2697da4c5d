package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.body.ProgressResponseBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Stand-in for ProgressManager (not served by any registry): listeners are registered per URL, and
 * a client built through {@link #with} wraps each response body for such a URL so that reading it
 * reports download progress. The short names {@code a(...)} are those some callers use.
 */
public class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();

    private final Map<String, List<ProgressListener>> responseListeners = new HashMap<>();

    private final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Unlike ProgressManager, which also wraps request bodies to report upload progress,
            // this interceptor wraps only response bodies, so uploads report no progress.
            Response response = chain.proceed(chain.request());
            List<ProgressListener> listeners = listenersFor(chain.request().url().toString());
            if (listeners.isEmpty() || response.body() == null) {
                return response;
            }
            return response.newBuilder().body(new ProgressResponseBody(response.body(), listeners)).build();
        }
    };

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    /** Adds the progress interceptor to {@code builder} and hands it back. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    public OkHttpClient.Builder a(OkHttpClient.Builder builder) {
        return with(builder);
    }

    public synchronized void addResponseListener(String url, ProgressListener listener) {
        List<ProgressListener> listeners = responseListeners.get(key(url));
        if (listeners == null) {
            listeners = new ArrayList<>();
            responseListeners.put(key(url), listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void a(String url, ProgressListener listener) {
        addResponseListener(url, listener);
    }

    /** Tells every listener of {@code url} that its transfer failed (id -1: no transfer record). */
    public void notifyOnErorr(String url, final Exception e) {
        for (final ProgressListener listener : listenersFor(url)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(-1, e);
                }
            });
        }
    }

    public void a(String url, Exception e) {
        notifyOnErorr(url, e);
    }

    /** The URL as OkHttp writes it, so a registered address matches the request's. */
    private static String key(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        return parsed == null ? url : parsed.toString();
    }

    private synchronized List<ProgressListener> listenersFor(String url) {
        List<ProgressListener> listeners = responseListeners.get(key(url));
        return listeners == null ? new ArrayList<ProgressListener>() : new ArrayList<>(listeners);
    }
}
