/*
 * Shows a paged list of reward records under three tabs and lets the user claim pending rewards.
 * initData styles the tabs and loads page 1 of tab 1. loadData asks ApiClient for the current type
 * and page, then appends the rows to items and advances page. refreshList builds the RecyclerView
 * and its adapter on first use, and only notifies them on later calls. The tab listener, the
 * scroll listener and the response handler all read and reset the shared fields page, type,
 * hasMore, loading and listSubscription. Tapping a pending row opens a password dialog, and its
 * confirm callback leads to receiveReward.
 */
package com.zenvafen.luckygold.ui.activity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.listener.OnItemClickListener;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.CrazyBean;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;
import com.zenvafen.luckygold.ui.dialog.CrazyTrafficDialog;
import com.zenvafen.luckygold.ui.dialog.LoadingDialog;
import com.zenvafen.luckygold.ui.views.UITextView;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class CrazyFlowMyActivity extends BaseActivity {

    @Bind(R.id.rb1)
    RadioButton mRb1;
    @Bind(R.id.rb2)
    RadioButton mRb2;
    @Bind(R.id.rb3)
    RadioButton mRb3;
    @Bind(R.id.rg)
    RadioGroup mRg;
    @Bind(R.id.rv)
    RecyclerView mRv;


    /**
     * Holds every request this screen starts so onDestroy can cancel them together.
     */
    private CompositeSubscription subscriptions;
    private LoadingDialog loadingDialog;
    /**
     * Next page to request, starting at 1; only a successful response increments it.
     */
    int page;
    /**
     * Tab code sent to the server: 1, 2 or 3 for rb1, rb2, rb3.
     */
    int type;
    /**
     * The same list instance is handed to the adapter, so clearing or appending here changes what
     * the adapter shows once it is notified.
     */
    List<CrazyBean> items;
    private CrazyAdapter adapter;
    /**
     * True while a list request is in flight, so scroll events cannot start a second overlapping
     * request; a tab switch cancels the running request instead.
     */
    private boolean loading;
    /**
     * Latest list request, kept so a tab switch can remove it from subscriptions, which also
     * unsubscribes it.
     */
    private Subscription listSubscription;

    /**
     * Cleared when a page returns fewer than 10 rows; the scroll listener stops asking for pages
     * while it is false.
     */
    private boolean hasMore;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // subscriptions is only created in initData, so the check covers a destroy that happens
        // before that ran.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_crazyflow_my);
    }

    @Override
    protected void initData() {
        page = 1;
        type = 1;
        hasMore = true;
        subscriptions = new CompositeSubscription();
        items = new ArrayList<>();

        // Corner radius of 5dp, converted to pixels for GradientDrawable.
        int r = DensityUtils.dp2px(this, 5.0F);
        GradientDrawable drawable1 = new GradientDrawable(), drawable2 = new GradientDrawable();
        drawable1.setShape(GradientDrawable.RECTANGLE);
        drawable1.setColor(0xfffad83b);
        // The radii array holds x,y pairs for top-left, top-right, bottom-right, bottom-left, so
        // only the left corners of the first tab are rounded.
        drawable1.setCornerRadii(new float[]{r, r, 0, 0, 0, 0, r, r});
        drawable2.setShape(GradientDrawable.RECTANGLE);
        drawable2.setColor(0xfff79d33);
        drawable2.setCornerRadii(new float[]{r, r, 0, 0, 0, 0, r, r});
        StateListDrawable d1 = new StateListDrawable();
        // The checked state must be added before the empty state set, because a StateListDrawable
        // uses the first entry that matches and an empty set matches every state.
        d1.addState(new int[]{android.R.attr.state_checked}, drawable2);
        d1.addState(new int[]{}, drawable1);
        mRb1.setBackground(d1);


        // The middle tab gets no corner radii, so both of its backgrounds stay square.
        drawable1 = new GradientDrawable();
        drawable2 = new GradientDrawable();
        drawable1.setShape(GradientDrawable.RECTANGLE);
        drawable1.setColor(0xfffad83b);
        drawable2.setShape(GradientDrawable.RECTANGLE);
        drawable2.setColor(0xfff79d33);
        d1 = new StateListDrawable();
        d1.addState(new int[]{android.R.attr.state_checked}, drawable2);
        d1.addState(new int[]{}, drawable1);
        mRb2.setBackground(d1);

        drawable1 = new GradientDrawable();
        drawable2 = new GradientDrawable();
        drawable1.setShape(GradientDrawable.RECTANGLE);
        drawable1.setColor(0xfffad83b);
        // The last tab mirrors the first and rounds only its top-right and bottom-right corners.
        drawable1.setCornerRadii(new float[]{0, 0, r, r, r, r, 0, 0});
        drawable2.setShape(GradientDrawable.RECTANGLE);
        drawable2.setColor(0xfff79d33);
        drawable2.setCornerRadii(new float[]{0, 0, r, r, r, r, 0, 0});
        d1 = new StateListDrawable();
        d1.addState(new int[]{android.R.attr.state_checked}, drawable2);
        d1.addState(new int[]{}, drawable1);
        mRb3.setBackground(d1);

        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (listSubscription != null) {
                    subscriptions.remove(listSubscription);
                }
                // Unsubscribing does not run doAfterTerminate, so the flag must be cleared here,
                // or the next loadData would return without doing anything.
                loading = false;
                page = 1;
                hasMore = true;
                // An unknown id leaves type at its previous value but still reloads from page 1.
                switch (checkedId) {
                    case R.id.rb1:
                        type = 1;
                        break;
                    case R.id.rb2:
                        type = 2;
                        break;
                    case R.id.rb3:
                        type = 3;
                        break;
                }
                // Any request for the previous tab was cancelled above, so the new tab is
                // fetched at once.
                loadData();
            }
        });

        loadData();
    }

    private void loadData() {
        if (!loading) {
            loading = true;
            // doAfterTerminate clears loading after either success or error, so the next scroll to
            // the bottom can request again.
            subscriptions.add(listSubscription = ApiClient.getInstance().getCrazyList(this, type, page).doAfterTerminate(new Action0() {
                @Override
                public void call() {
                    loading = false;
                }
            }).subscribe(new JsonSubscriber(this) {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    JSONArray array = jsonObject.getJSONArray("result");

                    // Page 1 is the first response for a tab or the initial load, so it replaces
                    // the old rows instead of appending to them.
                    if (page == 1) {
                        items.clear();
                    }
                    List<CrazyBean> t = JsonUtils.parseArray(array.toJSONString(), CrazyBean.class);
                    items.addAll(t);
                    // Example: the first response has 10 rows, so page becomes 2 and hasMore stays
                    // true; a later response with 7 rows sets hasMore to false and scrolling stops
                    // paging.
                    page++;
                    // a short page means there is nothing more to load
                    if (t.size() < 10) {
                        hasMore = false;
                    }
                    refreshList();
                }
            }));
        }
    }


    @OnClick(R.id.btBlack)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btBlack: {
                finish();
                break;
            }
        }
    }

    /**
     * Claims the reward for one row. The loading dialog is shown on subscribe, and the server call
     * runs after a 500 ms timer. The dialog is dismissed when the call ends, whether it succeeded
     * or failed. On success the row at position is marked claimed and redrawn.
     */
    private void receiveReward(final int position, final String id, final String password) {
        subscriptions.add(Observable.timer(500, TimeUnit.MILLISECONDS).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog();
                }
                // Avoids adding the same dialog fragment twice while it is still shown.
                if (!loadingDialog.isAdded() && !loadingDialog.isVisible()) {
                    loadingDialog.show(getSupportFragmentManager(), "loading");
                }
            }
        }).flatMap(new Func1<Long, Observable<String>>() {
            @Override
            public Observable<String> call(Long aLong) {
                return ApiClient.getInstance().receiveReward(CrazyFlowMyActivity.this, password, id);
            }
        }).doAfterTerminate(new Action0() {
            @Override
            public void call() {
                // dismissAllowingStateLoss still dismisses when the activity has already saved its
                // state.
                loadingDialog.dismissAllowingStateLoss();
            }
        }).subscribe(new JsonSubscriber(this) {
            @Override
            public void onSuccess(JSONObject o) {
                toast("领取成功");
                // Status 1 makes the adapter draw the row as already claimed.
                items.get(position).setStatus(1);
                adapter.notifyItemChanged(position);
            }
        }));
    }

    /**
     * Draws each CrazyBean as one row and reports taps on a pending row's status button through
     * listener.
     */
    class CrazyAdapter extends BaseRecyclerAdapter<CrazyBean> {

        com.zenvafen.luckygold.listener.OnItemClickListener listener;

        public void setListener(com.zenvafen.luckygold.listener.OnItemClickListener listener) {
            this.listener = listener;
        }

        public CrazyAdapter(Context context, List<CrazyBean> dataList) {
            super(context, dataList);
        }

        @Override
        protected ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.item_crazy_trafic, parent, false);
            return new ViewHolder(v, this);
        }

        @Override
        protected void onBindHolder(ViewHolder holder, final int position) {
            CrazyBean item = data.get(position);
            TextView tvDate = (TextView) holder.getView(R.id.tvDate);
            UITextView tvStatus = (UITextView) holder.getView(R.id.tvStatus);

            tvDate.setText(item.getDate());
            tvStatus.setText(item.getInfo());
            // Colors are reset on every bind because holders are recycled; 0xffffff has zero
            // alpha, so the background is transparent.
            tvStatus.setBackgroundColor(0xffffff);
            tvStatus.setTextColor(0xff666666);
            // A row with an empty date is a reward row: its info moves into the date view and the
            // status view becomes a claim button. Dated rows keep date and info as set above.
            if (StringUtils.isEmpty(item.getDate())) {
                tvDate.setText(item.getInfo());
                tvStatus.setVisibility(View.VISIBLE);
                if (1 == item.getStatus()) {
                    tvStatus.setText("已领取");
                    tvStatus.setTextColor(0xff9a9a9a);
                    tvStatus.setBackgroundResource(R.drawable.shape_round_stroke_grey);
                    // A recycled holder may still carry the listener from an earlier pending row;
                    // turning clickable off stops that listener from firing.
                    tvStatus.setClickable(false);
                } else {
                    tvStatus.setText("待领取");
                    tvStatus.setClickable(true);
                    tvStatus.setTextColor(0xffffffff);
                    tvStatus.setBackgroundResource(R.drawable.shape_corner_orange);
                    tvStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // Reports the adapter position captured when this row was bound.
                                listener.onItemClick(position);
                            }
                        }
                    });
                }
            } else {
                tvDate.setVisibility(View.VISIBLE);
            }
        }
    }

    private void refreshList() {
        if (adapter == null) {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mRv.setLayoutManager(layoutManager);
            mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // load the next page once the last item is reached
                    if (hasMore) {
                        // Example: with 10 items, showing index 9 requests the next page;
                        // loadData's loading flag stops repeated scroll events from firing
                        // overlapping requests.
                        if (layoutManager.findLastVisibleItemPosition() == items.size() - 1) {
                            loadData();
                        }
                    }
                }
            });
            adapter = new CrazyAdapter(this, items);
            adapter.setListener(new OnItemClickListener() {
                @Override
                public void onItemClick(final int position) {
                    // The id is read when the row is tapped, before the dialog opens, and sent
                    // with the password the dialog returns.
                    final String id = items.get(position).getId();
                    CrazyTrafficDialog d = new CrazyTrafficDialog();
                    d.setConfirmListener(new CrazyTrafficDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(DialogFragment dialogFragment, String password) {
                            if (!isFastDoubleClick()) {
                                receiveReward(position, id, password);
                            }
                        }
                    });
                    d.show(getSupportFragmentManager(), "crazy");
                }
            });
            // Setting the adapter is done only once; later calls go through notifyDataSetChanged
            // on the same items list.
            mRv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getStatusColor() {
        return 0;
    }
}
