/*
 * Shows a fixed list of ten download tasks, built from local resources, in a pull-to-refresh list
 * under a scrolling red notice, and opens the matching wall through WallHelper when a row is
 * tapped. setRootView, initView, initHeadBar and initData override BaseActivity hooks; initView
 * and initHeadBar use the bound fields, so they need the layout set and bound first. initData
 * calls loadTasks, which refills the shared tasks list and passes it to showTasks. showTasks
 * builds the adapter on first use and afterwards only swaps its data. The back key re-shows the
 * tasks instead of leaving while state is STATE_REFRESH.
 */
package com.zenvafen.luckygold.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.CpaInf;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.MarqueeTextView;
import com.zenvafen.luckygold.ui.views.RoundImageView;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.StringUtils;
import com.zenvafen.luckygold.utils.WallHelper;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 应用下载
 */

public class TaskActivity extends BaseActivity {
    /**
     * state holds one of these two values; onBackPressed reads it and resets it.
     */
    private static int STATE_NONE = 0;
    private static int STATE_REFRESH = 1;
    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.vpInfo)
    ViewFlipper mVpInfo;
    @Bind(R.id.ivMessageClose)
    ImageView mIvMessageClose;
    @Bind(R.id.urv)
    SuperRecyclerView mUrv;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private TaskAdapter adapter;
    /**
     * loadTasks fills this list, and the same list object is handed to the adapter on first
     * display.
     */
    private ArrayList<CpaInf> tasks = new ArrayList<>();
    private int state = STATE_NONE;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_task_download);
    }

    @Override
    protected void initView() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(TaskActivity.this);
        mUrv.getSwipeToRefresh().setColorSchemeResources(R.color.red);
        RecyclerView view = mUrv.getRecyclerView();
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mUrv.setLayoutManager(mLayoutManager);
        // The progress view is hidden and load-more is turned off because the whole list is built
        // locally in one pass.
        mUrv.hideProgress();
        mUrv.setLoadingMore(false);
        mUrv.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        // A single-line MARQUEE text view with a repeat limit of Integer.MAX_VALUE scrolls the tip
        // sideways instead of wrapping it. It is added as a child of the flipper.
        MarqueeTextView textView = new MarqueeTextView(TaskActivity.this);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setSingleLine();
        textView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        textView.setText("温馨提示: 10000金币=1元,每天不定时更新任务,不能重复下载,安装后不要删除,1天后在任务里签到还可以获得额外奖励!");
        textView.setTextColor(Color.RED);
        mVpInfo.addView(textView);
    }

    @Override
    protected void initData() {
        loadTasks();
    }

    private void loadTasks() {
        // Clearing first keeps a repeat call from appending a second copy of every task.
        tasks.clear();
        // Index i of this icon array lines up with index i of the three string arrays and of
        // WallEnum.values(), so entry 0 pairs icon_dl with the first name, description, price and
        // wall. Each of those must have at least ten entries or the loop throws
        // ArrayIndexOutOfBoundsException. Reordering the enum changes which wall a row opens.
        Integer[] array = {R.mipmap.icon_dl, R.mipmap.icon_ym, R.mipmap.icon_zhongyi,
                R.mipmap.icon_youju, R.mipmap.icon_v, R.mipmap.icon_dm, R.mipmap.icon_quduo, R.mipmap.icon_dtn, R.mipmap.icon_diancai, R.mipmap.icon_guomeng};
        String[] app_names = getResources().getStringArray(R.array.point_array);
        String[] destribe = getResources().getStringArray(R.array.point_destribe);
        String[] price = getResources().getStringArray(R.array.point_price);
        CpaInf.WallEnum[] enums = CpaInf.WallEnum.values();
        for (int i = 0; i < array.length; i++) {
            CpaInf cpaInf = new CpaInf();
            cpaInf.setTask_name(app_names[i]);
            cpaInf.setTask_introduction(destribe[i]);
            cpaInf.setTask_icon_res(array[i]);
            cpaInf.setWall(enums[i]);
            cpaInf.setPrice(price[i]);
            tasks.add(cpaInf);
        }
        showTasks(tasks);
    }

    private void showTasks(List<CpaInf> cpaInfs) {

        // The click listener is attached only when the adapter is created. Later calls replace the
        // data and redraw every row.
        if (adapter == null) {
            adapter = new TaskAdapter(TaskActivity.this, cpaInfs);
            mUrv.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewHolder holder, int position) {
                    // The row is read from the adapter's data rather than from tasks, so it
                    // matches whatever was last passed to setData.
                    CpaInf cpaInf = (CpaInf) adapter.getData().get(position);
                    // Needs mApplication.userInfo to be set when a row is clicked, or this throws
                    // NullPointerException.
                    WallHelper.openWall(TaskActivity.this, cpaInf.getWall(), mApplication.userInfo.getUid());
                }
            });
        } else {
            adapter.setData(cpaInfs);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With RxJava's CompositeSubscription, unsubscribing also ends any subscription added to
        // it afterwards.
        if (subscriptions != null)
            subscriptions.unsubscribe();
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initTitle("快速任务");
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, R.mipmap.icon_back);
    }

    @Override
    public void onBackPressed() {
        // In the refresh state, back restores the full task list and returns to STATE_NONE instead
        // of closing the activity. A second press then leaves.
        if (state == STATE_REFRESH) {
            showTasks(tasks);
            state = STATE_NONE;
        } else {
            super.onBackPressed();
        }
    }

    static class TaskAdapter extends BaseRecyclerAdapter<CpaInf> {

        public TaskAdapter(Context context, List<CpaInf> list) {
            super(context, list);
        }

        @Override
        protected ViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_task_list, parent, false);
            return new ViewHolder(view, this);
        }

        @Override
        protected void bindHolder(ViewHolder holder, int positon) {

            CpaInf cpaInf = data.get(positon);
            RoundImageView mIvIcon = (RoundImageView) holder.getView(R.id.ivIcon);
            TextView mTvName = (TextView) holder.getView(R.id.tvName);
            TextView mTvDescribe = (TextView) holder.getView(R.id.tvDescribe);
            TextView mTvReward = (TextView) holder.getView(R.id.tvReward);

            int status = cpaInf.getStatus();

            // A non-zero local drawable id takes priority. Otherwise the icon is loaded from
            // getTask_icon.
            if (cpaInf.getTask_icon_res() != 0)
                ImageLoader.load(context, cpaInf.getTask_icon_res(), mIvIcon, 0);
            else {
                ImageLoader.load(context, cpaInf.getTask_icon(), mIvIcon, 0);
            }
            mTvName.setText(cpaInf.getTask_name());
            mTvDescribe.setText(cpaInf.getTask_introduction());

            String price_info = cpaInf.getPrice_info();
            // When price_info is set, the reward label shows it unless status is 1, 2 or 3, which
            // replace it with the in-progress, completed or quota-reached text. Any other status
            // keeps price_info. Without price_info, the label is "+" followed by the formatted
            // price and "元".
            if (!StringUtils.isEmpty(price_info)) {
                mTvReward.setText(price_info);
                if (status == 1) {
                    mTvReward.setText("任务中");
                } else if (status == 2) {
                    mTvReward.setText("已完成");
                } else if (status == 3) {
                    mTvReward.setText("已到量");
                }
            } else {
                mTvReward.setText("+" + StringUtils.formatMoney(cpaInf.getPrice()) + "元");
            }

        }
    }

}
