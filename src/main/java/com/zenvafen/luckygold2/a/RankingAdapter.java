/*
 * Binds a ranking list with three view types chosen by each item's getItemType: 0 is a ranking
 * row, 1 is a header with a message, and 2 is a footer with nothing bound. Ranking rows show rank,
 * nickname and date. Ranks 1 to 3 also get a medal icon from rankIcons and white rank text.
 */
package com.zenvafen.luckygold2.a;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.AppDetailsBranchRankingBean;
import com.solrodex.adapter.BaseMultiItemQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RankingAdapter extends BaseMultiItemQuickAdapter<AppDetailsBranchRankingBean.RankingListBeanX.RankingListBean, BaseViewHolder> {
    /**
     * Index 0, 1 and 2 serve ranks 1, 2 and 3, so rank r uses rankIcons[r - 1].
     */
    int[] rankIcons = new int[]{
            R.mipmap.app_icon_ranking_one,
            R.mipmap.app_icon_ranking_two,
            R.mipmap.app_icon_ranking_three};

    public RankingAdapter(@Nullable List data) {
        super(data);
        // These ids must match the values the bean returns from getItemType, or a row gets no
        // layout for its type.
        addItemType(0, R.layout.item_app_details_task_branch_unknown_page_ranking);
        addItemType(1, R.layout.item_app_details_task_branch_unknown_page_ranking_head);
        addItemType(2, R.layout.item_app_details_task_branch_unknown_page_ranking_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppDetailsBranchRankingBean.RankingListBeanX.RankingListBean item) {
        switch (item.getItemType()) {
            case 0:
                // Each bind first resets the medal to invisible and the text to gray. A recycled
                // view that held a top-three row therefore does not keep its medal or white text.
                helper.setVisibility(R.id.ivRanking, View.INVISIBLE)
                        .setTextColor(R.id.tvRanking, Color.parseColor("#666666"))
                        .setText3(R.id.tvRanking, item.getRanking() + "")
                        .setText3(R.id.tvNickname, formatName(item.getThird_name()))
                        .setText3(R.id.tvTime, formatDate(item.getCreate_at()));
                // Only ranks 1, 2 and 3 override the reset; any other rank keeps the gray,
                // medal-less look.
                if (item.getRanking()==1){
                    helper.setVisibility(R.id.ivRanking, View.VISIBLE)
                            .setImageDrawableRes(R.id.ivRanking, rankIcons[0])
                            .setTextColor(R.id.tvRanking, mContext.getResources().getColor(R.color.white));
                }
                if (item.getRanking()==2){
                    helper.setVisibility(R.id.ivRanking, View.VISIBLE)
                            .setImageDrawableRes(R.id.ivRanking, rankIcons[1])
                            .setTextColor(R.id.tvRanking, mContext.getResources().getColor(R.color.white));
                }
                if (item.getRanking()==3){
                    helper.setVisibility(R.id.ivRanking, View.VISIBLE)
                            .setImageDrawableRes(R.id.ivRanking, rankIcons[2])
                            .setTextColor(R.id.tvRanking, mContext.getResources().getColor(R.color.white));
                }
                break;
            case 1:
                helper.setText3(R.id.tvMsg, item.getHeadMsg());
                break;
            // Type 2 (footer) and any unknown type bind nothing.
            default:
                break;
        }


    }

    /**
     * A null or empty nickname becomes ""; any other value is returned unchanged.
     */
    private String formatName(String nickname) {
        String name = nickname;
        if (TextUtils.isEmpty(nickname)) {
            name = "";
        }
        return name;
    }

    // create_at is a unix timestamp in seconds
    private String formatDate(String create_at) {
        // Null, empty and "0" all give "--", so the value never reaches parseLong.
        String date = null;
        if (TextUtils.isEmpty(create_at))
            date = "--";
        else if ("0".equals(create_at)) {
            date = "--";
        } else {
            // Seconds are scaled to milliseconds, e.g. "1000" becomes 1,000,000 ms. A non-numeric
            // string makes parseLong throw NumberFormatException.
            long timestamp = Long.parseLong(create_at);
            Date d = new Date(timestamp * 1000);
            // A new formatter is built on each call. It uses the device's default time zone and
            // locale for the yyyy.MM.dd pattern.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
            date = sf.format(d);
        }
        return date;
    }
}
