/*
 * Shows each apprentice as one row of the bill item layout. The nickname goes in the description
 * field, the uid in the time field, and the income in the money field, formatted by
 * StringUtils.formatMoney with "元" added.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.TaskApprenticeNumberInfo;
import com.zenvafen.luckygold.utils.StringUtils;

import java.util.List;

/**
 * 徒弟列表：每行昵称、uid 和累计收入（元）
 */
public class ApprenticeNumberAdapter extends BaseRecyclerAdapter<TaskApprenticeNumberInfo> {

    public ApprenticeNumberAdapter(Context context, List<TaskApprenticeNumberInfo> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_my_bill, parent, false), this);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        // getItem reads the list given to the constructor, which is held without a copy, so
        // changes to that list show after the adapter is notified.
        TaskApprenticeNumberInfo info = getItem(position);
        ((TextView) holder.getView(R.id.tv_describe)).setText(info.getNick_name());
        ((TextView) holder.getView(R.id.tv_time)).setText(info.getUid());
        ((TextView) holder.getView(R.id.tv_money)).setText(StringUtils.formatMoney(info.getIncome()) + "元");
    }
}
