/*
 * Shows a ranking of SolitaireRank entries as a vertical list; each row has an avatar, a nickname,
 * an amount and an optional gold-master badge. The caller constructs the dialog, passes the list
 * to setRanks and shows it. rlClose and rlOk both dismiss, and dismiss unbinds the views.
 * RankAdapter, an inner class, uses the dialog's context to inflate rows and load avatars.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.SolitaireRank;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.SpaceItemDecoration;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.ImageLoader;

import java.util.List;

public class SolitaireRankDialog extends Dialog implements View.OnClickListener {
    private RankAdapter adapter;
    @Bind(R.id.recyclerRank)
    RecyclerView recyclerView;

    public SolitaireRankDialog(Context context) {
        super(context, R.style.custom_dialog_style);
        setContentView(R.layout.dialog_solitaire_rank);
        ButterKnife.bind(this);
    }

    /**
     * Each call builds a new layout manager and adapter over the given list and adds a 10 dp gap
     * decoration, converted to pixels by DensityUtils.dp2px.
     */
    public void setRanks(List<SolitaireRank> ranks) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RankAdapter(getContext(), ranks);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 10.0F)));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ButterKnife.unbind(this);
    }

    @Override
    @OnClick({R.id.rlClose, R.id.rlOk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlClose:
            case R.id.rlOk:
                dismiss();
                break;
        }
    }

    private class RankAdapter extends BaseRecyclerAdapter<SolitaireRank> {

        public RankAdapter(Context context, List<SolitaireRank> items) {
            super(context, items);
        }

        @Override
        protected ViewHolder createHolder(ViewGroup parent, int viewType) {
            // The row is inflated against parent to get its layout params but is not attached,
            // because RecyclerView attaches rows itself and would reject a view that already has a
            // parent.
            View view = LayoutInflater.from(SolitaireRankDialog.this.getContext())
                    .inflate(R.layout.item_dialog_solitaire_rank, parent, false);
            return new ViewHolder(view, this);
        }

        @Override
        protected void bindHolder(ViewHolder holder, int position) {
            SolitaireRank rank = getItem(position);
            ImageView ivIcon = (ImageView) holder.getView(R.id.ivIcon);
            TextView tvNickName = (TextView) holder.getView(R.id.tvNickName);
            ImageView ivGoldMaster = (ImageView) holder.getView(R.id.ivGoldMaster);
            TextView tvGoldCount = (TextView) holder.getView(R.id.tvGoldCount);
            ImageLoader.load(SolitaireRankDialog.this.getContext(), rank.getUserAvatar(), ivIcon, 0);
            tvNickName.setText(rank.getUserNick());
            // This is an exact string match: "5000" shows the badge, while "5000.0", " 5000" or a
            // null number hide it, and putting the literal first keeps a null number from
            // throwing. Both branches set visibility because a recycled holder may still carry the
            // previous row's badge state.
            if ("5000".equals(rank.getNumber())) {
                ivGoldMaster.setVisibility(View.VISIBLE);
            } else {
                ivGoldMaster.setVisibility(View.GONE);
            }
            tvGoldCount.setText(rank.getNumber());
        }
    }
}
