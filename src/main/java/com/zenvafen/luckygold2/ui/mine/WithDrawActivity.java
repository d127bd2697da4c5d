/*
 * Entry screen that shows the balance and offers the Alipay and WeChat withdrawal routes. initData
 * and every onRestart ask WithDrawPresenter for the withdrawal summary, which arrives in
 * showWithdraw, so the balance is reloaded when the user comes back from a sub-screen. Tapping
 * either row opens the matching withdrawal activity.
 */
package com.zenvafen.luckygold2.ui.mine;

import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.adsadviewlibrary.AdLoader;
import com.zenvafen.luckygold2.adsadviewlibrary.AdManager;
import com.zenvafen.luckygold2.bean.WithdrawBean;
import com.zenvafen.luckygold2.databinding.ActivityWithDrawBinding;
import com.zenvafen.luckygold2.presenter.WithDrawPresenter;
import com.zenvafen.luckygold2.utils.ActionViewHelper;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.NumberFormatUtils;

public class WithDrawActivity extends BaseActivity<ActivityWithDrawBinding, WithDrawPresenter> {

    /**
     * Last "first" flag read from the WeChat payment config; only the value 1 shows
     * wechatFirstLayout.
     */
    private int wechatPayStatus;

    @Override
    protected WithDrawPresenter createPresenter() {
        return createWithDrawPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected void toolBarTitle(String title) {
        super.toolBarTitle("提现");
    }

    protected WithDrawPresenter createWithDrawPresenter() {
        return new WithDrawPresenter();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 加载提现信息
        getPresenter().loadWithdrawIndex();
    }

    @Override
    protected void initData() {
        // 加载提现信息
        getPresenter().loadWithdrawIndex();

        setClickListeners();
        initAds();
    }

    private void setClickListeners() {
        mDataBinding.rlAliPay.setOnClickListener(this);
        mDataBinding.rlWechatPay.setOnClickListener(this);
    }

    @Override
    protected void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.rl_ali_pay:
                showActivity(AliWithdrawActivity.class);
                break;
            case R.id.rl_wechat_pay:
                showActivity(WeChatWithdrawActivity.class);
                break;
        }
    }

    /**
     * 初始化广告
     */
    private void initAds() {
        AdLoader.getInstance(getContext()).addBannerAd(mDataBinding.adContainer);
        AdManager.getInstance(getContext()).addBannerAd(mDataBinding.adContainer);

        ActionViewHelper.getInstance(getContext()).attach(this, mDataBinding.actionView, new ActionViewHelper.ActionViewListener() {
            @Override
            public void onAction(String message) {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onHide() {

            }
        });

        // Separate from the banners above: the presenter loads an ad into adLayout.
        getPresenter().loadAd(mDataBinding.adLayout);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy sits inside the try as well, so an exception from either step is printed
        // and swallowed.
        try {
            super.onDestroy();
            // 释放广告联盟资源
            if (mDataBinding.adContainer != null) {
                mDataBinding.adContainer.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showWithdraw(WithdrawBean bean) {
        // 显示当前余额
        mDataBinding.tvBalance.setText(NumberFormatUtils.formatCountDecimal(bean.getBalance()));
        // 根据微信支付配置显示或隐藏
        wechatPayStatus = bean.getPayment().getWechat().getFirst();
        // Written as 1 == value: first = 1 shows the layout, while 0 or any other value hides it
        // with GONE so it takes no space.
        if (1 == wechatPayStatus) {
            mDataBinding.wechatFirstLayout.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.wechatFirstLayout.setVisibility(View.GONE);
        }
    }
}
