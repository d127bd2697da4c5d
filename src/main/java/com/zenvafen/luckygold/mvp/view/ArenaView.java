/*
 * showRank carries a tag with each list, so one method can fill differently tagged rankings, and
 * enterGame passes a single practise flag.
 */
package com.zenvafen.luckygold.mvp.view;

import com.zenvafen.luckygold.model.ArenaBean;
import com.zenvafen.luckygold.model.RankBean;

import java.util.List;

/**
 * 比赛大厅：场次和比赛的列表、昨日排行，报名成功后进入比赛
 */
public interface ArenaView {

    void showArenaList(List<ArenaBean> lists);

    void enterGame(boolean practise);

    void showRank(String tag, List<RankBean> list);
}
