/*
 * Builds the MSG value for points requests. The constructor copies the app key and user id from
 * DataInit, so both are null unless showList ran first. Each public method names an action and
 * calls build, which pairs fixed keys with app, user and device values into JSON and returns
 * RsaUtils.encryptRsa of that JSON.
 */
package com.android.main.payload;

import android.app.Activity;

import com.android.main.ads.DataInit;
import com.android.main.ads.DeviceInfo;
import com.android.main.ads.JsonUtils;
import com.android.main.ads.RsaUtils;

/**
 * 积分请求的 MSG 参数：设备信息、appKey、用户与操作组成的 JSON，RSA 加密后 Base64。
 */
public final class PayloadBuilder {
    private final Activity activity;
    private final String appKey;
    private final String userId;

    public PayloadBuilder(Activity activity) {
        this.activity = activity;
        this.appKey = DataInit.getAppKey();
        this.userId = DataInit.getUserId();
    }

    private String build(String action, String integral) {
        DeviceInfo info = new DeviceInfo(activity);
        // Keys and values are paired by position, so the two arrays must keep the same length and
        // order.
        String json = JsonUtils.buildJson(
                new String[]{"AppKey", "UserId", "Action", "Integral", "DeviceId", "AndroidId", "Model", "OsVersion"},
                new Object[]{appKey, userId, action, integral, info.getDeviceId(), info.getAndroidId(),
                        DeviceInfo.getModel(), DeviceInfo.getOsVersion()});
        return RsaUtils.encryptRsa(json);
    }

    public String buildCheckPayload() {
        // A check carries no amount, so the Integral field is fixed at "0".
        return build("check", "0");
    }

    public String buildAddPayload(String integral) {
        return build("add", integral);
    }

    public String buildMinusPayload(String integral) {
        return build("minus", integral);
    }
}
