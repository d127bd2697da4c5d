/*
 * Tests the withdraw page (ExchangeActivity), reached from the home tab after a full log-in, and
 * the screens it opens, under Robolectric against a local server started and stopped around each
 * test. Tests that change an account log in with a phone of their own; the read-only ones share
 * one. Helpers wrap opening the page, going back and adding an Alipay account. Checks use the
 * visible texts, the last toast, the latest dialog, and the current screen's class and intent.
 * Hand-offs to DuiBaActivity are checked only by the url extra, which is built from the server
 * address.
 */
package com.zenvafen.luckygold.ui.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.zenvafen.luckygold.AppRunner;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.activity.AlipayActivity;
import com.zenvafen.luckygold.ui.activity.ExchangeGoldActivity;
import com.zenvafen.luckygold.ui.activity.MainActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * The withdraw page (提现/兑换) from the home tab after log-in and the screens it opens, against the
 * stand-in server: the balances, binding Alipay from the cash-out prompt, balance to beans, the WeChat cash-out and
 * its record, the phone top-up.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobsTest {

    private final AppRunner runner = new AppRunner();
    /**
     * Base URL of the started server, kept to compare against the url extras that DuiBaActivity
     * receives.
     */
    private String server;

    @Before
    public void setUp() {
        server = AppRunner.startServer();
        // Permissions and the device phone state are prepared before each test logs in from the
        // app's first screen.
        AppRunner.grantPermissions();
        AppRunner.makePhone();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    private void await(String text) {
        assertTrue(text + " not in " + runner.visibleTexts() + ", toast " + AppRunner.lastToast(), runner.runUntilText(text, 10000));
    }

    /** The home tab's 提现 after its first load (a second's wait, then the server's balances). */
    private ExchangeActivity openWithdraw() {
        // Must be called on the home screen after log-in, because tvExchange is looked up on the
        // current activity.
        AppRunner.tap(runner.current.findViewById(R.id.tvExchange));
        assertTrue(runner.runUntilScreen(ExchangeActivity.class.getName(), 5000));
        // The page shows no totals at first. Polling for the 累积收益 prefix waits up to 10 s for the
        // server's balances.
        assertTrue(runner.runUntil(() -> runner.visibleTexts().stream().anyMatch(t -> t.startsWith("累积收益:￥")), 10000));
        // laid out again with the balances and the ads
        runner.settle(300);
        // The caller gets the typed activity, so it can reach fields such as vViewPager.
        return (ExchangeActivity) runner.current;
    }

    private void back() {
        // The short settle lets the screen below come back before the caller checks
        // runner.current.
        runner.current.onBackPressed();
        runner.settle(300);
    }

    @Test
    public void withdrawPageShowsTheServersBalances() throws Exception {
        runner.logInFromStart("13800000001");
        AppRunner.tap(runner.current.findViewById(R.id.tvExchange));
        assertTrue(runner.runUntilScreen(ExchangeActivity.class.getName(), 5000));
        // The withdraw tab shows money only: 56.30 in total and 6.30 for today.
        await("56.30");
        // the withdraw tab, then the award tab with the beans
        assertTrue(runner.visibleTexts().contains("今日收益:￥6.30"));
        assertTrue(runner.visibleTexts().contains("累积收益:￥56.30"));
        // radioButton2 moves the pager to page 1, where beans show with a thousands separator,
        // here 12,000.
        AppRunner.tap(runner.current.findViewById(R.id.radioButton2));
        assertEquals(1, ((ExchangeActivity) runner.current).vViewPager.getCurrentItem());
        await("12,000");
    }

    @Test
    public void alipayIsBoundFromThePromptThenCashesOut() throws Exception {
        runner.logInFromStart("13800000025");
        openWithdraw();
        AppRunner.tap(runner.current.findViewById(R.id.btn_zfb));
        // With no default Alipay account, btn_zfb shows this prompt instead of cashing out. Its
        // positive button opens AlipayActivity.
        await("您尚未绑定支付宝或尚未设置默认账户,无法使用支付宝提现功能,请前往设置!");
        AppRunner.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(runner.runUntilScreen(AlipayActivity.class.getName(), 5000));
        // no account yet: the add page
        await("绑定支付宝");
        // Two accounts are added in a row. The first comes from the add page shown when no account
        // exists, the second from the list's plus button.
        addAlipay("pay1@example.com", "张三");
        await("pay1@example.com（张三）");
        addAlipay("pay2@example.com", "李四");
        await("pay2@example.com（李四）");

        // the other account made the default
        android.support.v7.widget.RecyclerView list = ((com.malinskiy.superrecyclerview.SuperRecyclerView)
                runner.current.findViewById(R.id.rv)).getRecyclerView();
        // After the second add, position 1 is checked as the default. Tapping position 0 makes it
        // the default, which 设置成功 and its checkbox confirm.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((android.widget.CheckBox) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cbSelect)).isChecked());
        AppRunner.tap(first);
        assertTrue(runner.runUntil(() -> "设置成功".equals(AppRunner.lastToast()), 10000));
        assertTrue(((android.widget.CheckBox) first.findViewById(R.id.cbSelect)).isChecked());

        back();
        assertTrue(runner.runUntilScreen(ExchangeActivity.class.getName(), 5000));
        // Now that a default exists, the same button opens DuiBaActivity with the url server +
        // /page/duiba/0/0.
        AppRunner.tap(runner.current.findViewById(R.id.btn_zfb));
        assertTrue(runner.runUntilScreen(DuiBaActivity.class.getName(), 10000));
        assertEquals(server + "/page/duiba/0/0", runner.current.getIntent().getStringExtra("url"));
    }

    /** On AlipayActivity: its add page (from the list, the head bar's plus), account and name, 确定. */
    private void addAlipay(String account, String name) {
        // The add page is recognised by its title text. Without that text the screen is the list,
        // and the head bar's second child opens the add page.
        if (!runner.visibleTexts().contains("绑定支付宝")) {
            AppRunner.tap(((ViewGroup) runner.current.findViewById(R.id.headbar)).getChildAt(1));
        }
        runner.type(R.id.etAccount, account);
        runner.type(R.id.etName, name);
        runner.settle(100);
        // Toasts are cleared so the wait below cannot match a 添加成功 left over from the previous
        // add.
        ShadowToast.reset();
        AppRunner.tap(runner.current.findViewById(R.id.btnOk));
        assertTrue(runner.runUntil(() -> "添加成功".equals(AppRunner.lastToast()), 10000));
    }

    @Test
    public void balanceBuysBeansWithinTheBalance() throws Exception {
        runner.logInFromStart("13800000026");
        openWithdraw();
        // This account starts with 20.00 yuan of balance.
        await("20.00");
        AppRunner.tap(runner.current.findViewById(R.id.tvExchangegold));
        assertTrue(runner.runUntilScreen(ExchangeGoldActivity.class.getName(), 5000));
        android.support.v7.widget.RecyclerView amounts = runner.current.findViewById(R.id.rv);
        // Rows are found by adapter position, and only positions 1 and 2 of the six are used.
        assertEquals(6, amounts.getAdapter().getItemCount());

        // 300000 beans cost 30 yuan: refused
        AppRunner.tap(amounts.findViewHolderForAdapterPosition(2).itemView);
        // Here tvExchange is the buy button of ExchangeGoldActivity, not the home-tab link with
        // the same id.
        AppRunner.tap(runner.current.findViewById(R.id.tvExchange));
        assertTrue(runner.runUntil(() -> "余额不足".equals(AppRunner.lastToast()), 10000));
        // A refused exchange keeps the user on this screen.
        assertEquals(ExchangeGoldActivity.class, runner.current.getClass());

        // 100000 beans cost 10 yuan
        runner.settle(600);
        AppRunner.tap(amounts.findViewHolderForAdapterPosition(1).itemView);
        AppRunner.tap(runner.current.findViewById(R.id.tvExchange));
        assertTrue(runner.runUntil(() -> "兑换成功".equals(AppRunner.lastToast()), 10000));
        // A successful exchange returns to ExchangeActivity.
        assertTrue(runner.runUntilScreen(ExchangeActivity.class.getName(), 5000));

        back();
        assertTrue(runner.runUntilScreen(MainActivity2.class.getName(), 5000));
        openWithdraw();
        // 20.00 minus 10 leaves 10.00 yuan. The award tab then shows 101,000 beans, which is
        // 100000 bought plus the 1,000 the account already had.
        await("10.00");
        AppRunner.tap(runner.current.findViewById(R.id.radioButton2));
        await("101,000");
    }

    @Test
    public void wechatCashOutShowsInTheRecords() throws Exception {
        // The activity is kept so its tab layout and fragments can be reached after returning from
        // the exchange screens.
        MainActivity2 main = (MainActivity2) runner.logInFromStart("13800000027");
        openWithdraw();
        AppRunner.tap(runner.current.findViewById(R.id.btn_wx));
        // btn_wx opens the same goods screen used for card exchanges, this time listing WeChat
        // cash-outs.
        assertTrue(runner.runUntilScreen(ExchangeGoodsActivity.class.getName(), 5000));
        await("微信提现");
        GridView grid = runner.current.findViewById(R.id.grid);
        AppRunner.tap(grid.getChildAt(0));
        AppRunner.press(runner.current.findViewById(R.id.bt_yes));
        // The first cell leaves 15.0 yuan. The record checked later is a 5-yuan cash-out, so the
        // account began with 20.
        await("RMB余额:15.0");
        assertEquals("兑换成功", AppRunner.lastToast());

        // The two backs leave the goods screen and then the withdraw page, returning to the home
        // screen.
        back();
        back();
        assertTrue(runner.runUntilScreen(MainActivity2.class.getName(), 5000));
        // Child 0 of the tab layout is its tab strip. Tab 3 shows the fourth fragment, whose
        // llExchangeRecord row opens the records.
        AppRunner.tap(((ViewGroup) main.mTabLayout.getChildAt(0)).getChildAt(3));
        runner.settle(300);
        AppRunner.tap(main.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.llExchangeRecord));
        assertTrue(runner.runUntilScreen(ExchangeRecordActivity2.class.getName(), 5000));
        // rb2 selects the list in which the WeChat cash-out appears.
        AppRunner.tap(runner.current.findViewById(R.id.rb2));
        await("微信提现5元");
    }

    @Test
    public void phoneTopUpOpensTheRechargePage() throws Exception {
        runner.logInFromStart("13800000001");
        openWithdraw();
        AppRunner.tap(runner.current.findViewById(R.id.radioButton2));
        ViewPager pager = ((ExchangeActivity) runner.current).vViewPager;
        // the pager scrolls to the award page frame by frame
        assertTrue(runner.runUntil(() -> {
            pager.computeScroll();
            return pager.getScrollX() == pager.getWidth();
        }, 5000));
        // include_opt3 opens a choice dialog of top-up kinds.
        AppRunner.tap(runner.current.findViewById(R.id.include_opt3));
        await("流量充值");
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The second choice is made reachable first. It is then clicked as the list would click
        // it, with position 1 and its item id, which leads to /page/duiba/1/1.
        AppRunner.reachable(choices.getChildAt(1));
        choices.performItemClick(choices.getChildAt(1), 1, choices.getItemIdAtPosition(1));
        assertTrue(runner.runUntilScreen(DuiBaActivity.class.getName(), 10000));
        assertEquals(server + "/page/duiba/1/1", runner.current.getIntent().getStringExtra("url"));
    }
}
