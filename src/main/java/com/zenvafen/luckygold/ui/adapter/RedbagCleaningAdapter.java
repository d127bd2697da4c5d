/*
 * Renders the minesweeper grid directly on RecyclerView.Adapter with BaseViewHolder, one cell per
 * RedbagCleaningUnit. A cell's look comes only from its unit's status and type, so after the
 * caller changes a unit the adapter has to be notified before the cell repaints. Taps are reported
 * by position through the nested OnItemClickListener.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.RedbagCleaningUnit;

import java.util.List;

/**
 * 扫雷的格子：未翻开的是红包，翻开后显示红包的金豆（+）或炸弹的金豆（-）；点击交给 OnItemClickListener
 */
public class RedbagCleaningAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context context;
    private final List<RedbagCleaningUnit> units;
    private OnItemClickListener onItemClickListener;

    public RedbagCleaningAdapter(Context context, List<RedbagCleaningUnit> units) {
        this.context = context;
        this.units = units;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_redbag_cleaning, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        RedbagCleaningUnit unit = getItem(position);
        TextView tvUnit = holder.getView(R.id.tvUnit);
        // Status 0 is unopened; the text is cleared because the holder may be recycled from an
        // opened cell.
        if (unit.getStatus() == 0) {
            tvUnit.setBackgroundResource(R.color.rb_sweep_closed);
            tvUnit.setText("");
        } else if ("bomb".equals(unit.getType())) {
            tvUnit.setBackgroundResource(R.color.rb_sweep_bomb);
            // For example a bomb with bean 5 shows "-5", and a red packet with bean 5 shows "+5".
            tvUnit.setText("-" + unit.getBean());
        } else {
            tvUnit.setBackgroundResource(R.color.rb_sweep_redpacket);
            tvUnit.setText("+" + unit.getBean());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time and is RecyclerView.NO_POSITION (-1) if
                    // the cell is no longer in the adapter.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return units == null ? 0 : units.size();
    }

    public RedbagCleaningUnit getItem(int position) {
        return units.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
