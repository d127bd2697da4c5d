/*
 * Reads the user info held by the application object, so the Application must be a
 * BaseApplication. Missing user info or an empty Alipay field means no account.
 */
package com.zenvafen.luckygold.utils;

import android.content.Context;

import com.zenvafen.luckygold.BaseApplication;

/**
 * 查当前账号的绑定情况
 */
public class AccountChecker {

    /** 已绑定并设了默认的支付宝账号 */
    public boolean hasAlipayAccount(Context context) {
        BaseApplication application = (BaseApplication) context.getApplicationContext();
        return application.userInfo != null && !StringUtils.isEmpty(application.userInfo.getAlipay());
    }
}
