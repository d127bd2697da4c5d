/*
 * Drives the app's invite screens end to end under Robolectric against StandInServer. Each test
 * logs in, either through the start screens or directly, then opens a screen by tapping or by
 * launching its activity. It then polls with runner.runUntil until rows or texts appear, and
 * asserts on them. setUp clears FileProvider's cache and starts the server before any screen
 * opens; tearDown lets pending work settle before it stops the server. The helpers share the
 * AppRunner in runner, whose current field is the screen in front; rows, popup and waitText all
 * read through it.
 */
package com.zenvafen.luckygold.ui.taskapprentice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvafen.luckygold.AppRunner;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.activity.RankActivity;
import com.zenvafen.luckygold.ui.activity.WebLinkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import standin.server.StandInServer;

/**
 * The Invite tab's friend and reward lists and classic template, the rankings, the apprentice task
 * screens. Account 100001 has two friends (小财神 12.80元, 好运来 3.50元) and one commission; 拉新王 (13826000001)
 * a friend registered today, twelve commissions and the most income of all time; 月度达人 (13826000003) two
 * friends registered yesterday and yesterday's 90.00元.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteJobsTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh runner and no
     * recorded screens or state carry over.
     */
    private AppRunner runner = new AppRunner();
    /**
     * Base URL of the started server, used to build the expected short links and invite page URLs.
     */
    private String server;

    @Before
    public void setUp() {
        // FileProvider keeps the storage roots it met first, a test before's: it starts anew, as in a new process
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(android.support.v4.content.FileProvider.class, "sCache")).clear();
        server = AppRunner.startServer();
        AppRunner.grantPermissions();
        AppRunner.makePhone();
    }

    @After
    public void tearDown() {
        // Gives work still queued 100 ms to finish before the server goes away.
        runner.settle(100);
        StandInServer.stop();
    }

    private void waitText(String text) {
        // On failure the message lists the texts that were on screen, so a mismatch shows what was
        // there instead.
        assertTrue(text + " not in " + runner.visibleTexts(), runner.runUntilText(text, 10000));
    }

    /**
     * Each row is one list item's texts joined with |, as the expected strings show, for example
     * 小财神|100002|12.80元.
     */
    private List<String> rows(int listId) {
        return runner.rows(listId);
    }

    private PopupWindow popup() {
        // Requires a popup that is both created and showing, because the latest popup alone may be
        // an earlier, dismissed one.
        assertTrue(runner.runUntil(() -> shadowOf(AppRunner.app()).getLatestPopupWindow() != null
                && shadowOf(AppRunner.app()).getLatestPopupWindow().isShowing(), 5000));
        return shadowOf(AppRunner.app()).getLatestPopupWindow();
    }

    /**
     * The invite link's QR code shows once the link is shortened; the share panel's WeChat gets the page as an image
     * and the text with the short link.
     */
    private void showsTheQrCodeAndSharesTheShortLink(String text) {
        // The QR image is set only after the server has shortened the link, hence the 10 s wait on
        // its drawable.
        ImageView qr = (ImageView) runner.current.findViewById(R.id.ivQrCode);
        assertTrue(runner.runUntil(() -> qr.getDrawable() != null, 10000));
        AppRunner.press(runner.current.findViewById(R.id.btn_st));
        AppRunner.tap(popup().getContentView().findViewById(R.id.tvWechat));
        // Robolectric records the started outside activity instead of opening it, so the test
        // reads the intent back.
        Intent sent = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent.getComponent().getClassName());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // The expected text is the caller's sentence, a newline, then server/s/ and a
        // word-character code. The sentence goes into the regex as is; the ! in the callers'
        // sentences has no regex meaning.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).matches(text + "\n" + server + "/s/\\w+"));
    }

    /** Logs in from the start and opens the Invite tab. */
    private void inviteTab(String phone) throws Exception {
        // The Invite tab shows 累计好友 only after its data has loaded, so waiting for it means the
        // tab is ready.
        runner.logInFromStart(phone);
        runner.tapText("邀请");
        waitText("累计好友");
    }

    @Test
    public void friendsListShowsEachFriendsIncomeAndRefreshesOnAPull() throws Exception {
        inviteTab("13800000001");
        runner.click(R.id.llFriend);
        assertTrue(runner.runUntilScreen(ApprenticeNumberActivity.class.getName(), 5000));
        assertTrue(runner.runUntil(() -> rows(R.id.urv).size() == 2, 10000));
        assertEquals("[小财神|100002|12.80元, 好运来|100003|3.50元]", rows(R.id.urv).toString());

        // a finger pulls the list down: page 1 again, in place of what was shown
        SuperRecyclerView list = (SuperRecyclerView) runner.current.findViewById(R.id.urv);
        // The touches go to the swipe-refresh layout rather than the inner list, because the pull
        // gesture is handled there.
        View pulled = list.getSwipeToRefresh();
        long now = SystemClock.uptimeMillis();
        // x is the horizontal middle. The finger goes down at y 10, moves in 20 steps of 30
        // pixels, 30 ms apart, up to 600, and lifts at 700 ms.
        float x = pulled.getWidth() / 2f;
        pulled.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            pulled.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pulled.dispatchTouchEvent(MotionEvent.obtain(now, now + 700, MotionEvent.ACTION_UP, x, 600, 0));
        // Refreshing right after the finger lifts shows the gesture was taken as a pull, before
        // any reply comes.
        assertTrue(list.getSwipeToRefresh().isRefreshing());
        // the spinner's animation ends in the refresh: the host runs it out but, drawing no frame, does not tell the
        // spinner's view, as a device's frame does
        runner.settle(500);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(
                org.robolectric.util.ReflectionHelpers.getField(pulled, "mCircleView"), "onAnimationEnd");
        assertTrue(runner.runUntil(() -> !list.getSwipeToRefresh().isRefreshing(), 10000));
        // The same two rows, not four: page 1 replaced the list instead of being appended to it.
        assertEquals("[小财神|100002|12.80元, 好运来|100003|3.50元]", rows(R.id.urv).toString());
    }

    @Test
    public void rewardListPagesByTenWithTheFriendsCommissions() throws Exception {
        // This account has twelve commissions, enough for a full first page of ten and a second
        // page of two.
        inviteTab("13826000001");
        runner.click(R.id.llTotalReward);
        assertTrue(runner.runUntilScreen(ApprenticeRewardDetailActivity.class.getName(), 5000));
        assertTrue(runner.runUntil(() -> rows(R.id.urv).size() == 10, 10000));
        // The date is formatted in the JVM's default time zone, so the first row's time must fall
        // on today's date in that zone.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        List<String> rows = rows(R.id.urv);
        // The first row holds a name, today's date with an hh:mm time, and 0.60元; the bars and the
        // dot are escaped for the regex.
        assertTrue(rows.get(0), rows.get(0).matches("新朋友甲\\|" + today + " \\d\\d:\\d\\d\\|0\\.60元"));

        // scrolled to its end, the list asks for page 2: the last two, then no more
        RecyclerView rv = ((SuperRecyclerView) runner.current.findViewById(R.id.urv)).getRecyclerView();
        // Scrolling to the last of the ten rows makes the list ask for page 2.
        rv.smoothScrollToPosition(9);
        assertTrue(runner.runUntil(() -> rows(R.id.urv).size() == 12, 10000));
        assertTrue(rows(R.id.urv).get(11).endsWith("|0.05元"));
        // After a second scroll to the new end and a settle, the count stays at 12: no further
        // page adds rows.
        rv.smoothScrollToPosition(11);
        runner.settle(500);
        assertEquals(12, rows(R.id.urv).size());
    }

    @Test
    public void rewardListWithoutCommissionsShowsTheEmptyView() {
        runner.logIn("13826000003");
        // Launched directly, without the Invite tab, because only the list's empty state matters
        // here.
        runner.launch(ApprenticeRewardDetailActivity.class, new Intent(AppRunner.app(), ApprenticeRewardDetailActivity.class));
        SuperRecyclerView list = (SuperRecyclerView) runner.current.findViewById(R.id.urv);
        assertTrue(runner.runUntil(() -> list.getEmptyView().getVisibility() == View.VISIBLE, 10000));
        // The adapter holds no item, so the visible empty view is not covering any rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void classicTemplateShowsTheIncomesAndTheLinksQrCodeAndShares() throws Exception {
        inviteTab("13800000001");
        runner.settle(1000);
        runner.click(R.id.llBask);
        assertTrue(runner.runUntilScreen(BaskTemplateActivity.class.getName(), 5000));
        // rb2 picks the classic template, which shows the income summary checked below.
        runner.click(R.id.rb2);
        // 56.30 is the 50.00 task income plus the 6.30 apprentice income.
        waitText("累计收入 56.30元");
        List<String> shown = runner.visibleTexts();
        assertTrue(shown.toString(), shown.contains("ID:100001") && shown.contains("50.00元\n任务收入")
                && shown.contains("6.30元\n学徒收入") && shown.contains("2\n学徒人数"));
        showsTheQrCodeAndSharesTheShortLink("快来一起嗨吧!");
    }

    /** Taps the tab and waits for the ranking's first row to read as expected. */
    private void firstRank(String tab, String expected) {
        runner.tapText(tab);
        // The result of runUntil is not asserted: on a timeout, the assertEquals below reports the
        // tab and the row actually shown.
        runner.runUntil(() -> !rows(R.id.rv).isEmpty() && rows(R.id.rv).get(0).equals(expected), 10000);
        assertEquals(tab, expected, rows(R.id.rv).get(0));
    }

    @Test
    public void rankingTabsRankTheAccountsByWhatTheyName() {
        runner.logIn("13800000001");
        runner.launch(RankActivity.class, new Intent(AppRunner.app(), RankActivity.class));
        // Read once at the start. On the 1st of a month, this month holds only today, so its
        // leaders are today's: 拉新王 by friends and 金多多 by income. On other days 月度达人's two friends
        // and 90.00元 from yesterday lead.
        boolean firstOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1;
        // 好友排名 / 当天 first: friends registered today
        assertTrue(runner.runUntil(() -> !rows(R.id.rv).isEmpty(), 10000));
        List<String> ranks = rows(R.id.rv);
        assertEquals("拉新王|人数：1人|奖励10.00元", ranks.get(0));
        // the top three wear a crown in place of their number
        assertTrue(ranks.get(2), ranks.get(2).endsWith("人|奖励2.00元"));
        // The fourth row ends in its rank number 4; rows one to three end in their reward instead.
        assertTrue(ranks.get(3).endsWith("|4"));

        firstRank("当月排名", firstOfMonth ? "拉新王|人数：1人|奖励10.00元" : "月度达人|人数：2人|奖励10.00元");
        firstRank("收入排名", firstOfMonth ? "金多多|收入：6.30元|奖励10.00元" : "月度达人|收入：90.00元|奖励10.00元");
        firstRank("当天排名", "金多多|收入：6.30元|奖励10.00元");
        // The all-time row shows only the total reward, with no count or income.
        firstRank("总榜排名", "拉新王|总奖励203.90元");
        assertEquals(View.GONE, runner.current.findViewById(R.id.tabLayout2).getVisibility());
    }

    @Test
    public void taskApprenticeScreenShowsTheCountsAndOpensTheListsAndTheSharePanel() {
        runner.logIn("13800000001");
        runner.launch(TaskApprenticeActivity.class, new Intent(AppRunner.app(), TaskApprenticeActivity.class));
        TextView number = (TextView) runner.current.findViewById(R.id.tv_number);
        // tv_number is polled until it reads 2, the account's two friends; that means the screen's
        // data has arrived.
        assertTrue(runner.runUntil(() -> "2".equals(number.getText().toString()), 10000));
        List<String> shown = runner.visibleTexts();
        assertTrue(shown.toString(), shown.contains("6.30") && shown.contains("初学乍练") && shown.contains("1/10")
                && shown.contains("今日收徒0名,合计奖励6.30元"));

        runner.click(R.id.layout_money);
        assertTrue(runner.runUntilScreen(ApprenticeRewardDetailActivity.class.getName(), 5000));
        waitText("学徒奖励明细");
        assertTrue(runner.runUntil(() -> rows(R.id.urv).size() == 1, 10000));
        assertTrue(rows(R.id.urv).get(0), rows(R.id.urv).get(0).startsWith("小财神|"));
        // Finishing returns to the task screen; the settle lets it resume before the next click is
        // sent to it.
        runner.current.finish();
        assertTrue(runner.runUntilScreen(TaskApprenticeActivity.class.getName(), 5000));
        runner.settle(600);
        runner.click(R.id.layout_number);
        assertTrue(runner.runUntilScreen(ApprenticeNumberActivity.class.getName(), 5000));
        assertTrue(runner.runUntil(() -> rows(R.id.urv).size() == 2, 10000));
        runner.current.finish();

        // Each pair is a share-panel label and the screen that label must open.
        String[][] targets = {{"晒收入", BaskTemplateActivity.class.getName()},
                {"收徒链接", TaskApprenticeUrlActivity.class.getName()}, {"收徒攻略", WebLinkActivity.class.getName()}};
        for (String[] target : targets) {
            // Each round starts from the task screen again, because the previous round finished
            // its target screen.
            assertTrue(runner.runUntilScreen(TaskApprenticeActivity.class.getName(), 5000));
            runner.settle(600);
            AppRunner.press(runner.current.findViewById(R.id.btn_st));
            AppRunner.tap(AppRunner.withText(popup().getContentView(), target[0]));
            assertTrue(target[0], runner.runUntilScreen(target[1], 5000));
            // WebLinkActivity gets the fixed strategy page; the other two get the account's invite
            // page, A followed by its ID 100001.
            assertTrue(runner.current.getIntent().getStringExtra("url"), runner.current.getIntent().getStringExtra("url")
                    .equals(target[1].endsWith("WebLinkActivity") ? "http://www.app-site.example/mobile/recruitStrategy"
                            : server + "/page/invite/A100001"));
            runner.current.finish();
        }
    }

    @Test
    public void apprenticeDetailShowsTheShortLinksQrCodeAndSharesTheShortLink() {
        runner.logIn("13800000001");
        // These extras are what the task screen would pass. money 630 shows as 6.30元, so it is
        // hundredths of a yuan; the 56.30元 total still comes from the server.
        Intent intent = new Intent(AppRunner.app(), ApprenticeDetailActivity.class)
                .putExtra("url", server + "/page/invite/A100001").putExtra("money", "630").putExtra("number", "2");
        runner.launch(ApprenticeDetailActivity.class, intent);
        waitText("累计收入 56.30元");
        assertTrue(runner.visibleTexts().contains("6.30元\n学徒收入"));
        // This screen's share sentence has two ! where the template screen's has one.
        showsTheQrCodeAndSharesTheShortLink("快来一起嗨吧!!");
    }
}
