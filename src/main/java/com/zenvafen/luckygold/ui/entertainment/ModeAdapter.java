/*
 * Binds a list of Mode values to grid cells, each cell showing the mode name.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.Mode;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;

import java.util.List;

/**
 * 投注方式的格子，每格显示方式的名称
 */
public class ModeAdapter extends BaseRecyclerAdapter<Mode> {

    public ModeAdapter(Context context, List<Mode> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_mode_block, parent, false);
        // The holder receives the adapter, which it presumably uses to report item clicks back to
        // it.
        return new ViewHolder(view, this);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        ((TextView) holder.getView(R.id.tvType)).setText(getItem(position).getName());
    }
}
