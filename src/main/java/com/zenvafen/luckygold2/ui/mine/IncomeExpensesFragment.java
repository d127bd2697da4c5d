/*
 * Shows a paged, pull-to-refresh list of coin income and expense entries for one entry type.
 * initViews reads the "type" argument, builds the adapter and hands it to AdapterHelper, whose
 * first-load, refresh and load-more callbacks each ask BillingDetailsPresenter for the adapter's
 * current page of that type. Results come back through the public showList and setRefreshing
 * methods. The adapter's page counter is the state shared by all three callbacks.
 */
package com.zenvafen.luckygold2.ui.mine;

import android.support.annotation.Nullable;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.IncomeAndExpensesBean;
import com.zenvafen.luckygold2.databinding.IncludeListBinding;
import com.zenvafen.luckygold2.presenter.BillingDetailsPresenter;
import com.solrodex.adapter.AdapterHelper;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.adapter.entity.AdapterEventListener;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseMvpFragment;
import com.solrodex.utils.DateUtils;
import com.solrodex.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class IncomeExpensesFragment extends BaseMvpFragment<IncludeListBinding, Presenter> {

    IncomeExpensesAdapter adapter;

    /**
     * Delegates to the overridable factory below; the casts in the list callbacks rely on the
     * presenter being a BillingDetailsPresenter.
     */
    @Override
    protected BillingDetailsPresenter createPresenter() {
        return createIncomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_list;
    }

    protected BillingDetailsPresenter createIncomePresenter() {
        return new BillingDetailsPresenter();
    }

    @Override
    protected void initViews() {
        // The fragment must be created with an arguments bundle holding "type"; getArguments()
        // returns null otherwise and this line throws.
        final String type = getArguments().getString("type");

        adapter = new IncomeExpensesAdapter(new ArrayList<>());
        AdapterHelper.getInstance(getContext()).setUpAdapter(adapter, ((IncludeListBinding)binding).swipeRefreshLayout,  ((IncludeListBinding)binding).recyclerView, true, new AdapterEventListener() {
            @Override
            public void onFirstLoad() {
                ((BillingDetailsPresenter) getPresenter()).loadBillingDetails(adapter.getPage(), type);
            }

            @Override
            public void onRefresh() {
                // Resetting to page 1 makes a refresh reload from the start instead of continuing
                // from the last page loaded.
                adapter.setPage(1);
                ((BillingDetailsPresenter) getPresenter()).loadBillingDetails(adapter.getPage(), type);
            }

            @Override
            public void onLoadMore() {
                ((BillingDetailsPresenter) getPresenter()).loadBillingDetails(adapter.getPage(), type);
            }
        });

    }

    public void setRefreshing(boolean refreshing) {
        ((IncludeListBinding)binding).swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void showList(List<IncomeAndExpensesBean> lists) {
        adapter.setData(lists,  ((IncludeListBinding)binding).recyclerView);
    }

    class IncomeExpensesAdapter extends BaseQuickAdapter<IncomeAndExpensesBean, BaseViewHolder> {

        public IncomeExpensesAdapter(@Nullable List data) {
            super(R.layout.item_income_and_expenses, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IncomeAndExpensesBean item) {
            // create_at is scaled by 1000L into the milliseconds DateUtils expects; the long
            // literal keeps the product out of int range, e.g. 1700000000 * 1000L. A
            // currency_status of 0 shows "+", any other value "-", so status 1 with number 50
            // shows "-", the formatted 50 and the coin suffix.
            helper.setText(R.id.tvContent, item.getDescribe())
                    .setText(R.id.tvTime, DateUtils.formatDate(item.getCreate_at() * 1000L))
                    .setText(R.id.tvMoney, (item.getCurrency_status() == 0 ? "+" : "-") + NumberFormatUtils.formatCount(item.getNumber()) + "金币");

        }
    }
}
