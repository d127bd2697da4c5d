/*
 * Lists past ranking phases on top of LoadMoreAdapter: setData replaces the list and addData
 * extends it. Each row shows a title and a date range, and the trailing null row shows a load-more
 * label instead.
 */
package com.zenvafen.luckygold.temporaryactivity.superranking.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.temporaryactivity.superranking.model.SuperMasterRankPhaseInfo;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;

import java.util.List;

/**
 * 往期排行：每期的期名和起止日期
 */
public class RankPhaseAdapter extends LoadMoreAdapter<SuperMasterRankPhaseInfo> {

    public RankPhaseAdapter(Context context, boolean canLoadMore, List<SuperMasterRankPhaseInfo> list) {
        super(context, canLoadMore, list);
    }

    public void setData(List<SuperMasterRankPhaseInfo> list, boolean canLoadMore) {
        replace(list, canLoadMore);
    }

    public void addData(List<SuperMasterRankPhaseInfo> list, boolean canLoadMore) {
        append(list, canLoadMore);
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        // All rows, the marker included, use the same layout, so viewType is not consulted.
        return new ViewHolder(inflater.inflate(R.layout.item_super_master_phase, parent, false), this);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        SuperMasterRankPhaseInfo phase = data.get(position);
        TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
        TextView tvDate = (TextView) holder.getView(R.id.tvDate);
        tvTitle.setText(phase == null ? "加载更多" : phase.getTitle());
        // The marker row clears the date so a recycled row shows no stale range.
        tvDate.setText(phase == null ? "" : phase.getStart_date() + " ~ " + phase.getEnd_date());
    }
}
