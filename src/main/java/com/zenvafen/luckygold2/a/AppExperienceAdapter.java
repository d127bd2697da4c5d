/*
 * Binds two kinds of rows into the same item_news layout and picks the fields by item type, so a
 * type-1 item must carry an IntegralWallItem and a type-0 item the task fields.
 */
package com.zenvafen.luckygold2.a;

import android.support.annotation.Nullable;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.AppExperienceBean;
import com.zenvafen.luckygold2.integralwalllibrary.IntegralWallItem;
import com.solrodex.adapter.BaseMultiItemQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.utils.NumberFormatUtils;

import java.util.List;

/**
 * The app-experience list: tasks (type 0: logo, title, reward and state) and offer walls
 * (type 1: logo, name and description).
 */
public class AppExperienceAdapter extends BaseMultiItemQuickAdapter<AppExperienceBean, BaseViewHolder> {
    public AppExperienceAdapter(@Nullable List<AppExperienceBean> data) {
        super(data);
        addItemType(0, R.layout.item_news);
        addItemType(1, R.layout.item_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppExperienceBean item) {
        // Any type other than 0 is bound as a wall.
        if (item.getItemType() == 0) {
            // The reward reads "+", the formatted custom price and "金币"; a non-null status name
            // follows after a space, and a null one adds nothing.
            helper.loadImage(R.id.iv_icon, item.getShow_logo())
                    .setText(R.id.tv_name, item.getTitle())
                    .setText(R.id.tv_money, "+" + NumberFormatUtils.formatCount(item.getCustom_price()) + "金币"
                            + (item.getStatusName() == null ? "" : " " + item.getStatusName()));
        } else {
            IntegralWallItem wall = item.getIntegralWallBean();
            // The wall logo is a drawable resource, not an image URL like the task logo.
            helper.setImageDrawableRes(R.id.iv_icon, wall.getLogoRes())
                    .setText(R.id.tv_name, wall.getName())
                    .setText(R.id.tv_money, wall.getDescription());
        }
    }
}
