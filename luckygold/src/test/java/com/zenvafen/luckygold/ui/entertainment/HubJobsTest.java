/*
 * Exercises the entertainment hub and the screens reached from it. Each test logs in a seeded
 * account through AppRunner and asserts on toasts, dialogs, launched screens and the account's
 * beans. setUp starts the server, points the game, pay and image URLs at it, and calls AppRunner's
 * permission and phone setup before any screen starts. beans() asks ApiClient for the account info
 * and drives the runner until the reply arrives, so a test can compare balances before and after
 * an action. The row and buy helpers find laid-out rows before tapping them, and tearDown stops
 * the server.
 */
package com.zenvafen.luckygold.ui.entertainment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold.AppRunner;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.ui.activity.LoginActivity;
import com.zenvafen.luckygold.ui.activity.MainActivity2;
import com.zenvafen.luckygold.ui.activity.PropsCardActivity;
import com.zenvafen.luckygold.ui.activity.PropsCardListActivity;
import com.zenvafen.luckygold.ui.activity.WebDouDiZhuActivity;
import com.zenvafen.luckygold.ui.activity.WebLinkActivity;
import com.zenvafen.luckygold.ui.redbag.JieLongActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jsbridge.BridgeWebView;
import standin.server.StandInServer;

/**
 * The entertainment centre's jobs against the stand-in server: the hub (launched as the older main screen
 * launches it), and the mall, the card game, practice and the props cards launched as their callers launch them.
 */
@RunWith(RobolectricTestRunner.class)
public class HubJobsTest {

    private final AppRunner runner = new AppRunner();
    private String server;

    @Before
    public void setUp() {
        server = AppRunner.startServer();
        System.setProperty("luckygold.gameUrl", server);
        System.setProperty("luckygold.payUrl", server + "/");
        System.setProperty("luckygold.gameImageUrl", server + "/");
        // Runs before any launch, so screens start with these already in place.
        AppRunner.grantPermissions();
        AppRunner.makePhone();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /**
     * setClass overwrites any component on the intent, so callers pass a bare Intent that carries
     * only extras.
     */
    private <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        return runner.launch(screen, intent.setClass(AppRunner.app(), screen));
    }

    private void awaitToast(String text) {
        assertTrue(AppRunner.lastToast(), runner.runUntil(() -> text.equals(AppRunner.lastToast()), 10000));
    }

    /**
     * The subscribe callback stores the reply, and the runner is driven until it arrives, failing
     * after 10000 ms. The result is user_bean read as a long, which is 0 if the field is absent.
     */
    private long beans() {
        // A one-element array lets the lambda write the reply, because a captured local must be
        // effectively final.
        final String[] reply = new String[1];
        ApiClient.getInstance().getAccountInfo(AppRunner.app(), 0).subscribe(s -> reply[0] = s);
        assertTrue(runner.runUntil(() -> reply[0] != null, 10000));
        return JSON.parseObject(reply[0]).getLongValue("user_bean");
    }

    @Test
    public void hubRefusesAFrozenAccountAndListsTodaysRewards() throws Exception {
        runner.logInFromStart("13800000029");
        EntertainmentHomeActivity hub = open(EntertainmentHomeActivity.class, new Intent());
        // A non-null userBean means the hub's account load finished, so the frozen state is known
        // before any entry is tapped.
        assertTrue(runner.runUntil(() -> hub.userBean != null, 10000));
        for (int entry : new int[]{R.id.llgame, R.id.llPk}) {
            // Cleared before each tap so the assertion reads this tap's toast, not one left by the
            // previous pass.
            ShadowToast.reset();
            runner.settle(600);
            AppRunner.tap(hub.findViewById(entry));
            assertEquals("账户已冻结", AppRunner.lastToast());
        }
        runner.settle(600);
        // The hub must still be current: neither refused entry opened another screen.
        assertEquals(hub, runner.current);

        AppRunner.tap(hub.findViewById(R.id.tvReward_entertainment));
        // Tapping the reward text must open the 奖励详情 dialog.
        assertTrue(runner.runUntilText("奖励详情", 10000));
        // today's bean rewards, not yesterday's nor what was spent
        assertTrue(runner.visibleTexts().contains("1.竞技场奖励 +2000金豆\n2.红包奖励 +800金豆"));
    }

    @Test
    public void visitorIsSentToLogInFromTheSignInAndTheHub() throws Exception {
        // Starts from the launcher with nobody logged in. LoginActivity's tvOnekey then reaches
        // MainActivity2, which this test treats as a visitor.
        runner.launchLauncher();
        assertTrue(runner.runUntilScreen(LoginActivity.class.getName(), 15000));
        AppRunner.tap(runner.current.findViewById(R.id.tvOnekey));
        assertTrue(runner.runUntilScreen(MainActivity2.class.getName(), 15000));
        // The long settle lets the home tab load before tvSign is tapped.
        runner.settle(2000);
        AppRunner.tap(runner.current.findViewById(R.id.tvSign)); // the home tab's 每日签到
        assertTrue(runner.runUntilScreen(LoginActivity.class.getName(), 5000));
        // Finishing the login screen must return to MainActivity2, and the hub is then opened over
        // it.
        runner.current.finish();
        assertTrue(runner.runUntilScreen(MainActivity2.class.getName(), 5000));
        EntertainmentHomeActivity hub = open(EntertainmentHomeActivity.class, new Intent());
        runner.settle(1000);
        AppRunner.tap(hub.findViewById(R.id.llShop_entertainmentHome));
        assertTrue(runner.runUntilScreen(LoginActivity.class.getName(), 5000));
    }

    @Test
    public void mallBuysACardFromTheBalance() {
        runner.logIn("13800000030");
        MallActivity mall = open(MallActivity.class, new Intent());
        RecyclerView cards = mall.recyclerView;
        // Exactly two cards must be listed before one is tapped.
        assertTrue(runner.runUntil(() -> cards.getChildCount() == 2, 10000));
        // The card income reads 0 before the purchase.
        assertEquals("0", mall.tvGoldCount.getText().toString());
        AppRunner.tap(cards.getChildAt(0));
        assertTrue(runner.runUntilText("金豆周卡", 5000));
        runner.settle(300);
        // tvPositive is the choice taken here as paying from the balance.
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive));
        awaitToast("购买成功");
        // the card's day beans are today's card income
        assertTrue(runner.runUntil(() -> "1000".equals(mall.tvGoldCount.getText().toString()), 5000));
    }

    @Test
    public void mallPaysOnlineOrShowsTheRefusal() {
        runner.logIn("13800000003"); // 3.50 yuan: a card can't be paid from the balance
        MallActivity mall = open(MallActivity.class, new Intent());
        assertTrue(runner.runUntil(() -> mall.recyclerView.getChildCount() == 2, 10000));
        AppRunner.tap(mall.recyclerView.getChildAt(0));
        runner.settle(300);
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive));
        // The balance refusal is shown only as a toast; the next step uses the dialog's other
        // button.
        awaitToast("余额不足");

        runner.settle(600);
        AppRunner.tap(mall.recyclerView.getChildAt(1));
        runner.settle(300);
        // tvNegative is the online route and must open WebLinkActivity.
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvNegative));
        assertTrue(runner.runUntilScreen(WebLinkActivity.class.getName(), 10000));
        // The order number is one or more word characters at the end of the pay path.
        assertTrue(runner.current.getIntent().getStringExtra("url").matches(server + "/Pay/propsCardPay/orderNum/\\w+"));
    }

    /** The hall's row at this position, laid out. */
    private View row(ArenaActivity hall, int position) {
        hall.mRv.scrollToPosition(position);
        assertTrue(runner.runUntil(() -> hall.mRv.findViewHolderForAdapterPosition(position) != null, 5000));
        return hall.mRv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void cardGameOpensItsPageAndPracticeCostsNothing() {
        runner.logIn("13800000001");
        // Taken before any play, so the end of the test can show that practice cost nothing.
        long before = beans();
        ArenaActivity hall = open(ArenaActivity.class, new Intent());
        // The hall must list five games; the card game is the row at position 4.
        assertTrue(runner.runUntil(() -> hall.mRv.getAdapter() != null && hall.mRv.getAdapter().getItemCount() == 5, 10000));
        AppRunner.tap(row(hall, 4).findViewById(R.id.tvEnter)); // 斗地主
        assertTrue(runner.runUntilScreen(WebDouDiZhuActivity.class.getName(), 5000));
        // The url is polled rather than read once; it must carry user id 100001 after the server
        // base.
        assertTrue(runner.runUntil(() -> (server + "/page/ddz/100001").equals(runner.current.getIntent().getStringExtra("url")), 10000));
        runner.current.finish();
        // Finishing the card game must bring back the same hall instance.
        assertTrue(runner.runUntil(() -> runner.current == hall, 5000));

        AppRunner.tap(row(hall, 1).findViewById(R.id.tvEnter)); // 疯狂消除, 100 beans
        assertTrue(runner.runUntilText("是否消耗100金豆参加游戏？", 5000));
        AppRunner.press(ShadowDialog.getLatestDialog().findViewById(R.id.btCancel)); // 练习一下
        assertTrue(runner.runUntilScreen(WebGameActivity.class.getName(), 5000));
        // The practise extra is true only on the practice path. A score of 88 submitted there must
        // not be shown, and the balance must equal the one read at the start.
        assertTrue(runner.current.getIntent().getBooleanExtra("practise", false));
        ((BridgeWebView) runner.current.findViewById(R.id.webView)).callHandler("zclip", "{\"score\":\"88\"}", "");
        runner.settle(1000);
        assertFalse(runner.visibleTexts().contains("88分"));
        assertEquals(before, beans());
    }

    @Test
    public void propsCardIsBoughtItsRewardTakenAndListed() {
        runner.logIn("13800000031"); // 500 beans, 50 yuan, a 大众卡
        open(JieLongActivity.class, new Intent().putExtra("bean", "500"));
        // With 500 beans the jielong dialog refuses entry, and its tvRight must lead to
        // PropsCardActivity.
        assertTrue(runner.runUntilText("抱歉，您的金豆不足10万无法参与该活动", 10000));
        DialogFragment low = (DialogFragment) ((JieLongActivity) runner.current).getSupportFragmentManager().findFragmentByTag("jielong");
        AppRunner.tap(low.getView().findViewById(R.id.tvRight)); // 去充值
        assertTrue(runner.runUntilScreen(PropsCardActivity.class.getName(), 5000));
        PropsCardActivity props = (PropsCardActivity) runner.current;
        assertTrue(runner.runUntilText("售价：30.00元", 10000));
        // tvMoney reads 500 before any purchase and must read 0 once the reward is taken.
        assertEquals("500", ((TextView) props.findViewById(R.id.tvMoney)).getText().toString());
        assertTrue(runner.visibleTexts().contains("大众卡"));

        buy(props, 1, "是否购买黄金卡?"); // 30 yuan from the balance
        awaitToast("购买成功");
        // 50 yuan minus the 30 spent leaves 20, short of 98, so this purchase must go to the
        // online pay page.
        buy(props, 2, "是否购买钻石卡?"); // 98 yuan: the 20 left don't pay it, paid online
        assertTrue(runner.runUntilScreen(WebLinkActivity.class.getName(), 10000));
        assertTrue(runner.current.getIntent().getStringExtra("url").matches(server + "/Pay/propsCardPay/orderNum/\\w+"));
        runner.current.finish();
        // Returning from the pay page must bring back the same PropsCardActivity.
        assertTrue(runner.runUntil(() -> runner.current == props, 5000));

        AppRunner.press(props.findViewById(R.id.btnOk));
        awaitToast("领取成功");
        assertEquals("0", ((TextView) props.findViewById(R.id.tvMoney)).getText().toString());
        // After the reward is taken, btnOk is disabled, so the same reward cannot be taken twice
        // from this screen.
        assertFalse(props.findViewById(R.id.btnOk).isEnabled());
        // 500 + 500 + 2000 + 10000 = 13000 beans expected.
        assertEquals(500 + 500 + 2000 + 10000, beans()); // the 黄金卡's opening beans and both cards' day beans

        runner.settle(600);
        AppRunner.tap(props.findViewById(R.id.tvLoadingMore));
        // tvLoadingMore opens the full card list, which must show both the new 黄金卡 and the old
        // 大众卡.
        assertTrue(runner.runUntilScreen(PropsCardListActivity.class.getName(), 5000));
        assertTrue(runner.runUntilText("黄金卡", 10000));
        assertTrue(runner.visibleTexts().contains("大众卡"));
    }

    /** Buys the card on sale at this position: 购买, then 是 in the prompt. */
    private void buy(PropsCardActivity props, int position, String prompt) {
        runner.settle(600);
        // position counts the children of layout_content, so 1 and 2 are the second and third
        // cards on sale.
        AppRunner.tap(((android.view.ViewGroup) props.findViewById(R.id.layout_content)).getChildAt(position).findViewById(R.id.tvBuy));
        // Waiting for the prompt text confirms the right card was tapped before the AlertDialog's
        // positive button is pressed.
        assertTrue(runner.runUntilText(prompt, 5000));
        AppRunner.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }
}
