/*
 * Intermediate page of the watch-ad task, with no presenter. It shows banners from both AdLoader
 * and AdManager in flBanner and attaches an ActionViewHelper view to flAction. A click on tvWatch
 * opens AdsWatchDetailsActivity with the same extras this page was launched with. That way the
 * "index" set in AdsActivity reaches the details page unchanged.
 */
package com.zenvafen.luckygold2.ui.home.apptask.ads;

import android.os.Bundle;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.adsadviewlibrary.AdLoader;
import com.zenvafen.luckygold2.adsadviewlibrary.AdManager;
import com.zenvafen.luckygold2.databinding.ActivityAdsWatchBinding;
import com.zenvafen.luckygold2.utils.ActionViewHelper;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.transition.TransitionType;

/**
 * 广告任务页面，点击后进入看广告详情页面
 */
public class AdsWatchActivity extends BaseActivity<ActivityAdsWatchBinding, Presenter> {
    @Override
    protected void toolBarTitle(String titleText) {
        // The title argument is ignored in favour of this fixed text.
        super.toolBarTitle("广告任务");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ads_watch;
    }

    @Override
    protected Presenter createPresenter() {
        // This page needs no presenter, and none of its methods use getPresenter().
        return null;
    }

    /**
     * 加载两方广告
     */
    @Override
    protected void initData() {
        // The generic binding type given to BaseActivity lets mDataBinding be used here without
        // casts.
        mDataBinding.tvWatch.setOnClickListener(this);

        AdLoader.getInstance(getContext()).addBannerAd(mDataBinding.flBanner);

        AdManager.getInstance(getContext()).addBannerAd(mDataBinding.flBanner);
        ActionViewHelper.getInstance(getContext()).attach(this, mDataBinding.flAction, new ActionViewHelper.ActionViewListener() {
            @Override
            public void onAction(String action) {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onHide() {

            }
        });

    }

    /**
     * 点击后跳转到广告详情页面
     */
    @Override
    protected void onNoDoubleClick(View view) {
        //把传入的参数（含广告索引）带到详情页面
        Bundle bundle = getIntent().getExtras();
        // Every click forwards the whole extras bundle, so the details page receives exactly what
        // AdsActivity sent, for example index 2 for the second option.
        showActivity(AdsWatchDetailsActivity.class, bundle, TransitionType.UP);
    }

    /**
     * 在activity被销毁后释放或销毁广告
     */
    @Override
    protected void onDestroy() {
        // The banner container is emptied only if super.onDestroy() returns normally; any
        // exception is printed.
        try {
            super.onDestroy();
            if (mDataBinding.flBanner != null) {
                mDataBinding.flBanner.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
