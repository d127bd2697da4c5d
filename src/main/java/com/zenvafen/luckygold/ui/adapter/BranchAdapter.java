/*
 * Shows task branches as labels, painting the checked one red and the rest grey. Its
 * setOnItemClickListener overload takes the app-level listener and adapts it to the base adapter's
 * holder-based listener, passing on only the position.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.BranchBean;

import java.util.List;

/**
 * 任务的分支流程，一个分支一格，选中的分支标红
 */
public class BranchAdapter extends BaseRecyclerAdapter<BranchBean> {

    public BranchAdapter(Context context, List<BranchBean> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_task_branch, parent, false);
        return new ViewHolder(view, this);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        BranchBean bean = data.get(position);
        TextView tvBranch = (TextView) holder.getView(R.id.tvBranch);
        tvBranch.setText(bean.getBranch_name());
        // getChecking may be null; Boolean.TRUE.equals treats null like false, so an unset flag
        // paints grey.
        boolean checked = Boolean.TRUE.equals(bean.getChecking());
        tvBranch.setBackgroundResource(checked ? R.drawable.shape_round_red : R.drawable.shape_round_grey);
    }

    /**
     * The caller's listener is captured by the wrapper, and the holder argument is dropped on the
     * way.
     */
    public void setOnItemClickListener(final com.zenvafen.luckygold.listener.OnItemClickListener listener) {
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, int position) {
                listener.onItemClick(position);
            }
        });
    }
}
