/*
 * Lists item cards with an image, name and status, plus one trailing row whenever loadState is 0
 * or 1. That row shows a load-more prompt or a loading text, and a tap on it reaches the base
 * adapter's onItemClickListener through onLoadMore only in state 0, so no second page request
 * starts while one is loading.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.ExchangeDetailInfo;
import com.zenvafen.luckygold.utils.ImageLoader;

import java.util.List;

/**
 * 我的道具卡：每行卡面、名称和有效期；有卡时末尾一行（view type 2）加载下一页，
 * loadState 0 可点击加载，1 正在加载，2 不显示
 */
public class ItemCardAdapter extends BaseRecyclerAdapter<ExchangeDetailInfo> {

    private static final int TYPE_LOAD_MORE = 2;

    /**
     * Starts at 2, so the trailing row appears only after setLoadState(0) or setLoadState(1).
     */
    private int loadState = 2;

    public ItemCardAdapter(Context context, List<ExchangeDetailInfo> data) {
        super(context, data);
    }

    /**
     * Notifies here because the item count itself changes with the state.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With 8 cards, state 0 or 1 gives 9 rows and state 2 gives 8.
        return super.getItemCount() + (loadState == 2 ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position < super.getItemCount() ? 0 : TYPE_LOAD_MORE;
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_LOAD_MORE ? R.layout.item_load_more : R.layout.item_item_card;
        return new ViewHolder(inflater.inflate(layout, parent, false), this);
    }

    @Override
    protected void bindHolder(final ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_LOAD_MORE) {
            ((TextView) holder.getView(R.id.tvLoadMore)).setText(loadState == 1 ? "正在加载…" : "点击加载更多");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks loadState at click time, not the value seen at bind.
                    if (loadState == 0 && onItemClickListener != null) {
                        onItemClickListener.onLoadMore(holder, holder.getAdapterPosition());
                    }
                }
            });
            return;
        }
        ExchangeDetailInfo card = getItem(position);
        // The image URL is a base from the luckygold.gameImageUrl system property, or the built-in
        // default when it is unset, followed by the card's img_src.
        ImageLoader.load(context, System.getProperty("luckygold.gameImageUrl", "http://s.gamesite.example/") + card.getImg_src(), (ImageView) holder.getView(R.id.ivCard), R.mipmap.bg_exchangeitem);
        ((TextView) holder.getView(R.id.tvName)).setText(card.getName());
        ((TextView) holder.getView(R.id.tvStatus)).setText(card.getStatus());
    }
}
