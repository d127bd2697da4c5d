/*
 * Shows each reward as one row of the bill item layout. The apprentice's nickname goes in the
 * description field, the creation time in the time field, and the amount in the money field,
 * formatted by StringUtils.formatMoney with "元" added.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.ApprenticeRewardDetailInfo;
import com.zenvafen.luckygold.utils.StringUtils;

import java.util.List;

/**
 * 徒弟奖励明细：每行来自的徒弟、时间和奖励金额（元）
 */
public class ApprenticeRewardAdapter extends BaseRecyclerAdapter<ApprenticeRewardDetailInfo> {

    public ApprenticeRewardAdapter(Context context, List<ApprenticeRewardDetailInfo> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_my_bill, parent, false), this);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        // getItem reads the list given to the constructor, so that list must hold at least
        // position + 1 items.
        ApprenticeRewardDetailInfo info = getItem(position);
        ((TextView) holder.getView(R.id.tv_describe)).setText(info.getNick_name());
        ((TextView) holder.getView(R.id.tv_time)).setText(info.getCreate_time());
        ((TextView) holder.getView(R.id.tv_money)).setText(StringUtils.formatMoney(info.getMoney()) + "元");
    }
}
