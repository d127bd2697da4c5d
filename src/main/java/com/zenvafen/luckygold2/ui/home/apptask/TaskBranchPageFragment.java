/*
 * Shows the sub-steps of one app task and lets the user act only on the step the presenter picks
 * as current. initViews reads the steps from the arguments, stores the current index in position
 * and the matching step in mission, and wires row taps. Taps dispatch on the step's examine type
 * to a text input, the image submission screen or a toast. Other rows fetch a failure cause or
 * claim an award, depending on status. Results come back through the public callbacks and EventBus
 * handlers, which all go through updateItemStatus. A timed step runs TaskTimeService after the app
 * is opened and submits itself when the countdown reaches zero. The shared title view of
 * AppDetailsActivity is reused for a sample-image button, a submit button or the countdown text.
 */
package com.zenvafen.luckygold2.ui.home.apptask;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.a.AppDetailsBranchAwardAdapter;
import com.zenvafen.luckygold2.databinding.FragmentAppDetailsTaskBranchPageBinding;
import com.zenvafen.luckygold2.bean.AppDetailsBranchBean;
import com.zenvafen.luckygold2.presenter.AppTaskPresenter;
import com.zenvafen.luckygold2.event.AppDetailsClickEvent;
import com.zenvafen.luckygold2.event.TaskBranchPageEvent;
import com.zenvafen.luckygold2.event.TimeTaskEvent;
import com.zenvafen.luckygold2.ui.a.InputDialog;
import com.zenvafen.luckygold2.ui.home.apptask.img.AppDetailsTaskImgDemoActivity;
import com.zenvafen.luckygold2.ui.home.apptask.img.AppDetailsTaskImgPushActivity;
import com.zenvafen.luckygold2.ui.home.apptask.time.TaskTimeService;
import com.zenvafen.luckygold2.utils.NetworkUtils;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.dialog.HintDialog;
import com.solrodex.mvp.view.BaseMvpFragment;
import com.solrodex.utils.logger.LogUtils;
import com.solrodex.utils.transition.TransitionType;
import com.solrodex.view.LineItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskBranchPageFragment extends BaseMvpFragment<FragmentAppDetailsTaskBranchPageBinding, AppTaskPresenter> {
    /**
     * Steps from the "list" argument; the same list is given to the adapter and read again by the
     * title-button handlers.
     */
    List<AppDetailsBranchBean> branches;
    List<AppDetailsBranchBean> imageBranches;
    /**
     * Seconds left as last reported by TaskTimeService; 0 means the timed step is complete.
     */
    long time = 0;
    AppDetailsBranchAwardAdapter adapter;
    AppDetailsBranchBean mission;
    /**
     * Non-null once this fragment started the timer service; it is used both to stop the service
     * and as a guard against starting a second one.
     */
    Intent intent = null;
    /**
     * Index of the current step from findFirstFailed; the click handler treats -1 as having no
     * step to point to.
     */
    int position = -1;
    /**
     * Read from the arguments with -1 as the default; 3 switches to a single whole-task submission
     * through the title button.
     */
    int taskType = -1;

    @Override
    protected AppTaskPresenter createPresenter() {
        return createTaskPresenter();
    }

    /**
     * A separate factory hook, so a subclass can supply a different AppTaskPresenter without
     * overriding createPresenter.
     */
    protected AppTaskPresenter createTaskPresenter() {
        return new AppTaskPresenter();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_details_task_branch_page;
    }


    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        branches = bundle.getParcelableArrayList("list");
        // With an empty list nothing is set up, taskType stays -1 and imageBranches stays null, so
        // onVisible does nothing.
        if (branches.size() != 0) {
            if (bundle.getBoolean("isOnly")) {
                // When the page is the only content, nested scrolling is turned off so that the
                // enclosing scroll view does the scrolling.
                binding.recyclerView.setNestedScrollingEnabled(false);
            }
            taskType = bundle.getInt("taskType", -1);
            position = getPresenter().findFirstFailed(branches);
            mission = getPresenter().getMission(branches, position);
            // Only the steps returned here feed the "view sample images" title button in
            // onVisible.
            imageBranches = getPresenter().filterMissions(branches);
            binding.recyclerView.setBackgroundColor(getResources().getColor(R.color.base_background));
            adapter = new AppDetailsBranchAwardAdapter(branches, taskType);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            LineItemDecoration lineItemDecoration = new LineItemDecoration(getContext(), LineItemDecoration.LineStyle.VERTICAL, 1);
            binding.recyclerView.addItemDecoration(lineItemDecoration);
            binding.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    // For taskType 3, row taps are ignored and submission goes through the title
                    // button instead.
                    if (taskType != 3) {
                        if (AppDetailsActivity.downloadState != 1) {
                            showLongToast("请先下载应用");
                            return;
                        }

                        final AppDetailsBranchBean branch = (AppDetailsBranchBean) TaskBranchPageFragment.this.adapter.getData().get(position);
                        // The lambda's position parameter hides the field, so the field is reached
                        // through TaskBranchPageFragment.this; only the current step's row reacts
                        // to its examine type.
                        if (TaskBranchPageFragment.this.position == position) {
                            switch (branch.getExamine_type()) {
                                case 0:
                                    break;
                                case 1:
                                    new InputDialog(getContext(), branch.getSample_text()).setListener(new InputDialog.SubmitListener() {
                                        @Override
                                        public void onSubmit(String content) {
                                            // Text steps submit the typed content together with
                                            // the tapped row index, so the result callback can
                                            // update that same row.
                                            getPresenter().submitMission(position, branch.getId(), "", content, 0);
                                        }
                                    }).show();
                                    break;
                                case 2:
                                case 3:
                                    // The image submission screen opens only on a phone, not
                                    // on an emulator.
                                    if (!NetworkUtils.isEmulator(getContext())) {
                                        AppDetailsBranchBean pushBean = branches.get(position);
                                        if (null != pushBean) {
                                            Bundle imgBundle = new Bundle();
                                            imgBundle.putString("id", branch.getId());
                                            imgBundle.putInt("position", position);
                                            imgBundle.putParcelable("bean", pushBean);
                                            openActivity(AppDetailsTaskImgPushActivity.class, imgBundle, TransitionType.UP);
                                        }
                                    }
                                    break;
                                case 4:
                                    // Type 4 is a timed step; it starts only when
                                    // AppDetailsClickEvent arrives and this handler only shows a
                                    // hint.
                                    showLongToast("请点打开直接开始任务");
                                    break;

                                case 5:
                                    break;
                            }

                        } else {
                            // Rows other than the current one still act on status: 2 loads the
                            // failure cause and 4 claims the award.
                            if (2 ==branch.getStatus()) {
                                getPresenter().loadFailedCause(branch.getCause_id());
                            } else if (4 == branch.getStatus()) {
                                getPresenter().claimMissionAward(position, branch.getId());
                            }
                            // The step number is 1-based, so position 2 gives a hint about step 3;
                            // it is shown even after the status calls above.
                            if (TaskBranchPageFragment.this.position != -1) {
                                showLongToast("请完成第" + (TaskBranchPageFragment.this.position + 1) + "步骤任务");
                            }
                        }
                    }

                }


            });
            showLatestMessage();
        }
    }

    /**
     * Fills the message panel from the latest step that has submitted text, shown as
     * "sample_text:text_message".
     */
    private void showLatestMessage() {

        AppDetailsBranchBean bean = null;
        //从后往前找第一条有提交内容的记录,其审核类型为0、4、5时不显示
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Walks the rows from last to first: with four rows, i = 0..3 gives j = 3, 2, 1, 0.
            int j = (adapter.getData().size() - (i + 1));
            if (!TextUtils.isEmpty(adapter.getData().get(j).getText_message())) {
                if (adapter.getData().get(j).getExamine_type() == 0 || adapter.getData().get(j).getExamine_type() == 4 || adapter.getData().get(j).getExamine_type() == 5) {
                    break;
                } else {
                    bean = adapter.getData().get(j);
                    break;
                }
            }
        }
        // The panel is never hidden here, so if a later scan finds nothing, the text shown before
        // stays on screen.
        if (bean != null && !TextUtils.isEmpty(bean.getText_message())) {
            binding.pushLayout.setVisibility(View.VISIBLE);
            binding.branchPushText.setText(bean.getSample_text() + ":" + bean.getText_message());
        }
    }

    @Override
    protected void onVisible() {
        // The title view is shared across pages, so each page sets it again whenever it becomes
        // visible.
        if (taskType != 3) {
            // imageBranches is null when the step list was empty, and then the title is left as it
            // was.
            if (imageBranches != null) {
                if (imageBranches.size() != 0) {
                    AppDetailsActivity.animatedTitle.setVisibility(View.VISIBLE);
                    AppDetailsActivity.animatedTitle.setText("查看示例图");
                    AppDetailsActivity.animatedTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) imageBranches);
                            openActivity(AppDetailsTaskImgDemoActivity.class, bundle, TransitionType.UP);
                        }

                    });
                } else {
                    AppDetailsActivity.animatedTitle.setVisibility(View.GONE);
                }
            }
        } else {
            // For taskType 3 the first step stands for the whole task; once it has a message, the
            // submit button is not shown again.
            if (TextUtils.isEmpty(branches.get(0).getText_message())) {
                AppDetailsActivity.animatedTitle.setVisibility(View.VISIBLE);
                AppDetailsActivity.animatedTitle.setText("提交审核");
                AppDetailsActivity.animatedTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Submission needs the app to be downloaded, the same check the row tap
                        // makes.
                        if (AppDetailsActivity.downloadState != 1) {
                            showLongToast("请先下载应用");
                            return;
                        }
                        new InputDialog(getContext(), branches.get(0).getSample_text()).setListener(new InputDialog.SubmitListener() {
                            @Override
                            public void onSubmit(String content) {
                                getPresenter().submitMission(0, branches.get(0).getId(), "", content, 0);
                            }
                        }).show();
                    }
                });
            }
        }
    }

    /**
     * The position is the row index given to submitMission, and the status is written to that row.
     */
    public void onSubmitResult(int position, String result, int status) {
        showToast("任务提交成功");
        updateItemStatus(position, result, status);
    }

    /**
     * Marks the row with status 5 and keeps its message, since an empty message skips the text
     * update.
     */
    public void onItemPending(int position) {
        updateItemStatus(position, "", 5);
    }

    public void showAuditFailed(String msg) {
        new HintDialog(getContext()).setContent("审核失败").setTitle(msg).setButtons(new String[]{
                "我知道了"
        }).setOnHintClickListener(new HintDialog.HintClickListener() {
            @Override
            public void onButtonClick(HintDialog dialog, int index) {
                dialog.dismiss();
            }
        }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaskBranchPageEvent event) {
        // A pushed result resets the row to status 0 and stores the pushed text when it is not
        // empty.
        int pos = event.getPosition();
        String msg = event.getPushData();
        updateItemStatus(pos, msg, 0);
    }

    /**
     * Every status change goes through here, so the row is redrawn and, when text arrives, the
     * message panel is rebuilt.
     */
    private void updateItemStatus(int pos, String msg, int status) {
        adapter.getData().get(pos).setStatus(status);
        // Passing a payload asks the adapter for a partial rebind of that row instead of a full
        // redraw.
        adapter.notifyItemChanged(pos, Integer.valueOf(pos));
        if (!TextUtils.isEmpty(msg)) {
            adapter.getData().get(pos).setText_message(msg);
            showLatestMessage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(AppDetailsClickEvent pushEevnt) {
        //判断是否是时间任务
        if (mission != null && mission.getExamine_type() == 4) {
            // A zero lower limit means no timer; the null intent check means repeated open-app
            // clicks start the service only once.
            if (mission.getLower_limit() != 0 && intent == null) {
                intent = new Intent(getActivity(), TaskTimeService.class);
                intent.putExtra("packageName", pushEevnt.getPackageName());
                intent.putExtra("time", mission.getLower_limit());
                getActivity().startService(intent);
            }
        }
    }

    private void stopTimeService() {
        if (intent != null) {
            getActivity().stopService(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimeTaskEvent event) {
        // Every subscribed page receives timer ticks, so only the page that started the service
        // reacts to them.
        if (intent == null) {
            return;
        }
        time = event.getTime();
        String hms = event.getTimeFormat();
        AppDetailsActivity.titleView.setText(hms);
        LogUtils.i((Object) hms);
        // At zero the countdown text is cleared, the service is stopped and the step is submitted
        // with its lower limit as content and mode 3. The intent stays set, so the timer does not
        // start again for this view.
        if (0 == time) {
            AppDetailsActivity.titleView.setText("");
            LogUtils.i("计时完成");
            stopTimeService();
            getPresenter().submitMission(position, mission.getId(), "", mission.getLower_limit() + "", 3);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping here keeps the countdown service from running after the page's views are gone.
        stopTimeService();
    }
}
