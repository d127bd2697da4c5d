/*
 * Turns the xUtils string response into a typed model and routes it by its status code.
 * handleResponse finds the model class from the subclass's generic argument and parses the JSON
 * into it. It calls the abstract onSuccess for 200 and clears the stored access token for 3008 or
 * 3009. Any other code passes the status message to onStatusError. Transport errors are logged,
 * and an HTTP 402 also clears the token.
 */
package com.raltedex.lib.ad.cache.response;

import com.raltedex.lib.ad.model.BaseActModel;
import com.raltedex.lib.ad.util.AccessTokenStore;
import com.raltedex.lib.ad.util.JsonUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 基础数据解析类
 */
public abstract class ApiCallback<T extends BaseActModel> implements org.xutils.common.Callback.CommonCallback<String> {
    private T result;

    /**
     * Reads the type argument from the direct superclass of clazz, so a callback must be a direct
     * subclass naming T, such as an anonymous ApiCallback<ADMEncodeMpdel>. A raw or
     * further-subclassed callback makes the cast to ParameterizedType fail. An index out of range
     * returns null.
     */
    private static Type getTypeArgument(Class clazz, int idx) {
        Type res = null;
        if (clazz != null) {
            Type type = clazz.getGenericSuperclass();
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            if (types != null && idx >= 0 && types.length > idx) {
                res = types[idx];
            }
        }
        return res;
    }

    public ApiCallback() {
    }

    /**
     * Clears the stored token first, then notifies finishListener if one is set.
     */
    private void onTokenInvalid() {
        AccessTokenStore.clearAccessToken();
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    @Override
    public void onFinished() {
        org.xutils.common.util.LogUtil.e("onFinished:");
    }

    @Override
    public void onSuccess(String data) {
        String result = (String) data;
        handleResponse(result);
    }

    public void handleResponse(String result) {
        org.xutils.common.util.LogUtil.e("onSuccess:" + " result = " + result);
        Type type = ApiCallback.getTypeArgument(ApiCallback.this.getClass(), 0);
        // For example, a body with status_code 3009 parses and then goes to onTokenInvalid, and
        // neither onSuccess nor onStatusError runs.
        this.result = (T) JsonUtil.fromJson(result, (Class) type);

        if (this.result.getStatus_code() == 3009 || this.result.getStatus_code() == 3008) { // token失效
            onTokenInvalid();
        } else if (this.result.getStatus_code() == 200) {
            onSuccess(this.result);
        } else {
            onStatusError(this.result.getStatus_msg());
        }
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        // Only HTTP errors carry a code; any other throwable is just logged.
        if (throwable instanceof org.xutils.ex.HttpException) {
            org.xutils.ex.HttpException ex = (org.xutils.ex.HttpException) throwable;
            if (ex.getCode() == 402) { // token失效
                onTokenInvalid();
            }
        }
        org.xutils.common.util.LogUtil.e("onError:" + throwable.getMessage());
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
        org.xutils.common.util.LogUtil.e("onCancelled:" + cex.getMessage());
    }

    /**
     * api调用成功
     */
    public abstract void onSuccess(T result);

    /**
     * api调用成功,但是返回业务状态码错误
     */
    public void onStatusError(String msg) {
        org.xutils.common.util.LogUtil.e("onBisFailed:" + msg);
    }

    private FinishListener finishListener;

    public interface FinishListener {
        void onFinish();
    }

}
