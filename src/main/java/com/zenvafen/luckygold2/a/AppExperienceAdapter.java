package com.zenvafen.luckygold2.a;

import android.support.annotation.Nullable;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.AppExperienceBean;
import com.solrodex.adapter.BaseMultiItemQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;

import java.util.List;

/**
 * App-experience tasks (type 0) and offer walls (type 1): logo, title, state and price.
 */
public class AppExperienceAdapter extends BaseMultiItemQuickAdapter<AppExperienceBean, BaseViewHolder> {
    public AppExperienceAdapter(@Nullable List<AppExperienceBean> data) {
        super(data);
        addItemType(0, R.layout.item_app_experience);
        addItemType(1, R.layout.item_app_experience);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppExperienceBean item) {
        helper.loadImage(R.id.ivIcon, item.getShow_logo())
                .setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvStatus, item.getStatusName())
                .setText(R.id.tvPrice, item.getCustom_price());
    }
}
