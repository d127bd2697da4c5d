/*
 * Shows a page where tapping a banner leads to a reward. initAds loads banners from both AdLoader
 * and AdManager into the same flBanner container. A click reported by AdManager's banner callback
 * makes AdsRewardPresenter load a reward ad. An ActionViewHelper view is also attached to
 * flAction, the toolbar back icon goes through onBackPressed, and onDestroy empties the banner
 * container.
 */
package com.zenvafen.luckygold2.ui.home.apptask.ads;

import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.adsadviewlibrary.AdLoader;
import com.zenvafen.luckygold2.adsadviewlibrary.AdManager;
import com.zenvafen.luckygold2.databinding.ActivityAdsTouchBinding;
import com.zenvafen.luckygold2.presenter.AdsRewardPresenter;
import com.zenvafen.luckygold2.utils.ActionViewHelper;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;

/**
 * 点广告赚钱（展示广告）
 */
public class AdsTouchActivity extends BaseActivity {
    @Override
    protected Presenter createPresenter() {
        // The banner click callback casts getPresenter() to AdsRewardPresenter, so this must
        // return that type or a subclass.
        return createTouchPresenter();
    }

    @Override
    protected void toolBarTitle(String titleText) {
        // The passed title is not used; this fixed text is shown instead.
        super.toolBarTitle("点广告赚钱");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ads_touch;
    }

    protected AdsRewardPresenter createTouchPresenter() {
        return new AdsRewardPresenter();
    }

    /**
     * 标题栏返回按钮点击事件
     */
    @Override
    protected void toolBarLeft(int iconRes, String textRes, int colorRes, View.OnClickListener listener) {
        // The listener passed in by the caller is replaced, so the back icon always goes through
        // onBackPressed.
        super.toolBarLeft(iconRes, textRes, colorRes, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * 初始化广告
     */
    @Override
    protected void initData() {
        initAds();
    }

    /**
     * 加载两方广告并设置监听
     */
    private void initAds() {
        AdLoader.getInstance(getContext()).addBannerAdWithListener(((ActivityAdsTouchBinding) mDataBinding).flBanner, new AdLoader.AdLoadListener() {
        });

        // The second banner source goes into the same container as the first. Only its onClicked
        // callback does any work: it asks the presenter to load a reward ad.
        AdManager.getInstance(getContext()).addBannerAdWithListener(((ActivityAdsTouchBinding) mDataBinding).flBanner, new AdManager.BannerCallback() {
            @Override
            public void onClicked() {
                ((AdsRewardPresenter) getPresenter()).loadRewardAd();
            }

            @Override
            public void onShown() {
            }

            @Override
            public void onClosed() {
            }
        });

        AdLoader.getInstance(getContext()).setListener(new AdLoader.AdClickListener() {
        });

        ActionViewHelper.getInstance(getContext()).attach(this, ((ActivityAdsTouchBinding) mDataBinding).flAction, new ActionViewHelper.ActionViewListener() {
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
     * banner广告用完不用就释放销毁
     */
    @Override
    protected void onDestroy() {
        // If super.onDestroy() throws, the banner views are not removed; the exception is printed
        // and not rethrown.
        try {
            super.onDestroy();
            if (((ActivityAdsTouchBinding) mDataBinding).flBanner != null) {
                ((ActivityAdsTouchBinding) mDataBinding).flBanner.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
