/*
 * A full-screen dialog fragment that lists red-bag reward history one page at a time. onCreateView
 * resets paging state, styles the window, binds views and calls setupRecyclerView, which queues
 * the first load and connects pull-to-refresh and load-more to loadRecords. loadRecords lets only
 * one request run at once, replaces or extends the shared records list, advances the page and
 * refreshes the adapter, which reads that same list. onDestroyView drops the adapter and
 * unsubscribes pending requests.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.RedbagHistoryBean;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

public class RedbagHistoryDialog extends DialogFragment {

    @Bind(R.id.urv)
    SuperRecyclerView vSuperRecyclerView;

    CompositeSubscription subscriptions;
    /**
     * Next page to request, starting at 1; it advances only after a response that contains a
     * record array.
     */
    int page = 1;
    private RedbagHistoryAdapter adapter;
    /**
     * The adapter holds this same list, so clearing or adding here changes what it shows once
     * notified.
     */
    private List<RedbagHistoryBean> records;
    /**
     * True while a request is in flight, so overlapping pull-to-refresh and load-more calls are
     * ignored.
     */
    boolean loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // State is rebuilt each time the view is created; the adapter is nulled in onDestroyView,
        // so a fresh one is built over this new list.
        records = new ArrayList<>();
        subscriptions = new CompositeSubscription();
        // The title feature must be dropped before content is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        View view = inflater.inflate(R.layout.dialog_redbaghistory, container);
        page = 1;
        loading = false;
        ButterKnife.bind(this, view);
        setupRecyclerView();
        return view;

    }

    protected void setupRecyclerView() {
        // Posting defers the first load until the view is attached, after the listeners below are
        // in place.
        vSuperRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadRecords();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        vSuperRecyclerView.setRefreshingColorResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        vSuperRecyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        vSuperRecyclerView.setLayoutManager(linearLayoutManager);
        vSuperRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // An in-flight request is cancelled by replacing the whole composite, since an
                // unsubscribed CompositeSubscription rejects new additions. loading is cleared by
                // hand because unsubscribing does not run doAfterTerminate.
                if (loading) {
                    subscriptions.unsubscribe();
                    subscriptions = new CompositeSubscription();
                    loading = false;
                }
                // Undoes the setLoadingMore(true) used after a short page, so load-more can fire
                // again after a refresh.
                vSuperRecyclerView.setLoadingMore(false);
                loadRecords();
            }
        });
        // The 1 is the remaining-item threshold handed to SuperRecyclerView for triggering
        // onMoreAsked.
        vSuperRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                loadRecords();
            }
        }, 1);
    }

    private void loadRecords() {
        if (loading) {
            return;
        }
        loading = true;
        subscriptions.add(
                ApiClient.getInstance().getRedbagHistory(getActivity(), page)
                        .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                                vSuperRecyclerView.setRefreshing(false);
                                loading = false;
                            }
                        })
                        .subscribe(new JsonSubscriber(getActivity()) {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                // A response without a "record" array leaves the list and the page
                                // number unchanged.
                                JSONArray jayRecord = jsonObject.getJSONArray("record");
                                if (jayRecord != null) {
                                    // Page 1 replaces the list, so a refresh does not append to
                                    // old rows.
                                    if (page == 1) {
                                        records.clear();
                                    }
                                    List<RedbagHistoryBean> recordBeanList = JsonUtils.parseArray(jayRecord.toJSONString(), RedbagHistoryBean.class);
                                    records.addAll(recordBeanList);
                                    page = page + 1;
                                    refreshAdapter();
                                    // Fewer than 10 records is treated as the last page: page 3
                                    // returning 7 records adds 7 rows, sets page to 4 and blocks
                                    // load-more until the next refresh.
                                    if (jayRecord.size() < 10) {
                                        vSuperRecyclerView.setLoadingMore(true);
                                    }
                                }
                            }

                        })
        );
    }

    /**
     * The first result creates and attaches the adapter; later results only notify it.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new RedbagHistoryAdapter(records);
            vSuperRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled so that a recreated view gets a new adapter over its new records list.
        adapter = null;
        ButterKnife.unbind(this);
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    @OnClick(R.id.ivClose)
    public void onClick() {
        dismiss();
    }

    /**
     * Shows each history record as a row built from item_redbaghistory, reading the list it was
     * given by reference.
     */
    static class RedbagHistoryAdapter extends RecyclerView.Adapter {
        private List<RedbagHistoryBean> items;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindRecord((ViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createRecordHolder(parent, viewType);
        }

        public RedbagHistoryAdapter(List<RedbagHistoryBean> items) {
            this.items = items;
        }
        public ViewHolder createRecordHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redbaghistory, parent, false);
            return new ViewHolder(itemView);
        }

        public void bindRecord(ViewHolder holder, int position) {
            RedbagHistoryBean record = items.get(position);
            holder.tvDate.setText(record.getDate_time());
            // The reward string is parsed as a float and divided by 10000, so "25000" shows as
            // 2.5元; a null or non-numeric value makes parseFloat throw.
            holder.tvReward.setText(Float.parseFloat(record.getReward()) / 10000.0f + "元");
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    /**
     * Holds one row's two text views, filled through ButterKnife when it is constructed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvReward)
        TextView tvReward;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
