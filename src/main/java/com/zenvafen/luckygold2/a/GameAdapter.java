package com.zenvafen.luckygold2.a;

import android.support.annotation.Nullable;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.GameBean;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;

import java.util.List;

/**
 * Games of the game city: icon and name.
 */
public class GameAdapter extends BaseQuickAdapter<GameBean, BaseViewHolder> {
    public GameAdapter(@Nullable List<GameBean> data) {
        super(R.layout.item_game, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameBean item) {
        helper.loadImage(R.id.ivIcon, item.getIcon())
                .setText(R.id.tvName, item.getGame_name());
    }
}
