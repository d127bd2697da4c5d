/*
 * Shows a two-tab list of quick tasks loaded from the server, with an ad below it. initData sets
 * up the tabs, the list and the row click, then starts both the task request and the ad request.
 * allTasks holds every task received. visibleTasks is the filtered, sorted subset the adapter
 * draws, and it is rebuilt whenever the tab changes or tasks arrive. Tapping a row opens one of
 * two detail screens, chosen by the task's cpa type.
 */
package com.zenvafen.luckygold.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.callback.AdCallback;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.CpaInf;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter2;
import com.zenvafen.luckygold.ui.adapter.BaseViewHolder;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.AdUtils;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.StringUtils;
import com.galribex.manager.AdViewInstlManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class QuickActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.tabLayout1)
    SegmentTabLayout mTabLayout1;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.adLayot)
    LinearLayout adLayout;

    /**
     * Selected tab index, 0 or 1. Both the tab listener and the task callback read it when
     * filtering.
     */
    public int currentTab;
    private TaskAdapter adapter;
    private CompositeSubscription subscriptions;
    private ArrayList<CpaInf> allTasks;
    /**
     * This is the same list instance that is handed to the adapter, so it is only cleared and
     * refilled in place. Assigning a new list would leave the adapter drawing the old one.
     */
    private ArrayList<CpaInf> visibleTasks;
    /**
     * Tab index 0 lists tasks with status 0, and index 1 lists every other status.
     */
    String[] tabTitles = {"可参与", "进行中"};


    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_quick_task);
    }

    @Override
    protected void initData() {
        subscriptions = new CompositeSubscription();
        allTasks = new ArrayList<>();
        visibleTasks = new ArrayList<>();
        mTabLayout1.setTabData(tabTitles);
        mTabLayout1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentTab = position;
                // Rebuilds the visible rows from allTasks. For example, tasks with statuses 0, 1
                // and 3 give one row on tab 0 and two rows on tab 1.
                visibleTasks.clear();
                for (CpaInf cpaInf : allTasks) {
                    if(currentTab == 0){
                        if(cpaInf.getStatus() == 0){
                            visibleTasks.add(cpaInf);
                        }
                    }else {
                        if(cpaInf.getStatus() != 0){
                            visibleTasks.add(cpaInf);
                        }
                    }
                }
                // Collections.sort uses CpaInf's own natural ordering.
                Collections.sort(visibleTasks);
                refreshList();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(layoutManager);
        // The adapter is created here but attached only on the first refreshList call.
        adapter = new TaskAdapter(R.layout.item_quick_task, visibleTasks);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes visibleTasks, the list the adapter draws, so it matches the
                // tapped row.
                CpaInf info = visibleTasks.get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("item", info);
                // Types 6 and 7 open TaskDetail2, and any other type opens TaskDetailActivity.
                // Both receive the task under the key "item".
                if(info.getCpa_type() == 6 || info.getCpa_type() == 7){
                    showActivity(TaskDetail2.class, bundle);
                }else{
                    showActivity(TaskDetailActivity.class, bundle);
                }
            }
        });
        // Both requests start after the adapter and lists exist, because the task callback fills
        // and refreshes them.
        loadTasks();
        loadAd();
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initTitle("快速任务");
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
    }

    private void loadAd() {
        // The ad slot comes from the application's config. The returned HTML is turned into a view
        // and appended to adLayout, and nothing is added when that conversion yields null.
        AdUtils.loadAd(this, 0, ((BaseApplication) getApplication()).getConfig().getDay_task(), new AdCallback() {
            @Override
            public void onAdReady(String adHtml) {
                View adView = AdViewInstlManager.getInstance(QuickActivity.this).getInstlView(adHtml);
                if(adView != null)
                    adLayout.addView(adView);
            }
        });
    }

    private void loadTasks() {
        // The request's subscription is collected in subscriptions.
        subscriptions.add(ApiClient.getInstance().getQuickTasks(this)
                .subscribe(new LoadingSubscriber(this, false) {
                    @Override
                    public void onNext(Object o) {
                        onTasks((String) o);
                    }

                    public void onTasks(String result) {
                        // Parses the "list" field of the JSON reply into CpaInf objects.
                        List<CpaInf> cpaInfs = JsonUtils.parseArray(JSON.parseObject(result).getString("list"), CpaInf.class);
                        // New tasks are appended, so allTasks keeps any entries it already had.
                        allTasks.addAll(cpaInfs);
                        // Uses the same filter as the tab listener, applied with whichever tab is
                        // selected when the reply arrives.
                        visibleTasks.clear();
                        for (CpaInf cpaInf : allTasks) {
                            if(currentTab == 0){
                                if(cpaInf.getStatus() == 0){
                                    visibleTasks.add(cpaInf);
                                }
                            }else {
                                if(cpaInf.getStatus() != 0){
                                    visibleTasks.add(cpaInf);
                                }
                            }
                        }
                        Collections.sort(visibleTasks);
                        refreshList();
                    }
                }));
    }

    private void refreshList() {
        // The first call attaches the adapter, and later calls only notify it, so the list shows
        // nothing until data first arrives.
        if(mRv.getAdapter() == null){
            mRv.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Binds each CpaInf to an item_quick_task row.
     */
    class TaskAdapter extends BaseRecyclerAdapter2<CpaInf> {

        public TaskAdapter(int layoutResId, List<CpaInf> entities) {
            super(layoutResId, entities);
        }

        @Override
        protected void convert(BaseViewHolder helper, int position) {
            CpaInf info = getItem(position);
            // The reward field starts as the formatted price with the currency suffix.
            helper.setText(R.id.tvTitle, info.getTask_name())
                    .setText(R.id.tvDesc, info.getTask_introduction())
                    .setImageUrl(R.id.ivIcon, info.getTask_icon())
                    .setText(R.id.tvReward, StringUtils.formatMoney("" + info.getPrice()) + "元");
            // Statuses 1, 2 and 3 overwrite the price with a status label. Status 0 and any other
            // value keep the price.
            if(info.getStatus() == 1){
                helper.setText(R.id.tvReward, "进行中");
            }else if(info.getStatus() == 2){
                helper.setText(R.id.tvReward, "已完成");
            }else if(info.getStatus() == 3){
                helper.setText(R.id.tvReward, "已到量");
            }
        }
    }


}
