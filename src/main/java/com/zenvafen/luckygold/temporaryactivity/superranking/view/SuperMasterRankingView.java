/*
 * Defines what the ranking presenter needs from its screen: the tab and container layouts it
 * toggles by selection and visibility, and callbacks that receive phase and user lists. In the
 * show methods, refresh true means replace the list and false means append. canLoadMore says
 * whether another page exists.
 */
package com.zenvafen.luckygold.temporaryactivity.superranking.view;

import android.widget.LinearLayout;

import com.zenvafen.luckygold.temporaryactivity.superranking.model.SuperMasterRankPhaseInfo;
import com.zenvafen.luckygold.temporaryactivity.superranking.model.SuperMasterUserRankInfo;

import java.util.List;

/**
 * 大师排行榜记录：往期列表，点开一期看它的活跃榜和幸运榜
 */
public interface SuperMasterRankingView {

    LinearLayout getActiveRankTab();

    LinearLayout getLuckyRankTab();

    LinearLayout getRankingPhaseLayout();

    LinearLayout getRankingDetailLayout();

    LinearLayout getRankingPhaseEmptyLayout();

    void showRankPhases(boolean refresh, boolean canLoadMore, List<SuperMasterRankPhaseInfo> list);

    void showUserRank(boolean refresh, boolean canLoadMore, List<SuperMasterUserRankInfo> data);

    void showLuckyRank(List<SuperMasterUserRankInfo> data);

    void switchToLuckyRank();

    void switchToActiveRank();

    void setUserRankEmpty(boolean isEmpty);

    void setLuckyRankEmpty(boolean isEmpty);

    /** 本账号在这一期的名次 */
    void setRankingNumber(String level);
}
