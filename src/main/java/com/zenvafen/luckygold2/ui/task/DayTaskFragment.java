/*
 * Daily-task list screen. The fragment loads tasks through DoTaskPresenter and shows each returned
 * DoTaskBean as a parent row with one child row in TaskAdapter. Tapping a child's action button
 * either claims a finished task's reward or, for an unfinished one, opens an in-app screen, a
 * public-account bind dialog or a web page, or posts a MainActivityEvent. The success dialogs and
 * a DayTaskEvent each reset the adapter page to 1 and reload. initViews must run first, because
 * every other method uses the adapter field it creates.
 */
package com.zenvafen.luckygold2.ui.task;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.a.TaskAdapter;
import com.zenvafen.luckygold2.databinding.FragmentDayTaskBinding;
import com.zenvafen.luckygold2.bean.DoTaskBean;
import com.zenvafen.luckygold2.bean.DoTaskChildBean;
import com.zenvafen.luckygold2.bean.DoTaskParentBean;
import com.zenvafen.luckygold2.presenter.DoTaskPresenter;
import com.zenvafen.luckygold2.event.DayTaskEvent;
import com.zenvafen.luckygold2.event.MainActivityEvent;
import com.zenvafen.luckygold2.ui.a.PublicBindDialog;
import com.zenvafen.luckygold2.ui.home.AppExperienceActivity;
import com.zenvafen.luckygold2.ui.home.GameCityActivity;
import com.zenvafen.luckygold2.ui.home.ManageMoneyActivity;
import com.zenvafen.luckygold2.ui.home.apptask.ads.AdsActivity;
import com.zenvafen.luckygold2.ui.home.apptask.ads.AdsTouchActivity;
import com.zenvafen.luckygold2.ui.main.WebLinkActivity;
import com.zenvafen.luckygold2.ui.mine.PersonalDataActivity;
import com.zenvafen.luckygold2.ui.mine.SettingPhoneActivity;
import com.zenvafen.luckygold2.ui.mine.WithDrawActivity;
import com.zenvafen.luckygold2.utils.NetworkUtils;

import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.AdapterHelper;
import com.solrodex.adapter.entity.AdapterEventListener;
import com.solrodex.adapter.entity.ItemTypeProvider;
import com.solrodex.dialog.HintDialog;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc：日常任务
 */

public class DayTaskFragment extends BaseMvpFragment {

    /**
     * 任务列表适配器
     */
    private TaskAdapter adapter;
    /**
     * 任务图标集合
     */
    private int[] taskIcons={R.mipmap.task_icon_red,R.mipmap.task_icon_green,R.mipmap.task_icon_blue};
    /**
     * 按钮防连续点击
     */
    private long lastClickTime2 = 0;

    /**
     * Delegates to newPresenter so a subclass can supply its own DoTaskPresenter. Every
     * getPresenter() cast to DoTaskPresenter in this class relies on that return type.
     */
    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * 创建页面对应的Presenter
     */
    protected DoTaskPresenter newPresenter() {
        return new DoTaskPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_day_task;
    }

    /**
     * Returning true asks the base fragment to use EventBus. event(), which is subscribed on the
     * main thread because it touches the adapter, depends on this.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 监听EventBus，刷新页面数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(DayTaskEvent event){
        //刷新
        adapter.setPage(1);
        ((DoTaskPresenter) getPresenter()).loadTasks();
    }

    @Override
    protected void initViews() {
        //初始化任务列表适配器
        adapter = new TaskAdapter(new ArrayList<>());

        // First load, pull-to-refresh and load-more all make the same loadTasks call. The fragment
        // passes no page or mode, and showTasks switches load-more off after every result.
        AdapterHelper.getInstance(getContext()).setUpAdapter(adapter, ((FragmentDayTaskBinding) binding).swipeRefreshLayout,
                ((FragmentDayTaskBinding) binding).recyclerView, false,new AdapterEventListener() {
            @Override
            public void onFirstLoad() {
                ((DoTaskPresenter) getPresenter()).loadTasks();
            }

            @Override
            public void onRefresh() {
                ((DoTaskPresenter) getPresenter()).loadTasks();
            }

            @Override
            public void onLoadMore() {
                ((DoTaskPresenter) getPresenter()).loadTasks();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {

                // Debounce shared by every child view of every row. A click within 500 ms of the
                // last accepted click is dropped, and only accepted clicks move the timestamp. For
                // clicks at 1000, 1300 and 1600 ms, 1000 is taken, 1300 is dropped (300 < 500),
                // and 1600 is taken (600 after 1000).
                if (System.currentTimeMillis() - lastClickTime2 < 500) {
                    return;
                }
                lastClickTime2 = System.currentTimeMillis();

                switch (view.getId()){
                    case R.id.tv_button_do_task:
                        //点击操作任务，跳转或获取奖励
                        if(NetworkUtils.checkBlocked(getContext())){
                            // A blocked network ends the tap here, after the debounce stamp was
                            // already set, so a retry within 500 ms is ignored too.
                            return;
                        }
                        //获取对应的任务数据
                        DoTaskChildBean taskDataBean= (DoTaskChildBean) adapter.getData().get(position);
                        // The cast above needs the row at position to be a DoTaskChildBean, which
                        // is the type showTasks fills with these fields. Status 1 claims the
                        // reward by n_id, status 0 navigates, and any other status does nothing.
                        int status=taskDataBean.getStatus();
                        if(status==1) {
                            //已完成，可领取奖励
                            String tId=taskDataBean.getN_id();
                            ((DoTaskPresenter) getPresenter()).receiveReward(tId);
                        }else if(status==0){
                            //未完成，跳转到对应页面
                            int link_type=taskDataBean.getLink_type();
                            // link_type 1 picks an in-app target by the code in links, link_type 2
                            // treats links as a web address, and any other link_type does nothing.
                            String links=taskDataBean.getLinks();
                            // links must be non-null on this path, since a switch on a null String
                            // throws NullPointerException. Codes outside "1" to "11" match no
                            // case, so the tap has no effect.
                            if(link_type==1){
                                //跳转到App内页面
                                switch (links){
                                    case "1"://去绑定手机
                                        openActivity(SettingPhoneActivity.class);
                                        break;
                                    case "2"://去关注公众号
                                        // A new dialog is built on each tap and gets its listener
                                        // before show(). The confirm path turns a null or empty
                                        // code into a toast, so bindPublicAccount only receives a
                                        // non-empty code together with the dialog instance.
                                        PublicBindDialog publicBindDialog = new PublicBindDialog(getContext());
                                        publicBindDialog.setListener(new PublicBindDialog.BindListener() {
                                            @Override
                                            public void onBindConfirm(PublicBindDialog dialog, String code) {
                                                //提交绑定
                                                if(TextUtils.isEmpty(code)){
                                                    showToast("您还未获取唯一码");
                                                }else{
                                                    ((DoTaskPresenter) getPresenter()).bindPublicAccount(dialog,code);
                                                }
                                            }

                                            // Opens WeChat so the user can get the code; if WeChat
                                            // is not installed, openWechat shows a toast instead.
                                            @Override
                                            public void onSendCode(PublicBindDialog dialog) {
                                                //拉起微信
                                                openWechat();
                                            }
                                        }).show();
                                        break;
                                    case "3"://去完善资料
                                        openActivity(PersonalDataActivity.class);
                                        break;
                                    // Codes 4 and 8 open no screen here; they post
                                    // MainActivityEvent with 0 or 2 to whichever subscriber
                                    // handles it.
                                    case "4":
                                        EventBus.getDefault().post(new MainActivityEvent(0));
                                        break;
                                    case "5":
                                        openActivity(AppExperienceActivity.class);
                                        break;
                                    case "6":
                                        openActivity(GameCityActivity.class);
                                        break;
                                    case "7":
                                        openActivity(WithDrawActivity.class);
                                        break;
                                    case "8":
                                        EventBus.getDefault().post(new MainActivityEvent(2));
                                        break;
                                    case "9":
                                        openActivity(AdsActivity.class);
                                        break;
                                    case "10":
                                        openActivity(ManageMoneyActivity.class);
                                        break;
                                    case "11":
                                        openActivity(AdsTouchActivity.class);
                                        break;
                                }
                            }else if(link_type==2){
                                //跳转到H5页面
                                Bundle bundle=new Bundle();
                                // The web screen receives links unchanged under the "url" key.
                                bundle.putString("url",links);
                                openActivity(WebLinkActivity.class,bundle);
                            }
                        }
                        break;
                }
            }
        });

    }

    /**
     * 设置刷新状态
     */
    public void setRefreshing(boolean refreshing) {
        ((FragmentDayTaskBinding) binding).swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * 展示任务列表
     * @param doTaskBeanList 任务数据
     */
    public void showTasks(List<DoTaskBean> doTaskBeanList) {
        // Each DoTaskBean becomes one parent row holding exactly one child row. The child copies
        // content, status, link_type, links and n_id, the fields the click handler reads. An empty
        // input yields an empty data set.
        List<ItemTypeProvider> itemTypeProviders=new ArrayList<>();
        for (int i = 0; i < doTaskBeanList.size(); i++) {
            // Icons cycle red, green, blue by index: i=4 gives 4 % 3 = 1, green. setImage writes
            // into the caller's own bean objects.
            doTaskBeanList.get(i).setImage(taskIcons[i%3]);
            DoTaskParentBean doTaskParentBean = new DoTaskParentBean();
            doTaskParentBean.setDoTaskBean(doTaskBeanList.get(i));

            DoTaskChildBean doTaskChildBean = new DoTaskChildBean();
            doTaskChildBean.setContent(doTaskBeanList.get(i).getContent());
            doTaskChildBean.setStatus(doTaskBeanList.get(i).getStatus());
            doTaskChildBean.setLink_type(doTaskBeanList.get(i).getLink_type());
            doTaskChildBean.setLinks(doTaskBeanList.get(i).getLinks());
            doTaskChildBean.setN_id(doTaskBeanList.get(i).getN_id());
            doTaskParentBean.addSubItem(doTaskChildBean);

            itemTypeProviders.add(doTaskParentBean);
        }
        // The built list is handed over with the RecyclerView, and load-more is then turned off on
        // every display.
        adapter.setData(itemTypeProviders,((FragmentDayTaskBinding) binding).recyclerView);
        adapter.setLoadMoreEnabled(false);
    }

    /**
     * 展示奖励领取成功
     */
    public void showRewardDialog() {
        // The single button only dismisses the dialog, and its index is ignored. The reload below
        // runs right after show() without waiting for that tap.
        new HintDialog(getContext())
            .setTitle("奖励领取成功")
            .setButtons(new String[]{"知道了"})
            .setOnHintClickListener(new HintDialog.HintClickListener(){
                @Override
                public void onButtonClick(HintDialog hintDialog, int index) {
                    hintDialog.dismiss();
                }
            }).show();
        // Page reset to 1 followed by loadTasks, the same pair event() uses, so the list is
        // reloaded after a successful claim.
        adapter.setPage(1);
        ((DoTaskPresenter) getPresenter()).loadTasks();
    }

    /**
     * 展示公众号绑定成功
     */
    public void showWechatBindDialog() {
        // Same shape as showRewardDialog, reloading the list after a successful public-account
        // bind.
        new HintDialog(getContext())
                .setTitle("公众号绑定成功")
                .setButtons(new String[]{"知道了"})
                .setOnHintClickListener(new HintDialog.HintClickListener(){
                    @Override
                    public void onButtonClick(HintDialog hintDialog, int index) {
                        hintDialog.dismiss();
                    }
                }).show();
        adapter.setPage(1);
        ((DoTaskPresenter) getPresenter()).loadTasks();
    }

    /**
     * 拉起微信
     */
    private void openWechat() {
        // Starts WeChat's launcher activity by explicit component, with ACTION_MAIN and
        // CATEGORY_LAUNCHER; FLAG_ACTIVITY_NEW_TASK puts it in its own task.
        // ActivityNotFoundException, thrown when that component is absent, becomes a toast asking
        // the user to install it.
        try {
            Intent intent =new Intent(Intent.ACTION_MAIN);
            ComponentName cn = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

}
