package me.jessyan.progressmanager.body;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.List;

import me.jessyan.progressmanager.ProgressListener;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Part of the ProgressManager stand-in: a response body that counts the bytes read through it and
 * reports them to the listeners on the main thread, at most every {@code REFRESH_MS} and once
 * when the body is fully read.
 */
public class ProgressResponseBody extends ResponseBody {
    private static final long REFRESH_MS = 150;

    private final ResponseBody delegate;
    private final List<ProgressListener> listeners;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ProgressInfo info = new ProgressInfo(System.currentTimeMillis());
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody delegate, List<ProgressListener> listeners) {
        this.delegate = delegate;
        this.listeners = listeners;
        info.contentLength = delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(delegate.source()) {
                private long lastTime = SystemClock.elapsedRealtime();
                private long lastBytes;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read;
                    try {
                        read = super.read(sink, byteCount);
                    } catch (IOException e) {
                        for (final ProgressListener listener : listeners) {
                            final IOException error = e;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(info.getId(), error);
                                }
                            });
                        }
                        throw e;
                    }
                    if (info.finish) {
                        return read;
                    }
                    if (read != -1) {
                        info.currentBytes += read;
                    }
                    boolean done = read == -1 || info.currentBytes == info.contentLength;
                    long now = SystemClock.elapsedRealtime();
                    if (done || now - lastTime >= REFRESH_MS) {
                        long elapsed = Math.max(1, now - lastTime);
                        info.speed = (info.currentBytes - lastBytes) * 1000 / elapsed;
                        info.finish = done;
                        lastTime = now;
                        lastBytes = info.currentBytes;
                        report();
                    }
                    return read;
                }
            });
        }
        return source;
    }

    private void report() {
        final ProgressInfo copy = new ProgressInfo(info.getId());
        copy.currentBytes = info.currentBytes;
        copy.contentLength = info.contentLength;
        copy.speed = info.speed;
        copy.finish = info.finish;
        for (final ProgressListener listener : listeners) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(copy);
                }
            });
        }
    }
}
