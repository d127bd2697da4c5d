/*
 * Renders bill rows from a list of MyBillInfo and, while loadState is 1, one extra loading row
 * after them. getItemCount, getItemViewType and bindHolder all compare positions against the base
 * item count, so the extra row is always the last position and never reaches getItem.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.MyBillInfo;
import com.zenvafen.luckygold.utils.StringUtils;

import java.util.List;

/**
 * 金豆账单：每行说明、时间和金豆数；loadState 为 1 时末尾一行显示正在加载，2 表示这一页已加载完
 */
public class BillAdapter extends BaseRecyclerAdapter<MyBillInfo> {

    private static final int TYPE_LOADING = 2;

    /**
     * Starts at 2, so no loading row shows until setLoadState(1) is called.
     */
    private int loadState = 2;

    public BillAdapter(Context context, List<MyBillInfo> data) {
        super(context, data);
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    @Override
    public int getItemCount() {
        // With 10 bills and loadState 1 this returns 11; any other state returns 10.
        return super.getItemCount() + (loadState == 1 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < super.getItemCount() ? 0 : TYPE_LOADING;
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_LOADING ? R.layout.layout_load : R.layout.item_my_bill;
        return new ViewHolder(inflater.inflate(layout, parent, false), this);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        // The loading layout has nothing to fill, and getItem at this position would be past the
        // data.
        if (getItemViewType(position) == TYPE_LOADING) {
            return;
        }
        MyBillInfo bill = getItem(position);
        ((TextView) holder.getView(R.id.tv_describe)).setText(bill.getDescribe());
        ((TextView) holder.getView(R.id.tv_time)).setText(bill.getCreate_time());
        ((TextView) holder.getView(R.id.tv_money)).setText(StringUtils.formatBean(bill.getMoney()) + "个");
    }
}
