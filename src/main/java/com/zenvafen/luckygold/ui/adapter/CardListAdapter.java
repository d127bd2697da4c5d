/*
 * Lists redeemed cards, one row per MyCardInfo, with its type, number, secret and creation time,
 * and fixed Chinese labels before number and secret. It uses a single view type and reads items
 * through the base adapter's getItem.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.MyCardInfo;

import java.util.List;

/**
 * 我的卡密列表：每行一张卡的名称、卡号、密码和兑换时间
 */
public class CardListAdapter extends BaseRecyclerAdapter<MyCardInfo> {

    public CardListAdapter(Context context, List<MyCardInfo> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_my_card, parent, false), this);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        // A null number or secret appears as the text "null" after its label, since Java string
        // concatenation turns null into that word.
        MyCardInfo card = getItem(position);
        ((TextView) holder.getView(R.id.tv_type)).setText(card.getType());
        ((TextView) holder.getView(R.id.tv_number)).setText("卡号：" + card.getNumber());
        ((TextView) holder.getView(R.id.tv_secret)).setText("密码：" + card.getSecret());
        ((TextView) holder.getView(R.id.tv_time)).setText(card.getCreate_time());
    }
}
