/*
 * Builds the two ad API calls, fetching an ad order and reporting an ad event, and sends both
 * through RequestManager. Each call follows the same steps. It adds the common device parameters
 * and its own fields, then turns all body fields into one JSON string and URL-encodes it. That
 * string is encrypted natively with the app secret and a fresh 16-character random string. Finally
 * every body field is replaced by a single data field holding the ciphertext, a comma and that
 * random string.
 */
package com.raltedex.lib.ad.api2;

import android.app.Activity;

import com.chenzp.sdk.util.JniUtil;
import com.raltedex.lib.ad.ADManager;
import com.raltedex.lib.ad.cache.RequestManager;
import com.raltedex.lib.ad.api.AdApiRequest;
import com.raltedex.lib.ad.cache.response.ApiCallback;
import com.raltedex.lib.ad.cache.response.StatCallback;
import com.raltedex.lib.ad.config.AdRecord;
import com.raltedex.lib.ad.model.ADMEncodeMpdel;
import com.raltedex.lib.ad.util.DeviceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 广告模块接口类
 */
public class AdApi {
    /**
     * 请求广告订单
     */
    public static void requestOrder(Activity activity, int adType, String adIds, String path, ApiCallback<ADMEncodeMpdel> callback) {
        AdApiRequest request = new AdApiRequest("/v1/getOrder");
        RequestManager.addCommonParams(request, activity);
        request.addBodyParameter("ad_type", String.valueOf(adType));
        AdRecord.getIntById(adType);
        // A null adIds is sent as an empty string rather than left out.
        request.addBodyParameter("ad_ids", adIds != null ? adIds : "");
        request.setPath(path);

        //附加的加密数据data
        String content = request.toJSONString();
        String accessToken="";
        String ivString = DeviceUtil.generateRandomString(16); // 传给后台的随机数
        try {
            accessToken = URLEncoder.encode(content, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The random string is also sent in plain text after the comma, so the receiver gets both
        // parts. The secret comes from ADManager, so init must have run.
        String result = JniUtil.jniEncrypt(accessToken.getBytes(), ADManager.getInstance().getAppSecret(), ivString);
        // Clearing removes the plain fields, so only the encrypted form goes in the body.
        request.clearParams();
        request.addBodyParameter("data", result+","+ivString);
        RequestManager.getInstance().send(request, callback);
    }

    /**
     * 上报广告事件
     */
    public static void reportEvent(Activity activity, String adToken, String adId, String event) {
        AdApiRequest request = new AdApiRequest("/v1/stat");
        RequestManager.addCommonParams(request, activity);
        request.addBodyParameter("ad_token", adToken);
        request.addBodyParameter("ad_id", adId);
        request.addBodyParameter("event", event);

        //附加的加密数据data
        String content = request.toJSONString();
        String accessToken="";
        String ivString= DeviceUtil.generateRandomString(16); // 传给后台的随机数
        try {
            accessToken=URLEncoder.encode(content, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String result = JniUtil.jniEncrypt(accessToken.getBytes(), ADManager.getInstance().getAppSecret(), ivString);
        request.clearParams();
        request.addBodyParameter("data", result+","+ivString);

        // Unlike requestOrder, the caller supplies no callback here; the response goes to a new
        // StatCallback.
        RequestManager.getInstance().send(request, new StatCallback());
    }

    public static void logMessage(String message) {
    }
}
