/*
 * Backs an AdapterView over PropsCardBean.ListBean, inflating item_props_card only when no
 * convertView is offered. Row filling lives in the package-private static bind, so the
 * RecyclerView-based PropsCardListAdapter draws the same layout in the same way.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.PropsCardBean;

import java.util.List;

/**
 * 道具卡页上已有的卡：名称、两条特权和到期日期
 */
public class PropsCardAdapter extends BaseAdapter {

    private final Context context;
    private final List<PropsCardBean.ListBean> cards;

    public PropsCardAdapter(Context context, List<PropsCardBean.ListBean> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of an exception.
        return cards == null ? 0 : cards.size();
    }

    @Override
    public PropsCardBean.ListBean getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_props_card, parent, false);
        }
        // Every field is rewritten on each call, so a recycled row keeps nothing from its previous
        // card.
        bind(convertView, getItem(position));
        return convertView;
    }

    /** Fills a card row; PropsCardListAdapter shows its rows the same way. */
    static void bind(View row, PropsCardBean.ListBean card) {
        ((TextView) row.findViewById(R.id.tv_name)).setText(card.getName());
        ((TextView) row.findViewById(R.id.tv_buffer1)).setText(card.getPrivilege_pri());
        ((TextView) row.findViewById(R.id.tv_buffer2)).setText(card.getPrivilege_pub());
        ((TextView) row.findViewById(R.id.tv_time)).setText("有效期至：" + card.getEnd_time());
    }
}
