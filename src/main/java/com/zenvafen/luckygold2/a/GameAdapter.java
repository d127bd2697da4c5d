/*
 * Binds each game into item_game_history and, on a tap, opens GameDetailsActivity with the game's
 * ID. The adapter's context must be a BaseActivity, because the tap casts it.
 */
package com.zenvafen.luckygold2.a;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.GameBean;
import com.zenvafen.luckygold2.ui.home.GameDetailsActivity;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.transition.TransitionType;

import java.util.List;

/**
 * Games of the game city (the recommend grid and the two rows): icon and name; a tap opens the
 * game's details.
 */
public class GameAdapter extends BaseQuickAdapter<GameBean, BaseViewHolder> {
    public GameAdapter(@Nullable List<GameBean> data) {
        super(R.layout.item_game_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GameBean item) {
        helper.loadImage(R.id.ivIcon, item.getIcon())
                .setText(R.id.tvTitle, item.getGame_name())
                .setText(R.id.tvType, "");
        // A new listener is set on every bind, so a recycled row always opens the game it now
        // shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("appId", item.getId());
                ((BaseActivity) mContext).showActivity(GameDetailsActivity.class, bundle, TransitionType.UP);
            }
        });
    }
}
