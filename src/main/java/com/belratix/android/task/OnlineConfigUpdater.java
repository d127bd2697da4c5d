/*
 * Fetches configuration from the server by posting {"appkey":…} to the server URL plus "/cfg/sdk".
 * Every returned key is stored through ConfigHandle.putConfig. The "m" array also goes to
 * MAgent.setMonitors, and the other keys are collected and saved with
 * AndroidUtils.saveOnlineConfig. If no key other than "m" gets through, because of an empty URL,
 * an empty reply or an exception, the finally block falls back to loadLocalConfig("private").
 */
package com.belratix.android.task;

import android.content.Context;
import android.os.Looper;

import com.belratix.android.MAgent;
import com.belratix.android.handle.CommuHandle;
import com.belratix.android.handle.ConfigHandle;
import com.belratix.android.tools.AndroidUtils;
import com.belratix.android.tools.JsonUtils;
import com.belratix.android.tools.LogUtils;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 读取线上配置的线程.<br>
 */
public class OnlineConfigUpdater implements Runnable {

    /**
     * 上下文对象.<br>
     */
    private Context context;
    /**
     * appkey.<br>
     */
    private String appKey;
    /**
     * 配置服务,用于保存配置项.<br>
     */
    private ConfigHandle configHandle;

    /**
     * 构造方法; 传入上下文对象和appkey将其存为类变量;.<br>
     * context 上下文对象.<br>
     * appKey  appKey<br>
     */
    public OnlineConfigUpdater(Context _context, String _appKey, ConfigHandle _configHandle) {
        try {
            this.context = _context;
            this.appKey = _appKey;
            this.configHandle = _configHandle;
        } catch (Throwable e) {
            LogUtils.log(e.toString());
        }
    }

    public void run() {
        // Becomes true only after at least one key other than "m" has been stored in the map.
        boolean rtn = false;
        try {
            Looper.prepare();
            String url = _getRequestString();

            String rslt = null;
            JSONObject obj = new JSONObject();
            obj.put("appkey", this.appKey);
            // An empty URL skips the request; rslt stays null, and the fallback applies.
            if (url != null && !"".equals(url)) {
                rslt = CommuHandle.post(url, obj);
            }

            if (rslt != null && !"".equals(rslt)) {
                JSONObject jo = new JSONObject(rslt);

                Iterator<String> keys = jo.keys();
                ConcurrentHashMap<String, String> map = new ConcurrentHashMap<String, String>();
                while (keys.hasNext()) {
                    String key = keys.next().toString();
                    Object value = jo.get(key);
                    if (value != null) {
                        // The trimmed string form is stored, so a number such as 30 becomes "30".
                        String tmpvalue = value.toString().trim();
                        LogUtils.log(" online key: " + key + "online  value: " + tmpvalue);
                        configHandle.putConfig(key, tmpvalue);
                        // The match ignores case, so "M" is handled the same way.
                        if (key.equalsIgnoreCase("m")) {
                            // If "m" is not an array, the cast throws, the remaining keys are
                            // skipped, and the fallback runs, although keys already passed to
                            // putConfig stay stored.
                            String mStr = ((JSONArray) value).toString();

                            MAgent.setMonitors(JsonUtils.parseMonitors(mStr));
                            // "m" never enters the map, so a reply containing only "m" still
                            // triggers the fallback.
                            continue;
                        }
                        map.put(key, tmpvalue);
                    }
                }

                if (map.size() > 0) {
                    rtn = true;

                    AndroidUtils.saveOnlineConfig(context, map);

                    Object sendmode = map.get("sendNet");
                    Object maxCacheMb = map.get("maxcachemb");
                    if ("0".equals(maxCacheMb)) {
                        map.remove(maxCacheMb);
                    }
                    LogUtils.log("load online config success. sendmode is:" + (sendmode == null ? "" : sendmode.toString()));
                }

            }
        } catch (Throwable e) {
            LogUtils.logError("CfgUpdateThread异常", e);
        } finally {
            // 没能读到线上配置时回退到 private 配置
            if (!rtn) {
                // This runs in the finally block, so it also applies after an exception thrown
                // partway through the reply.
                configHandle.loadLocalConfig("private");
                LogUtils.log("load online config not normally");
            }
        }
    }

    /**
     * 拼装请求的URL串<br>
     *
     * @return String
     */
    protected String _getRequestString() {
        StringBuilder url = null;
        try {
            // The builder is created before the appends, so if getServerUrl throws, "" is returned
            // and run skips the request.
            url = new StringBuilder();
            url.append(MAgent.getServerUrl(context));
            url.append("/cfg/sdk");
        } catch (Throwable t) {
            LogUtils.logError("_getRequestString异常", t);
        }
        return url.toString();
    }
}
