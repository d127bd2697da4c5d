/*
 * Shows solitaire records in a list for a fragmentType read from the arguments, with
 * pull-to-refresh and a tap-to-load-more row. setupViews creates the presenter, starts loading
 * page 1, and binds an adapter to the presenter's record list. Tapping a row of view type 2 marks
 * the adapter as loading and asks for the next page. The presenter drives the spinner through
 * setRefreshing and calls onDataLoaded, which resets the load state, shows or hides the empty view
 * by record count, and redraws.
 */
package com.zenvafen.luckygold.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.mvp.presenter.SolitaireRecordPresenter;
import com.zenvafen.luckygold.mvp.view.SolitaireRecordView;
import com.zenvafen.luckygold.ui.BaseFragment2;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.SolitaireRecordAdapter;
import com.zenvafen.luckygold.ui.adapter.SpaceItemDecoration;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;
import com.zenvafen.luckygold.utils.DensityUtils;

public class SolitaireRecordFragment extends BaseFragment2 implements SolitaireRecordView {

    private SolitaireRecordPresenter presenter;
    private SolitaireRecordAdapter adapter;
    /**
     * Read in onCreate from the arguments key fragmentType, default 0; passed to the adapter and
     * returned by getFragmentType.
     */
    private int fragmentType = 0;

    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;

    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Highest page requested so far; refresh resets it to 1 and each load-more tap increments it
     * before the request, e.g. 1, then 2, then 3.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must not be null here, so the fragment has to be created with an arguments
        // bundle.
        fragmentType = getArguments().getInt("fragmentType", 0);
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_solitaire_record, container, false);
    }

    @Override
    protected void setupViews() {
        ivEmpty.setImageResource(R.mipmap.bg_empty_solitaire_record);
        // The empty state shows only the image; its text stays hidden.
        tvEmpty.setVisibility(View.GONE);

        presenter = new SolitaireRecordPresenter(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.loadRecords(getActivity(), 1);
            }
        });

        presenter.loadRecords(getActivity(), 1);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new SolitaireRecordAdapter(getActivity(), presenter.getRecords(), fragmentType);
        recyclerView.setAdapter(adapter);
        int dividerSpace = DensityUtils.dp2px(getActivity(), 1.0F);   //设置Item间隔
        recyclerView.addItemDecoration(new SpaceItemDecoration(dividerSpace));
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, int position) {
                int itemViewType = adapter.getItemViewType(position);

                // View type 2 is the load-more row; setLoadState(1) marks it as loading until
                // onDataLoaded sets the state back to 0.
                if (itemViewType == 2) { // 加载更多
                    adapter.setLoadState(1);
                    presenter.loadRecords(getActivity(), ++page);
                }
            }
        });

    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        refreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void onDataLoaded() {
        // Resets the load state whether or not the request added records.
        adapter.setLoadState(0);

        // The empty view is shown only when the presenter's list holds no records, e.g. after page
        // 1 comes back with none.
        if (presenter.getRecords().size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    public int getPage() {
        return page;
    }

    @Override
    public int getFragmentType() {
        return fragmentType;
    }
}
