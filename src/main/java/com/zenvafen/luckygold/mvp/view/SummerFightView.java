/*
 * Joining calls onJoinSuccess and then showShareDialog with the same response, and a share report
 * is followed by showStatus with fresh counts.
 */
package com.zenvafen.luckygold.mvp.view;

import com.alibaba.fastjson.JSONObject;

/**
 * The summer fight campaign screen.
 */
public interface SummerFightView {

    /** status 1: joined today; num: the ice pops gathered; joined 1: today's task is done. */
    void showStatus(int status, int num, int joined);

    void onJoinSuccess();

    void onBonusSent();

    /** The share to send: url, img_url, share_title. */
    void showShareDialog(JSONObject jsonObject);
}
