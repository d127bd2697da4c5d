package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for ShareSDK's WeChat callback activity (not served by any registry; WeChat is not
 * rebuilt). Only the WeChat app starts it, with a request this stand-in cannot read, so it hands
 * no message to the two hooks and closes at once.
 */
public class WechatHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** Called for a WeChat "get message" request. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** Called for a WeChat "show message" request. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
