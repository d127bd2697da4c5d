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
     * Weak keys let finished cancelables drop out on their own. All access goes through this lock.
     */
    private static WeakHashMap<org.xutils.b.a_2.b_2, RequestTag> tagMap = new WeakHashMap<org.xutils.b.a_2.b_2, RequestTag>();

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
        // Unix time in seconds. For example, 1700000000123 ms becomes "1700000000".
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String uuid = Build.SERIAL;

        // Set before any parameter is added. It must come first because parameters added after it
        // follow its mode.
        request.a(true);
        // 公共参数
        request.c("sdk_version", "v1");
        request.c("timestamp", timestamp);
        request.c("uuid", uuid);

        request.c("os_type", "android");
        request.c("package", DeviceUtil.getProcessName(activity));
        request.c("device_type", Build.MODEL);
        request.c("is_debug", String.valueOf(DeviceUtil.isDebuggable(activity)));
        request.c("height", String.valueOf(DeviceUtil.getScreenHeight(activity)));
        request.c("width", String.valueOf(DeviceUtil.getScreenWidth(activity)));
        request.c("ip", String.valueOf(DeviceUtil.getIpAddress2(activity)));
        request.c("app_name", DeviceUtil.getAppName(activity));
        request.c("app_version", DeviceUtil.getAppVersionName(activity));

        // The app id and device flags go in through request.b, not request.c, so they are not part
        // of the string AdApi encrypts and then clears.
        request.b("appid", appid);

        boolean intelOrAmdCpu = DeviceUtil.isIntelOrAmdCpu();
        request.b("iscpu", String.valueOf(intelOrAmdCpu));

        boolean hasNoLightSensor = DeviceUtil.hasNoLightSensor(activity);
        // The key reads "haslightsensor" but the value is hasNoLightSensor, so "true" means no
        // light sensor. The server must read it that way.
        request.b("haslightsensor", String.valueOf(hasNoLightSensor));
    }

    public void send(AdApiRequest request, ApiCallback callback) {
        RequestQueue.getInstance().enqueue(request, callback);
    }

    /**
     * Every entry whose tag equals the given one is cancelled and removed. A null tag does
     * nothing.
     */
    public void cancel(String tag) {
        if (tag != null) {
            synchronized (tagMap) {
                Iterator<Map.Entry<org.xutils.b.a_2.b_2, RequestTag>> it = tagMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<org.xutils.b.a_2.b_2, RequestTag> item = it.next();
                    org.xutils.b.a_2.b_2 cancelable = item.getKey();
                    RequestTag value = item.getValue();
                    if (tag.equals(value.tag)) {
                        if (cancelable != null) {
                            cancelable.a();
                        }
                        it.remove();
                    }
                }
            }
        }
    }
}
