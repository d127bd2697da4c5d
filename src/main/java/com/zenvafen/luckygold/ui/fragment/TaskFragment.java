/*
 * Shows a task list under two rows of tabs: the top row picks one of four task categories, with
 * index 3 for ad tasks, and the second row picks available versus in-progress tasks. One
 * RecyclerView is shared, swapped between a CPA adapter over cpaList and an ad adapter over
 * shareTaskList. Reloads go through TaskPresenter.requestTasks, and filtering goes through
 * filterCpaTasks or filterShareTasks with the current tab indexes. The presenter is given this
 * fragment as its TaskView, whose methods are refreshData, stopRefreshing and switchList. EventBus
 * events can switch the top tab or trigger a reload, so registration in initView is paired with
 * unregistration in onDestroyView.
 */
package com.zenvafen.luckygold.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.valderen.sdk.api.ValdeRenSdk;
import com.valderen.sdk.api.ValdeRenView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.mvp.presenter.TaskPresenter;
import com.zenvafen.luckygold.mvp.view.TaskView;
import com.zenvafen.luckygold.event.SwitchTaskTabEvent;
import com.zenvafen.luckygold.event.TaskChangeEvent;
import com.zenvafen.luckygold.model.CpaInf;
import com.zenvafen.luckygold.model.ShareTaskBean;
import com.zenvafen.luckygold.model.TabEntity;
import com.zenvafen.luckygold.ui.BaseFragment2;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter2;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter4;
import com.zenvafen.luckygold.ui.adapter.BaseViewHolder;
import com.zenvafen.luckygold.ui.activity.AdvClickActivity;
import com.zenvafen.luckygold.ui.activity.AdvWatchActivity;
import com.zenvafen.luckygold.ui.activity.TaskDetail2;
import com.zenvafen.luckygold.ui.activity.TaskDetailActivity;
import com.zenvafen.luckygold.ui.activity.WebLinkActivity;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.LoginUtils;
import com.zenvafen.luckygold.utils.StringUtils;
import com.zenvafen.luckygold.utils.WallHelper;
import com.uniplay.adsdk.VideoAd;
import com.uniplay.adsdk.VideoAdListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务页面：快速、高额、理财与广告任务列表
 */
public class TaskFragment extends BaseFragment2 implements TaskView {

    @Bind(R.id.tabLayout1)
    SegmentTabLayout tabLayout1;
    @Bind(R.id.tabLayout2)
    CommonTabLayout tabLayout2;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.srl)
    SwipeRefreshLayout mSrl;
    /**
     * The order fixes the top tab indexes used throughout: 0 quick, 1 high-value, 2 finance, 3 ad
     * tasks, so every check against 3 selects the ad list.
     */
    String[] tabTitles = {"快速任务", "高额任务", "理财任务", "广告任务"};

    /**
     * Set only in initVideoAd, which runs when the ad list is first built.
     */
    private VideoAd videoAd;

    private QuickTaskAdapter quickAdapter;
    private ShareTaskAdapter shareAdapter;
    /**
     * The adapters are constructed with these very list instances, and the same instances are
     * passed to the presenter's filter calls, so they are kept rather than reassigned.
     */
    List<CpaInf> cpaList = new ArrayList<>();
    List<ShareTaskBean> shareTaskList = new ArrayList<>();

    private TaskPresenter presenter;

    /**
     * Releases what initView set up: drops the video ad reference, which also stops the reload
     * callbacks in initVideoAd, lets the presenter clean up, and unregisters from EventBus so
     * events no longer reach views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoAd != null) {
            videoAd = null;
        }
        if (presenter != null) {
            presenter.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task, container, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchTaskTabEvent event) {
        // The tab is always moved, but filtering waits for isPrepared, the base class flag checked
        // here before the presenter and tabs are used.
        tabLayout1.setCurrentTab(event.position);
        if (isPrepared) {
            // Ad tasks hide the second tab row; here the share filter keeps the current second-tab
            // index, e.g. position 3 with second tab 1 calls filterShareTasks(shareTaskList, 1).
            if (event.position != 3) {
                tabLayout2.setVisibility(View.VISIBLE);
                presenter.filterCpaTasks(cpaList, tabLayout1.getCurrentTab(), tabLayout2.getCurrentTab());
            } else {
                tabLayout2.setVisibility(View.GONE);
                presenter.filterShareTasks(shareTaskList, tabLayout2.getCurrentTab());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskChangeEvent event) {
        // A reload happens only when an item in cpaList has the event's tid and a different
        // status, e.g. local status 0 against event status 1; equal status or an unknown tid does
        // nothing.
        if (event != null && event.getCpaInf() != null) {
            for (CpaInf item : cpaList) {
                if (item.getTid().equals(event.getCpaInf().getTid())) {
                    if (item.getStatus() != event.getCpaInf().getStatus()) {
                        // Posting defers the spinner and the request to the view's message queue.
                        mSrl.post(new Runnable() {
                            @Override
                            public void run() {
                                mSrl.setRefreshing(true);
                                presenter.requestTasks(mActivity);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    protected void initView() {
        // Registering here and unregistering in onDestroyView ties the subscription to the view's
        // lifetime.
        EventBus.getDefault().register(this);

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRv.setLayoutManager(manager);

        // Created before any listener or posted refresh can call into it.
        presenter = new TaskPresenter(this);
        tabLayout1.setTabData(tabTitles);
        tabLayout1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position != 3) {
                    tabLayout2.setVisibility(View.VISIBLE);
                    presenter.filterCpaTasks(cpaList, tabLayout1.getCurrentTab(), tabLayout2.getCurrentTab());
                } else {
                    tabLayout2.setVisibility(View.GONE);
                    // Choosing ad tasks here always filters with second tab 0, whichever second
                    // tab is shown.
                    presenter.filterShareTasks(shareTaskList, 0);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mSrl.setColorSchemeResources(R.color.red);
        // The first load is posted, so setRefreshing and the request run from the message queue
        // after initView has returned.
        mSrl.post(new Runnable() {
            @Override
            public void run() {
                mSrl.setRefreshing(true);
                presenter.requestTasks(mActivity);
            }
        });
        // Pull-to-refresh reloads every task; stopRefreshing is what clears the spinner again.
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSrl.setRefreshing(true);
                presenter.requestTasks(mActivity);
            }
        });

        // Second row: index 0 is tasks the user can join, index 1 tasks in progress; the filters
        // receive this index.
        ArrayList<CustomTabEntity> mSecondTabs = new ArrayList<>();
        mSecondTabs.add(new TabEntity("可参与", 0, 0));
        mSecondTabs.add(new TabEntity("进行中", 0, 0));
        tabLayout2.setTabData(mSecondTabs);
        tabLayout2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The same second-row index applies to whichever list the active top tab selects.
                if (tabLayout1.getCurrentTab() != 3) {
                    presenter.filterCpaTasks(cpaList, tabLayout1.getCurrentTab(), tabLayout2.getCurrentTab());
                } else {
                    presenter.filterShareTasks(shareTaskList, position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The CPA list is attached first, matching top tab 0.
        initQuickTaskList();
    }

    /**
     * Builds the CPA adapter and its click handling once; later calls reattach it if the ad
     * adapter owns the list, or just redraw it.
     */
    private void initQuickTaskList() {
        if (quickAdapter == null) {
            quickAdapter = new QuickTaskAdapter(cpaList);
            mRv.setAdapter(quickAdapter);

            // 为 ValdeRen 设置用户 ID
            ValdeRenSdk.setUserId(mActivity, mActivity.mApplication.userInfo.getUid());

            quickAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Header rows, view type -1, ignore taps.
                    if (quickAdapter.getItemViewType(position) != -1) {
                        CpaInf item = cpaList.get(position);

                        // A cpa_type of -1 marks a ValdeRen task; status 0 opens the normal detail
                        // screen, any other status the deep one.
                        if (item.getCpa_type() == -1) {
                            // ValdeRen 任务
                            if (((BaseApplication) mActivity.getApplication()).userInfo.getVistor() == 1) {
                                // Visitor accounts, getVistor() == 1, are sent to login instead of
                                // to the task.
                                LoginUtils.toLogin(mActivity);
                            } else {
                                if (item.getStatus() == 0) {
                                    // Request code 1000 is what onActivityResult checks to reload
                                    // the list after a ValdeRen task succeeds.
                                    ValdeRenView.enterNormalDetailUIForResult(TaskFragment.this, item.getTid(), item.getApiId(), 1000);
                                } else {
                                    ValdeRenView.enterDeepDetailUIForResult(TaskFragment.this, item.getTid(), item.getApiId(), 1000);
                                }
                            }
                        } else if (item.getWall() != null) {
                            // 处理积分墙数据
                            if (((BaseApplication) mActivity.getApplication()).userInfo.getVistor() == 1) {
                                LoginUtils.toLogin(mActivity);
                            } else {
                                // Offerwall tasks open through WallHelper with the user's uid.
                                WallHelper.openWall(mActivity, item.getWall(), mActivity.mApplication.userInfo.getUid());
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("item", item);
                            // cpa_type 6 and 7 use TaskDetail2, every other type
                            // TaskDetailActivity; both receive the item as the parcelable "item".
                            if (item.getCpa_type() == 6 || item.getCpa_type() == 7) {
                                openActivityWithBundle(TaskDetail2.class, bundle);
                            } else {
                                openActivityWithBundle(TaskDetailActivity.class, bundle);
                            }
                        }
                    }
                }
            });
        } else {
            // The identity check tells whether this adapter already owns the list; setting an
            // adapter makes RecyclerView bind afresh, so notify is only needed when it is already
            // attached.
            if (mRv.getAdapter() != quickAdapter) {
                mRv.setAdapter(quickAdapter);
            } else {
                quickAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds the ad-task adapter, its click handling and the video ad once; later calls reattach
     * or redraw like initQuickTaskList.
     */
    private void initShareTaskList() {
        if (shareAdapter == null) {
            shareAdapter = new ShareTaskAdapter(R.layout.item_ad_task, shareTaskList);
            mRv.setAdapter(shareAdapter);
            shareAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    if (((BaseApplication) mActivity.getApplication()).userInfo.getVistor() == 1) {
                        LoginUtils.toLogin(mActivity);
                    } else {
                        Bundle bundle = new Bundle();
                        // Only the available tab has actions: positions 0 to 3 open the survey
                        // page, the watch screen with type 1, the watch screen with type 2, and
                        // the click screen; the in-progress tab or positions past 3 do nothing.
                        if (position == 0 && tabLayout2.getCurrentTab() == 0) {
                            // The survey base address comes from the luckygold.surveyUrl system
                            // property when set, else the default given here, with the user's uid
                            // appended as user_id.
                            openWebPage(System.getProperty("luckygold.surveyUrl", "http://www.dianwenjuan.com") + "/s_list_type_1.aspx?site_id=YOUR_SITE_ID&user_id=" + mActivity.mApplication.userInfo.getUid());
                        } else if (position == 1 && tabLayout2.getCurrentTab() == 0) {
                            bundle.putInt("type", 1);
                            openActivityWithBundle(AdvWatchActivity.class, bundle);
                        } else if (position == 2 && tabLayout2.getCurrentTab() == 0) {
                            bundle.putInt("type", 2);
                            openActivityWithBundle(AdvWatchActivity.class, bundle);
                        } else if (position == 3 && tabLayout2.getCurrentTab() == 0) {
                            openActivity(AdvClickActivity.class);
                        }
                    }
                }
            });

            initVideoAd();
        } else {
            if (mRv.getAdapter() != shareAdapter) {
                mRv.setAdapter(shareAdapter);
            } else {
                shareAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 成功完成快友任务 刷新数据
        if (requestCode == 1000 && resultCode == ValdeRenView.KUAIYOU_DETAIL_TASK_SUCCESS) {
            // Posted so the spinner and reload run from the view's queue after the result is
            // delivered.
            mSrl.post(new Runnable() {
                @Override
                public void run() {
                    mSrl.setRefreshing(true);
                    if (presenter != null) {
                        presenter.requestTasks(mActivity);
                    }
                }
            });
        }
    }

    /**
     * Initializes the shared VideoAd instance for this activity and loads one ad; the failed,
     * complete and close callbacks each load another while videoAd is non-null, so a new ad loads
     * after every play or failure.
     */
    private void initVideoAd() {
        videoAd = VideoAd.getInstance()
                .init(getActivity(), "YOUR_UNIPLAY_APP_ID", new VideoAdListener() {
                    @Override
                    public void onVideoAdReady() {

                    }

                    @Override
                    public void onVideoAdStart() {

                    }

                    @Override
                    public void onVideoAdProgress(int playSeconds, int totalSeconds) {

                    }

                    @Override
                    public void onVideoAdFailed(String s) {
                        if (videoAd != null) {
                            videoAd.loadVideoAd();
                        }
                    }

                    @Override
                    public void onVideoAdComplete() {
                        if (videoAd != null) {
                            videoAd.loadVideoAd();
                        }
                    }

                    @Override
                    public void onVideoAdClose() {
                        if (videoAd != null) {
                            videoAd.loadVideoAd();
                        }
                    }
                });

        videoAd.loadVideoAd();
    }

    @Override
    public void refreshData() {
        if (tabLayout1.getCurrentTab() != 3) {
            presenter.filterCpaTasks(cpaList, tabLayout1.getCurrentTab(), tabLayout2.getCurrentTab());
        } else {
            presenter.filterShareTasks(shareTaskList, tabLayout2.getCurrentTab());
        }
    }

    @Override
    public void stopRefreshing() {
        // Ends the spinner that each requestTasks call site in this class turns on.
        mSrl.setRefreshing(false);
    }

    @Override
    public void switchList() {
        if (tabLayout1.getCurrentTab() != 3) {
            initQuickTaskList();
        } else {
            initShareTaskList();
        }
    }

    /**
     * Opens WebLinkActivity with the address under the key url.
     */
    public void openWebPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        openActivityWithBundle(WebLinkActivity.class, bundle);
    }

    /**
     * Two row types: 0 uses item_quick_task for a task, -1 uses item_quick_task_title for a
     * section header, chosen by getViewType from the item's type.
     */
    class QuickTaskAdapter extends BaseRecyclerAdapter4<CpaInf> {

        public QuickTaskAdapter(List<CpaInf> data) {
            super(data);
            addItemType(0, R.layout.item_quick_task);
            addItemType(-1, R.layout.item_quick_task_title);
        }

        @Override
        protected void bindItem(BaseViewHolder holder, int position) {
            CpaInf item = (CpaInf) getItem(position);

            // The first row gets a 7dp top margin; other rows reset it to 0 because a recycled
            // view may still carry the margin from position 0.
            if (position == 0) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                params.setMargins(0, DensityUtils.dp2px(TaskFragment.this.mActivity, 7.0F), 0, 0);
                holder.itemView.setLayoutParams(params);
            } else {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                holder.itemView.setLayoutParams(params);
            }

            if (getViewType(position) == -1) {
                ImageView iv_icon = (ImageView) holder.getView(R.id.ivIcon);
                iv_icon.setImageResource(R.mipmap.icon_home_quick);
                holder.setText(R.id.tvName, "快速任务");

                // A header defaults to the quick-task icon and title; an item named 联盟任务 switches
                // both to the union header.
                if ("联盟任务".equals(item.getTask_name())) {
                    iv_icon.setImageResource(R.mipmap.icon_union);
                    holder.setText(R.id.tvName, "联盟任务");
                }
            } else if (getViewType(position) == 0) {
                // The reward starts as formatMoney of the price plus 元; statuses 1, 2 and 3 then
                // replace it with in progress, completed and quota reached, and any other status
                // keeps the price.
                holder.setText(R.id.tvTitle, item.getTask_name())
                        .setText(R.id.tvDesc, item.getTask_introduction())
                        .setImageUrl(R.id.ivIcon, item.getTask_icon())
                        .setText(R.id.tvReward, StringUtils.formatMoney(item.getPrice() + "") + "元");
                // A non-zero local icon resource replaces the image set from the icon URL.
                if (item.getTask_icon_res() != 0) {
                    holder.setImageResource(R.id.ivIcon, item.getTask_icon_res());
                }

                if (item.getStatus() == 1) {
                    holder.setText(R.id.tvReward, "进行中");
                } else if (item.getStatus() == 2) {
                    holder.setText(R.id.tvReward, "已完成");
                } else if (item.getStatus() == 3) {
                    holder.setText(R.id.tvReward, "已到量");
                }
            }
        }

        /**
         * An out-of-range position is logged and treated as an ordinary task row, type 0.
         */
        @Override
        public int getViewType(int position) {
            try {
                if (((CpaInf) mData.get(position)).getType() == -1) {
                    return -1;
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            return 0;
        }
    }

    /**
     * Single-layout adapter for ad tasks, using the layout id passed in.
     */
    class ShareTaskAdapter extends BaseRecyclerAdapter2<ShareTaskBean> {

        public ShareTaskAdapter(int layoutResId, List<ShareTaskBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void bindItem(BaseViewHolder holder, int position) {
            ShareTaskBean item = mData.get(position);

            ImageView iv_icon = (ImageView) holder.getView(R.id.ivIcon);
            holder.setText(R.id.tvTitle, item.getTask_name());

            // Same first-row margin rule as QuickTaskAdapter, reset on other rows for recycled
            // views.
            if (position == 0) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                params.setMargins(0, DensityUtils.dp2px(TaskFragment.this.mActivity, 7.0F), 0, 0);
                holder.itemView.setLayoutParams(params);
            } else {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                holder.itemView.setLayoutParams(params);
            }

            // A non-zero local banner resource wins; otherwise the banner URL is loaded.
            if (item.getTask_banner_res() != 0) {
                iv_icon.setImageResource(item.getTask_banner_res());
            } else {
                holder.setImageUrl(R.id.ivIcon, item.getTask_banner());
            }

            // The price is divided by 10000 to show yuan, e.g. 15000 shows 佣金：1.5元.
            holder.setText(R.id.tvPrice, "佣金：" + item.getPrice() / 10000f + "元");
            // A null count text shows as empty.
            holder.setText(R.id.tvRemain, item.getTaskNumberInfo() == null ? "" : item.getTaskNumberInfo());
        }
    }
}
