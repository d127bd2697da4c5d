/*
 * Builds the game hub screen from a looping banner, a three-column recommended grid and two
 * horizontal rows that load more games as they scroll. The presenter drives it: initData triggers
 * loadGameCity, and results come back through setRefreshing, showBanners, showGrid, showFirstRow
 * and showSecondRow. Each list adapter is created, and its RecyclerView configured, on the first
 * call of its show method and is reused after that, so later calls only replace data.
 * Pull-to-refresh resets every adapter that already exists to page 1 before reloading.
 */
package com.zenvafen.luckygold2.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.a.BannerAdapter;
import com.zenvafen.luckygold2.a.GameAdapter;
import com.zenvafen.luckygold2.bean.BannerBean;
import com.zenvafen.luckygold2.bean.GameBean;
import com.zenvafen.luckygold2.databinding.ActivityGameCityBinding;
import com.zenvafen.luckygold2.presenter.GameCityPresenter;
import com.zenvafen.luckygold2.utils.NetworkUtils;
import com.solrodex.adapter.AdapterHelper;
import com.solrodex.adapter.entity.AdapterEventListener;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.view.LineItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GameCityActivity extends BaseActivity {

    /**
     * Stays null until the first showGrid call, as the two row adapters do until their own show
     * calls. The refresh listener and the load-more callbacks read these fields.
     */
    GameAdapter gridAdapter;
    GameAdapter firstRowAdapter;
    GameAdapter secondRowAdapter;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_city;
    }

    @Override
    protected void toolBarTitle(String title) {
        // The title argument is ignored; the toolbar always shows "彩果游戏".
        super.toolBarTitle("彩果游戏");
    }

    protected GameCityPresenter newPresenter() {
        return new GameCityPresenter();
    }

    @Override
    protected void initData() {
        ((ActivityGameCityBinding) mDataBinding).swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        ((ActivityGameCityBinding) mDataBinding).swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        ((ActivityGameCityBinding) mDataBinding).swipeRefreshLayout.post(new Runnable() {
            // Posting runs the first load from the UI message queue after initData has returned,
            // not inside it.
            @Override
            public void run() {
                ((GameCityPresenter) getPresenter()).loadGameCity();
            }
        });
        ((ActivityGameCityBinding) mDataBinding).swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The adapters are created lazily: one not made yet starts at page 1 anyway.
                if (gridAdapter != null) gridAdapter.setPage(1);
                if (firstRowAdapter != null) firstRowAdapter.setPage(1);
                if (secondRowAdapter != null) secondRowAdapter.setPage(1);
                ((GameCityPresenter) getPresenter()).loadGameCity();
            }
        });

        ((ActivityGameCityBinding) mDataBinding).tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history screen opens only when checkBlocked returns false.
                if (!NetworkUtils.checkBlocked(getContext())) {
                    showActivity(GameHistoryActivity.class);
                }
            }
        });
    }

    /**
     * The presenter calls this to show or hide the pull-to-refresh spinner.
     */
    public void setRefreshing(boolean refreshing) {
        ((ActivityGameCityBinding) mDataBinding).swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Each call builds a new BannerAdapter that replaces the old one. banners is final because the
     * click listener below reads it by position.
     */
    public void showBanners(final List<BannerBean> banners) {
        BannerAdapter adapter = new BannerAdapter(getContext(), banners);
        ((ActivityGameCityBinding) mDataBinding).loopViewPager.setAdapter(adapter);

        // Auto-scroll runs only with two or more pages. If a refresh returns a single banner, this
        // stops a scroll that an earlier call had started.
        if (adapter.getCount() > 1) {
            ((ActivityGameCityBinding) mDataBinding).loopViewPager.startAutoScroll();
        } else {
            ((ActivityGameCityBinding) mDataBinding).loopViewPager.stopAutoScroll();
        }

        adapter.setOnBannerClickListener(new BannerAdapter.OnBannerClickListener() {
            // The clicked position indexes the same list the adapter was built from, and that
            // banner's ad id is sent to the presenter.
            @Override
            public void onBannerClick(int position) {
                ((GameCityPresenter) getPresenter()).clickAd(banners.get(position).getAId());
            }
        });
    }

    public void showGrid(List<GameBean> datas) {
        // Runs only on the first call, so the grid layout and the item decoration are added once
        // and not again on every refresh. Nested scrolling is turned off, and the
        // GridLayoutManager lays items out three per row.
        if(gridAdapter == null){
            gridAdapter = new GameAdapter(new ArrayList<>());
            ((ActivityGameCityBinding) mDataBinding).recyclerViewRecommend.setNestedScrollingEnabled(false);
            ((ActivityGameCityBinding) mDataBinding).recyclerViewRecommend.setLayoutManager(new GridLayoutManager(getContext(), 3));
            LineItemDecoration decoration = new LineItemDecoration(getContext(), LineItemDecoration.LineStyle.ALL, 10);
            ((ActivityGameCityBinding) mDataBinding).recyclerViewRecommend.addItemDecoration(decoration);
        }
        // Unlike the two rows, the grid gets no load-more listener, so each call shows only the
        // list it is given.
        gridAdapter.setData(datas, ((ActivityGameCityBinding) mDataBinding).recyclerViewRecommend);
    }

    public void showFirstRow(List<GameBean> datas) {
        // Set up once, like the grid, but with a horizontal LinearLayoutManager and wired through
        // AdapterHelper so that scrolling near the end can load more.
        if(firstRowAdapter == null){
            firstRowAdapter = new GameAdapter(new ArrayList<>());
            ((ActivityGameCityBinding) mDataBinding).recyclerViewApp.setNestedScrollingEnabled(false);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((ActivityGameCityBinding) mDataBinding).recyclerViewApp.setLayoutManager(manager);
            LineItemDecoration decoration = new LineItemDecoration(getContext(), LineItemDecoration.LineStyle.HORIZONTAL, 30);
            ((ActivityGameCityBinding) mDataBinding).recyclerViewApp.addItemDecoration(decoration);

            // No refresh layout is passed, and load-more asks the presenter for this adapter's
            // current page with row key "1". The refresh listener resets that page to 1.
            AdapterHelper.getInstance(getContext()).setUpAdapter(firstRowAdapter, null,
                    ((ActivityGameCityBinding) mDataBinding).recyclerViewApp, false, new AdapterEventListener() {
                        @Override
                        public void onLoadMore() {
                            ((GameCityPresenter) getPresenter())
                                    .loadGameList(firstRowAdapter.getPage(), "1");
                        }
                    });
        }
        firstRowAdapter.setData(datas, ((ActivityGameCityBinding) mDataBinding).recyclerViewApp);
    }

    public void showSecondRow(List<GameBean> datas) {
        if(secondRowAdapter == null){
            // Mirrors showFirstRow on recyclerViewWeb; its load-more passes row key "2".
            secondRowAdapter = new GameAdapter(new ArrayList<>());
            ((ActivityGameCityBinding) mDataBinding).recyclerViewWeb.setNestedScrollingEnabled(false);

            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((ActivityGameCityBinding) mDataBinding).recyclerViewWeb.setLayoutManager(manager);
            LineItemDecoration decoration = new LineItemDecoration(getContext(), LineItemDecoration.LineStyle.HORIZONTAL, 30);
            ((ActivityGameCityBinding) mDataBinding).recyclerViewWeb.addItemDecoration(decoration);

            AdapterHelper.getInstance(getContext()).setUpAdapter(secondRowAdapter, null,
                    ((ActivityGameCityBinding) mDataBinding).recyclerViewWeb, false, new AdapterEventListener() {
                        @Override
                        public void onLoadMore() {
                            ((GameCityPresenter) getPresenter())
                                    .loadGameList(secondRowAdapter.getPage(), "2");
                        }
                    });
        }
        secondRowAdapter.setData(datas, ((ActivityGameCityBinding) mDataBinding).recyclerViewWeb);
    }
}
