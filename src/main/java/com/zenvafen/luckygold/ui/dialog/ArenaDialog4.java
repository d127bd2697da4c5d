/*
 * Shows yesterday's ranking in a list, and the ranking may arrive before or after the view exists.
 * setRankList always refills the shared ranks list, but it notifies the adapter and updates the
 * title only once createView has built them. createView binds the adapter to that same list and
 * sets the title from any tag already given.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.RankBean;
import com.zenvafen.luckygold.ui.BaseDialogFragment;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter2;
import com.zenvafen.luckygold.ui.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛的昨日排行；排行在对话框打开后由 setRankList 送到（tag "0" 普通场，其他为另一类场次）
 */
public class ArenaDialog4 extends BaseDialogFragment {

    /**
     * One list for the dialog's whole life. The adapter holds this same instance, so setRankList
     * changes it in place instead of replacing it.
     */
    private final List<RankBean> ranks = new ArrayList<>();
    private String tag;
    private TextView tvTitle;
    private RankAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_arena_rank, container, false);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RankAdapter(ranks);
        rv.setAdapter(adapter);
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        showTitle();
        return view;
    }

    /**
     * Called before createView, this only stores the tag and rows, and they appear when the view
     * is built. The adapter being non-null shows that tvTitle also exists.
     */
    public void setRankList(String tag, List<RankBean> list) {
        this.tag = tag;
        ranks.clear();
        ranks.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            showTitle();
        }
    }

    private void showTitle() {
        // Without a tag the title keeps the layout's text. Tag "0" picks the regular-arena
        // wording, and any other tag picks the general one.
        if (tag != null) {
            tvTitle.setText("0".equals(tag) ? "普通场昨日排行" : "昨日排行");
        }
    }

    static class RankAdapter extends BaseRecyclerAdapter2<RankBean> {

        RankAdapter(List<RankBean> data) {
            super(R.layout.item_arena_rank, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, int position) {
            // The rank is turned into text with String.valueOf, and the reward gets the bean unit
            // appended: a reward of 50 shows as 50金豆.
            RankBean bean = getItem(position);
            helper.setText(R.id.tvRank, String.valueOf(bean.getRank()))
                    .setText(R.id.tvName, bean.getUserNick())
                    .setText(R.id.tvScore, bean.getScore())
                    .setText(R.id.tvReward, bean.getReward() + "金豆");
        }
    }
}
