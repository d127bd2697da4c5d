/*
 * Subscriber for raw JSON replies: onNext parses the whole reply and routes it. Every hook is
 * empty by default, so subclasses override only the ones they need. onFinish runs on both
 * completion and error, so cleanup placed there runs once the stream ends.
 */
package com.zenvafen.luckygold.http.subscriber;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.model.HttpResult;
import com.zenvafen.luckygold.utils.LogUtils;

import java.io.IOException;

import rx.Subscriber;

/**
 * 解析接口的整个回复：code 为 200 时把 data 交给 onSuccess，
 * 账号在别处登录时调 onLoginElsewhere，其他 code 提示 msg 后调 onFailed；结束时调 onFinish
 */
public class JsonSubscriber extends Subscriber<String> {

    /** 账号已在其他设备登录，当前 token 失效 */
    public static final int CODE_LOGIN_ELSEWHERE = 401;

    protected Context context;
    protected String msg;

    public JsonSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onNext(String reply) {
        HttpResult result = JSON.parseObject(reply, HttpResult.class);
        // msg is kept in a field so that onLoginElsewhere and subclasses can show it after onNext
        // returns.
        msg = result.getMsg();
        if (result.getCode() == ApiClient.CODE_SUCCESS) {
            Object data = result.getData();
            if (data instanceof JSONArray) {
                onSuccess((JSONArray) data);
            } else {
                // Anything that is neither an array nor an object, including null data, becomes an
                // empty JSONObject, so onSuccess never receives null.
                onSuccess(data instanceof JSONObject ? (JSONObject) data : new JSONObject());
            }
        } else if (result.getCode() == CODE_LOGIN_ELSEWHERE) {
            onLoginElsewhere();
        } else {
            toast(msg);
            onFailed();
        }
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.log(e);
        // Only an IOException is shown to the user; other errors are just logged.
        if (e instanceof IOException) {
            toast("网络连接失败，请稍后再试");
        }
        onFinish();
    }

    public void onSuccess(JSONObject data) {
    }

    public void onSuccess(JSONArray data) {
    }

    /**
     * By default a login elsewhere is handled like any other rejection; override this to react to
     * the lost token.
     */
    public void onLoginElsewhere() {
        toast(msg);
        onFailed();
    }

    public void onFailed() {
    }

    public void onFinish() {
    }

    protected void toast(String text) {
        if (text != null && text.length() > 0) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
