/*
 * Called by OfferManager.onAppActivated with the page's package name and amount.
 */
package com.bb.dd.listener;

/**
 * 积分墙里的应用被激活，余额已增加
 */
public interface IActiveListener {
    void onActive(String packageName, int amount);
}
