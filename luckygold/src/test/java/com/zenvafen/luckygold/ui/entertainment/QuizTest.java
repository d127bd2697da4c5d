/*
 * Tests the 28 guessing game screens: the quiz list, betting, results, modes, auto betting, and
 * the countdown to a draw. Everything runs under Robolectric against a local server, with one
 * seeded account logged in before each test. The helpers open the list or the auto screen and wait
 * for their adapters, click rows by scrolling to them first, type into one of the 28 number rows,
 * and pick the first mode from the modeselect dialog. The time-based tests advance the main looper
 * with idleFor, by a period's close time minus the list's time in seconds. They move the server's
 * clock with LuckygoldBackend.setClock in milliseconds, so both sides agree on which period is
 * open.
 */
package com.zenvafen.luckygold.ui.entertainment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvafen.luckygold.AppRunner;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.QuizListBean;
import com.zenvafen.luckygold.ui.views.SwipeLayout;
import com.zenvafen.luckygold.utils.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.server.StandInServer;
import standin.server.luckygold.LuckygoldBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The guessing game "28", from its quiz list as the entertainment home opens it, against the stand-in
 * server, logged in as the seeded account 100001 (12000 beans, a mode "全包", bets on past periods).
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private final AppRunner runner = new AppRunner();

    @Before
    public void logIn() {
        // The server is started first, and logIn follows.
        AppRunner.startServer();
        runner.logIn("13800000001");
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    private QuizActivity openQuizList() {
        QuizActivity quiz = runner.launch(QuizActivity.class,
                new Intent(AppRunner.app(), QuizActivity.class).putExtra("gold", "12000"));
        // More than three rows are required, so the list holds both open periods and drawn ones,
        // which later tests index into.
        assertTrue(runner.runUntil(() -> quiz.adapter != null && quiz.adapter.getItemCount() > 3, 10000));
        return quiz;
    }

    /**
     * Scrolls and settles first because a row that is not laid out has no view holder; if it still
     * has none, this throws NullPointerException.
     */
    private void clickRow(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        runner.settle(100);
        AppRunner.reachable(rv.findViewHolderForAdapterPosition(position).itemView).performClick();
    }

    /** Draws the screen frame after frame, as a device does while a drawer slides in (it moves on each draw). */
    private void drawFrames() {
        android.view.View screen = runner.current.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++) {
            runner.settle(16);
            screen.draw(canvas);
        }
    }

    /**
     * startNO is passed as "100". modes is how many of the account's modes must have loaded: 1 for
     * the default account and 0 for one with none.
     */
    private QuizAutoActivity openAutoBetting(int modes) {
        QuizAutoActivity auto = runner.launch(QuizAutoActivity.class,
                new Intent(AppRunner.app(), QuizAutoActivity.class).putExtra("startNO", "100"));
        assertTrue(runner.runUntil(() -> auto.adapter != null && auto.modeInfoList.size() == modes, 10000));
        return auto;
    }

    /** Picks the account's first mode, 全包, in the dialog that tvCustom opens. */
    private void chooseMode(QuizAutoActivity auto) {
        runner.click(R.id.tvCustom);
        runner.settle(200);
        DialogFragment dialog = (DialogFragment) auto.getSupportFragmentManager().findFragmentByTag("modeselect");
        clickRow((RecyclerView) dialog.getView().findViewById(R.id.rv), 0);
        // The chosen mode counts only once tvCustom shows its name.
        assertTrue(runner.runUntil(() -> "全包".equals(auto.mTvCustom.getText().toString()), 5000));
    }

    /** Types the beans into a row of the 28 numbers, as a person types into its box. */
    private void typeInRow(RecyclerView rv28, int position, String beans) {
        rv28.scrollToPosition(position);
        runner.settle(100);
        // The box of the number at this position, for example 14 for the first number above 0-13.
        View box = rv28.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.et_value);
        ((TextView) AppRunner.reachable(AppRunner.scrolledTo(box))).setText(beans);
    }

    @Test
    public void guessEntryOpensTheQuizWithTheBalance() {
        GuessEntryActivity entry = runner.launch(GuessEntryActivity.class,
                new Intent(AppRunner.app(), GuessEntryActivity.class).putExtra("bean", "12000"));
        runner.click(R.id.tv28);
        assertTrue(runner.runUntilScreen(QuizActivity.class.getName(), 5000));
        // The entry must pass its bean extra on under the name gold and stay open beneath the
        // quiz.
        assertEquals("12000", runner.current.getIntent().getStringExtra("gold"));
        assertTrue(runner.runUntilText("投注", 10000));
        assertFalse(entry.isFinishing());
    }

    @Test
    public void betOnAnOpenPeriodShowsInMyBets() {
        QuizActivity quiz = openQuizList();
        // The first row is an open period, and its number must later appear in my bets.
        String period = quiz.quizBeans.get(0).getPeriodNO();
        clickRow(quiz.mSrv.getRecyclerView(), 0);
        assertTrue(runner.runUntilScreen(QuizBettingActivity.class.getName(), 5000));
        QuizBettingActivity betting = (QuizBettingActivity) runner.current;
        assertTrue(runner.runUntil(() -> betting.mRv28.getAdapter() != null, 10000));
        clickRow(betting.mRvMethod, 0); // 全包: the standard bet, 1000 beans over the 28 numbers
        runner.settle(200);
        // The expected text is built with StringUtils.formatMoney, so it follows that method's
        // format.
        assertEquals("我已投注金豆：" + StringUtils.formatMoney(1000), betting.mTvCost.getText().toString());
        runner.click(R.id.tvBetting);
        // Success is shown by the betting screen finishing, and only then is the toast read.
        assertTrue(runner.runUntil(betting::isFinishing, 10000));
        assertEquals("投注成功", AppRunner.lastToast());

        runner.launch(MyQuizActivity.class, new Intent(AppRunner.app(), MyQuizActivity.class));
        assertTrue(runner.runUntilText(period, 10000));
    }

    @Test
    public void betWithoutBeansIsRefused() {
        QuizActivity quiz = openQuizList();
        clickRow(quiz.mSrv.getRecyclerView(), 0);
        assertTrue(runner.runUntilScreen(QuizBettingActivity.class.getName(), 5000));
        QuizBettingActivity betting = (QuizBettingActivity) runner.current;
        assertTrue(runner.runUntil(() -> betting.mRv28.getAdapter() != null, 10000));
        clickRow(betting.mRvMethod, 0);
        runner.settle(200);
        // The last method row is 更多, which opens the drawer holding the multiplier menu.
        clickRow(betting.mRvMethod, betting.mRvMethod.getAdapter().getItemCount() - 1); // 更多: the side drawer opens
        // The drawer moves only as frames are drawn, so the menu rows become reachable after this.
        drawFrames();
        clickRow(betting.mRvMenu, 6); // x10
        // Two ×10 presses turn the 1000 standard bet into 100000, beyond the account's 12000
        // beans.
        clickRow(betting.mRvMenu, 6); // x10: 100000 beans
        runner.settle(200);
        runner.click(R.id.tvBetting);
        assertTrue(runner.runUntil(() -> "金豆不足".equals(AppRunner.lastToast()), 10000));
        // On this refusal the screen stays open.
        assertFalse(betting.isFinishing());
    }

    @Test
    public void resultOfADrawnPeriodShowsTheProfit() {
        QuizActivity quiz = openQuizList();
        // Open periods fill the first speed28List.size() rows, so that index is the first drawn
        // period.
        int firstEnded = quiz.speed28List.size();
        String period = quiz.quizBeans.get(firstEnded).getPeriodNO();
        int winNO = Integer.parseInt(quiz.quizBeans.get(firstEnded).getWinNO());
        clickRow(quiz.mSrv.getRecyclerView(), firstEnded);
        assertTrue(runner.runUntilScreen(QuizResultActivity.class.getName(), 5000));
        QuizResultActivity result = (QuizResultActivity) runner.current;
        assertTrue(runner.runUntil(() -> result.items.size() == 28, 10000));
        assertEquals(period, result.mTvIndex.getText().toString());
        // insert totals the stake on all 28 numbers, and items are indexed by number, so winNO
        // selects the winner.
        long insert = 0;
        for (QuizResultActivity.ResultItem item : result.items) {
            insert += item.getCost();
        }
        QuizResultActivity.ResultItem won = result.items.get(winNO);
        // The winning value must be cost × rate, rounded, and the profit is that minus the whole
        // stake. For example, 100 on each of 10 numbers with the winner at rate 9.5 gives 950 −
        // 1000 = −50.
        long win = Math.round(won.getCost() * (double) won.getRate());
        assertEquals(win, won.getValue());
        assertEquals("盈亏：" + StringUtils.formatMoney(win - insert), result.mTvYingKui.getText().toString());
    }

    @Test
    public void addedModeIsListedAndDeleted() {
        QuizModeListActivity list = runner.launch(QuizModeListActivity.class,
                new Intent(AppRunner.app(), QuizModeListActivity.class));
        assertTrue(runner.runUntilText("全包", 10000));
        AppRunner.reachable(list.mHeadbar.getTvRight()).performClick();
        assertTrue(runner.runUntilScreen(QuizModeModifyActivity.class.getName(), 5000));
        QuizModeModifyActivity modify = (QuizModeModifyActivity) runner.current;
        assertTrue(runner.runUntil(() -> modify.modeAdapter != null, 5000));
        runner.type(R.id.etName, "大数");
        clickRow(modify.mRvMethod, 3); // 大: 14-27
        runner.settle(200);
        // After 大 is chosen, the total must read 500.
        assertEquals("500", modify.mTvTotal.getText().toString());
        AppRunner.reachable(modify.mHeadbar.getTvRight()).performClick();
        assertTrue(runner.runUntil(modify::isFinishing, 10000));
        assertTrue(runner.runUntilText("大数", 10000));
        assertTrue(runner.visibleTexts().contains("500"));

        // The new mode is the last row; deleting it must leave only the seeded 全包.
        int row = list.mSrv.getRecyclerView().getAdapter().getItemCount() - 1;
        runner.settle(100);
        AppRunner.reachable(list.mSrv.getRecyclerView().findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.llDelete)).performClick();
        assertTrue(runner.runUntil(() -> list.mSrv.getRecyclerView().getAdapter().getItemCount() == 1, 10000));
        runner.settle(200);
        assertFalse(runner.visibleTexts().contains("大数"));
    }

    @Test
    public void autoBettingStartsAndStops() {
        QuizAutoActivity auto = openAutoBetting(1);
        runner.type(R.id.etPeriods, "5");
        runner.type(R.id.etMin, "10");
        runner.type(R.id.etMax, "100");
        chooseMode(auto);
        runner.click(R.id.btnStart);
        // The button label switches to 停止自动投注 while running, and the period field is then
        // disabled.
        assertTrue(runner.runUntil(() -> "停止自动投注".equals(auto.mBtnStart.getText().toString()), 10000));
        assertEquals("设置成功", AppRunner.lastToast());
        assertFalse(auto.mEtPeriods.isEnabled());

        runner.click(R.id.btnStart);
        assertTrue(runner.runUntil(() -> "自动投注".equals(auto.mBtnStart.getText().toString()), 10000));
        // Stopping must switch the label back and re-enable the field.
        assertTrue(((TextView) auto.findViewById(R.id.etPeriods)).isEnabled());
    }

    @Test
    public void rulesPopupOpensMyBetsModesAndAutoBetting() {
        QuizActivity quiz = openQuizList();
        String first = quiz.quizBeans.get(0).getPeriodNO();
        String drawn = quiz.quizBeans.get(quiz.speed28List.size()).getPeriodNO(); // the seeded bet of one period ago
        int[] entries = {R.id.tvMyQuiz, R.id.tvMode, R.id.tvAuto};
        Class<?>[] screens = {MyQuizActivity.class, QuizModeListActivity.class, QuizAutoActivity.class};
        // Each pass opens the head bar's popup again and taps one entry, which must close the
        // popup. It checks that screen, finishes it, and waits for the list to be current again.
        for (int i = 0; i < entries.length; i++) {
            AppRunner.tap(quiz.mHeadbar.getTvRight());
            PopupWindow popup = shadowOf(AppRunner.app()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            AppRunner.tap(popup.getContentView().findViewById(entries[i]));
            assertFalse(popup.isShowing());
            assertTrue(runner.runUntilScreen(screens[i].getName(), 5000));
            if (i == 0) {
                assertTrue(runner.visibleTexts().toString(), runner.runUntilText(drawn, 10000));
                assertTrue(runner.visibleTexts().stream().anyMatch(t -> t.startsWith("今日盈亏：")));
                assertTrue(runner.visibleTexts().stream().anyMatch(t -> t.startsWith("胜率：")));
            } else if (i == 1) {
                assertTrue(runner.runUntilText("全包", 10000));
            } else {
                QuizAutoActivity auto = (QuizAutoActivity) runner.current;
                assertTrue(runner.runUntil(() -> auto.adapter != null, 10000));
                // The start period of auto betting must default to the first open period.
                assertEquals(first, auto.mEtStart.getText().toString());
            }
            runner.current.finish();
            assertTrue(runner.runUntil(() -> runner.current == quiz, 5000));
        }
    }

    @Test
    public void countdownEndDrawsThenCountsTheNextPeriod() {
        QuizActivity quiz = openQuizList();
        // The last entry of speed28List is the period closing soonest; the second-to-last must
        // take its place after the draw.
        long close = quiz.speed28List.getLast().getcDate();
        long nextClose = quiz.speed28List.get(quiz.speed28List.size() - 2).getcDate();
        RecyclerView rv = quiz.mSrv.getRecyclerView();
        rv.scrollToPosition(quiz.speed28List.size() - 1);
        // close and quiz.time are in seconds, so this idles to 1 s before the close. For example,
        // close 1000 and time 940 idle 59 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(close - quiz.time - 1));
        assertTrue(runner.runUntilText("正在开奖", 5000));
        // the server's clock has come as far as the app's; the list reloads 5 s later
        LuckygoldBackend.setClock(close * 1000);
        // After the reload, the last entry must be the next period, and its row must show that
        // period's countdown with 秒.
        assertTrue(runner.runUntil(() -> {
            QuizListBean counted = quiz.speed28List.getLast();
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(quiz.speed28List.size() - 1);
            return counted.getcDate() == nextClose && counted.getCountdown() != null && row != null
                    && (counted.getCountdown() + "秒").equals(((TextView) row.itemView.findViewById(R.id.tv_count_down)).getText().toString());
        }, 15000));
        assertFalse(runner.visibleTexts().contains("正在开奖"));
    }

    @Test
    public void bettingClosesTenSecondsBeforeTheDraw() {
        QuizActivity quiz = openQuizList();
        // The index of the period closing soonest.
        int current = quiz.speed28List.size() - 1;
        long close = quiz.speed28List.getLast().getcDate();
        // Idles to 12 s before the close; the betting screen opened after this must then finish
        // with the drawing toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(close - quiz.time - 12));
        clickRow(quiz.mSrv.getRecyclerView(), current);
        assertTrue(runner.runUntilScreen(QuizBettingActivity.class.getName(), 5000));
        QuizBettingActivity closing = (QuizBettingActivity) runner.current;
        assertTrue(runner.runUntil(closing::isFinishing, 10000));
        assertEquals("当期正在开奖,无法投注", AppRunner.lastToast());

        // the next period's screen still counts down, but the bet reaches the server in that period's last 10 s
        assertTrue(runner.runUntil(() -> runner.current == quiz, 5000));
        clickRow(quiz.mSrv.getRecyclerView(), current - 1);
        assertTrue(runner.runUntil(() -> runner.current != quiz, 5000));
        QuizBettingActivity betting = (QuizBettingActivity) runner.current;
        assertTrue(runner.runUntil(() -> betting.mRv28.getAdapter() != null, 10000));
        clickRow(betting.mRvMethod, 0);
        // The server clock is put 5 s before the next period's close, inside its last 10 s, while
        // the app's own countdown still lets the bet through.
        LuckygoldBackend.setClock((quiz.speed28List.get(current - 1).getcDate() - 5) * 1000);
        runner.click(R.id.tvBetting);
        assertTrue(runner.runUntil(() -> "当期已截止投注".equals(AppRunner.lastToast()), 10000));
        // After the server's refusal, the betting screen stays open.
        assertFalse(betting.isFinishing());
    }

    @Test
    public void modeNameIsCheckedAndAnEditedModeIsSaved() {
        runner.logIn("13800000231"); // its mode 小数: 10 beans on each of 0-13
        QuizModeListActivity list = runner.launch(QuizModeListActivity.class,
                new Intent(AppRunner.app(), QuizModeListActivity.class));
        assertTrue(runner.runUntilText("小数", 10000));
        AppRunner.tap(((SwipeLayout) list.mSrv.getRecyclerView().getChildAt(0).findViewById(R.id.swipe)).getSurfaceView());
        assertTrue(runner.runUntilScreen(QuizModeModifyActivity.class.getName(), 5000));
        QuizModeModifyActivity modify = (QuizModeModifyActivity) runner.current;
        assertTrue(runner.runUntil(() -> modify.quizAdapter != null, 5000));
        assertEquals("小数", modify.mEtName.getText().toString());
        // Numbers 0 to 13 hold 10 each and 14 holds 0, so the total starts at 14 × 10 = 140.
        assertEquals(10, modify.quizBeans.get(13).getValue());
        assertEquals(0, modify.quizBeans.get(14).getValue());

        // An empty name and a name of nine characters are both refused; eight is the limit.
        String[][] refused = {{"", "模式名称不能为空"}, {"小数小数小数小数小", "模式名称必须小于等于8个字符"}};
        for (String[] name : refused) {
            runner.type(R.id.etName, name[0]);
            AppRunner.tap(modify.mHeadbar.getTvRight());
            refusedWithoutRequest(name[1]);
            assertFalse(modify.isFinishing());
        }
        runner.type(R.id.etName, "小数加倍");
        // Typing 130 at number 14 makes 140 + 130 = 270.
        typeInRow(modify.mRv28, 14, "130");
        assertEquals("270", modify.mTvTotal.getText().toString());
        AppRunner.tap(modify.mHeadbar.getTvRight());
        assertTrue(runner.runUntil(modify::isFinishing, 10000));
        assertTrue(runner.runUntilText("小数加倍", 10000));
        assertTrue(runner.visibleTexts().contains("270"));
        // The saved edit replaces the old name rather than adding a second mode.
        assertFalse(runner.visibleTexts().contains("小数"));
    }

    @Test
    public void autoBettingRefusesIncompleteSettings() {
        QuizAutoActivity auto = openAutoBetting(1);
        // Each pass fills one more field and expects the next refusal, while index 0 clicks with
        // nothing filled. The last pass picks a mode and sets the maximum to 5, below the minimum
        // of 10.
        int[] fields = {0, R.id.etMax, R.id.etMin, R.id.etPeriods, R.id.tvCustom};
        String[] values = {null, "100", "10", "5", null};
        String[] refusals = {"请输入投注最大值", "请输入投注最小值", "请输入投注期数", "请选择一种模式", "投注最大值必须大于投注最小值"};
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] == R.id.tvCustom) {
                chooseMode(auto);
                runner.type(R.id.etMax, "5");
            } else if (fields[i] != 0) {
                runner.type(fields[i], values[i]);
            }
            runner.click(R.id.btnStart);
            refusedWithoutRequest(refusals[i]);
            // Every refusal leaves auto betting stopped.
            assertEquals("自动投注", auto.mBtnStart.getText().toString());
        }
    }

    @Test
    public void autoBettingWithoutAModeOpensTheModeEditor() {
        runner.logIn("13800000002"); // no mode yet
        QuizAutoActivity auto = openAutoBetting(0);
        runner.click(R.id.btnStart);
        assertTrue(runner.runUntilScreen(QuizModeModifyActivity.class.getName(), 5000));
        // With no modes, starting must open the mode editor and finish the auto screen.
        assertTrue(auto.isFinishing());
    }

    /** The screen refused with this toast and sent nothing: a reply would have toasted the server's words after it. */
    private void refusedWithoutRequest(String toast) {
        // Expects the toast to be present already when called, with no wait before the first read.
        assertEquals(toast, AppRunner.lastToast());
        runner.settle(300);
        assertEquals(toast, AppRunner.lastToast());
    }
}
