/*
 * Runs the red-packet list screen. It shows the gold-bean balance, a list of red-packet history
 * and a rules dialog, and hands loading, grabbing and rank queries to a JieLongPresenter, which
 * answers through the JieLongView callbacks. The history list is one ArrayList shared with the
 * adapter: each change is made to it and then announced with refreshList or a range insert. Pushed
 * history arrives as HistoryMessageEvent only after onDataLoaded registers with EventBus, and
 * onDestroy unregisters. Older rows come from HistoryDbService when the adapter asks for more.
 */
package com.zenvafen.luckygold.ui.redbag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.callback.AdCallback;
import com.zenvafen.luckygold.listener.DialogListener;
import com.zenvafen.luckygold.mvp.presenter.JieLongPresenter;
import com.zenvafen.luckygold.mvp.view.JieLongView;
import com.zenvafen.luckygold.database.HistoryDbService;
import com.zenvafen.luckygold.database.RedbagHistory;
import com.zenvafen.luckygold.event.HistoryMessageEvent;
import com.zenvafen.luckygold.model.RedbagRank;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter3;
import com.zenvafen.luckygold.ui.adapter.BaseViewHolder;
import com.zenvafen.luckygold.ui.activity.ExchangeGoldActivity;
import com.zenvafen.luckygold.ui.activity.PropsCardActivity;
import com.zenvafen.luckygold.ui.dialog.JieLongDialog1;
import com.zenvafen.luckygold.ui.dialog.JieLongDialog2;
import com.zenvafen.luckygold.ui.dialog.JieLongDialog4;
import com.zenvafen.luckygold.ui.dialog.RuleDialog;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.AdUtils;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.LogUtils;
import com.zenvafen.luckygold.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JieLongActivity extends BaseActivity implements JieLongView {

    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.rlBottom)
    RelativeLayout mRlBottom;
    @Bind(R.id.ivGoldBean)
    ImageView mIvGoldBean;
    @Bind(R.id.tvTotalGold)
    TextView mTvTotalGold;
    @Bind(R.id.tvInfo)
    TextView mTvInfo;
    /**
     * Holds the balance as the decimal string from the "bean" extra. onRewardGrabbed parses it,
     * adds the reward and writes it back, so the extra must be numeric.
     */
    private String goldBalance;
    RedbagAdapter adapter;
    JieLongPresenter presenter;
    /**
     * The same list instance the adapter renders, so additions here become visible after a notify
     * call.
     */
    List<RedbagHistory> histories;
    /**
     * Adapter position of the last grab request; onRewardGrabbed updates the entry at this index,
     * so a prepend of older history shifts it by the number of items added.
     */
    int currentPosition;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_jielong);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        goldBalance = getIntent().getStringExtra("bean");
        mTvTotalGold.setText("我的金豆：\n" + goldBalance);
        // The bottom bar takes 32.5% of the screen height: on a 1920 px screen that is 624 px,
        // truncated to int.
        int space = (int) ((float) (DensityUtils.getScreenHeight(this) * 0.325f));
        mRlBottom.getLayoutParams().height = space;
        mTvInfo.setText(Html.fromHtml("<u>活动规则</u>"));

        histories = new ArrayList<>();
        adapter = new RedbagAdapter(histories);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRv.setLayoutManager(manager);
        // The presenter must exist before loadData and before the click listener below, which
        // calls it.
        presenter = new JieLongPresenter(this);
        presenter.loadData(this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter3 adapter, View view, int position) {
                // A row whose is_grap is "1" starts a grab, and an empty row shows the rank. Other
                // rows ignore the click. currentPosition is stored first so onRewardGrabbed can
                // find this row.
                if (!isFastDoubleClick()) {
                    currentPosition = position;
                    RedbagHistory history = histories.get(position);
                    if ("1".equals(history.getIs_grap())) {
                        presenter.grabRedbag(JieLongActivity.this, "" + history.getCrp_id());
                    } else if (history.getIsEmpty()) {
                        presenter.loadRank(JieLongActivity.this, "" + history.getCrp_id());
                    }
                }
            }
        });
        // With no item animator, notifyItemRangeInserted after prepending old history does not
        // animate a flash over the rows.
        mRv.setItemAnimator(null);
        requestInitialData();

        adapter.setOnLoadMoreListener(new BaseRecyclerAdapter3.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                int addCount = 0;
                // Queries entries older than the first row's crp_id, so the list must be
                // non-empty. Paging is only enabled once it holds ten or more rows.
                List<RedbagHistory> oldHistories = HistoryDbService.getInstance(JieLongActivity.this).getBefore(histories.get(0).getCrp_id());
                if (oldHistories != null && oldHistories.size() > 0) {
                    addCount = oldHistories.size();
                    // A batch under ten is treated as the last page and turns paging off. A full
                    // batch of ten keeps it on.
                    if (oldHistories.size() < 10) {
                        adapter.setLoadMoreEnabled(false);
                    } else {
                        adapter.setLoadMoreEnabled(true);
                    }
                    histories.addAll(0, oldHistories);
                    // Prepending shifts every existing row, so the remembered grab position moves
                    // by the same count. With 7 rows added, position 3 becomes 10.
                    currentPosition += oldHistories.size();
                    adapter.notifyItemRangeInserted(0, oldHistories.size());
                } else {
                    adapter.setLoadMoreEnabled(false);
                }
                final int count = addCount;
                // After half a second the list jumps to index count, the row that was first before
                // the insert, so the view stays where it was. With nothing added it goes to 0.
                mRv.postDelayed(new Runnable() {


                    @Override
                    public void run() {
                        mRv.scrollToPosition(count);
                    }

                }, 500);
            }
        });
    }

    private void requestInitialData() {
        // adShown lives on the application object, so the ad is skipped once any earlier request
        // has reported onAdReady.
        if (!mApplication.adShown) {
            AdUtils.showAd(this, 1, ((BaseApplication) getApplication()).getConfig().getCrp(), new AdCallback() {
                @Override
                public void onAdReady(String key) {
                    mApplication.adShown = true;
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HistoryMessageEvent event) {
        // Each pushed message is stored by crp_id before the list changes.
        RedbagHistory message = JsonUtils.parseObject(event.message, RedbagHistory.class);
        HistoryDbService.getInstance(this).saveByCrpId(message);

        // With an empty list there is no previous row to close out, and the message is only
        // appended.
        if (histories.size() > 0) {
            RedbagHistory lastHistory = histories.get(histories.size() - 1);
            //如果消息的红包id与list中的红包id不相同说明push的红包已经是另一个红包了
            if (message.getCrp_id() != lastHistory.getCrp_id()) {
                // The previous last row is marked is_grap "0" and empty, which the adapter renders
                // as already grabbed and finished. It is saved whether or not the ids differ.
                lastHistory.setIs_grap("0");
                lastHistory.setIsEmpty(true);
            }
            HistoryDbService.getInstance(this).saveByCrpId(lastHistory);
        }
        histories.add(message);

        refreshList();
    }

    @OnClick({R.id.tvCountdown, R.id.tvInfo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvInfo:
                RuleDialog dialog3 = new RuleDialog();
                dialog3.show(getSupportFragmentManager(), "jielong");
                break;
            case R.id.tvCountdown:
                // tvCountdown clicks are routed here but do nothing.
                break;
        }
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JieLongActivity.this.finish();
            }
        }, R.mipmap.icon_back);
        mHeadbar.initTitle("红包接龙");
    }

    @Override
    public void onDataChanged() {
        refreshList();
    }

    @Override
    public void onDataLoaded() {
        // Push events are delivered to this activity only from this point on.
        EventBus.getDefault().register(this);
        refreshList();
        // Ten or more rows enable paging, matching the batch size checked in onLoadMore.
        if (histories.size() >= 10) {
            adapter.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void onRewardGrabbed(String data) {
        JSONObject jsonObject = JSONObject.parseObject(data);
        // The response must carry a numeric "money" field, because the boxed result is unboxed
        // into an int.
        int reward = jsonObject.getInteger("money");

        // Example: a balance of "120000" and money of 300 give "120300", which is shown at once.
        goldBalance = "" + (Integer.parseInt(goldBalance) + reward);
        mTvTotalGold.setText("我的金豆：\n" + goldBalance);
        // Uses the row saved by the click handler, shifted by any older rows inserted since.
        RedbagHistory redbag = histories.get(currentPosition);
        redbag.setReward(reward + "");
        redbag.setIs_grap("0");
        HistoryDbService.getInstance(this).saveByCrpId(redbag);
        refreshList();
        JieLongDialog4 dialog = new JieLongDialog4();
        Bundle bundle = new Bundle();
        bundle.putString("avatar", redbag.getUseravatar());
        bundle.putString("title", redbag.getUsernick() + "的红包");
        bundle.putString("result", "恭喜获得\n" + redbag.getReward() + "金豆");
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "jielong");
        // A reward of exactly 5000 then lowers the shown balance by 100000. This happens after the
        // dialog was built with the reward alone.
        if (reward == 5000) {
            goldBalance = "" + (Integer.parseInt(goldBalance) - 100000);
            mTvTotalGold.setText("我的金豆：\n" + goldBalance);
        }
    }

    private void refreshList() {
        // The adapter is attached on the first refresh and only notified after that.
        if (mRv.getAdapter() == null) {
            mRv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Each refresh scrolls to the newest row, which is last in the list.
        mRv.scrollToPosition(mRv.getAdapter().getItemCount() - 1);
    }


    @Override
    public void subscribeTags() {
        Set<String> tags = new HashSet<>();
        tags.add("activity_crp");
        // Hands the current list to the presenter, then subscribes this device to the
        // "activity_crp" push tag. The callback only logs the result.
        presenter.updateHistories(this, histories);
        JPushInterface.setTags(this, tags, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String alias, Set<String> set) {
                LogUtils.log(alias + set);
            }
        });

    }

    @Override
    public void showRankDialog(List<RedbagRank> data) {
        JieLongDialog2 dialog2 = new JieLongDialog2();
        Bundle bundle = new Bundle();
        // The cast requires the presenter to pass an ArrayList; any other List type throws
        // ClassCastException.
        bundle.putParcelableArrayList("data", (ArrayList<RedbagRank>) data);
        dialog2.setArguments(bundle);
        dialog2.show(getSupportFragmentManager(), "jielong");
    }

    @Override
    public void showLowGoldDialog() {
        final JieLongDialog1 dialog1 = new JieLongDialog1();
        Bundle bundle = new Bundle();
        bundle.putString("content", "抱歉，您的金豆不足10万无法参与该活动");
        bundle.putString("left", "去兑换");
        bundle.putString("right", "去充值");
        dialog1.setArguments(bundle);
        dialog1.show(getSupportFragmentManager(), "jielong");
        // The listener is set after show. onConfirm opens ExchangeGoldActivity and onCancel opens
        // PropsCardActivity, and both finish this screen first.
        dialog1.setListener(new DialogListener() {
            @Override
            public void onConfirm() {
                JieLongActivity.this.finish();
                JieLongActivity.this.showActivity(ExchangeGoldActivity.class);
            }

            @Override
            public void onCancel() {
                dialog1.dismiss();
                JieLongActivity.this.finish();
                JieLongActivity.this.showActivity(PropsCardActivity.class);
            }
        });
    }

    /**
     * 红包适配器
     **/
    class RedbagAdapter extends BaseRecyclerAdapter3<RedbagHistory> {
        public RedbagAdapter(List<RedbagHistory> list) {
            super(list);
            // Type 0 rows use the from layout and type -1 rows the to layout; getItemType decides
            // which.
            addItemType(0, R.layout.item_redbag_from);
            addItemType(-1, R.layout.item_redbag_to);
        }

        @Override
        protected void bindViewHolder(BaseViewHolder holder, int position) {

            // Status text is set in steps and the last matching rule wins: the greeting, then the
            // reward text, then already grabbed, then empty.
            holder.setText(R.id.tvStatus, "恭喜发财，大吉大利");
            RedbagHistory rh = getItem(position);
            LinearLayout root = (LinearLayout) holder.itemView;
            int top = DensityUtils.dp2px(holder.itemView.getContext(), 10);
            int bottom = DensityUtils.dp2px(holder.itemView.getContext(), 10);
            int left;
            int right;
            if (getItemType(position) == -1) {
                // Rows of type -1 are indented 60dp from the left and other rows 60dp from the
                // right, so the two kinds sit on opposite sides.
                left = DensityUtils.dp2px(holder.itemView.getContext(), 60);
                right = DensityUtils.dp2px(holder.itemView.getContext(), 10);
            } else {
                left = DensityUtils.dp2px(holder.itemView.getContext(), 10);
                right = DensityUtils.dp2px(holder.itemView.getContext(), 60);
            }
            // Only the last row gets 105dp bottom padding instead of 10dp. Position is checked
            // against histories, the same list the adapter holds.
            int localBottom = position == histories.size() - 1 ? DensityUtils.dp2px(holder.itemView.getContext(), 105) : bottom;
            root.setPadding(left, top, right, localBottom);
            holder.setImageUrl(R.id.ivAvatar, rh.getUseravatar()).setOnClickListener(R.id.llRoot, new OnContentClickListener());
            // tvNext is cleared on every bind because a recycled holder keeps the text of the row
            // it showed before.
            holder.setText(R.id.tvNext, "");
            if (!StringUtils.isEmpty(rh.getReward()))
                holder.setText(R.id.tvStatus, "恭喜您获得" + rh.getReward() + "金豆");
            if ("0".equals(rh.getIs_grap())) {
                holder.setText(R.id.tvStatus, "你已抢过该红包");
                if (!StringUtils.isEmpty(rh.getReward())) {
                    holder.setText(R.id.tvNext, "抢到" + rh.getReward() + "金豆");
                    // A reward of exactly "5000" replaces the tvNext text with a longer message.
                    if ("5000".equals(rh.getReward()))
                        holder.setText(R.id.tvNext, "抢到" + rh.getReward() + "金豆，成为金主");
                }
            }
            if (rh.getIsEmpty())
                holder.setText(R.id.tvStatus, "红包已领完");
            if (getItemType(position) == -1) {
                // The master count appears only on type -1 rows. It is hidden when master_num is
                // empty so a recycled row does not keep an old count.
                if (!StringUtils.isEmpty(rh.getMaster_num())) {
                    holder.setText(R.id.tvMasterCount, "金主+" + rh.getMaster_num()).setVisibility(R.id.tvMasterCount, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tvMasterCount, View.GONE);

                }

            }
        }

        @Override
        public int getItemType(int position) {
            RedbagHistory redbagHistory = getItem(position);
            String uid = redbagHistory.getMaster_id();
            // Returns -1 only when the user's uid is non-null and equals the row's master_id. A
            // null uid makes every row type 0.
            return JieLongActivity.this.mApplication.userInfo.getUid() == null || !JieLongActivity.this.mApplication.userInfo.getUid().equals(uid) ? 0 : -1;
        }
    }


}
