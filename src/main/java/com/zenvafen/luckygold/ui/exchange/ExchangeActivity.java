/*
 * Shows two pages, a withdraw-cash page and an award page, in a ViewPager kept in step with a pair
 * of radio buttons. initData first sends visitor users to login and stops there; otherwise it
 * builds both fragments, attaches them through ExchangePagerAdapter, links the underline indicator
 * and listens for page changes. Checking a radio button moves the pager, and landing on a page
 * checks the matching button, so either control drives the other. An intent extra "current" equal
 * to 1 opens on the second page.
 */
package com.zenvafen.luckygold.ui.exchange;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.OnCheckedChanged;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.viewpagerindicator.UnderlinePageIndicator;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.LoginUtils;

import java.util.ArrayList;
import java.util.List;

public class ExchangeActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.viewPager)
    ViewPager vViewPager;
    @Bind(R.id.radioButton1)
    RadioButton radioButton1;
    @Bind(R.id.radioButton2)
    RadioButton radioButton2;
    @Bind(R.id.pageIndicator)
    UnderlinePageIndicator mPageIndicator;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_exchange);
    }

    @Override
    protected void initData() {
        // A visitor flag of 1 returns before the pager has an adapter or a listener.
        if (mApplication.userInfo.getVistor() == 1) {
            LoginUtils.toLogin(this);
            return;
        }
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new WithdrawCashFragment());
        fragments.add(new AwardFragment());
        // With a limit equal to the page count, here 2, both fragments stay alive while swiping
        // instead of being rebuilt.
        vViewPager.setOffscreenPageLimit(fragments.size());
        vViewPager.setAdapter(new ExchangePagerAdapter(getSupportFragmentManager(), fragments));
        mPageIndicator.setViewPager(vViewPager);
        mPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {

                }
            }

            // Checking an already checked radio button fires no change, and moving the pager to
            // the page it already shows selects nothing new, so the two-way sync does not loop.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    radioButton1.setChecked(true);
                } else {
                    radioButton2.setChecked(true);
                }
            }
        });
        if (getIntent().getExtras() != null) {
            int current = getIntent().getExtras().getInt("current", 0);
            // Any other value, including the default 0, leaves the pager on the first page; for
            // example current = 1 calls setCurrentItem(1).
            if (current == 1) {
                selectPage(1);
            }
        }
    }

    @Override
    protected void initHeadBar() {
        headbar.initTitle("提现/兑换");
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeActivity.this.finish();
            }
        }, R.mipmap.icon_back);
    }

    @OnCheckedChanged({R.id.radioButton1, R.id.radioButton2})
    public void onCheckChange(RadioButton button, boolean checked) {
        // Only the newly checked button acts; the callback for the partner being unchecked is
        // ignored.
        if (checked) {
            switch (button.getId()) {
                case R.id.radioButton1:
                    selectPage(0);
                    break;
                case R.id.radioButton2:
                    selectPage(1);
                    break;
            }
        }
    }

    private void selectPage(int pageIndex) {
        vViewPager.setCurrentItem(pageIndex);
    }

    static class ExchangePagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public ExchangePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A position past the end of the list falls back to the first fragment instead of
            // throwing.
            return position < fragments.size() ? fragments.get(position) : fragments.get(0);
        }
    }
}
