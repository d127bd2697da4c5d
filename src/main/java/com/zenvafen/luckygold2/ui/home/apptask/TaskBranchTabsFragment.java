/*
 * Builds a tabbed pager for an app task. It adds one TaskBranchPageFragment per top-level branch,
 * fed with that branch's child steps. A ranking reward tab and a live ranking tab are added only
 * when the ranking bean carries non-empty lists for them. Titles and fragments are appended in the
 * same order, so tab i always shows page i.
 */
package com.zenvafen.luckygold2.ui.home.apptask;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.FragmentAppDetailsTaskBranchBinding;
import com.zenvafen.luckygold2.bean.AppDetailsBranchBean;
import com.zenvafen.luckygold2.bean.AppDetailsBranchRankingBean;
import com.solrodex.adapter.FragmentPagerListAdapter;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class TaskBranchTabsFragment extends BaseMvpFragment<FragmentAppDetailsTaskBranchBinding, Presenter> {
    List<AppDetailsBranchBean> branchList;
    AppDetailsBranchRankingBean rankingBean;

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_details_task_branch;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        branchList = bundle.getParcelableArrayList("list");
        rankingBean = bundle.getParcelable("rankingBean");
        // Without branches no tabs are built at all, even when ranking data is present.
        if (branchList.size() != 0) {
            setupTabs();
        }
    }

    private void setupTabs() {
        //用于放置Fragment的数组
        List<Fragment> fragments = new ArrayList<>();
        List<String> title = new ArrayList<>();
        for (int i = 0; i < branchList.size(); i++) {
            title.add(branchList.get(i).getDescribe());
            Bundle bundle = new Bundle();
            // isOnly false keeps nested scrolling on inside each page, since the pager is not a
            // page's only content.
            bundle.putBoolean("isOnly", false);
            bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) branchList.get(i).getChildren_branch());
            // The tag includes the branch mid so that each branch gets its own fragment, for
            // example mid 7 gives "TaskBranchPageFragment7". No taskType is passed, so these pages
            // read -1 and use the row-tap path.
            Fragment f = findOrCreateFragment("TaskBranchPageFragment" + branchList.get(i).getMid(), TaskBranchPageFragment.class, bundle);
            fragments.add(f);
        }
        if (rankingBean != null) {
            // Null is checked before size because either ranking list may be absent from the bean.
            if (rankingBean.getRanking_conf()!=null&&rankingBean.getRanking_conf().size() != 0) {
                title.add("排名奖励");
                Bundle b = new Bundle();
                b.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) rankingBean.getRanking_conf());
                Fragment f = findOrCreateFragment("TaskBranchPageRankingConfigFragment",RankingConfigFragment.class, b);
                fragments.add(f);
            }
            if (rankingBean.getRanking_list()!=null&&rankingBean.getRanking_list().size() != 0) {
                title.add("实时排名");
                Bundle b = new Bundle();
                b.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) rankingBean.getRanking_list());
               Fragment f = findOrCreateFragment("TaskBranchPageRankingFragment",RankingListFragment.class, b);
                fragments.add(f);
            }

        }

        // The limit equals the page count, so every page stays attached when scrolled away, and so
        // do its event subscriptions and any running timer.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        //初始化适配器
        FragmentPagerListAdapter adapter = new FragmentPagerListAdapter(getChildFragmentManager(), fragments);

        //把适配器赋值给ViewPager
        binding.viewPager.setAdapter(adapter);

        //设置TabLayout
        binding.tabLayout.a(binding.viewPager, title.toArray(new String[title.size()]));

        // Picking a tab moves the pager to the same index; reselecting a tab does nothing.
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                binding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

}
