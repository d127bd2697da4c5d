/*
 * Exercises the match hall and a game's rooms under Robolectric against StandInServer: the hall's
 * game list, paying beans to enter a game, the yesterday rank dialog, and taking a seat in a room.
 * logIn(phone) starts the server and sets the application's userInfo. The @Before logs in the
 * default account, and a test can stop the server and log in another account instead. openHall,
 * clickIn and tap wait for lists and dialogs to bind before touching them, because those fill in
 * only after server replies.
 */
package com.zenvafen.luckygold.ui.entertainment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold.AppRunner;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.model.ArenaGame;
import com.zenvafen.luckygold.model.PersonalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * The match hall as the entertainment home opens it, and a game's rooms, against the stand-in server,
 * logged in as the seeded account (the seed's "arena" games; 小财神 and 好运来 sit in room 1 of game 1).
 */
@RunWith(RobolectricTestRunner.class)
public class ArenaTest {

    private final AppRunner runner = new AppRunner();

    @Before
    public void logIn() {
        logIn("13800000001");
    }

    private void logIn(String phone) {
        AppRunner.startServer();
        final String[] reply = new String[1];
        ApiClient.getInstance().login(AppRunner.app(), phone, "abc123456").subscribe(s -> reply[0] = s);
        assertTrue(runner.runUntil(() -> reply[0] != null, 10000));
        ((BaseApplication) AppRunner.app()).userInfo =
                JSON.parseObject(JSON.parseObject(reply[0]).getString("data"), PersonalInfo.class);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    private ArenaActivity openHall() {
        ArenaActivity arena = runner.launch(ArenaActivity.class, new Intent(AppRunner.app(), ArenaActivity.class));
        // The hall is ready once five games are bound; settle then lets the rows lay out before
        // clickIn looks them up.
        assertTrue(runner.runUntil(() -> arena.mRv.getAdapter() != null && arena.mRv.getAdapter().getItemCount() == 5, 10000));
        runner.settle(100);
        return arena;
    }

    /** The dialog's buttons (AnimationButton) click on a touch released inside. */
    private void tap(android.view.View view) {
        runner.settle(100);
        AppRunner.reachable(view);
        long now = android.os.SystemClock.uptimeMillis();
        // The DOWN and UP events both land at (1,1), inside the view, with the UP timed 50 ms
        // after the DOWN.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private void clickIn(RecyclerView rv, int position, int viewId) {
        // Scrolling first gives the row a view holder; for a row off screen,
        // findViewHolderForAdapterPosition can return null.
        rv.scrollToPosition(position);
        runner.settle(100);
        AppRunner.reachable(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId)).performClick();
    }

    @Test
    public void enteringAGamePaysTheFeeAndOpensIt() {
        ArenaActivity arena = openHall();
        clickIn(arena.mRv, 1, R.id.tvEnter); // 疯狂消除, 100 beans
        assertTrue(runner.runUntilText("是否消耗100金豆参加游戏？", 5000));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btOK));
        assertTrue(runner.runUntilScreen(WebGameActivity.class.getName(), 10000));
        // The game opens with the hall item's login_url as "url". The default of true makes the
        // "practise" check fail if that extra is missing.
        assertEquals(arena.arenaList.get(1).getLogin_url(), runner.current.getIntent().getStringExtra("url"));
        assertFalse(runner.current.getIntent().getBooleanExtra("practise", true));
    }

    @Test
    public void enteringWithoutBeansIsRefused() {
        // Stops the server started by the @Before so that logIn can start it again for this
        // account.
        StandInServer.stop();
        logIn("13800000003"); // 300 beans
        ArenaActivity arena = openHall();
        clickIn(arena.mRv, 2, R.id.tvEnter); // 跳一跳, 200 beans: paid
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btOK));
        assertTrue(runner.runUntilScreen(WebGameActivity.class.getName(), 10000));
        runner.current.finish();
        // Waits until current is the same hall instance, which shows the hall has come back to the
        // front.
        assertTrue(runner.runUntil(() -> runner.current == arena, 5000));
        // Paying 200 of 300 beans left 100, too few for a second 200-bean entry, so the server
        // refuses with "金豆不足" and no game opens.
        clickIn(arena.mRv, 2, R.id.tvEnter); // 100 beans left
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btOK));
        assertTrue(runner.runUntil(() -> "金豆不足".equals(AppRunner.lastToast()), 10000));
        assertEquals(ArenaActivity.class, runner.current.getClass());
    }

    @Test
    public void yesterdaysRankShowsTheBestScores() {
        ArenaActivity arena = openHall();
        // tvTag1 in row 0 opens the "rank" dialog fragment. Its view exists only after the
        // fragment has been added and created, hence both checks.
        clickIn(arena.mRv, 0, R.id.tvTag1); // 普通场
        assertTrue(runner.runUntil(() -> arena.getSupportFragmentManager().findFragmentByTag("rank") != null
                && ((android.support.v4.app.DialogFragment) arena.getSupportFragmentManager().findFragmentByTag("rank")).getView() != null, 5000));
        android.view.View rank = ((android.support.v4.app.DialogFragment) arena.getSupportFragmentManager().findFragmentByTag("rank")).getView();
        RecyclerView rv = (RecyclerView) rank.findViewById(R.id.rv);
        // The seeded rank has three rows, with 小财神 and 980 at the top.
        assertTrue(runner.runUntil(() -> rv.getAdapter().getItemCount() == 3, 10000));
        runner.settle(100);
        assertEquals("普通场昨日排行", ((android.widget.TextView) rank.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("小财神", ((android.widget.TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString());
        assertEquals("980", ((android.widget.TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvScore)).getText().toString());
    }

    @Test
    public void joiningARoomSeatsThePlayerAndOpensTheGame() {
        // A game 1 built in the test with its login URL on the server; TableActivity gets it
        // directly with the reward and title extras, without going through the hall.
        ArenaGame game = new ArenaGame();
        game.setSid("1");
        game.setGamename("疯狂消除");
        game.setLogin_url(StandInServer.url() + "/page/game/1");
        TableActivity tables = runner.launch(TableActivity.class, new Intent(AppRunner.app(), TableActivity.class)
                .putExtra("item", game).putExtra("reward", "300").putExtra("title", "疯狂消除"));
        // Room 1 of game 1 starts with 2 of its 4 seats taken.
        assertTrue(runner.runUntilText("疯狂消除1号房间（2/4）人", 10000));
        clickIn(tables.mRv, 0, R.id.tvEnter);
        assertTrue(runner.runUntilScreen(ArenaJoinActivity.class.getName(), 5000));
        ArenaJoinActivity join = (ArenaJoinActivity) runner.current;
        // Four seat views are made, with empty seats shown as "等你来战", and tvJoin is enabled once
        // the room has loaded.
        assertTrue(runner.runUntil(() -> join.mLlPlayer.getChildCount() == 4 && join.mTvJoin.isEnabled(), 10000));
        assertTrue(runner.visibleTexts().contains("小财神"));
        assertTrue(runner.visibleTexts().contains("等你来战"));
        runner.click(R.id.tvJoin);
        // tvJoin shows an AlertDialog asking whether to pay in beans; its positive button
        // confirms.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(runner.visibleTexts().contains("是否使用金豆参赛?"));
        AppRunner.reachable(((AlertDialog) prompt).getButton(AlertDialog.BUTTON_POSITIVE)).performClick();
        assertTrue(runner.runUntilScreen(WebGameActivity.class.getName(), 10000));
        // The game opens for room "101", passed as the "rid" extra.
        assertEquals("101", runner.current.getIntent().getStringExtra("rid"));

        // Relaunching with the same intent reloads the room from the server, where the join has
        // raised the count from 2/4 to 3/4.
        runner.launch(TableActivity.class, tables.getIntent());
        assertTrue(runner.runUntilText("疯狂消除1号房间（3/4）人", 10000));
    }
}
