package com.zenvafen.luckygold2;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.presenter.DoTaskPresenter;
import com.zenvafen.luckygold2.ui.a.PublicBindDialog;
import com.zenvafen.luckygold2.ui.a.SignRewardTaskDialog;
import com.zenvafen.luckygold2.ui.a.SignTaskDialog;
import com.zenvafen.luckygold2.ui.login.LoginActivity;
import com.zenvafen.luckygold2.ui.main.MainActivity;
import com.zenvafen.luckygold2.ui.main.SplashActivity;
import com.zenvafen.luckygold2.ui.main.WebLinkActivity;
import com.zenvafen.luckygold2.ui.task.DayTaskFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task tab's sign-in, its 7-day strip and rule dialog, the day and new-user task pages. */
public class TaskTabTest extends Luckygold2Test {

    private MainActivity main;

    /** Logs in (each test its own seeded account, so no test sees another's sign-in or claim) and opens 任务. */
    private void openTaskTab(String phone) throws Exception {
        logIn(startToLogin(), phone, PASSWORD);
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));
        main = (MainActivity) runner.current;
        runner.tap("任务");
        waitFor("已经连续签到0天");
    }

    /** Taps 签到 and lets the 10-to-0 countdown run out. */
    private void tapSignAndCountDown() {
        assertEquals("签到", text(R.id.tv_sign_task));
        click(main, R.id.tv_sign_task);
        assertTrue(runner.runUntil(() -> shadowOf(AppRunner.app()).getLatestPopupWindow() != null
                && "10".equals(((TextView) shadowOf(AppRunner.app()).getLatestPopupWindow().getContentView()).getText().toString()), 5000));
        PopupWindow popup = shadowOf(AppRunner.app()).getLatestPopupWindow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(popup.isShowing());
    }

    /** Runs until all these texts show. */
    private void waitFor(String... texts) {
        assertTrue(runner.visibleTexts().toString(), runner.runUntil(() -> runner.visibleTexts().containsAll(Arrays.asList(texts)), 20000));
    }

    private void tapInDialog(String text) {
        View button = AppRunner.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        AppRunner.reachable(button).performClick();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int slotIcon(int day) {
        RecyclerView strip = main.findViewById(R.id.rv_sign_task);
        return shadowOf(((ImageView) strip.getChildAt(day).findViewById(R.id.iv_image_item_task)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Scrolls the shown task page to the row, as a finger would, taps it open, scrolls to its text
     * and button and taps the button.
     */
    private void tapTask(String title, String button) {
        ViewPager pages = main.findViewById(R.id.vp_do_work_task);
        RecyclerView list = main.findViewById(pages.getCurrentItem() == 0 ? R.id.rv_do_work_task : R.id.rv_new_task);
        for (int way = -1; way <= 1; way += 2) {
            while (AppRunner.findByText(list, title) == null && list.canScrollVertically(way)) {
                list.scrollBy(0, 30 * way);
            }
        }
        runner.tap(title);
        View row = AppRunner.findByText(list, title);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        list.scrollToPosition(list.getChildAdapterPosition(row) + 1);
        waitFor(button);
        // the page ignores a row button tapped within 500 ms (wall clock) of the one before, as a person's taps are apart
        runner.settle(600);
        runner.tap(button);
    }

    private void showNewUserTasks() {
        AppRunner.reachable((View) main.findViewById(R.id.ll_tabContent2_task).getParent()).performClick();
        waitFor("绑定手机号", "+500");
    }

    @Test
    public void signInCountsDownSignsAndStaysSigned() throws Exception {
        openTaskTab("13800000011");
        tapSignAndCountDown();
        waitFor("签到成功");
        assertEquals("已签到", text(R.id.tv_sign_task));
        assertFalse(main.findViewById(R.id.tv_sign_task).isEnabled());
        assertTrue(runner.visibleTexts().contains("已经连续签到1天"));
        assertEquals(R.mipmap.task_icon_normal2, slotIcon(0));
        // 3 s later the success dialog gives way to the reward dialog
        Dialog success = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(success.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignRewardTaskDialog && ShadowDialog.getLatestDialog().isShowing());

        // reopened, the tab loads the same state from the server
        main.finish();
        runner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        MainActivity first = main;
        assertTrue(runner.runUntil(() -> runner.current instanceof MainActivity && runner.current != first, 20000));
        main = (MainActivity) runner.current;
        runner.tap("任务");
        waitFor("已经连续签到1天");
        assertEquals("已签到", text(R.id.tv_sign_task));
    }

    /** Leaving the app within the success dialog's 3 s: no reward dialog follows on the closed screen. */
    @Test
    public void leavingRightAfterSigningInShowsNoRewardDialog() throws Exception {
        openTaskTab("13800000015");
        tapSignAndCountDown();
        waitFor("签到成功");
        main.finish();
        runner.settle(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(ShadowDialog.getLatestDialog() instanceof SignRewardTaskDialog);
    }

    @Test
    public void signedTodaysSlotPaysOnceAndRulesShow() throws Exception {
        openTaskTab("13800000012");
        click(main, R.id.atv_sign_rule_task);
        assertTrue(runner.runUntil(() -> ShadowDialog.getLatestDialog() instanceof SignTaskDialog, 5000));
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        assertTrue(runner.visibleTexts().containsAll(Arrays.asList("签到规则",
                "每天可签到一次，连续签到第1至7天分别奖励10、20、50、80、100、120、150金币，中断一天则重新从第1天计算。")));
        click(rules.findViewById(R.id.tv_ok_dialog_task));
        assertTrue(runner.runUntil(() -> !rules.isShowing(), 5000));

        tapSignAndCountDown();
        assertTrue(runner.runUntil(() -> "已签到".equals(text(R.id.tv_sign_task)), 20000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog reward = ShadowDialog.getLatestDialog();
        click(reward.findViewById(R.id.iv_ok_reward_task));
        assertTrue(runner.runUntil(() -> !reward.isShowing(), 5000));
        runner.tap("第1天");
        assertEquals("奖励领取成功", AppRunner.lastToast());
        assertTrue(runner.runUntil(() -> slotIcon(0) == R.mipmap.task_icon_normal1, 5000));
        runner.settle(1000);
        int toasts = ShadowToast.shownToastCount();
        runner.tap("第1天");
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(runner.visibleTexts().contains("已经连续签到1天"));
    }

    @Test
    public void signInAlreadyMadeTodayReloadsTheState() throws Exception {
        openTaskTab("13800000013");
        // signed meanwhile from elsewhere in the same session: the tab still offers 签到
        List<String> answers = new ArrayList<>();
        ApiClient.getInstance(1).postWithParams(Collections.singletonMap("type", "yueqian"), "public/signIn").subscribe(answers::add);
        assertTrue(runner.runUntil(() -> !answers.isEmpty(), 20000));
        tapSignAndCountDown();
        assertTrue(runner.runUntil(() -> "已签到".equals(text(R.id.tv_sign_task)), 20000));
        assertTrue(runner.visibleTexts().contains("已经连续签到1天"));
        assertFalse(runner.visibleTexts().contains("签到成功"));
        assertNotEquals("用户已签到", AppRunner.lastToast());
    }

    @Test
    public void taskPagesFillWhenShownAndClaimOrOpen() throws Exception {
        openTaskTab("13800000014");
        ViewPager tabs = main.findViewById(R.id.viewPager);
        waitFor("每日签到", "阅读资讯");
        tapTask("阅读资讯", "去完成");
        assertTrue(runner.visibleTexts().contains("阅读一篇资讯并领取阅读奖励"));
        assertEquals(0, tabs.getCurrentItem());
        runner.tap("任务");

        showNewUserTasks();
        tapTask("绑定支付宝", "去完成");
        assertTrue(runner.runUntilScreen(WebLinkActivity.class, 10000));
        assertTrue(runner.current.getIntent().getStringExtra("url").endsWith("/lg2/page/alipay"));
        runner.current.finish();
        assertTrue(runner.runUntil(() -> runner.current == main && !runner.visibleTexts().contains("去完成"), 10000));

        tapTask("绑定手机号", "领取奖励");
        waitFor("奖励领取成功");
        tapInDialog("知道了");
        runner.settle(1000);
        tapTask("绑定手机号", "已完成");
    }

    @Test
    public void publicAccountCodeIsCheckedThenBound() throws Exception {
        openTaskTab("13800000015");
        showNewUserTasks();
        tapTask("关注公众号", "去完成");
        Dialog bind = ShadowDialog.getLatestDialog();
        assertTrue(bind instanceof PublicBindDialog);
        View ok = bind.findViewById(R.id.tvRight);
        assertTrue(runner.runUntil(() -> ok.getWidth() > 0, 5000));
        AppRunner.reachable(ok).performClick();
        assertEquals("您还未获取唯一码", AppRunner.lastToast());
        EditText code = bind.findViewById(R.id.et_code);
        // typing a code takes a person a while (the dialog drops a second tap within 1 s of wall-clock time)
        runner.settle(1200);
        code.setText("12345");
        AppRunner.reachable(ok).performClick();
        assertTrue(runner.runUntil(() -> "唯一码错误，请重新获取".equals(AppRunner.lastToast()), 20000));
        assertTrue(bind.isShowing());
        runner.settle(1200);
        code.setText("oAbCdEfGhIjKlMnOpQrStUvWx_12");
        AppRunner.reachable(ok).performClick();
        assertTrue(runner.runUntil(() -> !bind.isShowing() && runner.visibleTexts().contains("公众号绑定成功"), 20000));
        tapInDialog("知道了");
        runner.settle(1000);
        tapTask("关注公众号", "领取奖励");
    }

    @Test
    public void touristIsSentToLogInAndUnfinishedTaskIsNotPaid() throws Exception {
        startToLogin();
        runner.tap("先逛逛");
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));
        main = (MainActivity) runner.current;
        runner.tap("任务");
        waitFor("阅读资讯");

        DoTaskPresenter claim = new DoTaskPresenter();
        for (Object page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof DayTaskFragment) {
                claim.attachView((DayTaskFragment) page);
            }
        }
        claim.receiveReward("202");
        assertTrue(runner.runUntil(() -> "任务未完成".equals(AppRunner.lastToast()), 20000));
        assertFalse(runner.visibleTexts().contains("奖励领取成功"));

        tapTask("阅读资讯", "去完成");
        assertTrue(runner.runUntilScreen(LoginActivity.class, 10000));
        assertTrue(runner.current.getIntent().getBooleanExtra("isTourist", false));
    }
}
