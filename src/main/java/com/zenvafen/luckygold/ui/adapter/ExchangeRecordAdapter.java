/*
 * Lists exchange records with a 1-based row number, the item params, time, a colored status and
 * the cost shown as a negative amount. Status codes index two parallel arrays, one of messages and
 * one of color resources, so both must keep the same length and order.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.ExchangeRecordInfo;
import com.zenvafen.luckygold.utils.StringUtils;

import java.util.List;

/**
 * 兑换记录列表：序号、商品、时间、状态和花费（type 0 按元，1 按金豆）
 */
public class ExchangeRecordAdapter extends BaseRecyclerAdapter<ExchangeRecordInfo> {

    /**
     * The index is the record's status code; STATUS_COLORS holds the matching color at the same
     * index.
     */
    private static final String[] STATUS = {"订单待审核", "兑换成功", "审核失败，金额已返还", "订单审核中"};
    private static final int[] STATUS_COLORS = {R.color.blue, R.color.green, R.color.red, R.color.yellow};

    public ExchangeRecordAdapter(Context context, List<ExchangeRecordInfo> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.activity_exchange_record_item, parent, false), this);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        ExchangeRecordInfo info = getItem(position);
        ((TextView) holder.getView(R.id.tvNumber)).setText("" + (position + 1));
        ((TextView) holder.getView(R.id.tvName)).setText(info.getParams());
        ((TextView) holder.getView(R.id.tvDate)).setText(info.getTime());
        // The watch view is hidden but keeps its space, as INVISIBLE rather than GONE.
        holder.getView(R.id.tvWatch).setVisibility(View.INVISIBLE);
        TextView tvMsg = (TextView) holder.getView(R.id.tvMsg);
        // Only codes 0 to 3 are looked up; for example status 2 shows the third message with
        // R.color.red.
        if (info.getStatus() >= 0 && info.getStatus() < STATUS.length) {
            tvMsg.setText(STATUS[info.getStatus()]);
            tvMsg.setTextColor(context.getResources().getColor(STATUS_COLORS[info.getStatus()]));
        }
        // Type 0 shows credits through formatMoney with 元, any other type the raw credits with 金豆;
        // either way a minus sign goes in front.
        String credits = info.getType() == 0 ? StringUtils.formatMoney(info.getCredits()) + "元" : info.getCredits() + "金豆";
        ((TextView) holder.getView(R.id.tvReward)).setText("-" + credits);
    }
}
