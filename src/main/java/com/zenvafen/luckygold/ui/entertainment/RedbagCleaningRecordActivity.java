/*
 * Shows the minesweeper record screen: a head bar with a back button, plus two tabs over a pager
 * holding the player's own record fragment and the previous-round result fragment. Selecting a tab
 * moves the pager to the same index. The pager is set to setPagingEnabled(false) and nothing
 * updates the tabs from pager changes. Tab order and fragment order must therefore stay the same.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.view.View;

import butterknife.Bind;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.TabEntity;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.BaseFragment2;
import com.zenvafen.luckygold.ui.adapter.FragmentPagerAdapter2;
import com.zenvafen.luckygold.ui.fragment.RbSweepPreResultFragment;
import com.zenvafen.luckygold.ui.fragment.RbSweepRecordFragment;
import com.zenvafen.luckygold.ui.views.CustomViewPager;
import com.zenvafen.luckygold.ui.views.HeadBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫雷记录
 */
public class RedbagCleaningRecordActivity extends BaseActivity {

    @Bind(R.id.viewPager)
    CustomViewPager viewPager;
    private FragmentPagerAdapter2 pagerAdapter;
    private List<BaseFragment2> fragments;
    @Bind(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @Bind(R.id.headbar)
    HeadBar headBar;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_redbag_cleaning_record);
    }

    @Override
    public int getStatusColor() {
        // Matches the head bar background set in initHeadBar.
        return getResources().getColor(R.color.redbag_cleaning_background);
    }

    @Override
    protected void initHeadBar() {
        headBar.setBackgroundColor(getResources().getColor(R.color.redbag_cleaning_background));
        headBar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_redbag_sweep_back);
        headBar.initTitle("扫雷记录");
    }

    @Override
    protected void initData() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("我的扫雷记录", 0, 0));
        tabEntities.add(new TabEntity("上一场扫雷结果", 0, 0));
        tabLayout.setTabData(tabEntities);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // false switches pages without a scroll animation; onTabReselect is empty, so
                // tapping the current tab does nothing.
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Index 0 is RbSweepRecordFragment and index 1 is RbSweepPreResultFragment, matching the
        // tab titles above; reordering one list without the other puts the wrong page under a tab.
        fragments = new ArrayList<>();
        fragments.add(new RbSweepRecordFragment());
        fragments.add(new RbSweepPreResultFragment());
        pagerAdapter = new FragmentPagerAdapter2(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPagingEnabled(false);
    }
}
