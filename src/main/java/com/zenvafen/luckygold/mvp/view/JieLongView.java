/*
 * onDataChanged and onDataLoaded are separate callbacks, and onRewardGrabbed passes the raw result
 * string for the screen to read.
 */
package com.zenvafen.luckygold.mvp.view;

import com.zenvafen.luckygold.model.RedbagRank;

import java.util.List;

/**
 * 红包接龙：参加后订阅推送，红包记录载入和变化，抢到的结果，红包排行，金豆不足
 */
public interface JieLongView {

    void onDataChanged();

    void onDataLoaded();

    void onRewardGrabbed(String data);

    void subscribeTags();

    void showRankDialog(List<RedbagRank> data);

    void showLowGoldDialog();
}
