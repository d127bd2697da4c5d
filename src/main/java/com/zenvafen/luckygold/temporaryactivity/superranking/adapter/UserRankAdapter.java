/*
 * Lists one phase's user ranking on top of LoadMoreAdapter. setData and addData take the flag
 * first, unlike RankPhaseAdapter. updateData and clear replace the whole list with no load-more
 * row, and clear leaves it empty. Rows show ranking, nickname, active count, formatted money and
 * avatar, and the trailing null shows the load-more label.
 */
package com.zenvafen.luckygold.temporaryactivity.superranking.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.temporaryactivity.superranking.model.SuperMasterUserRankInfo;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.StringUtils;

import java.util.List;

/**
 * 一期的用户排行：名次、头像、昵称、活跃人数和奖励
 */
public class UserRankAdapter extends LoadMoreAdapter<SuperMasterUserRankInfo> {

    public UserRankAdapter(Context context, boolean canLoadMore, List<SuperMasterUserRankInfo> list) {
        super(context, canLoadMore, list);
    }

    public void setData(boolean canLoadMore, List<SuperMasterUserRankInfo> list) {
        replace(list, canLoadMore);
    }

    public void addData(boolean canLoadMore, List<SuperMasterUserRankInfo> list) {
        append(list, canLoadMore);
    }

    /**
     * Replaces everything and never adds the marker row.
     */
    public void updateData(List<SuperMasterUserRankInfo> list) {
        replace(list, false);
    }

    public void clear() {
        replace(null, false);
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_super_master_rank, parent, false), this);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        SuperMasterUserRankInfo info = data.get(position);
        TextView tvRanking = (TextView) holder.getView(R.id.tvRanking);
        TextView tvNick = (TextView) holder.getView(R.id.tvNick);
        TextView tvActive = (TextView) holder.getView(R.id.tvActive);
        TextView tvMoney = (TextView) holder.getView(R.id.tvMoney);
        ImageView ivAvatar = (ImageView) holder.getView(R.id.ivAvatar);
        // Every field is reset for the marker row because the holder may be recycled from a user
        // row, whose avatar and numbers would otherwise remain.
        if (info == null) {
            tvRanking.setText("");
            tvNick.setText("加载更多");
            tvActive.setText("");
            tvMoney.setText("");
            ivAvatar.setImageDrawable(null);
            return;
        }
        tvRanking.setText(info.getRanking());
        tvNick.setText(info.getUserNick());
        tvActive.setText("活跃" + info.getActive_num() + "人");
        // The money value goes through StringUtils.formatMoney before the yuan sign is appended.
        tvMoney.setText(StringUtils.formatMoney(info.getMoney()) + "元");
        ImageLoader.load(context, info.getUserAvatar(), ivAvatar, 0);
    }
}
