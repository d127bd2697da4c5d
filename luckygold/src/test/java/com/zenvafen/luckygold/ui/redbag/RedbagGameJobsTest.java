/*
 * Drives the chain, solitaire and sweep red-packet games through AppRunner and checks the bean
 * totals each screen shows after a grab or an opened cell. setUp closes the process-wide
 * WebSocketClient, starts the server and points both game socket URL properties at
 * GameSocketServer before any screen is launched. tearDown closes the client again before stopping
 * the server. Each test logs in, launches a screen with a bean count in its intent, and polls with
 * runUntil until rows, texts and the socket are ready. It then clicks and derives the expected
 * total from the share the screen reports.
 */
package com.zenvafen.luckygold.ui.redbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenvafen.luckygold.AppRunner;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.entertainment.RedbagCleaningActivity;
import com.zenvafen.luckygold.ui.entertainment.RedbagEntryActivity;
import com.zenvafen.luckygold.utils.websocket.WebSocketClient;
import com.zenvafen.luckygold.utils.websocket.WebSocketStatues;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;
import standin.server.luckygold.GameSocketServer;

/**
 * The red-packet games, opened as the entertainment home opens them (with the account's beans under "bean"),
 * against the stand-in server and its game socket. The seeded player 13800000009 has 150000 beans.
 */
@RunWith(RobolectricTestRunner.class)
public class RedbagGameJobsTest {

    private final AppRunner runner = new AppRunner();

    @Before
    public void setUp() {
        // the game client is one per process: no connection or status left by an earlier test
        WebSocketClient.getInstance().close();
        AppRunner.startServer();
        // Both properties are set here, before any test launches a screen, so the solitaire and
        // sweep screens reach the one game socket server.
        System.setProperty("luckygold.sweepSocketUrl", GameSocketServer.url());
        System.setProperty("luckygold.solitaireSocketUrl", GameSocketServer.url());
    }

    @After
    public void tearDown() {
        // the game client is one per process: a screen this test left open must not hand its connection on
        WebSocketClient.getInstance().close();
        StandInServer.stop();
    }

    /**
     * The bean count travels as a String extra under "bean", the form the entertainment home uses.
     */
    private Intent withBeans(Class<?> screen, String beans) {
        return new Intent(AppRunner.app(), screen).putExtra("bean", beans);
    }

    /** The screen's own game connection is open: its client field, set by its connectWebSocket, and the client's status. */
    private boolean connected(String clientField) {
        // A wrong field name raises NoSuchFieldException, which becomes an AssertionError. The
        // test then fails at once instead of polling until timeout. The field check ties the
        // process-wide status to this screen's own client.
        try {
            java.lang.reflect.Field field = runner.current.getClass().getDeclaredField(clientField);
            field.setAccessible(true);
            return field.get(runner.current) != null && WebSocketClient.getStatus() == WebSocketStatues.CONNECT_SUCCESS;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private String text(int viewId) {
        return ((TextView) runner.current.findViewById(viewId)).getText().toString();
    }

    @Test
    public void chainGrabAddsTheShareToTheBeans() {
        runner.logIn("13800000009");
        runner.launch(JieLongActivity.class, withBeans(JieLongActivity.class, "150000"));
        RecyclerView list = (RecyclerView) runner.current.findViewById(R.id.rv);
        // Waits for the adapter, laid-out rows and the greeting text, so the last child exists
        // when it is clicked.
        assertTrue(runner.runUntil(() -> list.getAdapter() != null && list.getChildCount() > 0
                && runner.visibleTexts().contains("恭喜发财，大吉大利"), 20000));
        // Clicks the last laid-out row of the list.
        AppRunner.reachable(list.getChildAt(list.getChildCount() - 1)).performClick();
        assertTrue(runner.visibleTexts().toString(), runner.runUntil(() -> runner.visibleTexts().stream().anyMatch(t -> t.startsWith("恭喜获得")), 20000));
        String result = runner.visibleTexts().stream().filter(t -> t.startsWith("恭喜获得")).findFirst().get();
        // Keeps only the digits of the result text, so a text carrying 3200 gives 3200; any other
        // digit in that text would be joined into the number too.
        long share = Long.parseLong(result.replaceAll("[^0-9]", ""));
        // For example, share 3200 gives 150000 + 3200 = 153200, while share 5000 gives 150000 +
        // 5000 - 100000 = 55000.
        long expected = 150000 + share - (share == 5000 ? 100000 : 0);
        assertEquals("我的金豆：\n" + expected, text(R.id.tvTotalGold));
    }

    @Test
    public void chainWithTooFewBeansOffersExchange() {
        runner.logIn("13800000001");
        runner.launch(JieLongActivity.class, withBeans(JieLongActivity.class, "12000"));
        // 12000 is below the 100000 the message names, so the screen shows the shortage text; the
        // test only waits for it.
        assertTrue(runner.runUntilText("抱歉，您的金豆不足10万无法参与该活动", 20000));
    }

    @Test
    public void solitaireGrabOverTheSocketShowsTheShare() {
        runner.logIn("13800000009");
        runner.launch(RedbagEntryActivity.class, withBeans(RedbagEntryActivity.class, "150000"));
        // Opens the solitaire game from the entry screen, so SolitaireActivity gets the intent the
        // entry screen builds.
        runner.click(R.id.ivSolitaire_redbagEntry);
        assertTrue(runner.runUntilScreen(SolitaireActivity.class.getName(), 20000));
        RecyclerView list = (RecyclerView) runner.current.findViewById(R.id.recycler_solitaire);
        // The wait includes connected("webSocket"), so the packet is clicked only after the
        // screen's socket is up.
        assertTrue(runner.runUntil(() -> list.getChildCount() > 0 && runner.visibleTexts().contains("恭喜发财，大吉大利")
                && connected("webSocket"), 20000));
        AppRunner.reachable(list.getChildAt(0)).performClick();
        assertTrue(runner.visibleTexts().toString(), runner.runUntilText("红包领取", 20000));
        // The exact share is not asserted, only that the total rose above the starting 150000.
        long beans = Long.parseLong(text(R.id.tvGoldbean));
        assertTrue(beans > 150000);
    }

    @Test
    public void sweepOpensACellAndCountsItsBeans() {
        runner.logIn("13800000009");
        runner.launch(RedbagEntryActivity.class, withBeans(RedbagEntryActivity.class, "150000"));
        runner.click(R.id.ivSweep_redbagEntry);
        assertTrue(runner.runUntilScreen(RedbagCleaningActivity.class.getName(), 20000));
        RecyclerView grid = (RecyclerView) runner.current.findViewById(R.id.rvRedbagCleaning);
        // tvGoldCount reading 150000 shows the bean extra has reached the screen; the socket here
        // is held in webSocketManager.
        assertTrue(runner.runUntil(() -> grid.getChildCount() > 0 && "150000".equals(text(R.id.tvGoldCount))
                && connected("webSocketManager"), 20000));
        AppRunner.reachable(grid.getChildAt(0)).performClick();
        // The opened cell's tvUnit stays empty until the result arrives, so any text in it ends
        // the wait.
        assertTrue(runner.runUntil(() -> ((TextView) grid.getChildAt(0).findViewById(R.id.tvUnit)).getText().length() > 0, 20000));
        TextView cell = (TextView) grid.getChildAt(0).findViewById(R.id.tvUnit);
        // The first character is the sign: "+300" gives bean 300 and an expected 150300, "-2000"
        // gives 148000.
        long bean = Long.parseLong(cell.getText().toString().substring(1));
        long expected = cell.getText().charAt(0) == '+' ? 150000 + bean : 150000 - bean;
        assertEquals(String.valueOf(expected), text(R.id.tvGoldCount));
        // Only requires tvSceenings to be non-empty after the opening; its content is not checked.
        assertNotEquals("", text(R.id.tvSceenings));
    }
}
