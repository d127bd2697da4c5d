/*
 * Shows the user's Alipay accounts in a pull-to-refresh list and lets the user choose the default
 * one. Both the first post and each pull call loadAlipayList. It fetches the accounts, refills the
 * shared alipayList in place, marks the one equal to the user info's Alipay account, and builds or
 * refreshes the adapter. Tapping an unchecked row sends a set-default request; on success, the
 * check mark and the stored account move to that row. The adapter holds the same list object, and
 * its selectedPosition records the checked index so the next switch can clear it.
 */
package com.zenvafen.luckygold.ui.flipstep;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.AlipayInfo;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;
import com.zenvafen.luckygold.ui.activity.AlipayActivity;
import com.zenvafen.luckygold.ui.dialog.LoadingDialog;
import com.zenvafen.luckygold.ui.views.PaddingItemDecoration;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class AlipayList extends BaseStep{
    CompositeSubscription subscriptions;
    private LoadingDialog loadingDialog;

    @Bind(R.id.rv)
    SuperRecyclerView mRv;
    private AlipayAdapter adapter;
    /**
     * Shared by reference with the adapter. It is only cleared and refilled, never reassigned, so
     * the adapter always sees the current entries.
     */
    private List<AlipayInfo> alipayList = new ArrayList<>();

    public AlipayList(AlipayActivity activity) {
        super(activity);
        subscriptions = activity.subscriptions;
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        // A 10 dp value converted to pixels for the screen density, used as the top padding of
        // each item.
        int margin = DensityUtils.dp2px(activity, 10);
        PaddingItemDecoration paddingDecoration = new PaddingItemDecoration(0, margin, 0, 0);
        mRv.setRefreshingColorResources(R.color.red, R.color.red, R.color.red, R.color.red);
        mRv.addItemDecoration(paddingDecoration);
        mRv.hideProgress();
        mRv.setLayoutManager(llm);
        // The empty view is shown by the list when it has no items, and this gives it a prompt to
        // bind an account.
        TextView tvEmpty = (TextView) mRv.getEmptyView().findViewById(R.id.tvEmpty);
        tvEmpty.setText("您还没有绑定支付宝,赶紧绑定吧");
        mRv.setRefreshListener(this::loadAlipayList);
        // Posting runs the first load on a later pass of the UI thread's queue instead of inside
        // the constructor.
        mRv.post(() -> loadAlipayList());
    }

    public void loadAlipayList() {
        // Refreshing is turned on at subscribe and off after termination. The spinner therefore
        // covers the one-second delay and the request, and stops on either success or error.
        subscriptions.add(
                Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mRv.setRefreshing(true))
                .doAfterTerminate(() -> mRv.setRefreshing(false))
                .flatMap(this::requestAlipayList)
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        JSONArray array = json.getJSONArray("list");
                        alipayList.clear();
                        alipayList.addAll(JsonUtils.parseArray(array.toJSONString(), AlipayInfo.class));

                        // An empty result sends the user to the add page without animation. The
                        // code below still runs and installs an adapter with no rows.
                        if (alipayList.size() == 0) {
                            ((AlipayActivity)activity).showAddPageNoAnim();
                        }

                        // This stays -1 when no account matches. Example: with user Alipay "b" and
                        // accounts a, b, c, only b is marked and selected becomes 1. The break
                        // stops at the first match.
                        int selected = -1;
                        for (AlipayInfo info: alipayList) {
                            if (activity.mApplication.userInfo.getAlipay().equals(info.getAccount())) {
                                info.setSelected(true);
                                selected = alipayList.indexOf(info);
                                break;
                            }
                        }
                        setupAdapter();
                        // This is set after setupAdapter, so on the first load the adapter exists
                        // by the time the index is written.
                        adapter.selectedPosition = selected;
                    }
                })
        );
    }

    /**
     * The timer tick is ignored.
     */
    private Observable<String> requestAlipayList(Long aLong) {
        return ApiClient.getInstance().getAlipayList(activity);
    }

    /**
     * The first call creates the adapter over alipayList and attaches the tap handler. Later calls
     * only notify, because the adapter already holds the refilled list.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new AlipayAdapter(activity, alipayList);
            mRv.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewHolder holder, int position) {
                    // Taps are ignored while isBusy() reports true.
                    if (!isBusy()) {
                        final AlipayInfo item = alipayList.get(position);
                        final CheckBox cbSelect = (CheckBox) holder.getView(R.id.cbSelect);
                        // Tapping the row that is already checked does nothing. Only an unchecked
                        // row starts a set-default request.
                        if (!cbSelect.isChecked()) {
                            subscriptions.add(
                                    Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                    .doOnSubscribe(() -> {
                                        // The dialog is created once and reused, and it is shown
                                        // only if it is not already added or visible.
                                        if (loadingDialog == null) {
                                            loadingDialog = new LoadingDialog();
                                        }
                                        if (!loadingDialog.isAdded() && !loadingDialog.isVisible())
                                            loadingDialog.show(activity.getSupportFragmentManager(), "loading");
                                    })
                                    .flatMap(aLong -> ApiClient.getInstance().setDefaultAlipay(activity, item.getAccountID()))
                                    .doAfterTerminate(() -> loadingDialog.dismissAllowingStateLoss())
                                    .subscribe(new JsonSubscriber(activity) {
                                        @Override
                                        public void onSuccess(JSONObject obj) {
                                            Toast.makeText(activity, "设置成功", Toast.LENGTH_SHORT).show();
                                            // The tapped row's box is checked directly, so it
                                            // updates without waiting for a rebind.
                                            cbSelect.setChecked(true);
                                            item.setSelected(true);
                                            // Clears the previously selected item;
                                            // selectedPosition is -1 when no item is selected.
                                            if (adapter.selectedPosition >= 0) {
                                                AlipayInfo temp = alipayList.get(adapter.selectedPosition);
                                                temp.setSelected(false);
                                                adapter.notifyDataSetChanged();
                                            }

                                            activity.mApplication.userInfo.setAlipay(item.getAccount());
                                            // Records the new index only after success, so the
                                            // next switch can clear it. A selection marked during
                                            // a load also sets this index.
                                            adapter.selectedPosition = position;
                                        }
                                    })
                            );
                        }
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Renders each AlipayInfo as "account（name）" with a checkbox that mirrors its selected flag.
     * The selection state lives on the items themselves.
     */
    static class AlipayAdapter extends  BaseRecyclerAdapter<AlipayInfo> {
        public AlipayAdapter(Context context, List<AlipayInfo> data) {
            super(context, data);
        }
        /**
         * -1 means no item is selected.
         */
        public int selectedPosition = -1;

        @Override
        protected ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // The view is inflated against the parent for layout params but not attached, because
            // RecyclerView attaches item views itself.
            View itemView = inflater.inflate(R.layout.item_alipay, parent, false);
            ViewHolder holder = new ViewHolder(itemView, this);
            return holder;
        }

        @Override
        protected void onBindHolder(ViewHolder holder, int position) {
            AlipayInfo item = data.get(position);

            TextView tvName = (TextView) holder.getView(R.id.tvName);
            tvName.setText(item.getAccount()+"（"+item.getName()+"）");
            CheckBox cbSelect = (CheckBox) holder.getView(R.id.cbSelect);
            // The checkbox is set from the model on every bind, since a recycled holder still
            // shows the previous row's state.
            cbSelect.setChecked(item.isSelected());
        }
    }
}
