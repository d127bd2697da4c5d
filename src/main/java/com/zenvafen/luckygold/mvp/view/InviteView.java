/*
 * Two independent callbacks, one for the account's apprentice info and one for the ranking list,
 * so either can show first.
 */
package com.zenvafen.luckygold.mvp.view;

import com.zenvafen.luckygold.model.RankListBean;
import com.zenvafen.luckygold.model.TaskApprenticeInfo;

import java.util.List;

/**
 * The invite tab, shown what InvitePresenter loads.
 */
public interface InviteView {

    void showApprenticeInfo(TaskApprenticeInfo info);

    void showRankList(List<RankListBean> rankListBeens);
}
