/*
 * Static holder for the application Context; call setContext first, because getContext returns
 * null until then.
 */
package com.zenvafen.luckygold.http.base;

import android.content.Context;

/**
 * 保存应用的 Context，供没有 Context 的类使用
 */
public class ContextHolder {

    private static Context context;

    public static void setContext(Context context) {
        ContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
