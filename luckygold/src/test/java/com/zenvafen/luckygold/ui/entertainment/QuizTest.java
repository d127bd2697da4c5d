package com.zenvafen.luckygold.ui.entertainment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold.AppRunner;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.model.PersonalInfo;
import com.zenvafen.luckygold.utils.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * The guessing game "28", from its quiz list as the entertainment home opens it, against the stand-in
 * server, logged in as the seeded account 100001 (12000 beans, a mode "全包", bets on past periods).
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private final AppRunner runner = new AppRunner();

    @Before
    public void logIn() {
        AppRunner.startServer();
        final String[] reply = new String[1];
        ApiClient.getInstance().login(AppRunner.app(), "13800000001", "abc123456").subscribe(s -> reply[0] = s);
        assertTrue(runner.runUntil(() -> reply[0] != null, 10000));
        ((BaseApplication) AppRunner.app()).userInfo =
                JSON.parseObject(JSON.parseObject(reply[0]).getString("data"), PersonalInfo.class);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    private QuizActivity openQuizList() {
        QuizActivity quiz = runner.launch(QuizActivity.class,
                new Intent(AppRunner.app(), QuizActivity.class).putExtra("gold", "12000"));
        assertTrue(runner.runUntil(() -> quiz.adapter != null && quiz.adapter.getItemCount() > 3, 10000));
        return quiz;
    }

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

    @Test
    public void guessEntryOpensTheQuizWithTheBalance() {
        GuessEntryActivity entry = runner.launch(GuessEntryActivity.class,
                new Intent(AppRunner.app(), GuessEntryActivity.class).putExtra("bean", "12000"));
        runner.click(R.id.tv28);
        assertTrue(runner.runUntilScreen(QuizActivity.class.getName(), 5000));
        assertEquals("12000", runner.current.getIntent().getStringExtra("gold"));
        assertTrue(runner.runUntilText("投注", 10000));
        assertFalse(entry.isFinishing());
    }

    @Test
    public void betOnAnOpenPeriodShowsInMyBets() {
        QuizActivity quiz = openQuizList();
        String period = quiz.quizBeans.get(0).getPeriodNO();
        clickRow(quiz.mSrv.getRecyclerView(), 0);
        assertTrue(runner.runUntilScreen(QuizBettingActivity.class.getName(), 5000));
        QuizBettingActivity betting = (QuizBettingActivity) runner.current;
        assertTrue(runner.runUntil(() -> betting.mRv28.getAdapter() != null, 10000));
        clickRow(betting.mRvMethod, 0); // 全包: the standard bet, 1000 beans over the 28 numbers
        runner.settle(200);
        assertEquals("我已投注金豆：" + StringUtils.formatMoney(1000), betting.mTvCost.getText().toString());
        runner.click(R.id.tvBetting);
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
        clickRow(betting.mRvMethod, betting.mRvMethod.getAdapter().getItemCount() - 1); // 更多: the side drawer opens
        drawFrames();
        clickRow(betting.mRvMenu, 6); // x10
        clickRow(betting.mRvMenu, 6); // x10: 100000 beans
        runner.settle(200);
        runner.click(R.id.tvBetting);
        assertTrue(runner.runUntil(() -> "金豆不足".equals(AppRunner.lastToast()), 10000));
        assertFalse(betting.isFinishing());
    }

    @Test
    public void resultOfADrawnPeriodShowsTheProfit() {
        QuizActivity quiz = openQuizList();
        int firstEnded = quiz.speed28List.size();
        String period = quiz.quizBeans.get(firstEnded).getPeriodNO();
        int winNO = Integer.parseInt(quiz.quizBeans.get(firstEnded).getWinNO());
        clickRow(quiz.mSrv.getRecyclerView(), firstEnded);
        assertTrue(runner.runUntilScreen(QuizResultActivity.class.getName(), 5000));
        QuizResultActivity result = (QuizResultActivity) runner.current;
        assertTrue(runner.runUntil(() -> result.items.size() == 28, 10000));
        assertEquals(period, result.mTvIndex.getText().toString());
        long insert = 0;
        for (QuizResultActivity.ResultItem item : result.items) {
            insert += item.getCost();
        }
        QuizResultActivity.ResultItem won = result.items.get(winNO);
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
        assertEquals("500", modify.mTvTotal.getText().toString());
        AppRunner.reachable(modify.mHeadbar.getTvRight()).performClick();
        assertTrue(runner.runUntil(modify::isFinishing, 10000));
        assertTrue(runner.runUntilText("大数", 10000));
        assertTrue(runner.visibleTexts().contains("500"));

        int row = list.mSrv.getRecyclerView().getAdapter().getItemCount() - 1;
        runner.settle(100);
        AppRunner.reachable(list.mSrv.getRecyclerView().findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.llDelete)).performClick();
        assertTrue(runner.runUntil(() -> list.mSrv.getRecyclerView().getAdapter().getItemCount() == 1, 10000));
        runner.settle(200);
        assertFalse(runner.visibleTexts().contains("大数"));
    }

    @Test
    public void autoBettingStartsAndStops() {
        QuizAutoActivity auto = runner.launch(QuizAutoActivity.class,
                new Intent(AppRunner.app(), QuizAutoActivity.class).putExtra("startNO", "100"));
        assertTrue(runner.runUntil(() -> auto.adapter != null && auto.modeInfoList.size() == 1, 10000));
        runner.type(R.id.etPeriods, "5");
        runner.type(R.id.etMin, "10");
        runner.type(R.id.etMax, "100");
        runner.click(R.id.tvCustom);
        runner.settle(200);
        DialogFragment dialog = (DialogFragment) auto.getSupportFragmentManager().findFragmentByTag("modeselect");
        RecyclerView modes = (RecyclerView) dialog.getView().findViewById(R.id.rv);
        clickRow(modes, 0);
        assertTrue(runner.runUntil(() -> "全包".equals(auto.mTvCustom.getText().toString()), 5000));
        runner.click(R.id.btnStart);
        assertTrue(runner.runUntil(() -> "停止自动投注".equals(auto.mBtnStart.getText().toString()), 10000));
        assertEquals("设置成功", AppRunner.lastToast());
        assertFalse(auto.mEtPeriods.isEnabled());

        runner.click(R.id.btnStart);
        assertTrue(runner.runUntil(() -> "自动投注".equals(auto.mBtnStart.getText().toString()), 10000));
        assertTrue(((TextView) auto.findViewById(R.id.etPeriods)).isEnabled());
    }
}
