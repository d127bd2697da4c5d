/*
 * Keeps the task rows flat in mData, with an expanded DoTaskParentBean followed directly by its
 * DoTaskChildBean rows. setData builds that order from the parents, and toggle inserts or removes
 * those rows in place. The expanded flag lives in the parent, so it survives a new setData. Button
 * clicks go to the adapter's child-click listener.
 */
package com.zenvafen.luckygold2.a;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.DoTaskBean;
import com.zenvafen.luckygold2.bean.DoTaskChildBean;
import com.zenvafen.luckygold2.bean.DoTaskParentBean;
import com.solrodex.adapter.BaseMultiItemQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.adapter.entity.ItemTypeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The task list: a task row (type 0, DoTaskParentBean) opens and closes the row below it (type 1,
 * DoTaskChildBean) with the task's text and its button: go (status 0), claim (1) or done.
 */
public class TaskAdapter extends BaseMultiItemQuickAdapter<ItemTypeProvider, BaseViewHolder> {

    public TaskAdapter(@Nullable List<ItemTypeProvider> data) {
        super(data);
        addItemType(0, R.layout.item_do_task);
        addItemType(1, R.layout.item_do_task_child);
    }

    /**
     * Shows the task rows, each opened on its sub rows if it was expanded.
     */
    @Override
    public void setData(List<ItemTypeProvider> data, RecyclerView recyclerView) {
        List<ItemTypeProvider> rows = new ArrayList<>();
        // Pass parents only: each expanded parent's sub rows are appended after it, so a list
        // already holding them would show them twice.
        for (ItemTypeProvider item : data) {
            rows.add(item);
            if (item instanceof DoTaskParentBean && ((DoTaskParentBean) item).isExpanded()) {
                rows.addAll(((DoTaskParentBean) item).getSubItems());
            }
        }
        super.setData(rows, recyclerView);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ItemTypeProvider item) {
        if (item instanceof DoTaskParentBean) {
            final DoTaskParentBean parent = (DoTaskParentBean) item;
            DoTaskBean task = parent.getDoTaskBean();
            helper.setImageDrawableRes(R.id.iv_icon_do_task, task.getImage())
                    .setText(R.id.tv_title_do_task, task.getTitle())
                    .setText(R.id.tv_reward_do_task, "+" + task.getReward());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The parent is captured per bind, so a recycled row toggles the task it
                    // currently shows.
                    toggle(parent);
                }
            });
        } else {
            DoTaskChildBean child = (DoTaskChildBean) item;
            String button = child.getStatus() == 0 ? "去完成" : child.getStatus() == 1 ? "领取奖励" : "已完成";
            helper.setText(R.id.tv_content_do_task, child.getContent())
                    .setText(R.id.tv_button_do_task, button)
                    .addOnClickListener(R.id.tv_button_do_task);
        }
    }

    private void toggle(DoTaskParentBean parent) {
        // Relies on the sub rows sitting right after the parent and matching subItems in count.
        int index = mData.indexOf(parent);
        List<DoTaskChildBean> subItems = parent.getSubItems();
        if (parent.isExpanded()) {
            mData.subList(index + 1, index + 1 + subItems.size()).clear();
            // Adapter positions count headers, so the range is shifted. With 1 header, a parent at
            // index 2 with 3 sub rows removes mData 3 to 5 and notifies 3 items from position 4.
            notifyItemRangeRemoved(index + 1 + getHeaderLayoutCount(), subItems.size());
        } else {
            mData.addAll(index + 1, subItems);
            notifyItemRangeInserted(index + 1 + getHeaderLayoutCount(), subItems.size());
        }
        // The flag flips last, after the rows have changed, because both branches test it.
        parent.setExpanded(!parent.isExpanded());
    }
}
