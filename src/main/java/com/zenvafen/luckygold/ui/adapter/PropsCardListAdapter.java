/*
 * Shows prop cards in a RecyclerView with the item_props_card layout, filling each row through
 * PropsCardAdapter.bind so both adapters show cards alike.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.PropsCardBean;

import java.util.List;

/**
 * 我的道具卡列表：每行一张卡的名称、特权和到期日期
 */
public class PropsCardListAdapter extends BaseRecyclerAdapter<PropsCardBean.ListBean> {

    public PropsCardListAdapter(Context context, List<PropsCardBean.ListBean> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_props_card, parent, false), this);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        // itemView is the inflated item_props_card root, which holds the ids bind looks up.
        PropsCardAdapter.bind(holder.itemView, getItem(position));
    }
}
