/*
 * Binds award configuration rows by item type. Type 0 shows a place label and a coin amount, type
 * 1 is a header with title and message, and type 2 is a footer with nothing bound.
 */
package com.zenvafen.luckygold2.a;

import android.support.annotation.Nullable;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.AppDetailsBranchRankingBean;
import com.solrodex.adapter.BaseMultiItemQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.utils.NumberFormatUtils;

import java.util.List;

public class RankingConfigAdapter extends BaseMultiItemQuickAdapter<AppDetailsBranchRankingBean.RankingConfBean.AwardConfBean, BaseViewHolder> {
    public RankingConfigAdapter(@Nullable List data) {
        super(data);
        // These ids must match the bean's getItemType values for the matching layout to be
        // inflated.
        addItemType(0, R.layout.item_app_details_task_branch_unknown_page_ranking_config);
        addItemType(1, R.layout.item_app_details_task_branch_unknown_page_ranking_config_head);
        addItemType(2, R.layout.item_app_details_task_branch_unknown_page_ranking_config_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppDetailsBranchRankingBean.RankingConfBean.AwardConfBean item) {
        switch (item.getItemType()) {
            case 0:
                // Ranking 2 gives "第2名". The award passes through formatCount and gets "金币"
                // appended.
                helper.setText3(R.id.tvRanking, "第" + item.getRanking() + "名")
                        .setText3(R.id.tvMoney, NumberFormatUtils.formatCount(item.getAward()) + "金币");
                break;
            case 1:
                helper.setText3(R.id.tvRanking, item.getTitle())
                        .setText3(R.id.tvMsg, item.getMsg());
                break;
            // Footer rows and unknown types have static layouts, or nothing, to bind.
            default:
                break;
        }
    }
}
