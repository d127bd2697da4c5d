/*
 * Runs the red-packet minesweeper screen: a seven-column grid of cells, the player's gold balance,
 * a period header and a scrolling feed of past wins. initData fills the header from the cached
 * user and asks RedbagCleaningPresenter2 for gold, period, feed rolls and a login key; the
 * RedbagCleaningView methods below read the presenter's state and refresh the views. Tapping a
 * cell sends a clickGrid request over the socket that connectWebSocket opens, and replies come
 * back through messageHandler to handleSocketMessage. redbagCleaningUnits is the one list shared
 * by the adapter and both update paths, so it is always changed in place.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.mvp.presenter.RedbagCleaningPresenter2;
import com.zenvafen.luckygold.mvp.view.RedbagCleaningView;
import com.zenvafen.luckygold.event.ExMainTabEvent;
import com.zenvafen.luckygold.event.SwitchTaskTabEvent;
import com.zenvafen.luckygold.model.RedbagCleaningPeriod;
import com.zenvafen.luckygold.model.RedbagCleaningUnit;
import com.zenvafen.luckygold.model.SweepRoll;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.RedbagCleaningAdapter;
import com.zenvafen.luckygold.ui.adapter.SpaceItemDecoration;
import com.zenvafen.luckygold.ui.activity.MainActivity2;
import com.zenvafen.luckygold.ui.dialog.RbSweepRuleDialog;
import com.zenvafen.luckygold.ui.dialog.RbSweepStartDialog;
import com.zenvafen.luckygold.ui.dialog.SolitaireGoldDialog;
import com.zenvafen.luckygold.ui.views.MarqueeTextView;
import com.zenvafen.luckygold.ui.views.RoundImageView;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.LogUtils;
import com.zenvafen.luckygold.utils.StringUtils;
import com.zenvafen.luckygold.utils.ToastUtils;
import com.zenvafen.luckygold.utils.websocket.WebSocketClient;
import com.zenvafen.luckygold.utils.websocket.WebSocketStatues;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 红包扫雷
 */

public class RedbagCleaningActivity extends BaseActivity implements View.OnClickListener, RedbagCleaningView {

    @Bind(R.id.ivIcon)
    RoundImageView ivIcon;
    @Bind(R.id.tvNickName)
    TextView tvNickName;
    @Bind(R.id.tvGoldCount)
    TextView tvGoldCount;
    @Bind(R.id.tvSceenings)
    TextView tvSceenings;
    @Bind(R.id.tvMarquee)
    MarqueeTextView tvMarquee;
    @Bind(R.id.rlRedbagCleaning)
    RelativeLayout rlRedbagCleaning;
    @Bind(R.id.rvRedbagCleaning)
    RecyclerView rvRedbagCleaning;
    private RedbagCleaningPresenter2 presenter;
    private RbSweepStartDialog startDialog;
    /**
     * The adapter holds this same instance, so updatePeriod and handleSocketMessage edit its
     * contents and call notifyDataSetChanged instead of assigning a new list.
     */
    private List<RedbagCleaningUnit> redbagCleaningUnits;
    RedbagCleaningAdapter adapter;
    private int columnCount = 7;
    private int rowCount = 10;
    private SolitaireGoldDialog goldAddDialog;
    /**
     * Assigned only in connectWebSocket when a non-empty login key arrives; while it is null, cell
     * taps that pass the checks send nothing.
     */
    WebSocketClient webSocketManager;

    /**
     * Ignores the requested color and always passes fully transparent 0x00000000.
     */
    @Override
    protected void setStatusBarColor(int color) {
        super.setStatusBarColor(0x00000000);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_red_bag_cleaning);
    }

    @Override
    protected void initData() {
        if (redbagCleaningUnits == null) {
            redbagCleaningUnits = new ArrayList<>();
        }
        presenter = new RedbagCleaningPresenter2(this);
        startDialog = new RbSweepStartDialog(this);

        ImageLoader.load(this, mApplication.userInfo.getImage(), ivIcon, 0);
        tvNickName.setText(mApplication.userInfo.getNick_name());
        // The balance starts as "0" so that the Long.parseLong calls on this label have a number
        // to parse before any gold value arrives.
        tvGoldCount.setText("0");
        tvMarquee.setText("");
        tvSceenings.setText("");
        setupRecyclerView();
        // Single line plus MARQUEE ellipsize keeps the long feed text built in updateMarquee on
        // one scrolling line instead of wrapping.
        tvMarquee.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvMarquee.setText("");
        tvMarquee.setSingleLine();

        // The four requests are fired back to back without waiting; each result refreshes its own
        // view, and the socket opens only once a key reaches connectWebSocket.
        presenter.loadUserGold(this, mApplication.userInfo.getUid());
        presenter.loadPeriod(this);
        presenter.loadSweepRolls(this);

        presenter.loadLoginKey(this, mApplication.userInfo.getUid());
    }

    /**
     * The adapter, seven-column grid and 5dp spacing are created once, but the item listener is
     * set again on every call. A tap is refused with a recharge toast and the gold dialog when the
     * shown balance is under 20000 (for example "19999"). It is also ignored for a cell whose
     * status is not 0. Otherwise a JSON map {c: MineSweeping, a: clickGrid, id} is sent. If the
     * socket is not CONNECT_SUCCESS the request is dropped and a reconnect starts, so the player
     * must tap again.
     */
    private void setupRecyclerView() {
        if (adapter == null) {
            adapter = new RedbagCleaningAdapter(this, redbagCleaningUnits);
            rvRedbagCleaning.setLayoutManager(new GridLayoutManager(this, columnCount));
            rvRedbagCleaning.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 5.0F)));
            rvRedbagCleaning.setAdapter(adapter);
        }

        adapter.setOnItemClickListener(new RedbagCleaningAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The check uses whatever the label currently shows, not a stored number.
                long tempGold = Long.parseLong(tvGoldCount.getText().toString());
                if (tempGold < 20000) {
                    ToastUtils.show(RedbagCleaningActivity.this, "金豆不足，请充值～");
                    showGoldAddDialog();
                    return;
                }
                // handleSocketMessage sets status 1 on a revealed cell, so a cell that has been
                // revealed is not requested again.
                if (adapter.getItem(position).getStatus() != 0) {
                    return;
                }
                // WebSocket
                Map<String, String> socketParams = new HashMap<>();
                socketParams.put("c", "MineSweeping");
                socketParams.put("a", "clickGrid");
                socketParams.put("id", adapter.getItem(position).getId());
                String params = JSON.toJSONString(socketParams);
                if (webSocketManager == null) {
                    return;
                }
                if (WebSocketClient.getStatus() == WebSocketStatues.CONNECT_SUCCESS) {
                    webSocketManager.send(params);
                } else {
                    webSocketManager.reconnect();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webSocketManager != null) {
            webSocketManager.close();
        }
    }

    /**
     * Handles the four views wired by the binder: back finishes, rule opens a new rule dialog each
     * time, record opens the record screen, and gold-add shows the top-up dialog.
     */
    @OnClick({R.id.ivBack, R.id.ivGoldAdd, R.id.tvRecord, R.id.ivRule})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivRule:
                RbSweepRuleDialog ruleDialog = new RbSweepRuleDialog(this);
                ruleDialog.show();
                break;
            case R.id.tvRecord:
                showActivity(RedbagCleaningRecordActivity.class);
                break;
            case R.id.ivGoldAdd:
                showGoldAddDialog();
                break;
        }
    }

    /**
     * A fresh dialog is built on each call and kept in goldAddDialog so that its item listeners
     * can dismiss it before they navigate. The first item starts MainActivity2 and then posts
     * ExMainTabEvent(1) and SwitchTaskTabEvent(0) on the default EventBus. The second opens
     * ExchangeDetailActivity with type 5, and the third opens MallActivity.
     */
    private void showGoldAddDialog() {
        goldAddDialog = new SolitaireGoldDialog(this);
        goldAddDialog.addGotoItem("1、快速任务赚取", new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 快速任务赚取
                goldAddDialog.dismiss();
                Intent intent = new Intent(RedbagCleaningActivity.this, MainActivity2.class);
                startActivity(intent);
                EventBus.getDefault().post(new ExMainTabEvent(1));
                EventBus.getDefault().post(new SwitchTaskTabEvent(0));
            }
        });
        goldAddDialog.addGotoItem("2、余额兑换金豆", new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 余额兑换金豆
                goldAddDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 5);
                showActivity(ExchangeDetailActivity.class, bundle);
            }
        });
        goldAddDialog.addGotoItem("3、购买道具卡/兑换", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goldAddDialog.dismiss();
                showActivity(MallActivity.class);
            }
        });
        goldAddDialog.show();
    }

    /**
     * The isShowing guards in this method and hideStartDialog make repeated calls harmless.
     */
    @Override
    public void showStartDialog() {
        if (!startDialog.isShowing()) {
            startDialog.show();
        }
    }

    @Override
    public void hideStartDialog() {
        if (startDialog.isShowing()) {
            startDialog.dismiss();
        }
    }

    /**
     * Any status other than "going" is shown as ended. The grid is replaced only when the period
     * carries a non-empty list; a null or empty list leaves the previous cells on screen.
     */
    @Override
    public void updatePeriod() {
        RedbagCleaningPeriod period = presenter.getPeriod();
        if (period != null) {
            if (period.getStatus().equals("going")) {
                tvSceenings.setText(period.getSn() + "期   进行中");
            } else {
                tvSceenings.setText(period.getSn() + "期   已结束");
            }

            if (period.getList() != null && period.getList().size() > 0) {
                redbagCleaningUnits.clear();
                redbagCleaningUnits.addAll(period.getList());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The user_bean text is shown as is; the tap check and handleSocketMessage later parse this
     * label with Long.parseLong.
     */
    @Override
    public void updateGoldCount(Map<String, String> goldCountInfo) {
        tvGoldCount.setText(goldCountInfo.get("user_bean"));
    }

    /**
     * Each roll becomes one segment: the quoted nick, the formatted time, the bean amount, and a
     * bomb label when the type is "bomb" or a red-packet label otherwise, followed by five spaces.
     * An empty list clears the marquee.
     */
    @Override
    public void updateMarquee() {
        List<SweepRoll> rollList = presenter.getSweepRolls();
        StringBuffer buffer = new StringBuffer();
        for (SweepRoll roll : rollList) {
            buffer.append("玩家\"" + roll.getUserNick() + "\"");
            buffer.append("在" + StringUtils.formatTime(roll.getTime()));
            buffer.append("获得" + roll.getBean());
            if ("bomb".equals(roll.getType())) {
                buffer.append("炸弹");
            } else {
                buffer.append("红包");
            }
            buffer.append("     ");
        }
        tvMarquee.setText(buffer.toString());
    }

    /**
     * A null or empty key does nothing and leaves webSocketManager null. The URL comes from the
     * system property luckygold.sweepSocketUrl, with a built-in fallback, plus the loginKey query
     * parameter. Each incoming text is wrapped in a Message tagged arg1 1000 and passed to
     * messageHandler.
     */
    @Override
    public void connectWebSocket(String loginKey) {
        if (!TextUtils.isEmpty(loginKey)) {
            webSocketManager = WebSocketClient.getInstance();
            webSocketManager.connect(System.getProperty("luckygold.sweepSocketUrl", "ws://203.0.113.10:3333") + "?loginKey=" + loginKey, new WebSocketClient.WebSocketCallback() {
                @Override
                public void onMessage(String message) {
                    LogUtils.log("webSocket---->" + message);
                    Message msg = new Message();
                    msg.arg1 = 1000;
                    msg.obj = message;
                    messageHandler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * It is built with the no-argument constructor while the activity is constructed, so it runs
     * on the main thread's looper, where views may be touched. Messages whose arg1 is not 1000 are
     * ignored.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1000) {
                String message = (String) msg.obj;
                HashMap<String, String> result = JsonUtils.parseMap(message);
                handleSocketMessage(result);
            }
        }
    };


    /**
     * A "link" reply with a code other than "200" starts a reconnect. An "event" with code 200
     * reloads gold, period and rolls when its status is "over". Otherwise, when it has an id, it
     * applies a reveal to the balance and to the matching cell. A non-200 event shows its msg as a
     * toast when msg is present. Other link types are ignored.
     */
    private void handleSocketMessage(Map<String, String> result) {
        if (result != null) {
            String linkType = result.get("link_type");
            if ("link".equals(linkType)) {
                if (!"200".equals(result.get("code"))) {
                    webSocketManager.reconnect();
                }
            } else if ("event".equals(linkType)) {
                if ("200".equals(result.get("code"))) {
                    if ("over".equals(result.get("status"))) {
                        presenter.loadUserGold(this, mApplication.userInfo.getUid());
                        presenter.loadPeriod(this);
                        presenter.loadSweepRolls(this);
                    } else if (!TextUtils.isEmpty(result.get("id"))) {
                        // Example: the label shows "25000" and bean is "300"; redPacked shows
                        // 25300, bomb shows 24700, and any other type keeps 25000.
                        long tempGold = Long.parseLong(tvGoldCount.getText().toString());
                        long bean = Long.parseLong(result.get("bean"));
                        if ("redPacked".equals(result.get("type"))) {
                            tvGoldCount.setText("" + (bean + tempGold));
                        } else if ("bomb".equals(result.get("type"))) {
                            tvGoldCount.setText("" + (tempGold - bean));
                        } else {
                            tvGoldCount.setText("" + tempGold);
                        }
                        // The search stops at the first id match; an id found in no cell changes
                        // no cell, but the balance above has already been updated.
                        for (RedbagCleaningUnit unit : redbagCleaningUnits) {
                            if (unit.getId().equals(result.get("id"))) {
                                unit.setType(result.get("type"));
                                unit.setBean(Long.parseLong(result.get("bean")));
                                unit.setStatus(1);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (!TextUtils.isEmpty(result.get("msg"))) {
                        toast(result.get("msg"));
                    }
                }
            }
        }
    }
}
