/*
 * Two callbacks: one moves start-up along, the other passes the unread count as a plain int.
 */
package com.zenvafen.luckygold.mvp.view;

/**
 * The main screen, told by MainPresenter when a start-up step is done.
 */
public interface MainView {

    /**
     * The device info is uploaded (or the account checked again): the start-up chain goes on.
     */
    void onDeviceChecked();

    void setUnreadCount(int count);
}
