/*
 * Lists the current user's red-bag sweep records page by page, with pull-to-refresh and load-more
 * on scroll. setupViews creates the presenter, builds the adapter on the presenter's own record
 * list, and loads page 1 for the uid held by the host BaseActivity's application. A scroll
 * listener enables pull-to-refresh only while the top of the list is visible, and asks for page +
 * 1 when scrolling stops at the bottom. The presenter fills the shared list and reports back
 * through setPage, showRefreshing and onDataLoaded; onDataLoaded stops the spinner, clears the
 * loading flag and redraws.
 */
package com.zenvafen.luckygold.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.mvp.presenter.RedbagSweepRecordPresenter;
import com.zenvafen.luckygold.mvp.view.RedbagSweepRecordView;
import com.zenvafen.luckygold.model.RedbagSweepRecord;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.BaseFragment2;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter2;
import com.zenvafen.luckygold.ui.adapter.BaseViewHolder;
import com.zenvafen.luckygold.utils.StringUtils;
import com.zenvafen.luckygold.utils.ToastUtils;

import java.util.List;

public class RbSweepRecordFragment extends BaseFragment2 implements RedbagSweepRecordView{

    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;

    private RedbagSweepRecordAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RedbagSweepRecordPresenter presenter;
    /**
     * Used only in the load-more check: another page is requested only when the loaded count is a
     * multiple of 10, e.g. 20 records asks for more while 17 does not.
     */
    private int pageSize = 10; //默认每页10条
    /**
     * Last loaded page; only setPage changes it, so the page + 1 requested on scroll stays the
     * same until the presenter reports a new page.
     */
    private int page = 1;  //默认第一页
    /**
     * Set by onScrolled when the last item is on screen and the latest scroll moved down (dy > 0);
     * read when scrolling goes idle.
     */
    private boolean isAtBottom;

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rb_sweep_record, container, false);
    }

    @Override
    protected void setupViews() {
        presenter = new RedbagSweepRecordPresenter(this);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new RedbagSweepRecordAdapter(R.layout.item_redbag_sweep_record, presenter.getRecords());
        // Starts in the loading state before the first request; onDataLoaded clears it.
        adapter.setLoading(true);
        recyclerView.setAdapter(adapter);
        // Requires the host activity to be a BaseActivity whose application holds userInfo; the
        // same cast is repeated for load-more and refresh.
        presenter.loadRecords(getActivity(),page, (((BaseActivity) getActivity()).mApplication.userInfo.getUid()));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Top of the first visible child, or 0 when the list is empty; a negative value
                // means the list is scrolled down, so pull-to-refresh is disabled and the gesture
                // scrolls the list instead.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ?
                        0 : recyclerView.getChildAt(0).getTop();
                refreshLayout.setEnabled((topRowVerticalPosition >= 0));

                //停在底部且条目数是每页条数的倍数时，加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isAtBottom && adapter.getData().size() % pageSize == 0) {
                    adapter.setLoading(true);
                    adapter.notifyDataSetChanged();

                    ToastUtils.show(getActivity(),"加载");
                    presenter.loadRecords(getActivity(), page + 1, (((BaseActivity) getActivity()).mApplication.userInfo.getUid()));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // findLastVisibleItemPosition is zero-based, so adding 1 equals getItemCount only
                // when the last item is visible, e.g. 10 items with last visible index 9.
                isAtBottom = (layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount() && dy > 0);
            }
        });


        refreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.redbag_cleaning_background));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 1; the page field itself is changed only through
                // setPage.
                presenter.loadRecords(getActivity(),1, (((BaseActivity) getActivity()).mApplication.userInfo.getUid()));
            }
        });
    }


    @Override
    public void onDataLoaded() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Clears the loading flag set at startup or by load-more, then redraws from whatever the
        // presenter has put in the shared list.
        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRefreshing() {
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    private class RedbagSweepRecordAdapter extends BaseRecyclerAdapter2<RedbagSweepRecord> {
        public RedbagSweepRecordAdapter(int layoutResId, List<RedbagSweepRecord> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, int position) {
            RedbagSweepRecord record = getItem(position);

            // Hides the divider view on the row at position 0 only.
            if (position == 0) {
                holder.getView(R.id.viewDevider).setVisibility(View.GONE);
            }

            holder.setText(R.id.tvTime, StringUtils.formatTime(record.getTime()));
            holder.setText(R.id.tvPeriod, "参与" + record.getSn() + "期");
            holder.setText(R.id.tvRedbagGold, "红包共计获得：" + record.getAward());
            holder.setText(R.id.tvBombGold, "炸弹共计消耗：" + record.getPunish());
        }


        /**
         * Fills the empty-state row with the bomb image, white text and a message that there are
         * no sweep records yet.
         */
        @Override
        public void convertEmpty(BaseViewHolder holder, int position) {
            holder.setImageResource(R.id.ivEmpty, R.mipmap.redbag_sweep_bomb);
            holder.setTextColor(R.id.tvEmpty, Color.WHITE);
            holder.setText(R.id.tvEmpty, "暂无扫雷记录");
        }
    }
}
