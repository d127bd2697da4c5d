/*
 * Checks the Invite tab's two rankings and the task ranking screen with its periods.
 * openTaskRanking switches to the tab, brings the 任务排行 header on screen and taps it, then returns
 * the same MainActivity so a test can keep working on it. swipeToNextPage turns the period pager
 * with a synthesized drag, and the tourist test shows that without an account the rankings have no
 * place and the period screen leads to login.
 */
package com.zenvafen.luckygold2;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.zenvafen.luckygold2.ui.invite.TaskRankActivity;
import com.zenvafen.luckygold2.ui.login.LoginActivity;
import com.zenvafen.luckygold2.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Invite tab's invite and task rankings, and the task ranking's periods. */
public class InviteRankTest extends Luckygold2Test {

    private MainActivity openTaskRanking(MainActivity main) {
        runner.tap("邀请");
        runner.settle(500);
        // the tab scrolled into the window, as a person swipes back to it
        View tab = AppRunner.findByText(main.getWindow().getDecorView(), "任务排行");
        // Passing the tab's own bounds, with immediate set, asks its parents to scroll it fully
        // into the window.
        tab.requestRectangleOnScreen(new Rect(0, 0, tab.getWidth(), tab.getHeight()), true);
        tapText("任务排行");
        runner.settle(500);
        return main;
    }

    @Test
    public void inviteTabShowsBothRankings() throws Exception {
        MainActivity main = logInToMain();
        runner.tap("邀请");
        runner.settle(500);
        // 邀请排行: the account's place and invites, the ranked accounts, the prizes
        assertShows("邀请人数：2", "您当前排行第1位", "收入：2,000", "阿福", "第一名", "100元现金", "第二名", "50元现金");
        scrollTo(main, R.id.tvRuleButton);
        click(main, R.id.tvRuleButton);
        assertShows("邀请排行规则");
        // Back on the latest dialog closes the rule before the test moves on.
        ShadowDialog.getLatestDialog().onBackPressed();

        // 任务排行: ranked by the friends' task income (1,800 + 300 coins, a tenth of it)
        openTaskRanking(main);
        assertShows("您当前排行第1位", "预计奖励：100元现金", "收入：210");
    }

    @Test
    public void eachPeriodShowsItsOwnRanking() throws Exception {
        MainActivity main = openTaskRanking(logInToMain());
        scrollTo(main, R.id.tvTaskRank);
        click(main, R.id.tvTaskRank);
        assertTrue(runner.runUntilScreen(TaskRankActivity.class, 10000));
        // 第2期 is the first page shown, and the next page is 第1期.
        assertShows("第2期", "阿福", "3,600", "小金", "1,200");
        ViewPager periods = runner.current.findViewById(R.id.viewPager);
        swipeToNextPage(periods);
        assertShows("第1期", "好运来", "800");
    }

    @Test
    public void noPeriodShowsTheEmptyView() {
        TaskRankActivity rank = runner.launch(TaskRankActivity.class, new Intent(AppRunner.app(), TaskRankActivity.class));
        // showPeriods is called directly with an empty list. The title still reads 第1期, while the
        // empty view replaces the pager.
        rank.showPeriods(new ArrayList<>());
        assertTrue(runner.visibleTexts().contains("第1期"));
        assertEquals(View.VISIBLE, rank.findViewById(R.id.llDef).getVisibility());
        assertEquals(View.GONE, rank.findViewById(R.id.viewPager).getVisibility());
    }

    @Test
    public void touristHasNoPlaceAndIsSentToLogIn() throws Exception {
        // tvTry enters as a tourist, without an account.
        click(startToLogin(), R.id.tvTry);
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));
        runner.tap("邀请");
        assertShows("(您当前未进入排行)", "邀请人数：0", "收入：0");
        MainActivity main = openTaskRanking((MainActivity) runner.current);
        assertShows("(您当前未进入排行)", "预计奖励：0", "收入：0");
        scrollTo(main, R.id.tvTaskRank);
        click(main, R.id.tvTaskRank);
        // For a tourist, the period ranking leads to the login screen instead.
        assertTrue(runner.runUntilScreen(LoginActivity.class, 10000));
    }

    /** Drags the pager from right to left, as a finger turns to the next page. */
    private static void swipeToNextPage(View pager) {
        // A drag at half height from x 300 to x 20 in 20-pixel MOVE steps. Event time is 300 - x,
        // so the steps are 20 ms apart, the last move is at 280 ms and the UP comes at 300 ms.
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int x = 280; x >= 20; x -= 20) {
            pager.dispatchTouchEvent(MotionEvent.obtain(0, 300 - x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 20, y, 0));
    }
}
