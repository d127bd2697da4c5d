/*
 * Drives the exchange page's goods grid: getView paints each ExchangeGoodsBean with a red stroke
 * if it is the checked cell and grey otherwise, and a tap stores that position and repaints. The
 * confirm button wired in the constructor calls exchange, which checks a cell is chosen and no
 * request is running, picks the API call by exchangeType and sends it while the refresh spinner
 * shows. On success the new bean and cash balances go to the handler in a Bundle and to EventBus
 * as an ExchangeHomeEvent. checkedPosition, selectedIndex and carrierType are state shared by the
 * grid, the setters and exchange.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.event.ExchangeHomeEvent;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.ExchangeGoodsBean;
import com.zenvafen.luckygold.ui.views.AnimationButton;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

/**
 * 兑换页的商品格子：点一格选中它，点确定按钮兑换选中的商品。exchangeType 0 卡密，1 微信，2 3C，3 流量；
 * selectedIndex 0 用余额，1 用金豆。兑换成功后把新的余额（"bean"、"money"）交给 handler，并广播给兑换首页
 */
public class GoodsAdapter extends BaseAdapter {

    /**
     * An Activity rather than a plain Context, because getView inflates through its
     * getLayoutInflater.
     */
    private final Activity context;
    private List<ExchangeGoodsBean> items;
    /**
     * Also serves as the in-flight flag: exchange refuses to start while it is refreshing.
     */
    private final SwipeRefreshLayout refreshLayout;
    private final int exchangeType;
    /**
     * Each request is added here, so unsubscribing the composite stops all of them at once.
     */
    private final CompositeSubscription subscriptions;
    private final Handler handler;
    /**
     * Passed to the card and physical-goods exchange calls; the WeChat call does not take it.
     */
    private int selectedIndex;
    /**
     * Only sent with the traffic exchange, and stays -1 until setCarrierType is called.
     */
    private int carrierType = -1;
    /** 选中的格子，-1 为没有选 */
    private int checkedPosition = -1;

    public GoodsAdapter(Activity context, List<ExchangeGoodsBean> items, AnimationButton btYes,
                        SwipeRefreshLayout refreshLayout, int exchangeType, CompositeSubscription subscriptions,
                        Double beanBalance, Double cashBalance, int selectedIndex, Handler handler) {
        this.context = context;
        this.items = items;
        this.refreshLayout = refreshLayout;
        this.exchangeType = exchangeType;
        this.subscriptions = subscriptions;
        this.selectedIndex = selectedIndex;
        this.handler = handler;
        btYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchange();
            }
        });
    }

    /**
     * Clears the selection because the old position may point to a different item or past the end
     * of the new list.
     */
    public void setData(List<ExchangeGoodsBean> items) {
        this.items = items;
        checkedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setCarrierType(int carrierType) {
        this.carrierType = carrierType;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ExchangeGoodsBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_goods, parent, false);
        }
        ExchangeGoodsBean item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(item.getPrice());
        // Set on every bind, since a recycled convertView may still carry the red stroke of
        // another position.
        convertView.setBackgroundResource(position == checkedPosition
                ? R.drawable.shape_corner_stroke_red : R.drawable.shape_corner_stroke_grey);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one position is stored, so notifyDataSetChanged repaints the old cell grey
                // and this one red.
                checkedPosition = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private void exchange() {
        // Covers both no selection (-1) and a stale index, e.g. checkedPosition 5 after the list
        // shrank to 3 items.
        if (checkedPosition < 0 || checkedPosition >= getCount()) {
            Toast.makeText(context, "请选择要兑换的商品", Toast.LENGTH_SHORT).show();
            return;
        }
        // A running exchange or pull-to-refresh keeps the spinner on, so a second tap is ignored
        // until it finishes.
        if (refreshLayout.isRefreshing()) {
            return;
        }
        // The goods' own position field, not the grid index, identifies the item to the server.
        int goods = getItem(checkedPosition).getPosition();
        ApiClient api = ApiClient.getInstance();
        Observable<String> request;
        switch (exchangeType) {
            case 0:
                request = api.exchangeRechargeCard(context, goods, selectedIndex);
                break;
            case 1:
                request = api.wechatExchange(context, goods);
                break;
            case 2:
                request = api.exchangeRechargeActual(context, "3c", goods, selectedIndex, null);
                break;
            case 3:
                request = api.exchangeRechargeActual(context, "traffic", goods, selectedIndex, carrierType);
                break;
            // An unknown exchangeType sends nothing and leaves the spinner off.
            default:
                return;
        }
        // Set before subscribing so the isRefreshing guard is already up; doAfterTerminate clears
        // it after success or error.
        refreshLayout.setRefreshing(true);
        subscriptions.add(request
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        refreshLayout.setRefreshing(false);
                    }
                })
                .subscribe(new JsonSubscriber(context) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        Toast.makeText(context, "兑换成功", Toast.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        // The server's "rmb" field is passed on under the key "money".
                        bundle.putString("bean", data.getString("bean"));
                        bundle.putString("money", data.getString("rmb"));
                        Message message = handler.obtainMessage();
                        message.setData(bundle);
                        handler.sendMessage(message);
                        EventBus.getDefault().post(new ExchangeHomeEvent(data.getString("bean"), data.getString("rmb")));
                    }
                }));
    }
}
