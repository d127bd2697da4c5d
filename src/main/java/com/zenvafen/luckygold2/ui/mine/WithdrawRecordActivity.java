/*
 * Shows withdrawal history on two tabs. initData puts two WithdrawRecordFragment pages in a
 * ViewPager, WeChat first with type "2" and Alipay second with type "1", and initTabs builds tab
 * titles in that same order. The tab listener and the page listener move each other by position,
 * so the page order and the title order must stay aligned.
 */
package com.zenvafen.luckygold2.ui.mine;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.TabEntity;
import com.zenvafen.luckygold2.databinding.ActivityWithdrawRecordBinding;
import com.solrodex.adapter.FragmentPagerListAdapter;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordActivity extends BaseActivity<ActivityWithdrawRecordBinding, Presenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    protected void toolBarTitle(String title) {
        super.toolBarTitle("提现记录");
    }

    @Override
    protected Presenter createPresenter() {
        // This screen has no presenter of its own; each record fragment creates its own.
        return null;
    }

    @Override
    protected void initData() {
        List fragments = new ArrayList<>();

        // Each page's bundle carries the "type" that its fragment reads in initViews to choose
        // which records to load.
        Bundle arg1 = new Bundle();
        arg1.putString("type", "2");
        fragments.add(getFragment("RecordFragmentWeChat", WithdrawRecordFragment.class, arg1));

        Bundle arg0 = new Bundle();
        arg0.putString("type", "1");
        fragments.add(getFragment("RecordFragmentAli", WithdrawRecordFragment.class, arg0));

        // A limit equal to the page count, here 2, keeps both fragments alive, so switching tabs
        // does not rebuild a page.
        mDataBinding.viewPager.setOffscreenPageLimit(fragments.size());
        FragmentPagerListAdapter adapter = new FragmentPagerListAdapter(getSupportFragmentManager(), fragments);
        mDataBinding.viewPager.setAdapter(adapter);

        initTabs();
    }

    private void initTabs() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        String[] mTitles = {"微信订单", "支付宝订单"};
        // Zero icon ids for both states leave the tabs text-only.
        int[] mIconUnselectIds = {
                0, 0};
        int[] mIconSelectIds = {
                0, 0};

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mDataBinding.tabLayout.setTabData(mTabEntities);
        mDataBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab position equals page index because titles and fragments were added in the
                // same order.
                mDataBinding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mDataBinding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The reverse of the tab listener above: a swipe to page i selects tab i.
                mDataBinding.tabLayout.setCurrentTab(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
