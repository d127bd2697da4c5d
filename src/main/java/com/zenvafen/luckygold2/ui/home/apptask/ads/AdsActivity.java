/*
 * Shows the ad-task menu and opens a different screen for each task. On start it wires the two
 * red-packet buttons, asks AdsPresenter to load the option list and puts a banner into flBanner.
 * showOptions then fills a three-column grid and maps each tapped position to a screen. Positions
 * 0 and 1 both open AdsWatchActivity, with an "index" extra of 1 or 2 that AdsWatchDetailsActivity
 * later reads. Both buttons load reward ads through the presenter and then open a web page, and
 * onDestroy empties the banner container.
 */
package com.zenvafen.luckygold2.ui.home.apptask.ads;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.adsadviewlibrary.AdLoader;
import com.zenvafen.luckygold2.adsadviewlibrary.AdManager;
import com.zenvafen.luckygold2.bean.OptionBean;
import com.zenvafen.luckygold2.databinding.ActivityAdsBinding;
import com.zenvafen.luckygold2.presenter.AdsPresenter;
import com.zenvafen.luckygold2.ui.home.SDKInformationActivity;
import com.zenvafen.luckygold2.ui.main.WebLinkActivity;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.transition.TransitionType;

import java.util.List;

public class AdsActivity extends BaseActivity {
    @Override
    protected Presenter createPresenter() {
        // getPresenter() is cast to AdsPresenter throughout this class, so this factory must
        // return that type or a subclass.
        return createAdsPresenter();
    }

    @Override
    protected void toolBarTitle(String titleText) {
        // The passed titleText is ignored; the toolbar always shows this fixed title.
        super.toolBarTitle("广告任务");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ads;
    }

    protected AdsPresenter createAdsPresenter() {
        return new AdsPresenter();
    }

    /**
     * Both buttons use this activity as their listener and are handled together in
     * onNoDoubleClick. The option grid is not built here but in showOptions, once a list of
     * options is available.
     */
    @Override
    protected void initData() {
        ((ActivityAdsBinding) mDataBinding).tvRedOpen.setOnClickListener(this);
        ((ActivityAdsBinding) mDataBinding).tvRedTouch.setOnClickListener(this);

        ((AdsPresenter) getPresenter()).loadAdOptions();
        initAdSdk();
        //在容器中加载banner广告
        AdManager.getInstance(getContext()).addBannerAd(((ActivityAdsBinding) mDataBinding).flBanner);
    }

    /**
     * 处理点击事件
     */
    @Override
    protected void onNoDoubleClick(View view) {
        // The two button ids share one branch, because the first case falls through to the second.
        switch (view.getId()) {
            //点击加载广告
            case R.id.tvRedOpen:
            case R.id.tvRedTouch:
                ((AdsPresenter) getPresenter()).loadRewardAds();
                // The page address comes from the system property luckygold2.redAdUrl when it is
                // set, otherwise from the built-in default. It reaches WebLinkActivity under the
                // key "url".
                Bundle bundle = new Bundle();
                //跳转到WebView页面
                bundle.putString("url", System.getProperty("luckygold2.redAdUrl", "http://c1.juhuitui.cn/9da34b67"));
                showActivity(WebLinkActivity.class, bundle, TransitionType.UP);
                break;
        }
    }

    /**
     * 设置AdLoader的广告监听
     */
    public void initAdSdk() {
        AdLoader.getInstance(getContext()).setListener(new AdLoader.AdClickListener() {
        });
    }

    /**
     * 展示广告任务选项
     */
    public void showOptions(List<OptionBean> list) {
        // A new adapter and layout manager are created on each call, so calling again replaces the
        // grid rather than adding to it.
        OptionAdapter adapter = new OptionAdapter(list);
        ((ActivityAdsBinding) mDataBinding).recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ((ActivityAdsBinding) mDataBinding).recyclerView.setAdapter(adapter);

        //跳转页面
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                Bundle bundle;
                // Positions map to fixed screens, so this relies on the order of the option list.
                // 0 and 1 open AdsWatchActivity with index 1 or 2, 2 opens AdsTouchActivity, 3
                // opens SDKInformationActivity and 4 opens a web page. Any other position does
                // nothing.
                switch (position) {
                    case 0:
                        bundle = new Bundle();
                        bundle.putInt("index", 1);
                        showActivity(AdsWatchActivity.class, bundle, TransitionType.UP);
                        break;
                    case 1:
                        bundle = new Bundle();
                        bundle.putInt("index", 2);
                        showActivity(AdsWatchActivity.class, bundle, TransitionType.UP);
                        break;
                    case 2:
                        //点广告赚钱
                        showActivity(AdsTouchActivity.class, TransitionType.UP);
                        break;
                    case 3:
                        showActivity(SDKInformationActivity.class, TransitionType.UP);
                        break;
                    case 4:
                        // The URL comes from the system property luckygold2.guessUrl, falling back
                        // to the default when that property is absent.
                        bundle = new Bundle();
                        bundle.putString("url", System.getProperty("luckygold2.guessUrl", "https://guess.bianxianmao.com/all.html?channelId=0&appKey=YOUR_APP_KEY"));
                        showActivity(WebLinkActivity.class, bundle, TransitionType.UP);
                        break;
                }
            }
        });
    }

    /**
     * banner广告不用了就销毁
     */
    @Override
    protected void onDestroy() {
        // super.onDestroy() runs inside the try, so if it throws, the banner container is not
        // emptied; the exception is only printed.
        try {
            super.onDestroy();
            if (((ActivityAdsBinding) mDataBinding).flBanner != null) {
                ((ActivityAdsBinding) mDataBinding).flBanner.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示3列的广告选项
     */
    class OptionAdapter extends BaseQuickAdapter<OptionBean, BaseViewHolder> {
        /**
         * The list is taken as a raw List, but convert receives each item as an OptionBean, so
         * every element must be of that type.
         */
        public OptionAdapter(List data) {
            super(R.layout.item_ads_option, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OptionBean item) {
            // Each grid cell shows the option's title and its icon resource, using the
            // item_ads_option layout.
            helper.setText3(R.id.tvTitle, (CharSequence) item.getTitle())
                    .setImageDrawableRes(R.id.ivIcon, item.getImageRes());
        }
    }
}
