/*
 * Binds each day into item_day_task; setData swaps one day's bean and refreshes only that row.
 */
package com.zenvafen.luckygold2.adapter;

import android.support.annotation.Nullable;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.DayTaskBean;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;

import java.util.List;

/**
 * The 7-day sign-in strip: each day's label, state image and reward.
 */
public class DayTaskAdapter extends BaseQuickAdapter<DayTaskBean, BaseViewHolder> {
    public DayTaskAdapter(@Nullable List<DayTaskBean> data) {
        super(R.layout.item_day_task, data);
    }

    /**
     * Puts bean in the place of the day at index.
     */
    public void setData(int index, DayTaskBean bean) {
        // index must be 0 to size - 1, or List.set throws; the row count never changes here.
        mData.set(index, bean);
        refreshItem(index);
    }

    @Override
    protected void convert(BaseViewHolder helper, DayTaskBean item) {
        // image is a drawable resource ID; number is shown as text.
        helper.setText(R.id.tv_day_item_task, item.getDay())
                .setImageDrawableRes(R.id.iv_image_item_task, item.getImage())
                .setText(R.id.tv_number_item_task, item.getNumber());
    }
}
