package com.zenvafen.luckygold.mvp.view;

import java.util.Map;

/**
 * The exchange home of the entertainment centre.
 */
public interface ExchangeHomeView {

    /** user_bean, and get_relief_bean: able, unable or bean_too_much. */
    void showUserInfo(Map<String, String> userMap);

    /** isCommon: the app's usual short notice. */
    void showToast(String msg, boolean isCommon);

    /** Opens the recharge page of the exchange partner. */
    void openDuiBa(String url);
}
