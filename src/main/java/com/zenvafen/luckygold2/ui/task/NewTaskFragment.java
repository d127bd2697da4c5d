/*
 * Newcomer-task list screen. The fragment loads tasks through TaskPresenter and shows each
 * DoTaskBean as a parent row with one child row in TaskAdapter. Tapping a child's action button
 * either claims a finished task's reward or, for an unfinished task, opens an in-app screen, a
 * public-account bind dialog or a web page, or posts a MainActivityEvent. Both success dialogs and
 * a NewTaskEvent reset the adapter page to 1 and reload. initViews creates the adapter field, so
 * it must run before any other method here.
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
import com.zenvafen.luckygold2.databinding.FragmentNewTaskBinding;
import com.zenvafen.luckygold2.bean.DoTaskBean;
import com.zenvafen.luckygold2.bean.DoTaskChildBean;
import com.zenvafen.luckygold2.bean.DoTaskParentBean;
import com.zenvafen.luckygold2.presenter.TaskPresenter;
import com.zenvafen.luckygold2.event.MainActivityEvent;
import com.zenvafen.luckygold2.event.NewTaskEvent;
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
 * @desc：新手任务
 */

public class NewTaskFragment extends BaseMvpFragment {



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
    private long lastClickTime3 = 0;

    /**
     * Delegates to newPresenter so a subclass can provide its own TaskPresenter. The casts to
     * TaskPresenter throughout this class depend on that return type.
     */
    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * 创建页面对应的Presenter
     */
    protected TaskPresenter newPresenter() {
        return new TaskPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_task;
    }

    /**
     * Returning true asks the base fragment to use EventBus. event(), which runs on the main
     * thread because it changes the adapter, needs it.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 监听EventBus，刷新页面数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(NewTaskEvent event){
        //刷新
        adapter.setPage(1);
        ((TaskPresenter) getPresenter()).loadTasks();
    }

    @Override
    protected void initViews() {
        //初始化任务列表适配器
        adapter = new TaskAdapter(new ArrayList<>());
        // First load, refresh and load-more all call the same loadTasks with no page or mode
        // argument, and showTasks disables load-more after each result.
        AdapterHelper.getInstance(getContext()).setUpAdapter(adapter, ((FragmentNewTaskBinding) binding).srlNewTask,
                ((FragmentNewTaskBinding) binding).rvNewTask, false,new AdapterEventListener() {
            @Override
            public void onFirstLoad() {
                ((TaskPresenter) getPresenter()).loadTasks();
            }

            @Override
            public void onRefresh() {
                ((TaskPresenter) getPresenter()).loadTasks();
            }

            @Override
            public void onLoadMore() {
                ((TaskPresenter) getPresenter()).loadTasks();
            }
        });

        //设置按钮的点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                //按钮防连续点击
                if (System.currentTimeMillis() - lastClickTime3 < 500) {
                    // A click less than 500 ms after the last accepted click returns here without
                    // updating the timestamp.
                    return;
                }
                // Only accepted clicks reach this line, and every child view of every row shares
                // this stamp. For clicks at 2000, 2400 and 2500 ms, 2000 is taken, 2400 is dropped
                // (400 < 500), and 2500 is taken (500 after 2000 is not below the limit).
                lastClickTime3 = System.currentTimeMillis();
                switch (view.getId()){
                    case R.id.tv_button_do_task:
                        //点击操作任务，跳转或获取奖励
                        if(NetworkUtils.checkBlocked(getContext())){
                            // When the network is reported blocked, the tap stops here with the
                            // debounce stamp already set, so a retry within 500 ms is ignored as
                            // well.
                            return;
                        }
                        //获取对应的任务数据
                        DoTaskChildBean taskDataBean= (DoTaskChildBean) adapter.getData().get(position);
                        // The cast above requires the row at position to be a DoTaskChildBean, as
                        // built in showTasks. Status 1 claims the reward by n_id, status 0
                        // navigates, and any other status does nothing.
                        int status=taskDataBean.getStatus();
                        if(status==1) {
                            //已完成，可领取奖励
                            String tId=taskDataBean.getN_id();
                            ((TaskPresenter) getPresenter()).receiveReward(tId);
                        }else if(status==0){
                            //未完成，跳转到对应页面
                            int link_type=taskDataBean.getLink_type();
                            // link_type 1 picks an in-app target by code, link_type 2 opens links
                            // as a web address, and any other link_type does nothing.
                            String links=taskDataBean.getLinks();
                            // links must be non-null here, since a switch on a null String throws
                            // NullPointerException. Codes other than "1" to "11" match no case and
                            // do nothing.
                            if(link_type==1){
                                //跳转到App内页面
                                switch (links){
                                    case "1"://去绑定手机
                                        openActivity(SettingPhoneActivity.class);
                                        break;
                                    case "2"://去关注公众号
                                        // A fresh dialog is built per tap and gets its listener
                                        // before show(). A null or empty code only produces a
                                        // toast, so bindPublicAccount is called solely with a
                                        // non-empty code and the dialog itself.
                                        PublicBindDialog publicBindDialog = new PublicBindDialog(getContext());
                                        publicBindDialog.setListener(new PublicBindDialog.BindListener() {
                                            @Override
                                            public void onBindConfirm(PublicBindDialog dialog, String code) {
                                                //提交绑定
                                                if(TextUtils.isEmpty(code)){
                                                    showToast("您还未获取唯一码");
                                                }else{
                                                    ((TaskPresenter) getPresenter()).bindPublicAccount(dialog,code);
                                                }
                                            }

                                            // Opens WeChat so the user can get the code; if WeChat
                                            // is missing, openWechat shows a toast instead.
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
                                    // Codes 4 and 8 post MainActivityEvent with 0 or 2 rather than
                                    // opening a screen from this fragment.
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
                                // links is passed to the web screen unchanged under the "url" key.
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
        ((FragmentNewTaskBinding) binding).srlNewTask.setRefreshing(refreshing);
    }

    /**
     * 展示任务列表
     * @param doTaskBeanList 任务数据
     */
    public void showTasks(List<DoTaskBean> doTaskBeanList) {
        // One parent row per DoTaskBean, each with exactly one child that copies content, status,
        // link_type, links and n_id for the click handler. An empty input gives an empty data set.
        List<ItemTypeProvider> itemTypeProviders=new ArrayList<>();
        for (int i = 0; i < doTaskBeanList.size(); i++) {
            // Icons rotate by index through the three entries: i=5 gives 5 % 3 = 2, blue. The icon
            // is written into the caller's bean objects.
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
        // The built list is handed over with the RecyclerView, after which load-more is disabled
        // on every display.
        adapter.setData(itemTypeProviders,((FragmentNewTaskBinding) binding).rvNewTask);
        adapter.setLoadMoreEnabled(false);
    }

    /**
     * 展示奖励领取成功
     */
    public void showRewardDialog() {
        // The lone button just dismisses the dialog, and index is ignored. The reload below starts
        // as soon as the dialog is shown.
        new HintDialog(getContext())
            .setTitle("奖励领取成功")
            .setButtons(new String[]{"知道了"})
            .setOnHintClickListener(new HintDialog.HintClickListener(){
                @Override
                public void onButtonClick(HintDialog hintDialog, int index) {
                    hintDialog.dismiss();
                }
            }).show();
        // Page reset to 1 and then loadTasks, matching event(), so the list is refetched after a
        // successful claim.
        adapter.setPage(1);
        ((TaskPresenter) getPresenter()).loadTasks();
    }

    /**
     * 展示公众号绑定成功
     */
    public void showWechatBindDialog() {
        // Mirrors showRewardDialog, refetching the list after a successful public-account bind.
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
        ((TaskPresenter) getPresenter()).loadTasks();
    }

    /**
     * 拉起微信
     */
    private void openWechat() {
        // Targets WeChat's launcher activity by explicit component name, with ACTION_MAIN and
        // CATEGORY_LAUNCHER, in a new task via FLAG_ACTIVITY_NEW_TASK. If that component does not
        // exist, startActivity throws ActivityNotFoundException, which becomes an install-WeChat
        // toast.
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
