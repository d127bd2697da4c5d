/*
 * Exercises the red-packet screens with Robolectric: each test logs in, opens its screen directly,
 * and checks texts, toasts, dialogs and the server's answers. Setup points the game-socket and
 * static-file properties at the local server. It also resets the process-wide WebSocketClient and
 * the NineOldAndroids animations, so an earlier test's state cannot carry over. Tests steer time
 * with LuckygoldBackend.setClock and the main looper, and act as a second phone by calling the
 * server through post(). Taps go through tapWhenReady, which keeps them more than 550 ms apart in
 * real time, while row() and status() read list rows once they are bound.
 */
package com.zenvafen.luckygold.ui.redbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nineoldandroids.animation.ValueAnimator;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.AppRunner;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.ui.activity.CrazyFlowCityActivity;
import com.zenvafen.luckygold.ui.activity.MainActivity;
import com.zenvafen.luckygold.ui.dialog.RedBagDialog;
import com.zenvafen.luckygold.ui.dialog.RedPacketTelecomDialog;
import com.zenvafen.luckygold.ui.dialog.SolitaireGoldDialog;
import com.zenvafen.luckygold.ui.dialog.SolitaireRankDialog;
import com.zenvafen.luckygold.ui.entertainment.ExchangeDetailActivity;
import com.zenvafen.luckygold.ui.entertainment.MallActivity;
import com.zenvafen.luckygold.ui.entertainment.RedbagCleaningActivity;
import com.zenvafen.luckygold.ui.entertainment.RedbagEntryActivity;
import com.zenvafen.luckygold.ui.taskapprentice.TaskApprenticeActivity2;
import com.zenvafen.luckygold.utils.websocket.WebSocketClient;
import com.zenvafen.luckygold.utils.websocket.WebSocketStatues;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.StandInServer;
import standin.server.luckygold.GameSocketServer;
import standin.server.luckygold.LuckygoldBackend;

/**
 * The red-packet jobs beside the games: the timed grab, a new telecom user's packet, a pushed chain packet, a shake with
 * no chance left, and the games' low-bean and refusal paths. Each screen is opened as its caller opens it, against the
 * stand-in server and its game socket; a test that changes an account uses its own (seeded under redbag.players).
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketJobsTest {

    private final AppRunner runner = new AppRunner();
    /**
     * Real-time moment of the last tap, shared by tapWhenReady and openLitBag. It is 0 at the
     * start, so the first tap needs no wait.
     */
    private long lastTap;

    @Before
    public void setUp() {
        AppRunner.startServer();
        // Both games are pointed at the same game socket server URL.
        System.setProperty("luckygold.sweepSocketUrl", GameSocketServer.url());
        System.setProperty("luckygold.solitaireSocketUrl", GameSocketServer.url());
        System.setProperty("luckygold.staticUrl", StandInServer.url() + "/");
        // the game client is one per process: only the connection of this test's screen may count as connected
        WebSocketClient.getInstance().close();
        // an earlier test's screen may have left endless NineOldAndroids animations in its per-thread list, whose
        // frame message went with the looper's reset: new animations would then wait for frames that never come
        ValueAnimator.clearAllAnimations();
    }

    @After
    public void tearDown() {
        // The client is closed before the server stops, so its connection ends with the test.
        WebSocketClient.getInstance().close();
        StandInServer.stop();
    }

    private String text(int viewId) {
        // Reads a TextView of the current screen. It throws if the id is missing or is not a
        // TextView.
        return ((TextView) runner.current.findViewById(viewId)).getText().toString();
    }

    /** Taps the view once it is laid out and the screen's 500 ms guard against double taps (real time) has passed. */
    private void tapWhenReady(View view) {
        // Waiting 550 ms instead of 500 leaves a margin over the guard. The width check waits for
        // layout, so the tap lands on a measured view.
        assertTrue(runner.runUntil(() -> view.getWidth() > 0 && System.currentTimeMillis() - lastTap > 550, 2000));
        AppRunner.tap(view);
        lastTap = System.currentTimeMillis();
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts. A dismissed latest dialog reads as null, so
        // an instanceof check cannot match a closed one.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void timedGrabPaysEveryFourteenthBagOfTheRound() {
        runner.logIn("13800100251");
        // The start of the next hour in hours since the epoch. Adding 540 puts the server clock 9
        // minutes into that hour, in milliseconds.
        long hour = System.currentTimeMillis() / 3600000 + 1;
        LuckygoldBackend.setClock((hour * 3600 + 540) * 1000); // the round of the hour has a minute left
        RedBagActivity screen = runner.launch(RedBagActivity.class, new Intent(AppRunner.app(), RedBagActivity.class));
        // The round's totals come from the server: 1280 bags and 3560.0 yuan before this test's
        // grab.
        assertTrue(runner.runUntil(() -> text(R.id.tvContent).contains("累计发放1280个"), 10000));
        assertTrue(text(R.id.tvContent).contains("累计金额3560.0元"));
        assertEquals("00", text(R.id.tvHour));
        assertEquals("50", text(R.id.tvMin));
        // Fourteen bags are opened one at a time. After the thirteenth, two seconds pass with no
        // RedBagDialog, so only the fourteenth pays.
        for (int opened = 1; opened <= 14; opened++) {
            openLitBag(screen);
            if (opened == 13) {
                runner.settle(2000);
                assertFalse(shownDialog() instanceof RedBagDialog);
            }
        }
        assertTrue(runner.runUntil(() -> shownDialog() instanceof RedBagDialog, 10000));
        // The win text is 成功抢到 followed by the reward. The part after that prefix must later
        // appear in the list that ivReward opens.
        String won = runner.visibleTexts().stream().filter(t -> t.startsWith("成功抢到")).findFirst().get();
        AppRunner.tap(shownDialog().findViewById(R.id.tvOk));
        tapWhenReady(screen.findViewById(R.id.ivReward));
        String reward = won.substring("成功抢到".length());
        assertTrue(runner.visibleTexts().toString(), runner.runUntilText(reward, 10000));
        AppRunner.tap(shownDialog().findViewById(R.id.ivClose));

        // the round ends on the server as in the app: the screen reloads and says so, listing the grab
        LuckygoldBackend.setClock((hour * 3600 + 601) * 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(runner.runUntil(() -> "活动已结束".equals(AppRunner.lastToast()), 10000));
        assertTrue(text(R.id.tvContent).contains("累计发放1281个"));
        assertTrue(text(R.id.tvMember).startsWith("抢包手  抢到"));
    }

    /** Waits for a bag to light fully, then opens it. */
    private void openLitBag(RedBagActivity screen) {
        View[] lit = new View[1];
        // Each poll scans all five bags and keeps the last one that is fully opaque and clickable.
        // The wait also covers the tap guard, so the bag is tapped while it is still lit.
        assertTrue(runner.runUntil(() -> {
            lit[0] = null;
            for (int id : new int[]{R.id.ivRedbag1, R.id.ivRedbag2, R.id.ivRedbag3, R.id.ivRedbag4, R.id.ivRedbag5}) {
                View bag = screen.findViewById(id);
                lit[0] = bag.getAlpha() == 1f && bag.isClickable() ? bag : lit[0];
            }
            return lit[0] != null && System.currentTimeMillis() - lastTap > 550;
        }, 10000));
        tapWhenReady(lit[0]);
    }

    /** Makes the device's SIM a China Telecom one and opens the old main screen as the new user it was logged in as. */
    private RedPacketTelecomDialog openAsNewTelecomUser(String phone) {
        runner.logIn(phone);
        // frames come as the looper's clock moves, as on a device: unpaused, every frame moves the clock, and the
        // old main screen's endless animation (NineOldAndroids, making up for late frames) never lets it idle
        ShadowChoreographer.setPaused(true);
        // The SIM operator is set before the launch, so it is already in place when MainActivity
        // starts.
        shadowOf((TelephonyManager) AppRunner.app().getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46003");
        runner.launch(MainActivity.class, new Intent(AppRunner.app(), MainActivity.class));
        assertTrue(runner.runUntil(() -> shownDialog() instanceof RedPacketTelecomDialog, 10000));
        return (RedPacketTelecomDialog) shownDialog();
    }

    @Test
    public void newTelecomUserBindsAPhoneForTheFlowPacket() {
        RedPacketTelecomDialog dialog = openAsNewTelecomUser("13800100252");
        TextView phone = (TextView) dialog.findViewById(R.id.ed_phone);
        TextView code = (TextView) dialog.findViewById(R.id.ed_code);
        View send = dialog.findViewById(R.id.bt_code);
        View bind = dialog.findViewById(R.id.bt_yes);
        tapWhenReady(send);
        // The empty phone is rejected first, then an 11-digit number that is not taken as valid;
        // both show a toast.
        assertEquals("手机号码不能为空", AppRunner.lastToast());
        phone.setText("12345678901");
        tapWhenReady(send);
        assertEquals("请输入正确的手机号码", AppRunner.lastToast());
        // The bind button stays disabled until a code is typed. Once a code is there, the phone
        // check still runs first.
        assertFalse(bind.isEnabled()); // no code yet
        code.setText("123456");
        tapWhenReady(bind);
        assertEquals("请输入正确的手机号码", AppRunner.lastToast());

        phone.setText("13300100252");
        code.setText("");
        tapWhenReady(send);
        assertTrue(runner.runUntil(() -> "发送成功".equals(AppRunner.lastToast()), 10000));
        // Sending starts a countdown that disables the button and labels it 秒后重发. Sixty seconds of
        // looper time enables it again.
        assertTrue(runner.runUntil(() -> !send.isEnabled() && ((TextView) send).getText().toString().endsWith("秒后重发"), 2000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());

        // The code the server recorded for this phone is read back from LuckygoldBackend, so the
        // bind succeeds and the app's user phone becomes the bound number.
        code.setText(LuckygoldBackend.sentCode("13300100252"));
        tapWhenReady(bind);
        assertTrue(runner.runUntil(() -> shownDialog() instanceof AlertDialog, 10000));
        assertFalse(dialog.isShowing());
        // Success closes the telecom dialog and shows an AlertDialog about 30M of flow. Its button
        // opens CrazyFlowCityActivity with a url on the local server.
        assertTrue(runner.visibleTexts().stream().anyMatch(t -> t.startsWith("恭喜成功获得30M流量")));
        tapWhenReady(((AlertDialog) shownDialog()).getButton(AlertDialog.BUTTON_POSITIVE)); // 知道了
        assertTrue(runner.runUntilScreen(CrazyFlowCityActivity.class.getName(), 5000));
        assertTrue(runner.current.getIntent().getStringExtra("url").startsWith(StandInServer.url() + "/"));
        assertEquals("13300100252", ((BaseApplication) AppRunner.app()).userInfo.getPhone());
    }

    @Test
    public void newTelecomUserCanGiveTheFlowPacketUp() {
        RedPacketTelecomDialog dialog = openAsNewTelecomUser("13800100253");
        // Closing asks for confirmation first. 确定 then dismisses the packet dialog and leaves
        // MainActivity in front.
        tapWhenReady(dialog.findViewById(R.id.iv_exit));
        AlertDialog confirm = (AlertDialog) shownDialog();
        assertTrue(runner.visibleTexts().stream().anyMatch(t -> t.startsWith("关闭该弹窗")));
        tapWhenReady(confirm.getButton(AlertDialog.BUTTON_POSITIVE)); // 确定
        assertTrue(runner.runUntil(() -> !dialog.isShowing(), 10000));
        assertEquals(MainActivity.class, runner.current.getClass());
    }

    @Test
    public void pushedChainPacketJoinsTheListAndIsGrabbed() throws IOException {
        runner.logIn("13800100254");
        JieLongActivity screen = runner.launch(JieLongActivity.class,
                new Intent(AppRunner.app(), JieLongActivity.class).putExtra("bean", "150000"));
        // Waits until the screen is registered on EventBus, so the later push can reach it, and
        // has loaded its two packets.
        assertTrue(runner.runUntil(() -> EventBus.getDefault().isRegistered(screen) && screen.histories.size() == 2, 20000));
        int newest = screen.histories.get(1).getCrp_id();

        // another player takes the newest packet's master share: the server sends the next packet, and pushes it
        String token = post("login/index", "phone", "13800100255", "password", "abc123456").getJSONObject("data").getString("token");
        post("activity/grabCrp", "token", token, "crp_id", String.valueOf(newest));
        String[] packets = new String[1];
        // queryCrp then lists the packets, with the new one last. Its crp_id is one above the
        // newest.
        ApiClient.getInstance().queryCrp(AppRunner.app()).subscribe(s -> packets[0] = s);
        assertTrue(runner.runUntil(() -> packets[0] != null, 10000));
        JSONArray all = JSON.parseObject(packets[0]).getJSONArray("data");
        JSONObject pushed = all.getJSONObject(all.size() - 1);
        assertEquals(newest + 1, pushed.getIntValue("crp_id"));
        String app = AppRunner.app().getPackageName();
        // The push arrives as a JPush message broadcast, limited to the app's package and
        // category, with the packet's JSON as its message.
        AppRunner.app().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app).addCategory(app)
                .putExtra(JPushInterface.EXTRA_MESSAGE, pushed.toJSONString()));

        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv);
        // Three rows are expected: row 1 is the packet just emptied, and row 2 is the pushed one,
        // still open.
        assertTrue(runner.runUntil(() -> list.getAdapter().getItemCount() == 3, 5000));
        assertEquals("红包已领完", status(list, 1));
        assertEquals("恭喜发财，大吉大利", status(list, 2));
        AppRunner.tap(row(list, 2));
        assertTrue(runner.runUntil(() -> runner.visibleTexts().stream().anyMatch(t -> t.startsWith("恭喜获得")), 10000));
        String result = runner.visibleTexts().stream().filter(t -> t.startsWith("恭喜获得")).findFirst().get();
        // Every non-digit is stripped from the result text, leaving the share in beans. A share of
        // 1234 would make the total 151234.
        long share = Long.parseLong(result.replaceAll("[^0-9]", ""));
        assertEquals("我的金豆：\n" + (150000 + share), text(R.id.tvTotalGold));
    }

    /** The row at the position, scrolled into view. */
    private View row(RecyclerView list, int position) {
        // scrolled again until laid out: a reload of the list may come between
        assertTrue(runner.runUntil(() -> {
            list.scrollToPosition(position);
            // A null holder means the row is not bound yet, so scrollToPosition is repeated on
            // each poll.
            return list.findViewHolderForAdapterPosition(position) != null;
        }, 2000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String status(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tvStatus)).getText().toString();
    }

    /** A request of another phone, straight to the stand-in server; its JSON answer. */
    private static JSONObject post(String path, String... keyValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // keyValues alternates keys and values, so it must have an even length.
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(StandInServer.url() + "/" + path).post(form.build()).build();
        // try-with-resources closes the response after its body has been read as a string.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    @Test
    public void shakeWithoutChancesLeadsToTheInviteScreen() {
        runner.logIn("13800100256");
        SensorManager sensors = (SensorManager) AppRunner.app().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the launch, so it exists when ShakeActivity looks for
        // it.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        ShakeActivity shake = runner.launch(ShakeActivity.class, new Intent(AppRunner.app(), ShakeActivity.class));
        assertTrue(runner.runUntilText("还有3次机会", 10000));
        // Four shakes for three chances. The first three win and count 3 down to 0; the fourth
        // finds none left, and its right button leads to TaskApprenticeActivity2.
        for (int left = 3; left >= 0; left--) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{20f, 0f, 9.8f}).setTimestamp(4 - left).build());
            String shown = left > 0 ? "中奖啦!" : "免费机会已经使用完";
            assertTrue(runner.visibleTexts().toString(), runner.runUntil(() -> shake.shakeDialog != null && shake.shakeDialog.isVisible()
                    && runner.visibleTexts().stream().anyMatch(t -> t.startsWith(shown)), 10000));
            AppRunner.tap(shake.shakeDialog.getView().findViewById(R.id.tvRight)); // 确定, or 赶紧邀请~ once none is left
            if (left > 0) {
                // After each win, the count of chances shown drops by one.
                assertTrue(runner.visibleTexts().contains("还有" + (left - 1) + "次机会"));
            }
        }
        assertTrue(runner.runUntilScreen(TaskApprenticeActivity2.class.getName(), 5000));
    }

    @Test
    public void gamesRefuseUnder20000BeansWithTheGoldDialog() {
        runner.logIn("13800000001"); // 12000 beans
        runner.launch(RedbagEntryActivity.class, new Intent(AppRunner.app(), RedbagEntryActivity.class).putExtra("bean", "12000"));
        runner.click(R.id.ivSweep_redbagEntry);
        assertTrue(runner.runUntilScreen(RedbagCleaningActivity.class.getName(), 20000));
        RecyclerView grid = (RecyclerView) runner.current.findViewById(R.id.rvRedbagCleaning);
        // The grid's cells and the 12000 count must be loaded before the tap, so the refusal comes
        // from the bean check.
        assertTrue(runner.runUntil(() -> grid.getChildCount() > 0 && "12000".equals(text(R.id.tvGoldCount)), 20000));
        AppRunner.tap(grid.getChildAt(0));
        // A tap with too few beans gives this toast and the SolitaireGoldDialog.
        assertEquals("金豆不足，请充值～", AppRunner.lastToast());
        openGoldDialogEntry(1); // 余额兑换金豆
        assertTrue(runner.runUntilScreen(ExchangeDetailActivity.class.getName(), 5000));
        // The exchange entry opens ExchangeDetailActivity with type 5.
        assertEquals(5, runner.current.getIntent().getIntExtra("type", 0));
        // Finishing by hand walks back through the detail screen and the game to the entry screen.
        runner.current.finish();
        assertTrue(runner.runUntilScreen(RedbagCleaningActivity.class.getName(), 5000));
        runner.current.finish();

        assertTrue(runner.runUntilScreen(RedbagEntryActivity.class.getName(), 5000));
        runner.click(R.id.ivSolitaire_redbagEntry);
        assertTrue(runner.runUntilScreen(SolitaireActivity.class.getName(), 20000));
        RecyclerView packets = (RecyclerView) runner.current.findViewById(R.id.recycler_solitaire);
        assertTrue(runner.runUntil(() -> packets.getChildCount() > 0, 20000));
        AppRunner.tap(packets.getChildAt(0));
        assertEquals("金豆不足，请充值～", AppRunner.lastToast());
        openGoldDialogEntry(2); // 购买道具卡/兑换
        assertTrue(runner.runUntilScreen(MallActivity.class.getName(), 5000));
    }

    /** Taps the go-to button of the gold dialog's row (0 tasks, 1 exchange, 2 mall). */
    private void openGoldDialogEntry(int row) {
        assertTrue(shownDialog() instanceof SolitaireGoldDialog);
        // The rows are the children of llContent in order, and each has its own ivGoto.
        LinearLayout rows = (LinearLayout) shownDialog().findViewById(R.id.llContent);
        AppRunner.tap(rows.getChildAt(row).findViewById(R.id.ivGoto));
    }

    /** Opens a red-packet game from the entertainment home with 150000 beans, and waits for its own socket. */
    private RecyclerView openGame(int entry, Class<?> screen, int listId) {
        // Every game test uses this account with 150000 beans, well above the 20000 that the
        // previous test's name gives as the limit.
        runner.logIn("13800100257");
        runner.launch(RedbagEntryActivity.class, new Intent(AppRunner.app(), RedbagEntryActivity.class).putExtra("bean", "150000"));
        runner.click(entry);
        assertTrue(runner.runUntilScreen(screen.getName(), 20000));
        RecyclerView list = (RecyclerView) runner.current.findViewById(listId);
        // Needs more than one item and a CONNECT_SUCCESS status. The client is closed in setUp, so
        // only this screen's connection can set that status.
        assertTrue(runner.runUntil(() -> list.getAdapter().getItemCount() > 1 && WebSocketClient.getStatus() == WebSocketStatues.CONNECT_SUCCESS, 20000));
        return list;
    }

    @Test
    public void sweepCellOpenedTwiceShowsTheRefusal() {
        RecyclerView grid = openGame(R.id.ivSweep_redbagEntry, RedbagCleaningActivity.class, R.id.rvRedbagCleaning);
        assertTrue(runner.runUntil(() -> "150000".equals(text(R.id.tvGoldCount)), 10000));
        View cell = AppRunner.reachable(row(grid, 0));
        // a double tap: both reach the server before the first answer, which may redraw the cell
        cell.performClick();
        cell.performClick();
        // Waits for both the second tap's refusal toast and the first cell's tvUnit text.
        assertTrue(runner.runUntil(() -> "该格子已被翻开".equals(AppRunner.lastToast()) && unit(grid).length() > 0, 10000));
        long bean = Long.parseLong(unit(grid).substring(1));
        // The sign tells a packet from a bomb: +2000 would give 152000, and -2000 would give
        // 148000.
        assertEquals(String.valueOf(unit(grid).charAt(0) == '+' ? 150000 + bean : 150000 - bean), text(R.id.tvGoldCount));
    }

    /** What the first cell shows once opened: +beans of a red packet, -beans of a bomb. */
    private static String unit(RecyclerView grid) {
        RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(0);
        // A null holder before the first bind yields an empty string, which keeps the caller's
        // wait going.
        return cell == null ? "" : ((TextView) cell.itemView.findViewById(R.id.tvUnit)).getText().toString();
    }

    @Test
    public void solitairePacketWithEveryShareTakenShowsItsRank() {
        RecyclerView packets = openGame(R.id.ivSolitaire_redbagEntry, SolitaireActivity.class, R.id.recycler_solitaire);
        // Row 1 is a packet whose shares are all taken. Tapping it opens the rank dialog listing
        // the players who took them.
        View taken = row(packets, 1);
        assertEquals("红包已领完", ((TextView) taken.findViewById(R.id.tvStatus)).getText().toString());
        AppRunner.tap(taken);
        assertTrue(runner.runUntil(() -> shownDialog() instanceof SolitaireRankDialog, 10000));
        List<String> shown = runner.visibleTexts();
        for (String player : new String[]{"金多多", "抢包手", "接龙金主", "摇一摇"}) {
            assertTrue(shown.toString(), shown.contains(player));
        }
    }
}
