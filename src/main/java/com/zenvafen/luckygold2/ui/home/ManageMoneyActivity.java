/*
 * Shows app experiences of the fixed type "moneyApp" as two AppExperienceListFragment pages,
 * "notYet" and "inProgress", in a ViewPager under a two-tab bar. It uses the same arrangement as
 * AppExperienceFragment, but as an activity. Its pages live in the activity's support fragment
 * manager, and the type is fixed in code instead of read from arguments. Tabs and pages are linked
 * by index in both directions.
 */
package com.zenvafen.luckygold2.ui.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.TabEntity;
import com.zenvafen.luckygold2.databinding.ActivityManageMoneyBinding;
import com.solrodex.adapter.FragmentPagerListAdapter;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ManageMoneyActivity extends BaseActivity<ActivityManageMoneyBinding,Presenter> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_money;
    }

    @Override
    protected Presenter createPresenter() {
        // Returns null because the list pages load their own data through their own presenters.
        return null;
    }

    @Override
    protected void toolBarTitle(String title) {
        // The argument is ignored, so the toolbar always shows this fixed title.
        super.toolBarTitle("理财体验");
    }

    @Override
    protected void initData() {
        List list = new ArrayList<>();
        Bundle b = new Bundle();
        // Both bundles carry the same fixed type; only the status differs between the two pages.
        b.putString("type", "moneyApp");
        //可参与
        b.putString("status", "notYet");
        // The page order here (notYet first, then inProgress) must match the title order in
        // initTabs.
        list.add(getFragment("AppExperienceListFragmentOn", AppExperienceListFragment.class, b));
        Bundle b1 = new Bundle();
        b1.putString("type", "moneyApp");
        //进行中
        b1.putString("status", "inProgress");
        list.add(getFragment("AppExperienceListFragmentIng", AppExperienceListFragment.class, b1));
        // Set to the page count so both pages stay alive and switching tabs does not rebuild a
        // list.
        mDataBinding.viewPager.setOffscreenPageLimit(list.size());
        FragmentPagerListAdapter adapter = new FragmentPagerListAdapter(getSupportFragmentManager(), list);
        mDataBinding.viewPager.setAdapter(adapter);
        initTabs();
    }

    private void initTabs() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        String[] mTitles = {"可参与", "进行中"};
        int[] mIconSelectIds = {0, 0};
        int[] mIconUnselectIds = {0, 0};
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mDataBinding.tabLayout.setTabData(mTabEntities);
        // A tab index maps straight to a page index. The page listener below does the reverse, so
        // either control keeps the other in step.
        mDataBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                mDataBinding.viewPager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        mDataBinding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mDataBinding.tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
