/*
 * Lists the games the user has played in a pull-to-refresh list and opens a game's details when it
 * is tapped. AdapterHelper ties the adapter to the list and the refresh layout and calls
 * loadHistory both on first load and on refresh. The presenter replies through setRefreshing and
 * showHistory.
 */
package com.zenvafen.luckygold2.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.GameBean;
import com.zenvafen.luckygold2.databinding.IncludeListBinding;
import com.zenvafen.luckygold2.presenter.GameHistoryPresenter;
import com.solrodex.adapter.AdapterHelper;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.adapter.entity.AdapterEventListener;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.transition.TransitionType;

import java.util.ArrayList;
import java.util.List;

public class GameHistoryActivity extends BaseActivity {

    HistoryAdapter adapter;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void toolBarTitle(String title) {
        super.toolBarTitle("我玩过的");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_list;
    }

    protected GameHistoryPresenter newPresenter() {
        return new GameHistoryPresenter();
    }

    @Override
    protected void initData() {
        // The adapter is created before it is wired up, because the item-click callback below
        // reads its data by position.
        adapter = new HistoryAdapter(new ArrayList<>());
        AdapterHelper.getInstance(getContext()).setUpAdapter(adapter, ((IncludeListBinding) mDataBinding).swipeRefreshLayout,
                ((IncludeListBinding) mDataBinding).recyclerView, false, new AdapterEventListener() {
                    @Override
                    public void onFirstLoad() {
                        ((GameHistoryPresenter) getPresenter()).loadHistory();
                    }

                    @Override
                    public void onRefresh() {
                        ((GameHistoryPresenter) getPresenter()).loadHistory();
                    }

                    @Override
                    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        // Passes the tapped game's id as "appId", the extra that
                        // GameDetailsActivity reads in initData.
                        bundle.putString("appId", adapter.getData().get(position).getId());
                        showActivity(GameDetailsActivity.class, bundle, TransitionType.UP);
                    }
                });
    }

    public void setRefreshing(boolean refreshing) {
        ((IncludeListBinding) mDataBinding).swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void showHistory(List<GameBean> datas) {
        // The page goes back to 1 on every call, so each result replaces the whole list. No
        // load-more callback is registered.
        adapter.setPage(1);
        adapter.setData(datas, ((IncludeListBinding) mDataBinding).recyclerView);
    }

    /**
     * Binds each GameBean into an item_game_history row.
     */
    class HistoryAdapter extends BaseQuickAdapter<GameBean, BaseViewHolder> {

        public HistoryAdapter(@Nullable List<GameBean> data) {
            super(R.layout.item_game_history, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GameBean item) {
            // Fills in the icon, the name and the type. The (CharSequence) cast selects the text
            // overload of setText.
            helper.loadImage(R.id.ivIcon, item.getIcon())
                    .setText(R.id.tvTitle, (CharSequence) item.getGame_name())
                    .setText(R.id.tvType, item.getType());
        }
    }
}
