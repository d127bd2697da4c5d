/*
 * Turns the ranking reward settings passed in the fragment arguments into one flat list for a
 * RecyclerView. Each ranking config becomes a group: an entry with item type 1 carrying the
 * config's id and description, then its award entries with type 0, then an entry with type 2. The
 * list is handed to RankingConfigAdapter once, when the views are set up, and it is never
 * refreshed afterwards.
 */
package com.zenvafen.luckygold2.ui.home.apptask;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.a.RankingConfigAdapter;
import com.zenvafen.luckygold2.databinding.IncludeListBinding;
import com.zenvafen.luckygold2.bean.AppDetailsBranchRankingBean;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class RankingConfigFragment extends BaseMvpFragment<IncludeListBinding, Presenter> {
    RankingConfigAdapter adapter;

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
        // Hides the shared title button in AppDetailsActivity, which
        // TaskBranchPageFragment.onVisible may have shown, because this page gives it no action.
        AppDetailsActivity.animatedTitle.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        // Expects arguments holding a parcelable list under "list"; TaskBranchTabsFragment adds
        // this page only when that list is non-empty.
        List<AppDetailsBranchRankingBean.RankingConfBean> beans = bundle.getParcelableArrayList("list");
        // With an empty list no layout manager or adapter is set, so the RecyclerView stays blank.
        if (beans.size() != 0) {
            List<AppDetailsBranchRankingBean.RankingConfBean.AwardConfBean> awards = new ArrayList<>();
            for (int i = 0; i < beans.size(); i++) {
                AppDetailsBranchRankingBean.RankingConfBean rankingConf = beans.get(i);
                List<AppDetailsBranchRankingBean.RankingConfBean.AwardConfBean> list = rankingConf.getAward_conf();
                // The group header reuses the award bean type, so the adapter can tell rows apart
                // only by item type; title comes from the config id and msg from its description.
                AppDetailsBranchRankingBean.RankingConfBean.AwardConfBean awardHead = new AppDetailsBranchRankingBean.RankingConfBean.AwardConfBean();
                awardHead.setItemType(1);
                awardHead.setTitle(rankingConf.getId());
                awardHead.setMsg(rankingConf.getDescribe());
                awards.add(awardHead);
                for (int j = 0; j < list.size(); j++) {
                    AppDetailsBranchRankingBean.RankingConfBean.AwardConfBean awardConf = list.get(j);
                    // A null award slot still takes a row, as a blank bean with an empty ranking
                    // string, so every group keeps its own number of rows.
                    if (awardConf != null) {
                        awardConf.setItemType(0);
                        awards.add(awardConf);
                    } else {
                        AppDetailsBranchRankingBean.RankingConfBean.AwardConfBean empty = new AppDetailsBranchRankingBean.RankingConfBean.AwardConfBean();
                        empty.setRanking("");
                        empty.setItemType(0);
                        awards.add(empty);
                    }
                }
                // Each group ends with a type 2 entry, so two configs with three awards each give
                // 2 × (1 + 3 + 1) = 10 rows.
                AppDetailsBranchRankingBean.RankingConfBean.AwardConfBean awardFoot = new AppDetailsBranchRankingBean.RankingConfBean.AwardConfBean();
                awardFoot.setItemType(2);
                awards.add(awardFoot);
            }
            // Pull-to-refresh is turned off because the data comes only from the arguments and
            // there is nothing to reload.
            binding.swipeRefreshLayout.setEnabled(false);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new RankingConfigAdapter(awards);
            binding.recyclerView.setAdapter(adapter);

        }
    }


}
