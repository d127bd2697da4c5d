/*
 * Builds an earnings-detail screen with three tabs over a view pager. Each page is an
 * IncomeExpensesFragment that is told what to list through its "type" argument: "all", "0" or "1".
 * Tabs and pages are created in the same order, so a tab index equals a page index. Listeners keep
 * the tabs and pages in sync in both directions.
 */
package com.zenvafen.luckygold2.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.TabEntity;
import com.zenvafen.luckygold2.databinding.ActivityIncomeAndExpensesBinding;
import com.solrodex.adapter.FragmentPagerListAdapter;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class IncomeAndExpensesActivity extends BaseActivity<ActivityIncomeAndExpensesBinding, Presenter> {
    @Override
    protected void toolBarTitle(String title) {
        super.toolBarTitle("收益明细");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_and_expenses;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Each fragment gets its own Bundle, and the order here must match the titles in initTabs.
        List<Fragment> mFragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("type", "all");

        mFragments.add(getFragment("IncomeAndExpenses_All", IncomeExpensesFragment.class, bundle));
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "0");
        mFragments.add(getFragment("IncomeAndExpenses_Income", IncomeExpensesFragment.class, bundle1));
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "1");
        mFragments.add(getFragment("IncomeAndExpenses_Expenses", IncomeExpensesFragment.class, bundle2));
        // The limit equals the page count, so all three pages stay alive while switching instead
        // of being rebuilt.
        mDataBinding.viewPager.setOffscreenPageLimit(mFragments.size());
        FragmentPagerListAdapter fragmentAdapter = new FragmentPagerListAdapter(getSupportFragmentManager(), mFragments);
        mDataBinding.viewPager.setAdapter(fragmentAdapter);

        initTabs();


        // Tapping tvRemove hides it, and nothing in this screen shows it again.
        mDataBinding.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataBinding.tvRemove.setVisibility(View.GONE);
            }
        });
    }

    private void initTabs() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        String[] titles = {"全部", "收入", "支出"};
        // Both int arrays hold 0 for every tab and are passed to TabEntity along with each title.
        int[] income = {0, 0, 0};
        int[] disbursement = {0, 0, 0};
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new TabEntity(titles[i], income[i], disbursement[i]));
        }

        mDataBinding.tabLayout.setTabData(mTabEntities);
        mDataBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab selection moves the pager; onPageSelected below does the reverse after
                // swipes.
                mDataBinding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mDataBinding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mDataBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
