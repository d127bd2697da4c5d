/*
 * Shows the terms of service as one refreshable list. initData builds the adapter and wires both
 * the first load and pull-to-refresh to TermsPresenter.loadTerms. setTerms and setRefreshing are
 * the public entry points for pushing loaded items and spinner state back into the view. Every
 * load replaces the whole list and keeps paging off, so the list is always a single page.
 */
package com.zenvafen.luckygold2.ui.login;

import android.support.annotation.Nullable;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.TermsBean;
import com.zenvafen.luckygold2.databinding.IncludeListBinding;
import com.zenvafen.luckygold2.presenter.TermsPresenter;
import com.solrodex.adapter.AdapterHelper;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.adapter.entity.AdapterEventListener;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务条款
 */

public class TermsActivity extends BaseActivity {

    TermsAdapter adapter;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * Ignores the title passed in and always shows the fixed terms-of-service title.
     */
    @Override
    protected void toolBarTitle(String title) {
        super.toolBarTitle("服务条款");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_list;
    }

    protected TermsPresenter newPresenter() {
        return new TermsPresenter();
    }

    @Override
    protected void initData() {
        adapter = new TermsAdapter(new ArrayList<TermsBean>());
        // The initial load and a pull-to-refresh send the same loadTerms request, so there is no
        // separate first-page path.
        AdapterHelper.getInstance(getContext()).setUpAdapter(adapter,((IncludeListBinding) mDataBinding).swipeRefreshLayout,((IncludeListBinding) mDataBinding).recyclerView,true, new AdapterEventListener() {
            @Override
            public void onRefresh() {
                ((TermsPresenter) getPresenter()).loadTerms();
            }

            @Override
            public void onFirstLoad() {
                ((TermsPresenter) getPresenter()).loadTerms();
            }
        });
    }

    public void setRefreshing(boolean flag){
        ((IncludeListBinding) mDataBinding).swipeRefreshLayout.setRefreshing(flag);
    }

    /**
     * Resets to page 1 before setting the data and disables load-more afterwards, so each call
     * replaces the list instead of appending to it, and no further page is requested.
     */
    public void setTerms(List<TermsBean> datas){
        adapter.setPage(1);
        adapter.setData(datas,((IncludeListBinding) mDataBinding).recyclerView);
        adapter.setLoadMoreEnabled(false);
    }

    class TermsAdapter extends BaseQuickAdapter<TermsBean, BaseViewHolder> {

        public TermsAdapter(@Nullable List<TermsBean> data) {
            super(R.layout.item_terms, data);
        }

        /**
         * Binds each TermsBean's title and content to the two text views of an item_terms row.
         */
        @Override
        protected void convert(BaseViewHolder helper, TermsBean item) {

            helper.setText3(R.id.tvTitle, item.getTitle())
                    .setText3(R.id.tvContent,item.getContent());
        }
    }
}
