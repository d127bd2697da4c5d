/*
 * Shows the player's red-packet list and gold-bean balance, and lets them claim packets over a
 * WebSocket. initData fills the header from the intent extra and the application's user info,
 * builds the list around the presenter's own list object, then asks the presenter for the gold
 * master, the packet list and a login key. The activity implements SolitaireView and hands itself
 * to the presenter. Socket text is posted to handler, parsed into a map on the main thread, and
 * handleSocketMessage updates the matching SolitaireBean in place before redrawing or opening
 * dialogs. The text of tvGoldbean doubles as the balance that later checks parse.
 */
package com.zenvafen.luckygold.ui.redbag;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.callback.AdCallback;
import com.zenvafen.luckygold.mvp.presenter.SolitairePresenter;
import com.zenvafen.luckygold.mvp.view.SolitaireView;
import com.zenvafen.luckygold.event.ExMainTabEvent;
import com.zenvafen.luckygold.event.SwitchTaskTabEvent;
import com.zenvafen.luckygold.model.SolitaireBean;
import com.zenvafen.luckygold.model.SolitaireRank;
import com.zenvafen.luckygold.ui.adapter.SolitaireAdapter;
import com.zenvafen.luckygold.ui.adapter.SpaceItemDecoration;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.activity.MainActivity2;
import com.zenvafen.luckygold.ui.dialog.SolitaireDetailDialog;
import com.zenvafen.luckygold.ui.dialog.SolitaireGoldDialog;
import com.zenvafen.luckygold.ui.dialog.SolitaireRankDialog;
import com.zenvafen.luckygold.ui.dialog.SolitaireRuleDialog;
import com.zenvafen.luckygold.ui.entertainment.ExchangeDetailActivity;
import com.zenvafen.luckygold.ui.entertainment.MallActivity;
import com.zenvafen.luckygold.utils.AdUtils;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.LogUtils;
import com.zenvafen.luckygold.utils.ToastUtils;
import com.zenvafen.luckygold.utils.websocket.WebSocketClient;
import com.zenvafen.luckygold.utils.websocket.WebSocketStatues;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SolitaireActivity extends BaseActivity implements View.OnClickListener, SolitaireView {

    @Bind(R.id.ivIcon)
    ImageView           ivIcon;
    @Bind(R.id.tvNickName)
    TextView            tvNickName;
    @Bind(R.id.tvGoldbean)
    TextView            tvGoldbean;
    @Bind(R.id.ivGoldMaster)
    ImageView           ivGoldMaster;
    @Bind(R.id.recycler_solitaire)
    RecyclerView        recyclerView;      // 红包列表

    /**
     * Only seeds the display from the "bean" extra; after that, the text of tvGoldbean is the live
     * balance.
     */
    private String            goldBeanText;      // 金豆
    private SolitairePresenter presenter;
    private SolitaireAdapter    adapter;        // 红包列表适配器

    /**
     * Stays null until connectWebSocket receives a non-empty login key; item clicks do nothing
     * while it is null.
     */
    private WebSocketClient     webSocket;      // webSocket连接


    @Override protected void setRootView() { setContentView(R.layout.activity_solitaire); }

    /**
     * Ignores the requested colour and always passes 0 to the base implementation.
     */
    @Override protected void setStatusBarColor(int color) { super.setStatusBarColor(0); }

    @Override protected void initData() {
        // Expects the starting intent to carry extras with a "bean" string, which must be a plain
        // integer because later code parses it as a long.
        goldBeanText = getIntent().getExtras().getString("bean");
        ImageLoader.load(this, mApplication.userInfo.getImage(),ivIcon, R.mipmap.ic_launcher);
        tvNickName.setText(mApplication.userInfo.getNick_name());
        tvGoldbean.setText(goldBeanText);

        // Keeps an existing presenter if initData runs again, so the adapter stays tied to the
        // same list object.
        if(presenter == null)
            presenter = new SolitairePresenter(this);

        // 初始化recyclerView
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // 设置item之间的间距
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 10.0F)));

        // The adapter receives the presenter's list itself, so changes made to that same list
        // appear after notifyDataSetChanged in refreshRedBagList.
        adapter = new SolitaireAdapter(presenter.getRedBagList(), mApplication.userInfo);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new SolitaireAdapter.OnItemClickListener() {
            @Override public void onItemClick(int position) {
                // 获取红包链接之前，判断金豆是否不少于20000
                if(Long.parseLong(tvGoldbean.getText().toString()) < 20000) {
                    ToastUtils.show(SolitaireActivity.this,"金豆不足，请充值～");
                    showGoldDialog();
                    return;
                }

                // 这里通过webSocket去获取红包链接
                Map<String, String> map = new HashMap<>();
                map.put("c","MineSweeping");
                map.put("a","getRedPacketLink");
                map.put("id",((SolitaireBean) adapter.getItem(position)).getId()+"");
                String reqStr = JSON.toJSONString(map);
                if(webSocket == null)
                    return;
                // When not connected, the request is dropped and only a reconnect starts; the user
                // must tap again once connected.
                if(WebSocketClient.getStatus() == WebSocketStatues.CONNECT_SUCCESS) {
                    webSocket.send(reqStr);
                } else {
                    webSocket.reconnect();
                }
            }
        });

        // 加载广告缓存
        loadAdvert();

        // 获取金主信息
        presenter.loadGoldMaster(this);
        // 获取红包列表
        presenter.loadRedBagList(this);
        // 创建websocket
        presenter.loadLoginKey(this,mApplication.userInfo.getUid());
    }


    /** 预加载广告 */
    private void loadAdvert() {
        // Preloads one ad with the config's getCrp value; the callback only sets
        // mApplication.adLoaded.
        AdUtils.preload(this, 1, ((BaseApplication)getApplication()).getConfig().getCrp(), new AdCallback() {
            @Override
            public void onAdReady(String key) {
                mApplication.adLoaded = true;
            }
        });
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // webSocket is set only once a login key has arrived, hence the null check before closing.
        if(webSocket != null)
            webSocket.close();
    }

    /** 显示排行榜 */
    private void showRankDialog(String data) {
        // Empty text, an unparseable array or an empty rank list all show nothing, so no empty
        // dialog appears.
        if(!TextUtils.isEmpty(data)) {
            List<SolitaireRank> list = JsonUtils.parseArray(data, SolitaireRank.class);
            if(list != null && list.size() != 0) {
                SolitaireRankDialog dialog = new SolitaireRankDialog(this);
                dialog.setRanks(list);
                dialog.show();
            }
        }
    }

    @OnClick({R.id.ivBack, R.id.ivRule, R.id.ivGoldAdd, R.id.llRecord})
    @Override public void onClick(View v) {
        // ivGoldAdd opens the same dialog that a low balance triggers, and llRecord opens
        // SolitaireRecordActivity.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivRule:
                SolitaireRuleDialog dialog1 = new SolitaireRuleDialog(this);
                dialog1.show();
                break;
            case R.id.ivGoldAdd:
                showGoldDialog();
                break;
            case R.id.llRecord:
                showActivity(SolitaireRecordActivity.class);
                break;
        }
    }

    /** 显示获取金豆的dialog */
    private void showGoldDialog() {
        // The dialog is final so that each item's listener can dismiss it before navigating away.
        final SolitaireGoldDialog dialog = new SolitaireGoldDialog(this);
        dialog.addGotoItem("1、快速任务赚取", new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
                // 跳转到快速任务
                Intent intent = new Intent(SolitaireActivity.this, MainActivity2.class);
                startActivity(intent);
                // Both events are posted right after startActivity, so they reach only the
                // subscribers registered at that moment.
                EventBus.getDefault().post(new ExMainTabEvent(1));
                EventBus.getDefault().post(new SwitchTaskTabEvent(0));
            }
        });
        dialog.addGotoItem("2、余额兑换金豆", new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
                // 跳转到余额兑换金豆页面
                Bundle bundle = new Bundle();
                bundle.putInt("type", 5);
                showActivity(ExchangeDetailActivity.class, bundle);
            }
        });
        dialog.addGotoItem("3、购买道具卡/兑换", new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
                // 跳转到商城页面
                showActivity(MallActivity.class);

            }
        });
        dialog.show();
    }

    @Override public void refreshRedBagList() {
        List<SolitaireBean> data = presenter.getRedBagList();

        // The marker is hidden first and shown only when the last packet in the list has
        // is_next_owner equal to 1; a null or empty list keeps it hidden.
        ivGoldMaster.setVisibility(View.GONE);
        if(data != null && data.size() > 0) {
            if(data.get(data.size() - 1).getIs_next_owner() == 1)
                ivGoldMaster.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override public void connectWebSocket(String loginKey) {
        if(!TextUtils.isEmpty(loginKey)) {
            webSocket = WebSocketClient.getInstance();
            // The server URL comes from the luckygold.solitaireSocketUrl system property, or a
            // built-in default, with the login key appended as a query parameter. An empty key
            // skips connecting and leaves webSocket null.
            webSocket.connect(System.getProperty("luckygold.solitaireSocketUrl", "ws://192.168.111.159:3333") + "?loginKey=" + loginKey, new WebSocketClient.WebSocketCallback() {
                @Override public void onMessage(String msgStr) {
                    LogUtils.log("webSocket---->"+msgStr);
                    // The raw text is handed to handler so that parsing and view updates happen on
                    // the thread that owns handler. arg1 1000 marks the message as socket text.
                    Message msg = new Message();
                    msg.arg1 = 1000;
                    msg.obj = msgStr;
                    handler.sendMessage(msg);
                }
            });
        }
    }

    /** 刷新金豆 */
    @Override public void updateGoldBean(Map<String, String> data) {
        // Replaces the balance with the user_bean value, which the 20000 check and the IS_GET
        // branch later parse as a long.
        tvGoldbean.setText(data.get("user_bean"));
    }

    /**
     * Created while the activity is constructed, so it runs handleMessage on the main thread. Only
     * messages tagged 1000 are parsed, and a null map from parseMap is ignored by
     * handleSocketMessage.
     */
    private Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            if(msg.arg1 == 1000) {
                HashMap<String, String> msgMap = JsonUtils.parseMap((String)msg.obj);
                handleSocketMessage(msgMap);
            }
        }
    };

    /** 分析webSocket传送过来的信息 */
    private void handleSocketMessage(Map<String, String> data) {
        if(data == null)
            return;

        // "link" messages report connection status, and "event" messages carry packet updates; any
        // other link_type is ignored.
        String linkType = data.get("link_type");   // 连接状态相关
        if("link".equals(linkType)) {
            // Any code other than "200" on a link message triggers an immediate reconnect.
            if(!"200".equals(data.get("code"))) {
                // 连接失败，直接重新连接
                webSocket.reconnect();
            }
        } else if("event".equals(linkType)) {
            if("200".equals(data.get("code"))) {
                if(TextUtils.isEmpty(data.get("id")))
                    return;

                String status = data.get("status");
                if(TextUtils.isEmpty(status))
                    return;

                // Finds the packet by comparing its id, as a string, with the message's id; ids
                // not in the current list are ignored.
                SolitaireBean bean = null;
                for(SolitaireBean item : presenter.getRedBagList()) {
                    if (("" + item.getId()).equals(data.get("id"))) {
                        bean = item;
                        break;
                    }
                }
                // 列表中没有对应的红包
                if(bean == null)
                    return;
                // These fields are copied before the status branches, so every recognised status
                // updates bean_number, is_next_owner and time. All three keys must be present as
                // numbers.
                bean.setBean_number(Long.parseLong(data.get("bean_number")));
                bean.setIs_next_owner(Integer.parseInt(data.get("is_next_owner")));
                bean.setTime(Long.parseLong(data.get("time")));

                // 进行中
                if(SolitaireBean.Status.GOING.getStatus().equals(status)) {
                    // GOING only records the status; the list is not redrawn here.
                    bean.setStatus(status);
                    return;
                }

                // 刚结束，重新获取金主和红包列表
                if(SolitaireBean.Status.JUST_OVER.getStatus().equals(status)) {
                    // JUST_OVER records the status, issues both reload requests, and calls
                    // refreshRedBagList straight after issuing them.
                    bean.setStatus(status);
                    presenter.loadGoldMaster(this);     // 重新获取金主信息
                    presenter.loadRedBagList(this);    // 重新获取红包列表
                    this.refreshRedBagList();
                    return;
                }

                // 当前用户抢到红包
                if(SolitaireBean.Status.IS_GET.getStatus().equals(status)) {
                    // The status comparison makes a repeated IS_GET for the same packet show only
                    // a toast. Example: a balance of 25000 with bean_number 300 displays 25300,
                    // then the detail dialog opens for this bean.
                    if(!bean.getStatus().equals(status)) {
                        bean.setStatus(status);
                        // 更新金豆，显示红包详情
                        long oldGoldBean = Long.parseLong(tvGoldbean.getText().toString());
                        long goldBean = Long.parseLong(data.get("bean_number"));
                        tvGoldbean.setText((goldBean + oldGoldBean)+"");
                        this.refreshRedBagList();

                        SolitaireDetailDialog solitaireDetailDialog = new SolitaireDetailDialog(this);
                        solitaireDetailDialog.showResult(bean, mApplication.userInfo.getUid());
                        solitaireDetailDialog.show();
                    } else {
                        ToastUtils.show(this, "此红包，您已领取~");
                    }
                    return;
                }

                // 活动结束，显示排行榜
                if(SolitaireBean.Status.OVER.getStatus().equals(status)) {
                    // OVER records the status and shows the ranking built from the "data" field,
                    // parsed as a SolitaireRank array.
                    bean.setStatus(status);
                    // 显示排行榜
                    showRankDialog(data.get("data"));
                    return;
                }
            } else {
                // An event whose code is not "200" shows the server's msg, or the fallback text
                // when msg is empty.
                if(!TextUtils.isEmpty(data.get("msg")))
                    toast(data.get("msg"));
                else
                    toast("请求失败");
            }
        }
    }
}
