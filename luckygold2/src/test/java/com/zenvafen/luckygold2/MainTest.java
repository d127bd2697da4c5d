/*
 * Logs in with the seeded account and walks MainActivity's tabs through the tab bar. After each
 * tap it checks both the ViewPager's page index and the server data that page loads. The data
 * checks are run-until waits, because the texts arrive from network answers after the page shows.
 */
package com.zenvafen.luckygold2;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenvafen.luckygold2.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main screen's tabs switch by the tab bar and show the account's data. */
public class MainTest extends Luckygold2Test {

    @Test
    public void tabsSwitchAndShowTheAccount() throws Exception {
        logIn(startToLogin(), PHONE, PASSWORD);
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));
        MainActivity main = (MainActivity) runner.current;
        ViewPager pager = main.findViewById(R.id.viewPager);

        // home: the account's nickname and coins in the header, the notices, and the task list
        // (Mission/getAllMissionList) under the header
        assertTrue(runner.runUntil(() -> runner.visibleTexts().containsAll(java.util.Arrays.asList("小金", "52,000")), 20000));
        assertTrue(runner.visibleTexts().contains("用户138****0001 提现 5 元成功"));
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The header sits at position 0, so more than one item means the task list has loaded.
        // Scrolling to position 1 then brings the first task into view.
        assertTrue(runner.runUntil(() -> list.getAdapter().getItemCount() > 1, 20000));
        list.scrollToPosition(1);
        assertTrue(runner.runUntil(() -> runner.visibleTexts().contains("体验 记账本"), 5000));

        runner.tap("我的");
        // The page index is checked at once, before any data arrives: 我的 maps to page 3, 任务 to 1
        // and 邀请 to 2.
        assertEquals(3, pager.getCurrentItem());
        TextView userId = main.findViewById(R.id.tv_userId_mine);
        assertTrue(runner.runUntil(() -> "ID：10001".equals(userId.getText().toString()), 20000));
        assertTrue(runner.visibleTexts().contains("52,000.00"));

        runner.tap("任务");
        assertEquals(1, pager.getCurrentItem());
        assertTrue(runner.runUntil(() -> runner.visibleTexts().containsAll(java.util.Arrays.asList("已经连续签到0天", "第1天")), 20000));

        runner.tap("邀请");
        assertEquals(2, pager.getCurrentItem());
        assertTrue(runner.runUntil(() -> runner.visibleTexts().containsAll(java.util.Arrays.asList("邀请人数：2", "您当前排行第1位")), 20000));
    }
}
