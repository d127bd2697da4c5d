/*
 * Fills each ad request with the shared device and app parameters and hands requests to
 * RequestQueue for sending. It also tracks sent requests so they can be cancelled by tag.
 * RequestQueue calls record with the handle xUtils returns from post, using the request's path as
 * the tag. cancel(tag) then cancels and forgets every handle with that tag. The handle map is
 * static and weakly keyed, so a handle no longer referenced elsewhere drops out without being
 * cancelled.
 */
package com.raltedex.lib.ad.cache;

import android.app.Activity;
import android.os.Build;

import com.raltedex.lib.ad.ADManager;
import com.raltedex.lib.ad.api.AdApiRequest;
import com.raltedex.lib.ad.cache.response.ApiCallback;
import com.raltedex.lib.ad.util.DeviceUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestManager {
    private static RequestManager instance;

    /**
     * Both record and cancel synchronize on this map itself. Many handles may share one tag.
     */
    private static WeakHashMap<org.xutils.common.Callback.Cancelable, RequestTag> tagMap = new WeakHashMap<org.xutils.common.Callback.Cancelable, RequestTag>();

    private class RequestTag {
        public String tag;
    }

    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    public static void addCommonParams(AdApiRequest request, Activity activity) {
        String appid = ADManager.getInstance().getAppId();
        // Seconds since the epoch, as text. For example, 1234567 ms divided by 1000 gives "1234",
        // and the remainder is dropped.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String uuid = Build.SERIAL;

        // Body parameters are sent as JSON; AdApi also serializes them with toJSONString before
        // encrypting.
        request.setAsJsonContent(true);
        // 公共参数
        request.addBodyParameter("sdk_version", "v1");
        request.addBodyParameter("timestamp", timestamp);
        request.addBodyParameter("uuid", uuid);

        request.addBodyParameter("os_type", "android");
        request.addBodyParameter("package", DeviceUtil.getProcessName(activity));
        request.addBodyParameter("device_type", Build.MODEL);
        request.addBodyParameter("is_debug", String.valueOf(DeviceUtil.isDebuggable(activity)));
        request.addBodyParameter("height", String.valueOf(DeviceUtil.getScreenHeight(activity)));
        request.addBodyParameter("width", String.valueOf(DeviceUtil.getScreenWidth(activity)));
        request.addBodyParameter("ip", String.valueOf(DeviceUtil.getIpAddress2(activity)));
        request.addBodyParameter("app_name", DeviceUtil.getAppName(activity));
        request.addBodyParameter("app_version", DeviceUtil.getAppVersionName(activity));

        // The app id and device flags go in as headers, not body parameters, so they are not
        // part of the string AdApi encrypts and then clears.
        request.addHeader("appid", appid);

        boolean intelOrAmdCpu = DeviceUtil.isIntelOrAmdCpu();
        request.addHeader("iscpu", String.valueOf(intelOrAmdCpu));

        boolean hasNoLightSensor = DeviceUtil.hasNoLightSensor(activity);
        request.addHeader("haslightsensor", String.valueOf(hasNoLightSensor));
    }

    /**
     * Sending is not immediate: the request joins RequestQueue, which posts it from the main
     * thread.
     */
    public void send(AdApiRequest request, ApiCallback callback) {
        RequestQueue.getInstance().enqueue(request, callback);
    }

    /**
     * Keeps a sent request under its tag, so that cancel(tag) can stop it.
     */
    void record(org.xutils.common.Callback.Cancelable cancelable, String tag) {
        RequestTag value = new RequestTag();
        value.tag = tag;
        synchronized (tagMap) {
            tagMap.put(cancelable, value);
        }
    }

    /**
     * A null tag does nothing. Otherwise every handle recorded with an equal tag is cancelled, not
     * only the first.
     */
    public void cancel(String tag) {
        if (tag != null) {
            synchronized (tagMap) {
                // Removing through the iterator keeps the loop valid while entries are deleted. An
                // entry with a null key is removed without a cancel call.
                Iterator<Map.Entry<org.xutils.common.Callback.Cancelable, RequestTag>> it = tagMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<org.xutils.common.Callback.Cancelable, RequestTag> item = it.next();
                    org.xutils.common.Callback.Cancelable cancelable = item.getKey();
                    RequestTag value = item.getValue();
                    if (tag.equals(value.tag)) {
                        if (cancelable != null) {
                            cancelable.cancel();
                        }
                        it.remove();
                    }
                }
            }
        }
    }
}
