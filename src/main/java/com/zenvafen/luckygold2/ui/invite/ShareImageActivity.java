/*
 * Shows three share-image styles as pages of a ViewPager, switched by a tab bar, with no toolbar.
 * Each page is a fragment from getFragment, and all three get the same launching extras. Selecting
 * a tab moves the pager to the page at that index, so the tab order in setupTabs must match the
 * fragment order in initData.
 */
package com.zenvafen.luckygold2.ui.invite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.TabEntity;
import com.zenvafen.luckygold2.databinding.ActivityShareImageBinding;
import com.solrodex.adapter.FragmentPagerListAdapter;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ShareImageActivity extends BaseActivity<ActivityShareImageBinding, Presenter> {

    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_image;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // This one extras bundle is passed to all three fragments.
        Bundle b = getIntent().getExtras();
        mDataBinding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(getFragment("ShareImageIndividualityFragment", ShareImageIndividualityFragment.class, b));
        fragments.add(getFragment("ShareImageClassicsFragment", ShareImageClassicsFragment.class, b));
        fragments.add(getFragment("AppExperienceFragment_app", ShareImageFragment.class, b));

        // The offscreen limit equals the page count, so all three pages stay created while the
        // user switches tabs.
        mDataBinding.viewPager.setOffscreenPageLimit(fragments.size());
        FragmentPagerListAdapter adapter = new FragmentPagerListAdapter(getSupportFragmentManager(), fragments);
        mDataBinding.viewPager.setAdapter(adapter);

        setupTabs();
    }

    private void setupTabs() {
        final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // Titles match fragments by index, and every tab's selected and unselected icon id is
        // zero.
        String[] titles = {"个性版", "经典版", "晒单版"};
        int[] mIconSelectIds = {
                0,
                0, 0};
        int[] mIconUnselectIds = {
                0,
                0, 0};
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mDataBinding.tabLayout.setTabData(tabEntities);

        mDataBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab index is used directly as the pager index.
                mDataBinding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }
}
