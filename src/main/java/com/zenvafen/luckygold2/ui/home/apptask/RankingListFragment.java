/*
 * Builds the live ranking page from the ranking lists passed in the fragment arguments. Each list
 * becomes a group: an item of type 1 carrying the list's intro, its ranking rows with type 0, and
 * an item of type 2. The result goes to RankingAdapter once, in initViews, and swipe refresh is
 * switched off.
 */
package com.zenvafen.luckygold2.ui.home.apptask;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.a.RankingAdapter;
import com.zenvafen.luckygold2.databinding.IncludeListBinding;
import com.zenvafen.luckygold2.bean.AppDetailsBranchRankingBean;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class RankingListFragment extends BaseMvpFragment<IncludeListBinding, Presenter> {
    RankingAdapter adapter;

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_list;
    }

    @Override
    protected void initViews() {
        // Hides the title button in the shared activity, as the other ranking page does, so an
        // action left from a task page cannot be triggered here.
        AppDetailsActivity.animatedTitle.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        List<AppDetailsBranchRankingBean.RankingListBeanX> beans = bundle.getParcelableArrayList("list");
        // Nothing is bound when the list is empty; TaskBranchTabsFragment adds this tab only for a
        // non-empty ranking list.
        if (beans.size() != 0) {
            AppDetailsBranchRankingBean.RankingListBeanX.RankingListBean head = new AppDetailsBranchRankingBean.RankingListBeanX.RankingListBean();
            head.setItemType(1);
            AppDetailsBranchRankingBean.RankingListBeanX.RankingListBean foot = new AppDetailsBranchRankingBean.RankingListBeanX.RankingListBean();
            foot.setItemType(2);
            List<AppDetailsBranchRankingBean.RankingListBeanX.RankingListBean> rankings = new ArrayList<>();
            for (int i = 0; i < beans.size(); i++) {
                AppDetailsBranchRankingBean.RankingListBeanX rankingListBeanX = beans.get(i);
                List<AppDetailsBranchRankingBean.RankingListBeanX.RankingListBean> list = rankingListBeanX.getRanking_list();
                // Every group opens with its own header item whose headMsg is the group's intro
                // text.
                AppDetailsBranchRankingBean.RankingListBeanX.RankingListBean rankingHead = new AppDetailsBranchRankingBean.RankingListBeanX.RankingListBean();
                rankingHead.setItemType(1);
                rankingHead.setHeadMsg(rankingListBeanX.getIntro());
                rankings.add(rankingHead);
                for (int j = 0; j < list.size(); j++) {
                    AppDetailsBranchRankingBean.RankingListBeanX.RankingListBean ranking_list = list.get(j);
                    // Existing rows keep their own data and only get item type 0 for the adapter.
                    if (ranking_list != null) {
                        ranking_list.setItemType(0);
                        rankings.add(ranking_list);
                    } else {
                        // A null slot becomes a placeholder numbered by its position, so a null at
                        // index 2 shows as rank 3 and the numbering stays continuous.
                        AppDetailsBranchRankingBean.RankingListBeanX.RankingListBean empty = new AppDetailsBranchRankingBean.RankingListBeanX.RankingListBean();
                        empty.setRanking(j + 1);
                        empty.setItemType(0);
                        rankings.add(empty);
                    }
                }
                // A footer closes every group, so a list with four rankings adds six items.
                AppDetailsBranchRankingBean.RankingListBeanX.RankingListBean rankingFoot = new AppDetailsBranchRankingBean.RankingListBeanX.RankingListBean();
                rankingFoot.setItemType(2);
                rankings.add(rankingFoot);
            }
            // Swipe refresh is disabled because nothing here reloads the data.
            binding.swipeRefreshLayout.setEnabled(false);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new RankingAdapter(rankings);
            binding.recyclerView.setAdapter(adapter);

        }
    }
}
