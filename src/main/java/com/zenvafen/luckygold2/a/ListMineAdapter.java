/*
 * Binds menu rows whose icon, title and right-hand image come from drawable resource ids in each
 * item. Only the second row also shows the unread-message count, read from the shared
 * App.userInfo.
 */
package com.zenvafen.luckygold2.a;

import android.support.annotation.Nullable;
import android.view.View;

import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.ListMineBean;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;

import java.util.List;

/**
 * 我的列表
 */

public class ListMineAdapter extends BaseQuickAdapter<ListMineBean, BaseViewHolder> {
    public ListMineAdapter(@Nullable List<ListMineBean> data) {
        super(R.layout.item_list_mine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListMineBean item) {
        helper.setImageDrawableRes(R.id.iv_icon_list_mine, item.getIcon())
                .setText3(R.id.tv_title_list_mine, item.getTitle())
                .setImageDrawableRes(R.id.iv_right_list_mine, item.getImage());

        // Read from the global App.userInfo on each bind, which must be set before the list binds;
        // a new count appears only after the rows are bound again.
        int msg = App.userInfo.getNo_read_message();

        // only the second row shows the unread message badge
        if (helper.getAdapterPosition() == 1)
            if (msg != 0) {
                // A count of 3 shows the badge with "3", and zero hides it; other rows never touch
                // this view.
                helper.setVisibility(R.id.tv_system_message, View.VISIBLE).
                        setText3(R.id.tv_system_message, msg + "");
            } else {
                helper.setVisibility(R.id.tv_system_message, View.GONE);
            }
    }
}
