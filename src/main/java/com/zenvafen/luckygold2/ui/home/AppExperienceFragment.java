/*
 * Hosts two AppExperienceListFragment pages in a ViewPager under a two-tab bar. The first page has
 * status "notYet" and the second "inProgress", and both carry the "type" argument this fragment
 * was given. Two listeners keep the tabs and the pager on the same index: picking a tab moves the
 * pager, and swiping selects the tab. The titles in initTabs must stay in the same order as the
 * pages built in initViews, because tabs and pages are matched only by position.
 */
package com.zenvafen.luckygold2.ui.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.TabEntity;
import com.zenvafen.luckygold2.databinding.FragmentAppExperienceBinding;
import com.solrodex.adapter.FragmentPagerListAdapter;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class AppExperienceFragment extends BaseMvpFragment<FragmentAppExperienceBinding,Presenter> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_experience;
    }

    @Override
    protected Presenter createPresenter() {
        // Returns null because this fragment loads nothing itself; each child list page creates
        // its own AppExperiencePresenter.
        return null;
    }

    @Override
    protected void initViews() {
        // The "type" argument is required here and is copied into both child bundles, so the two
        // pages query the same type and differ only in status.
        String type = getArguments().getString("type");
        List list = new ArrayList<>();
        Bundle b = new Bundle();
        b.putString("type", type);
        //可参与
        b.putString("status", "notYet");
        // Each page is requested under its own fixed tag. The list index decides the page
        // position: 0 for notYet, 1 for inProgress.
        list.add(findOrCreateFragment("AppExperienceListFragmentOn", AppExperienceListFragment.class, b));
        Bundle b1 = new Bundle();
        b1.putString("type", type);
        //进行中
        b1.putString("status", "inProgress");
        list.add(findOrCreateFragment("AppExperienceListFragmentIng", AppExperienceListFragment.class, b1));
        // The limit equals the page count (2), so the hidden page is kept alive and does not
        // reload when the user switches back.
        binding.viewPager.setOffscreenPageLimit(list.size());
        FragmentPagerListAdapter adapter = new FragmentPagerListAdapter(getChildFragmentManager(), list);
        binding.viewPager.setAdapter(adapter);
        initTabs();
    }

    private void initTabs() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        String[] mTitles = {"可参与", "进行中"};
        // No icon resources are given, so each entry carries only its title.
        int[] mIconSelectIds = {0, 0};
        int[] mIconUnselectIds = {0, 0};
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        binding.tabLayout.setTabData(mTabEntities);
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                binding.viewPager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        // This is the reverse of the tab listener: a swipe selects the tab with the same index, so
        // the two controls stay in step whichever one the user touches.
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                binding.tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
