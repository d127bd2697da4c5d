/*
 * Shows relay red packet history, received or sent depending on fragmentType, and appends a
 * load-more row only when the record count is a positive multiple of PAGE_SIZE. A list that ends
 * part-way through a page therefore shows no such row.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.SolitaireBean;
import com.zenvafen.luckygold.utils.StringUtils;

import java.util.List;

/**
 * 红包接龙记录：fragmentType 0 收到的红包（谁发的），1 发出的红包；
 * 列表满一页（10 条）时末尾是"加载更多"一行（类型 2），loadState 1 时显示加载中
 */
public class SolitaireRecordAdapter extends BaseRecyclerAdapter<SolitaireBean> {

    private static final int TYPE_RECORD = 1;
    private static final int TYPE_LOAD_MORE = 2;
    private static final int PAGE_SIZE = 10;

    private final int fragmentType;
    /**
     * Defaults to 0, which shows the prompt text; 1 shows the loading text.
     */
    private int loadState;

    public SolitaireRecordAdapter(Context context, List<SolitaireBean> data, int fragmentType) {
        super(context, data);
        this.fragmentType = fragmentType;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // 20 records give 21 rows with the load row at position 20; 15 give 15; 0 give 0, so an
        // empty list has no load row.
        return count > 0 && count % PAGE_SIZE == 0 ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the appended row sits at a position equal to the data count.
        return position == super.getItemCount() ? TYPE_LOAD_MORE : TYPE_RECORD;
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_LOAD_MORE ? R.layout.item_load_more : R.layout.item_solitaire_record;
        return new ViewHolder(inflater.inflate(layout, parent, false), this);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_LOAD_MORE) {
            ((TextView) holder.getView(R.id.tvLoadMore)).setText(loadState == 1 ? "加载中…" : "点击加载更多");
            return;
        }
        // fragmentType 0 names the sender; any other value shows the fixed sent-by-me label.
        SolitaireBean record = getItem(position);
        ((TextView) holder.getView(R.id.tvNickName)).setText(fragmentType == 0 ? record.getUserNick() + "的红包" : "我发出的红包");
        ((TextView) holder.getView(R.id.tvTime)).setText(StringUtils.formatTime(record.getTime()));
        ((TextView) holder.getView(R.id.tvGoldCount)).setText(StringUtils.formatBean(record.getBean_number()) + "金豆");
    }
}
