/*
 * Shows games with an icon loaded through ImageLoader, a name and an intro, and forwards row taps
 * to an app-level listener given by setOnItemClickListener. The listener may be set before or
 * after binding, because each click reads the field at click time.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.GameBean;
import com.zenvafen.luckygold.utils.ImageLoader;

import java.util.List;

/**
 * 游戏列表：每行图标、名称和简介，点击一行交给 OnItemClickListener
 */
public class GameAdapter extends BaseRecyclerAdapter<GameBean> {

    private com.zenvafen.luckygold.listener.OnItemClickListener listener;

    public GameAdapter(Context context, List<GameBean> data) {
        super(context, data);
    }

    public void setOnItemClickListener(com.zenvafen.luckygold.listener.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_game, parent, false), this);
    }

    @Override
    protected void bindHolder(final ViewHolder holder, int position) {
        GameBean game = getItem(position);
        ImageLoader.load(context, game.getGame_icon(), (ImageView) holder.getView(R.id.ivIcon), R.mipmap.ic_launcher);
        ((TextView) holder.getView(R.id.tvName)).setText(game.getGame_name());
        ((TextView) holder.getView(R.id.tvIntro)).setText(game.getGame_intro());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition gives the row's position at click time, not the one seen
                    // at bind, and is RecyclerView.NO_POSITION (-1) if the row has left the
                    // adapter.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }
}
