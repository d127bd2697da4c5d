/*
 * Shows a ranking list in a dialog. The content layout is inflated first, and initView then sets
 * up a vertical list whose rows come from the RedbagRank list passed under the "data" argument.
 * Each row shows an avatar, a nickname, a formatted creation time and the number string, and a
 * marker view is shown or hidden for each row.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.RedbagRank;
import com.zenvafen.luckygold.ui.BaseDialogFragment;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter2;
import com.zenvafen.luckygold.ui.adapter.BaseViewHolder;
import com.zenvafen.luckygold.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class JieLongDialog2 extends BaseDialogFragment {

    @Bind(R.id.tvTitle) TextView mTvTitle;
    @Bind(R.id.rv) RecyclerView mRv;
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_jielong2, container, false);
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(layoutManager);
        // The caller must store the list under "data" before the dialog is shown, because there is
        // no fallback when it is absent.
        ArrayList<RedbagRank> rankList = getArguments().getParcelableArrayList("data");
        RankAdapter adapter = new RankAdapter(R.layout.item_jielong_rank, rankList);
        mRv.setAdapter(adapter);
    }

    /**
     * Row adapter over the rank list; mData is the adapter's backing list, and the marker rule
     * reads its size.
     */
    class RankAdapter extends BaseRecyclerAdapter2<RedbagRank> {

        public RankAdapter(int layoutResId, List<RedbagRank> data) {
            super(layoutResId, data);
        }

        @Override
        protected void bindItem(BaseViewHolder holder, int position) {
            RedbagRank rank = getItem(position);
            // tvMaster is shown only for a "1000" entry when the list holds exactly five ranks
            if ("1000".equals(rank.getNumber()) && mData.size() == 5) {
                holder.setVisibility(R.id.tvMaster, View.VISIBLE);
            } else {
                // Both branches set the visibility because holders are reused and would otherwise
                // keep an earlier row's state; INVISIBLE keeps the marker's space in the row.
                holder.setVisibility(R.id.tvMaster, View.INVISIBLE);
            }

            // create_at is treated as seconds and scaled to milliseconds, e.g. 1500000000 becomes
            // 1500000000000; the long literal keeps the multiplication in long arithmetic.
            String createTime = DateUtils.format(rank.getCreate_at() * 1000L, "yyyy-MM-dd  HH:mm");
            holder.setImageUrl(R.id.ivAvatar,rank.getUserAvatar())
                    .setText(R.id.tvName, rank.getUserNick())
                    .setText(R.id.tvDate, createTime)
                    .setText(R.id.tvGold, rank.getNumber());
        }
    }
}
