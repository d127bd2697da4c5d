/*
 * Lists apprentice levels from three parallel string arrays in resources, indexed by level, and
 * overlays state from a TaskApprenticeInfo: the user's level and a per-level card flag where 0
 * means not activated and 1 activated. A tap on a reached level whose flag is 0 asks for
 * confirmation in a PromptDialog; activate then calls the server and, on success, flips the flag
 * locally and repaints. Until setData supplies info, getCount returns 0, so no rows are drawn.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.TaskApprenticeInfo;
import com.zenvafen.luckygold.ui.dialog.PromptDialog;
import com.zenvafen.luckygold.utils.ToastUtils;

import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

/**
 * 收徒等级列表：每级的名称、条件和奖励。已达到而未激活的等级点一下确认后激活，请求期间转圈；
 * 请求加进页面的 subscriptions，随页面一起取消。
 */
public class TaskApprenticeAdapter extends BaseAdapter {

    private final Context context;
    private final SwipeRefreshLayout refreshLayout;
    private final CompositeSubscription subscriptions;
    /**
     * names, msgs and rewards are read at the same positions, so the three resource arrays must
     * keep equal length and order.
     */
    private final String[] names;
    private final String[] msgs;
    private final String[] rewards;
    /**
     * getCard holds one flag per level, at the same index as the string arrays.
     */
    private TaskApprenticeInfo info;

    public TaskApprenticeAdapter(Context context, SwipeRefreshLayout refreshLayout, CompositeSubscription subscriptions) {
        this.context = context;
        this.refreshLayout = refreshLayout;
        this.subscriptions = subscriptions;
        names = context.getResources().getStringArray(R.array.level_name);
        msgs = context.getResources().getStringArray(R.array.level_msg);
        rewards = context.getResources().getStringArray(R.array.level_reward);
    }

    public void setData(TaskApprenticeInfo info) {
        this.info = info;
    }

    @Override
    public int getCount() {
        // The row count comes from the names array, not from the info lists.
        return info == null ? 0 : names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_task_apprentice_item, parent, false);
        }
        // The row position is also the index into getCard.
        int card = info.getCard().get(position);
        // Levels count from 1: with user_level 3, positions 0, 1 and 2 are reached.
        boolean reached = info.getUser_level() > position;
        ((TextView) convertView.findViewById(R.id.tv_result)).setText(names[position]);
        ((TextView) convertView.findViewById(R.id.tv_msg)).setText(msgs[position]);
        ((TextView) convertView.findViewById(R.id.tv_award)).setText(reached && card == 0 ? rewards[position] + "(激活)" : rewards[position]);
        // Activated levels show the iv_code mark and the off background; the rest show the on
        // background.
        convertView.findViewById(R.id.iv_code).setVisibility(card == 1 ? View.VISIBLE : View.INVISIBLE);
        convertView.findViewById(R.id.layout).setBackgroundResource(card == 1 ? R.drawable.item_apprentice_card_off : R.drawable.item_apprentice_card_on);
        convertView.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the flag at click time, so a level activated since this row was bound
                // does nothing.
                if (info.getCard().get(position) != 0) {
                    return;
                }
                // The same test as reached above: with user_level 3, position 3 needs level 4 and
                // shows the toast.
                if (position + 1 > info.getUser_level()) {
                    ToastUtils.show(context, "等级还不够");
                    return;
                }
                PromptDialog dialog = new PromptDialog(context);
                dialog.setMessage("是否兑换" + rewards[position] + "?");
                dialog.setButtons("是", "否", new PromptDialog.PromptDialogListener() {
                    @Override
                    public void onClick(Dialog dialog, int index) {
                        // Activation runs only for index 1 from the dialog, while the dialog is
                        // dismissed for any button.
                        if (index == 1) {
                            activate(position);
                        }
                        dialog.dismiss();
                    }
                });
            }
        });
        return convertView;
    }

    private void activate(final int position) {
        // The spinner shows during the request; doAfterTerminate hides it after success or error.
        refreshLayout.setRefreshing(true);
        // The server receives the zero-based level position as a string, e.g. "2" for the third
        // level.
        subscriptions.add(ApiClient.getInstance().activateCard(context, position + "")
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        refreshLayout.setRefreshing(false);
                    }
                })
                .subscribe(new JsonSubscriber(context) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        ToastUtils.show(context, "恭喜," + rewards[position] + "激活成功");
                        // The flag is changed in the local list, so the row turns activated
                        // without fetching info again.
                        info.getCard().set(position, 1);
                        notifyDataSetChanged();
                    }
                }));
    }
}
