package com.zenvafen.luckygold.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.BaseFragment;
import com.zenvafen.luckygold.ui.fragment.HotGameFragment;
import com.zenvafen.luckygold.ui.fragment.PlayedFragment;
import com.zenvafen.luckygold.ui.views.HeadBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts two tabs, hot games and played games, over one pager. The pull-to-refresh control
 * refreshes whichever tab is showing.
 */
public class EntertainmentActivity extends BaseActivity {


    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.vp)
    ViewPager mVp;
    @Bind(R.id.srv)
    public SwipeRefreshLayout mSrv;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_entertainment);
    }

    @Override
    protected void initData() {
        // List order is tab order. It must line up with TabAdapter.titles: index 0 is hot games
        // and index 1 is played games.
        List<BaseFragment> fragments = new ArrayList<>();
        // getFragment is keyed by tag, so the same tag should give back the same fragment rather
        // than a second copy.
        HotGameFragment hotGameFragment = getFragment("hot", HotGameFragment.class);
        PlayedFragment playedFragment = getFragment("played", PlayedFragment.class);
        fragments.add(hotGameFragment);
        fragments.add(playedFragment);
        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(), fragments);

        mSrv.setColorSchemeResources(R.color.red);
        mSrv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the visible page reloads. The index comes from the pager at refresh time,
                // so it always matches a list entry while the adapter holds this same list.
                fragments.get(mVp.getCurrentItem()).loadData();
            }
        });


        // The adapter has to be set before setupWithViewPager, because the tabs are built from the
        // adapter's count and page titles.
        mVp.setAdapter(tabAdapter);

        mTabLayout.setupWithViewPager(mVp);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Selecting a tab moves the pager to that tab's index. The other two callbacks are left
        // empty on purpose.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mVp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
        mHeadbar.initTitle("娱乐中心");
    }

    /**
     * FragmentPagerAdapter keeps the instances it is given. getCount and titles must stay in step:
     * a third fragment without a third title would overflow titles.
     */
    static class TabAdapter extends FragmentPagerAdapter {

        private String[] titles = {"热门游戏", "我玩过的"};
        private List<BaseFragment> fragments;

        public TabAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public CharSequence getPageTitle(int pos) {
            return titles[pos];
        }

        @Override
        public Fragment getItem(int pos) {
            // An index past the end falls back to the first fragment instead of throwing.
            return pos < fragments.size() ? fragments.get(pos) : fragments.get(0);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
