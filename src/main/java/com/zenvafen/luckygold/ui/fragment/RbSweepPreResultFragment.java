/*
 * Shows the current red-bag sweep period as a grid of units, seven per row. setupViews creates the
 * presenter, gives the adapter the fragment's units list, and posts a first load that shows the
 * refresh spinner. Pulling to refresh runs the same load. The presenter answers through
 * onDataLoaded, which stops the spinner and copies the period's units into the list the adapter
 * was built with. Tapping a unit with status 1 shows a toast with its bean amount, worded by the
 * unit's type.
 */
package com.zenvafen.luckygold.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.mvp.presenter.RedbagCleaningPresenter;
import com.zenvafen.luckygold.mvp.view.PreResultView;
import com.zenvafen.luckygold.model.RedbagCleaningPeriod;
import com.zenvafen.luckygold.model.RedbagCleaningUnit;
import com.zenvafen.luckygold.ui.BaseFragment2;
import com.zenvafen.luckygold.ui.adapter.RedbagCleaningAdapter;
import com.zenvafen.luckygold.ui.adapter.SpaceItemDecoration;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RbSweepPreResultFragment extends BaseFragment2 implements PreResultView {

    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * onDataLoaded refills this list in place rather than replacing it, then notifies the adapter
     * that was built with it.
     */
    private List<RedbagCleaningUnit> units; //单元

    RedbagCleaningAdapter adapter;

    private RedbagCleaningPresenter presenter;

    /**
     * Number of columns given to the GridLayoutManager.
     */
    private int spanCount = 7;

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rb_sweep_preresult, container, false);
    }

    @Override
    protected void setupViews() {
        presenter = new RedbagCleaningPresenter(this);

        // The field lives on the fragment instance, so if the views are set up again the earlier
        // units are reused instead of starting from an empty list.
        if (units == null) {
            units = new ArrayList<>();
        }

        adapter = new RedbagCleaningAdapter(getActivity(), units);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getActivity(), 5.0F)));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RedbagCleaningAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                int status = adapter.getItem(position).getStatus();
                String type = adapter.getItem(position).getType();
                long bean = adapter.getItem(position).getBean();
                // Only units with status 1 react to a tap, and only for the types bomb and
                // redPacked; any other status or type shows nothing.
                if (status == 1) {
                    if ("bomb".equals(type)) {
                        ToastUtils.show(getActivity(), "需消耗：" + bean + "金豆");
                    } else if ("redPacked".equals(type)) {
                        ToastUtils.show(getActivity(), "可获得：" + bean + "金豆");
                    }
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadPeriod(getActivity());
            }
        });
        // Posted to the layout's queue rather than run inline, so the spinner is switched on after
        // the current setup pass; it stays on until onDataLoaded turns it off.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                presenter.loadPeriod(getActivity());
            }
        });
    }

    @Override
    public void onDataLoaded() {

        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        RedbagCleaningPeriod period = presenter.getPeriod();
        // A null period, a null list or an empty list returns early and leaves the previous units
        // on screen; only a non-empty list replaces them.
        if (period == null || period.getList() == null || period.getList().size()<=0) {
            return;
        }

        units.clear();
        units.addAll(period.getList());
        adapter.notifyDataSetChanged();
    }
}
