package com.raltedex.lib.ad.cache.response;

import com.raltedex.lib.ad.model.BaseActModel;
import com.raltedex.lib.ad.util.AccessTokenStore;
import com.raltedex.lib.ad.util.JsonUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 基础数据解析类
 */
public abstract class ApiCallback<T extends BaseActModel> implements org.xutils.b.a_2.d_2 {
    private T result;

    private static Type getTypeArgument(Class clazz, int idx) {
        Type res = null;
        if (clazz != null) {
            Type type = clazz.getGenericSuperclass();
            // This assumes the concrete callback is a direct, parameterized subclass, such as new
            // ApiCallback<X>(){}. A raw subclass throws ClassCastException here.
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
     * finishListener has no setter in this class, so only the token clear happens unless a
     * listener is assigned elsewhere.
     */
    private void onTokenInvalid() {
        AccessTokenStore.clearAccessToken();
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    @Override
    public void a() {
        org.xutils.b.b.e.b("onFinished:");
    }

    @Override
    public void a(Object data) {
        // The response must be a String, because another type throws ClassCastException.
        String result = (String) data;
        handleResponse(result);
    }

    public void handleResponse(String result) {
        org.xutils.b.b.e.b("onSuccess:" + " result = " + result);
        Type type = ApiCallback.getTypeArgument(ApiCallback.this.getClass(), 0);
        this.result = (T) JsonUtil.fromJson(result, (Class) type);

        // Codes 3008 and 3009 mean the token has expired. They call neither onSuccess nor
        // onStatusError, and a null parsed result throws here.
        if (this.result.getStatus_code() == 3009 || this.result.getStatus_code() == 3008) { // token失效
            onTokenInvalid();
        } else if (this.result.getStatus_code() == 200) {
            onSuccess(this.result);
        } else {
            onStatusError(this.result.getStatus_msg());
        }
    }

    @Override
    public void a(Throwable throwable, boolean b) {
        if (throwable instanceof org.xutils.d.d_2) {
            org.xutils.d.d_2 ex = (org.xutils.d.d_2) throwable;
            // An HTTP 402 also counts as an expired token. Every error is still logged afterward.
            if (ex.a() == 402) { // token失效
                onTokenInvalid();
            }
        }
        org.xutils.b.b.e.b("onError:" + throwable.getMessage());
    }

    @Override
    public void a(org.xutils.b.a_2.c_2 cex) {
        org.xutils.b.b.e.b("onCancelled:" + cex.getMessage());
    }

    /**
     * api调用成功
     */
    public abstract void onSuccess(T result);

    /**
     * api调用成功,但是返回业务状态码错误
     */
    public void onStatusError(String msg) {
        org.xutils.b.b.e.b("onBisFailed:" + msg);
    }

    private FinishListener finishListener;

    public interface FinishListener {
        void onFinish();
    }

}
