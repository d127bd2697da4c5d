/*
 * Shows the sign-in and task page: a horizontal row of daily sign-in reward slots, a sign button,
 * a rule button, and two tabs (daily and newcomer tasks) backed by a pager. On setup the
 * SignInPresenter is asked for the daily task list and the sign-in data. setTaskList creates the
 * adapter that bindSignData, updateSignedState and slot taps all write into, so it has to run
 * first. Pressing sign opens a countdown popup driven by an 11-second timer, and at zero the
 * presenter may sign in. updateSignedState then shows a success dialog that a Handler delay swaps
 * for a reward dialog, while continuousDays decides which slot changes.
 */
package com.zenvafen.luckygold2.ui.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.a.TabPagerAdapter;
import com.zenvafen.luckygold2.adapter.DayTaskAdapter;
import com.zenvafen.luckygold2.bean.DayTaskBean;
import com.zenvafen.luckygold2.bean.TaskSignDataBean;
import com.zenvafen.luckygold2.databinding.FragmentTaskBinding;
import com.zenvafen.luckygold2.event.DayTaskEvent;
import com.zenvafen.luckygold2.event.NewTaskEvent;
import com.zenvafen.luckygold2.presenter.SignInPresenter;
import com.zenvafen.luckygold2.ui.dialog.SignCountdownPopup;
import com.zenvafen.luckygold2.ui.a.SignRewardTaskDialog;
import com.zenvafen.luckygold2.ui.a.SignSuccessTaskDialog;
import com.zenvafen.luckygold2.ui.a.SignTaskDialog;
import com.zenvafen.luckygold2.utils.AppUtils;
import com.zenvafen.luckygold2.views.SpaceItemDecoration;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseMvpFragment;
import com.solrodex.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class TaskFragment extends BaseMvpFragment {

    private LinearLayout dayTabBackground, newTabBackground;
    private TextView dayTabText, newTabText;
    private SignCountdownPopup signDialog;
    private DayTaskAdapter taskAdapter;
    /**
     * Reward amounts for days 1 to 7, indexed by day minus one, so valid indexes run from 0 to 6.
     */
    private String[] dayRewardNumbers = {"10", "20", "50", "80", "100", "120", "150"};
    /**
     * Page titles for TabPagerAdapter; the visible tab views are set up separately in initTabs.
     */
    private String[] tabTitles = {"日常任务", "新手任务"};
    /**
     * Streak taken from the last bindSignData; it also serves as the zero-based index of today's
     * slot, e.g. a streak of 2 means slot 2, labelled day 3.
     */
    private int continuousDays;
    /**
     * Handler for the success dialog's three-second delay; onDestroy removes all its pending
     * callbacks.
     */
    private final Handler handler = new Handler();

    @Override
    protected Presenter createPresenter() {
        return createTaskPresenter();
    }

    /**
     * Separate factory so createPresenter yields a SignInPresenter, which every presenter call
     * here casts back to; an override must keep that type.
     */
    protected SignInPresenter createTaskPresenter() {
        return new SignInPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        //通知更新数据
        int selectedTabPosition = ((FragmentTaskBinding) binding).tabLayout.getSelectedTabPosition();
        // Each time the page becomes visible, an event for the selected tab (0 daily, 1 newcomer)
        // is posted so that tab's list reloads; with no tab selected (-1) nothing is posted.
        if (selectedTabPosition == 0) {
            EventBus.getDefault().post(new DayTaskEvent());
        } else if (selectedTabPosition == 1) {
            EventBus.getDefault().post(new NewTaskEvent());
        }
    }

    /**
     * Both loads are requested before the views are built; bindSignData depends on taskAdapter,
     * which only setTaskList creates.
     */
    @Override
    protected void initViews() {
        ((SignInPresenter) getPresenter()).loadDailyTasks();
        ((SignInPresenter) getPresenter()).loadSignInData();
        // The pager adapter is set before the tabs are added, and from then on the pager's page
        // listener and the tab listener keep page and tab indexes in step.
        initTabViewPager();
        initTabs();
        initSignButton();
        initRuleButton();
    }


    private void initSignButton() {
        ((FragmentTaskBinding) binding).atvSignRuleTask.setOnClickListener(this);
        ((FragmentTaskBinding) binding).tvSignTask.setOnClickListener(this);
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_sign_task://签到按钮点击事件
                // Repeat taps are filtered only for the sign button; the rule button opens a
                // dialog on every tap.
                if (!AppUtils.isFastClick(getContext())) {
                    showSignDialog();
                }
                break;

            case R.id.atv_sign_rule_task://签到规则按钮点击事件
                showRuleDialog();
                break;
        }
    }

    /**
     * 签到按钮
     */
    public void updateSignedState() {
        //弹签到成功框
        showSignSuccessDialog();
        //设置签到按钮背景和文字内容
        ((FragmentTaskBinding) binding).tvSignTask.setEnabled(false);
        ((FragmentTaskBinding) binding).tvSignTask.setText("已签到");
        ((FragmentTaskBinding) binding).tvSignTask.setBackgroundResource(R.mipmap.task_sign_button_press);
        //刷新奖励数
        if (continuousDays >= 0 && continuousDays < 7) {
            // The slot to update is the streak before signing: for a streak of 2, slot 2 becomes
            // '第3天' with reward 50 and the task_icon_normal2 image, which a slot tap later reads
            // as an unclaimed reward. With a streak of 7 or more, all sign-in data is reloaded
            // instead.
            DayTaskBean bean = new DayTaskBean();
            bean.setDay("第" + (continuousDays + 1) + "天");
            bean.setImage(R.mipmap.task_icon_normal2);
            bean.setNumber(dayRewardNumbers[continuousDays]);
            taskAdapter.setData(continuousDays, bean);
        } else if (continuousDays >= 7) {
            ((SignInPresenter) getPresenter()).loadSignInData();
        }
        // The label shows the streak plus one, because continuousDays still holds the count from
        // before this sign-in and is not incremented here.
        String str1 = "<font color='#FFFFFF'>已经连续签到</font><font color= '#FFF662'>" + (continuousDays + 1) + "</font><font color='#FFFFFF'>天</font>";
        ((FragmentTaskBinding) binding).tvContinuousDays.setText(Html.fromHtml(str1));
    }

    /**
     * Fills the first min(streak, 7) slots with the task_icon_normal1 image and their day's
     * reward, sets the sign button from today_sign (non-zero means already signed), and writes the
     * streak label; a streak of 0 or less changes no slot.
     */
    public void bindSignData(TaskSignDataBean bean) {
        continuousDays = bean.getContinuous_num();
        //刷新奖励数
        if (continuousDays > 0 && continuousDays < 8) {
            for (int i = 0; i < continuousDays; i++) {
                DayTaskBean dayTask = new DayTaskBean();
                dayTask.setDay("第" + (i + 1) + "天");
                dayTask.setImage(R.mipmap.task_icon_normal1);
                dayTask.setNumber(dayRewardNumbers[i]);
                taskAdapter.setData(i, dayTask);
            }
        } else if (continuousDays >= 8) {
            // Streaks of 8 or more are capped to the seven slots, e.g. a streak of 10 fills slots
            // 0 to 6.
            for (int i = 0; i < 7; i++) {
                DayTaskBean dayTask = new DayTaskBean();
                dayTask.setDay("第" + (i + 1) + "天");
                dayTask.setImage(R.mipmap.task_icon_normal1);
                dayTask.setNumber(dayRewardNumbers[i]);
                taskAdapter.setData(i, dayTask);
            }
        }

        if (bean.getToday_sign() != 0) {
            //已签到
            ((FragmentTaskBinding) binding).tvSignTask.setEnabled(false);
            ((FragmentTaskBinding) binding).tvSignTask.setText("已签到");
            ((FragmentTaskBinding) binding).tvSignTask.setBackgroundResource(R.mipmap.task_sign_button_press);
        } else {
            ((FragmentTaskBinding) binding).tvSignTask.setEnabled(true);
            ((FragmentTaskBinding) binding).tvSignTask.setText("签到");
            ((FragmentTaskBinding) binding).tvSignTask.setBackgroundResource(R.mipmap.task_sign_button_def);
        }
        // This label shows the stored streak as is, unlike updateSignedState, which adds one.
        String str1 = "<font color='#FFFFFF'>已经连续签到</font><font color= '#FFF662'>" + continuousDays + "</font><font color='#FFFFFF'>天</font>";
        ((FragmentTaskBinding) binding).tvContinuousDays.setText(Html.fromHtml(str1));
    }

    public void setTaskList(List<DayTaskBean> tasks) {
        // 10 dp converted to pixels for the gap between slots; the row is laid out horizontally,
        // and NoScrollLayoutManager turns its scrolling off.
        int spaceWidth = DensityUtils.dp2px(getContext(), 10);

        ((FragmentTaskBinding) binding).rvDayTask.setLayoutManager(new NoScrollLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false, false));
        ((FragmentTaskBinding) binding).rvDayTask.addItemDecoration(new SpaceItemDecoration(spaceWidth));
        taskAdapter = new DayTaskAdapter(tasks);
        ((FragmentTaskBinding) binding).rvDayTask.setAdapter(taskAdapter);
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap claims the reward only if it is on today's slot (position equals
                // continuousDays), the button already reads '已签到', and the slot still has the
                // task_icon_normal2 image from updateSignedState. Claiming sets the image back to
                // task_icon_normal1, so a repeat tap fails the image check, and then sign-in data
                // is reloaded.
                if ((position == continuousDays) && "已签到".equals(((FragmentTaskBinding) binding).tvSignTask.getText().toString())
                        && ((DayTaskBean) taskAdapter.getData().get(position)).getImage() == R.mipmap.task_icon_normal2) {
                    //重置
                    DayTaskBean dayTask = new DayTaskBean();
                    dayTask.setDay("第" + (continuousDays + 1) + "天");
                    dayTask.setImage(R.mipmap.task_icon_normal1);
                    dayTask.setNumber(dayRewardNumbers[continuousDays]);
                    taskAdapter.setData(continuousDays, dayTask);

                    showToast("奖励领取成功");
                    //刷新数据
                    ((SignInPresenter) getPresenter()).loadSignInData();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // Stops the timer and the reward dialog's delay first so no callback touches the popup,
        // the presenter or a dialog after teardown.
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // super.onDestroy and the popup's dismissAnimator share one try block, so an exception
        // from either is only printed; if super throws, dismissAnimator is not called.
        try {
            super.onDestroy();
            if (signDialog != null)
                signDialog.dismissAnimator();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示签到评率显示框
     */
    private void showSignDialog() {
        // A new popup is built only when there is none or the old one is no longer showing, so a
        // tap while it is open neither stacks popups nor starts the timer again.
        if (signDialog == null || !signDialog.isShowing()) {
            signDialog = new SignCountdownPopup(getContext());
            signDialog.setAnimationStyle(R.style.base_bottom_dialog_anim);//设置动画弹出效果
            signDialog.showAtLocation(((FragmentTaskBinding) binding).tvSignTask, Gravity.BOTTOM, 0, 0);
            startCountdown();
        }
    }

    /**
     * 11000 ms timer ticking every 1000 ms; each tick writes the whole seconds left
     * (millisUntilFinished / 1000), e.g. 5400 ms shows 5. Once the popup is no longer showing, the
     * next tick cancels the timer.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(11000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (signDialog == null || !signDialog.isShowing()) {
                cancelCountdown();
                return;
            }
            signDialog.setText((millisUntilFinished / 1000) + "");
        }

        @Override
        public void onFinish() {
            // At the end the popup is closed, and sign-in is sent only when showAnimator returns
            // the string '0'; a popup closed early never signs in.
            if (signDialog == null || !signDialog.isShowing()) {
                return;
            }
            signDialog.setText("0");
            signDialog.dismiss();
            cancelCountdown();
            if ("0".equals(signDialog.showAnimator()))
                ((SignInPresenter) getPresenter()).signIn();
        }
    };

    public void cancelCountdown() {
        countDownTimer.cancel();
    }

    /**
     * Starts the one shared timer object; showSignDialog calls it only right after opening a new
     * popup.
     */
    public void startCountdown() {
        countDownTimer.start();
    }


    /**
     * The rule dialog ignores touches outside it, and its OK callback dismisses it.
     */
    private void showRuleDialog() {
        SignTaskDialog signTaskDialog = new SignTaskDialog(getContext());
        signTaskDialog.setCanceledOnTouchOutside(false);
        signTaskDialog.setListener(new SignTaskDialog.SignTaskListener() {
            @Override
            public void onOkClick(SignTaskDialog dialog) {
                dialog.dismiss();
            }
        });
        signTaskDialog.show();
    }

    /***
     * 显示签到成功界面，三秒后自动消失
     */
    private void showSignSuccessDialog() {
        // The success dialog shows first; after 3000 ms it is dismissed and the reward dialog
        // opens, a step that onDestroy removes if it is still pending.
        SignSuccessTaskDialog successDialog = new SignSuccessTaskDialog(getContext());
        successDialog.setMessage("签到成功");
        successDialog.setCanceledOnTouchOutside(false);
        successDialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                successDialog.dismiss();
                TaskFragment.this.showRewardDialog();
            }
        }, 3000);
    }

    /***
     * 签到-弹出签到奖励界面
     */
    private void showRewardDialog() {
        // Like the rule dialog, this one ignores outside touches and is closed by its listener
        // callback.
        SignRewardTaskDialog rewardDialog = new SignRewardTaskDialog(getContext());
        rewardDialog.setCanceledOnTouchOutside(false);
        rewardDialog.setListener(new SignRewardTaskDialog.RewardTaskListener() {
            @Override
            public void onRewardOk(SignRewardTaskDialog dialog) {
                dialog.dismiss();
            }
        });
        rewardDialog.show();
    }

    /**
     * 设置"签到规则"按钮的属性
     */
    private void initRuleButton() {
        // 把TextView中的图标放置在一个Drawable
        Drawable drawable = getResources().getDrawable(R.mipmap.task_icon_button_normal);
        //设置drawable的边界
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        //将图标放置在TextView左侧
        ((FragmentTaskBinding) binding).atvSignRuleTask.setCompoundDrawables(drawable, null, null, null);
        ((FragmentTaskBinding) binding).atvSignRuleTask.setPadding(20, 0, 0, 0);
    }


    /**
     * TabLayout顶部的两个tab设置
     */
    private void initTabs() {
        //TabLayout中两个文字的颜色，选中为白色，未选中为bodyText颜色
        ((FragmentTaskBinding) binding).tabLayout.setTabTextColors(getResources().getColor(R.color.bodyText), getResources().getColor(R.color.white));
        //添加第一个tab，"日常任务"
        ((FragmentTaskBinding) binding).tabLayout.addTab(((FragmentTaskBinding) binding).tabLayout.newTab().setCustomView(R.layout.item_title_day_task));
        //设置字体和背景状态
        dayTabText = getActivity().findViewById(R.id.tv_tabContent1_task);
        // getActivity().findViewById returns the first view with that id anywhere in the activity,
        // not just inside this fragment's tab.
        dayTabText.setText("日常任务");
        dayTabText.setTextColor(getResources().getColor(R.color.white));
        dayTabBackground = getActivity().findViewById(R.id.ll_tabContent1_task);
        dayTabBackground.setBackgroundResource(R.drawable.shape_corner_round_yellow);
        //添加第二个tab，"新手任务"
        ((FragmentTaskBinding) binding).tabLayout.addTab(((FragmentTaskBinding) binding).tabLayout.newTab().setCustomView(R.layout.item_title_new_task));
        //设置字体和背景状态
        newTabText = getActivity().findViewById(R.id.tv_tabContent2_task);
        newTabText.setText("新手任务");
        newTabText.setTextColor(getResources().getColor(R.color.bodyText));
        newTabBackground = getActivity().findViewById(R.id.ll_tabContent2_task);
        newTabBackground.setBackgroundResource(R.drawable.shape_corner_fill_white);

        //设置图标资源（动态切换）
        setTabIcon(dayTabText, R.mipmap.task_icon_picker_press1);
        // Start state: the daily tab is styled as selected (white text, yellow background, press
        // icon) and the newcomer tab as unselected, matching the pager's first page.
        setTabIcon(newTabText, R.mipmap.task_icon_picker_def2);


        //tab选择监听器
        ((FragmentTaskBinding) binding).tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((FragmentTaskBinding) binding).viewPager.setCurrentItem(tab.getPosition());
                // Selecting a tab moves the pager and then styles only that tab; clearing the old
                // style is left to onTabUnselected.
                switch (tab.getPosition()) {
                    case 0:
                        dayTabText.setTextColor(getResources().getColor(R.color.white));
                        setTabIcon(dayTabText, R.mipmap.task_icon_picker_press1);
                        dayTabBackground.setBackgroundResource(R.drawable.shape_corner_round_yellow);
                        break;
                    case 1:
                        newTabText.setTextColor(getResources().getColor(R.color.white));
                        setTabIcon(newTabText, R.mipmap.task_icon_picker_press2);
                        newTabBackground.setBackgroundResource(R.drawable.shape_corner_round_yellow);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Both tabs go back to the unselected look whichever tab was left. TabLayout calls
                // onTabUnselected before onTabSelected, so the new tab gets its selected look back
                // right after.
                dayTabText.setTextColor(getResources().getColor(R.color.bodyText));
                newTabText.setTextColor(getResources().getColor(R.color.bodyText));
                dayTabBackground.setBackgroundResource(R.drawable.shape_corner_fill_white);
                newTabBackground.setBackgroundResource(R.drawable.shape_corner_fill_white);
                //设置图标资源（动态切换）
                setTabIcon(dayTabText, R.mipmap.task_icon_picker_def1);
                setTabIcon(newTabText, R.mipmap.task_icon_picker_def2);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 设置图标资源（动态切换）
     */
    private void setTabIcon(TextView view, int resId) {
        // Bounds are set to the minimum size because setCompoundDrawables, unlike its
        // WithIntrinsicBounds variant, draws nothing without bounds.
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 底部两个Fragment的初始化（"日常任务"和"新手任务"）
     */
    private void initTabViewPager() {
        ((FragmentTaskBinding) binding).viewPager.setAdapter(new TabPagerAdapter(getActivity().getSupportFragmentManager(), tabTitles));

        ((FragmentTaskBinding) binding).viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // A swipe selects the tab with the same index, and the tab listener then calls
            // setCurrentItem with that same index.
            @Override
            public void onPageSelected(int position) {
                ((FragmentTaskBinding) binding).tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /***
     * 可禁止RecyclerView横向滑动
     */
    class NoScrollLayoutManager extends LinearLayoutManager {
        private boolean scrollEnabled;

        /**
         * The flag is fixed at construction; setTaskList passes false.
         */
        public NoScrollLayoutManager(Context context, int orientation, boolean reverseLayout, boolean scrollEnabled) {
            super(context, orientation, reverseLayout);
            this.scrollEnabled = scrollEnabled;
        }

        /**
         * Both the flag and LinearLayoutManager's own check must allow it, so a true flag cannot
         * enable scrolling the base class refuses.
         */
        @Override
        public boolean canScrollHorizontally() {
            //scrollEnabled为false时禁止“X”轴方向滑动
            return scrollEnabled && super.canScrollHorizontally();
        }

    }


}
