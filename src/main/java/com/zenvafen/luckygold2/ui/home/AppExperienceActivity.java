/*
 * Shows an ad banner above two tabbed pages of app tasks, one for games ("gameApp") and one for
 * ordinary apps ("normalApp"), and opens the ad screen when the ad label is tapped. initData asks
 * the presenter to fill the banner image, then builds the two fragments, each with its own "type"
 * argument, and puts them in a pager. initTabs then links the tab bar to that pager by index, so
 * tab order and fragment order have to match.
 */
package com.zenvafen.luckygold2.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.TabEntity;
import com.zenvafen.luckygold2.databinding.ActivityAppExperienceBinding;
import com.zenvafen.luckygold2.presenter.AppExperienceAdPresenter;
import com.zenvafen.luckygold2.ui.home.apptask.ads.AdsActivity;
import com.solrodex.adapter.FragmentPagerListAdapter;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.transition.TransitionType;

import java.util.ArrayList;
import java.util.List;

/**
 * *******************************************
 * 应用体验
 * ********************************************
 */
public class AppExperienceActivity extends BaseActivity {

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_experience;
    }

    protected AppExperienceAdPresenter newPresenter() {
        return new AppExperienceAdPresenter();
    }

    /**
     * The title argument is ignored, so the toolbar always shows the fixed text "应用体验".
     */
    @Override
    protected void toolBarTitle(String title) {
        super.toolBarTitle("应用体验");
    }

    @Override
    protected void initData() {
        ((AppExperienceAdPresenter) getPresenter()).loadAdBanner(((ActivityAppExperienceBinding) mDataBinding).ivAds);

        List<Fragment> fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("type", "gameApp");
        fragments.add(getFragment("AppExperienceFragment_game", AppExperienceFragment.class, bundle));
        // A new Bundle keeps this fragment's "type" apart from the one already handed to the game
        // fragment.
        bundle = new Bundle();
        bundle.putString("type", "normalApp");
        fragments.add(getFragment("AppExperienceFragment_app", AppExperienceFragment.class, bundle));

        ((ActivityAppExperienceBinding) mDataBinding).viewPager.setOffscreenPageLimit(fragments.size());
        // Page 0 is the game fragment and page 1 the normal-app fragment, the same order as the
        // tab titles in initTabs.
        FragmentPagerListAdapter adapter = new FragmentPagerListAdapter(getSupportFragmentManager(), fragments);
        ((ActivityAppExperienceBinding) mDataBinding).viewPager.setAdapter(adapter);

        ((ActivityAppExperienceBinding) mDataBinding).tvAds.setOnClickListener(this);
        initTabs();
    }

    @Override
    protected void onNoDoubleClick(View v) {
        // In this class only tvAds registers this activity as its click listener, so every
        // debounced click lands here and opens the ad list with an upward transition.
        showActivity(AdsActivity.class, TransitionType.UP);
    }

    private void initTabs() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

        // Titles, selected icons and unselected icons are all read with the same index i, so each
        // icon array needs at least mTitles.length entries; 0 is passed where a tab has no
        // unselected icon.
        String[] mTitles = new String[]{"游戏应用", "普通应用"};
        //未选中icon
        int[] mIconUnselectIds = new int[]{
                0, 0,};
        //选中icon
        int[] mIconSelectIds = new int[]{
                R.mipmap.app_experience_tab_game_icon_on,
                R.mipmap.app_experience_tab_icon_on,};
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        ((ActivityAppExperienceBinding) mDataBinding).tabLayout.setTabData(mTabEntities);
        ((ActivityAppExperienceBinding) mDataBinding).tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            // Selecting tab i shows pager page i. With two tabs and two fragments, tab 1 ("普通应用")
            // shows the normalApp fragment. Reselecting a tab does nothing.
            @Override
            public void onTabSelect(int i) {
                ((ActivityAppExperienceBinding) mDataBinding).viewPager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }
}
