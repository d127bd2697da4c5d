/*
 * Queues ad requests and sends them on the main thread. enqueue wraps each request in a task that
 * posts it with xUtils and records the returned handle under the request's path. dispatch then
 * posts a message to a main-looper Handler, which drains every queued task. A message is posted
 * whether or not an access token is stored, and both message kinds run the same drain.
 */
package com.raltedex.lib.ad.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.raltedex.lib.ad.ADManager;
import com.raltedex.lib.ad.api.AdApiRequest;
import com.raltedex.lib.ad.cache.response.ApiCallback;
import com.raltedex.lib.ad.util.AccessTokenStore;

import java.util.concurrent.LinkedBlockingQueue;

import org.xutils.x;

public class RequestQueue<T> {

    /**
     * Bound to the main looper, so runPending, and with it every post call, runs on the main
     * thread whichever thread called enqueue.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 || msg.what == 1) {
                runPending();
            }
        }
    };

    private LinkedBlockingQueue<Runnable> tasks = new LinkedBlockingQueue<Runnable>();

    private static RequestQueue instance;

    private RequestQueue() {
    }

    public static RequestQueue getInstance() {
        if (instance == null) {
            synchronized (ADManager.class) {
                if (instance == null) {
                    instance = new RequestQueue();
                }
            }
        }
        return instance;
    }

    private void dispatch() {
        if (AccessTokenStore.hasAccessToken()) {
            Message msg = Message.obtain(handler, 0);
            msg.sendToTarget();
        } else {
            Message msg = Message.obtain(handler, 1);
            msg.sendToTarget();
        }
    }

    private void runPending() {
        // One message may run tasks queued by later enqueue calls. Their own messages then find
        // the queue empty and do nothing.
        while (tasks.size() > 0) {
            try {
                tasks.take().run();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void enqueue(final AdApiRequest request, final ApiCallback callback) {
        // A null request or callback is dropped silently and nothing is queued.
        if (request == null || callback == null) {
            return;
        }
        try {
            tasks.put(new Runnable() {
                @Override
                public void run() {
                    RequestManager.getInstance().record(x.http().post(request, callback), request.getPath());
                }
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        dispatch();
    }
}
