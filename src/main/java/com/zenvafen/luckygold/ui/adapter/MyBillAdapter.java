/*
 * Shows a caller-supplied header view at position 0 and then one row per bill, so every data index
 * is the adapter position minus one. Amounts are formatted as money with 元 when unitType is 1 and
 * as beans with 个 otherwise.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.MyBillInfo;
import com.zenvafen.luckygold.utils.StringUtils;

import java.util.List;

/**
 * 账单列表：第一行是头部（收益和分类按钮），其后每行一条账单；unitType 1 按元显示，其他按金豆
 */
public class MyBillAdapter extends BaseRecyclerAdapter<MyBillInfo> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final View headerView;
    /**
     * Defaults to 1, so amounts show in 元 until setUnitType changes it; it is read only at bind
     * time.
     */
    private int unitType = 1;

    public MyBillAdapter(Context context, List<MyBillInfo> data, View headerView) {
        super(context, data);
        this.headerView = headerView;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    @Override
    public int getItemViewType(int position) {
        // The header row exists even when there are no bills.
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One more than the bills for the header: 0 bills give 1 row, 5 give 6.
        return super.getItemCount() + 1;
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Wraps the given view itself rather than an inflated copy.
            return new ViewHolder(headerView, this);
        }
        return new ViewHolder(inflater.inflate(R.layout.item_my_bill, parent, false), this);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        if (position == 0) {
            return;
        }
        // Position 3 shows getItem(2), the third bill.
        MyBillInfo bill = getItem(position - 1);
        String money = unitType == 1 ? StringUtils.formatMoney(bill.getMoney()) + "元" : StringUtils.formatBean(bill.getMoney()) + "个";
        ((TextView) holder.getView(R.id.tv_describe)).setText(bill.getDescribe());
        ((TextView) holder.getView(R.id.tv_time)).setText(bill.getCreate_time());
        ((TextView) holder.getView(R.id.tv_money)).setText(money);
    }
}
