/*
 * Background thread that performs one points request: query, add or deduct, chosen by DataInit.or.
 * It builds an encoded payload with PayloadBuilder and posts it as the form field MSG. It reads
 * the JSON reply, then posts a SuccessCallback, ConflictCallback or ErrorCallback to
 * DataInit.handler. Those callbacks cast activity to IntegralInterface, so the activity passed in
 * must implement it.
 */
package com.android.main.ads;

import android.app.Activity;

import com.android.main.payload.PayloadBuilder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

final class IntegralRequestThread extends Thread {
    /**
     * Package-private because the callback classes read activity when they run.
     */
    Activity activity;
    /**
     * Only used by the add and deduct payloads; it stays null with the one-argument constructor.
     */
    String extra;

    IntegralRequestThread(Activity activity) {
        this.activity = activity;
    }

    IntegralRequestThread(Activity activity, String extra) {
        this.activity = activity;
        this.extra = extra;
    }

    @Override
    public final void run() {
        super.run();
        try {
            String extra = this.extra;
            String msg = null;
            // The mode is read once here to choose the payload, but the callbacks read DataInit.or
            // again when they run.
            int mode = DataInit.or;
            Activity activity = this.activity;
            // The endpoint can be overridden with the system property sdk.integralApiUrl.
            HttpPost httpPost = new HttpPost(System.getProperty("sdk.integralApiUrl", "http://www.integral-api.example/api.php"));
            List<NameValuePair> params = new ArrayList<>();
            // 0: 查询积分, 1: 增加积分, 2: 扣除积分
            if (mode == 0) {
                msg = new PayloadBuilder(activity).buildCheckPayload();
            } else if (mode == 1) {
                msg = new PayloadBuilder(activity).buildAddPayload(extra);
            } else if (mode == 2) {
                // Any other mode leaves msg null, and the form field is sent with a null value.
                msg = new PayloadBuilder(activity).buildMinusPayload(extra);
            }
            params.add(new BasicNameValuePair("MSG", msg));
            httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            HttpResponse httpResponse = new DefaultHttpClient().execute(httpPost);
            HttpEntity response = httpResponse.getEntity();
            // Blocks until the whole response body has been read as UTF-8.
            String data = EntityUtils.toString(response, HTTP.UTF_8);
            JSONObject jsonObject = new JSONObject(data);
            // A missing Code or Param makes getString throw, which ends in ErrorCallback.
            String Code = jsonObject.getString("Code");
            String Param = jsonObject.getString("Param");
            if (Code.equals("200")) {
                // Param holds a JSON object encoded as a string, so it is parsed a second time to
                // reach Integral.
                final String Integral = new JSONObject(Param).getString("Integral");
                DataInit.handler.post(new SuccessCallback(this, Integral));
            } else if (Code.equals("409")) {
                DataInit.handler.post(new ConflictCallback(this));
            } else {
                DataInit.handler.post(new ErrorCallback(this));
            }
        } catch (Exception e) {
            // Network, HTTP and JSON failures all end up as status -1 on the handler thread.
            DataInit.handler.post(new ErrorCallback(this));
        }
    }
}
