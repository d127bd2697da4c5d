/*
 * Lists frequently asked questions: ProblemAdapter fills each item_problem row with a
 * ProblemBean's title and content, and AdapterHelper wires the adapter to the swipe-refresh layout
 * and RecyclerView. Both the first load and pull-to-refresh ask the presenter for the list.
 * showProblems then replaces the data as page 1 and turns load-more off, so the whole list is one
 * page; it and setRefreshing are not called within this class.
 */
package com.zenvafen.luckygold2.ui.mine;

import android.support.annotation.Nullable;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.ActivityProblemBinding;
import com.zenvafen.luckygold2.bean.ProblemBean;
import com.zenvafen.luckygold2.presenter.ProblemPresenter;
import com.solrodex.adapter.AdapterHelper;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.adapter.entity.AdapterEventListener;
import com.solrodex.mvp.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**** 常見問題 ****/

public class ProblemActivity extends BaseActivity<ActivityProblemBinding, ProblemPresenter> {

    class ProblemAdapter extends BaseQuickAdapter<ProblemBean, BaseViewHolder> {
        /**
         * Takes a raw List, so the element type is only checked when convert receives each item as
         * a ProblemBean.
         */
        public ProblemAdapter(@Nullable List data) {
            super(R.layout.item_problem, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProblemBean bean) {
            helper.setText(R.id.tvTitle, bean.getTitle())
                .setText(R.id.tvContent, bean.getContent());
        }
    }

    ProblemAdapter adapter;

    @Override
    protected void toolBarTitle(String toolbarTitle) {
        super.toolBarTitle("常见问题");
    }

    @Override
    protected ProblemPresenter createPresenter() {
        return createProblemPresenter();
    }

    protected ProblemPresenter createProblemPresenter() {
        return new ProblemPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem;
    }

    @Override
    protected void initData() {
        // Starts empty; rows appear only once showProblems receives data.
        adapter = new ProblemAdapter(new ArrayList<>());

        AdapterHelper.getInstance(getContext()).setUpAdapter(adapter, mDataBinding.swipeRefreshLayout, mDataBinding.recyclerView, true, new AdapterEventListener() {
            @Override
            public void onRefresh() {
                getPresenter().loadProblems();
            }

            @Override
            public void onFirstLoad() {
                getPresenter().loadProblems();
            }
        });
    }

    public void setRefreshing(boolean refreshing) {
        mDataBinding.swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void showProblems(List<ProblemBean> problems) {
        // Resets to page 1 before setting data, so each refresh replaces the list rather than
        // adding to it, and load-more stays off afterwards.
        adapter.setPage(1);
        adapter.setData(problems, mDataBinding.recyclerView);
        adapter.setLoadMoreEnabled(false);
    }
}
