/*
 * Checks the entertainment exchange against a local server: relief beans, the recharge route, and
 * exchanges that succeed or are refused for lack of beans or money. Each test logs in one seeded
 * account through openExchange, which launches the home screen with the bean count as a string
 * extra. openDetail taps one of the home's entries and polls until the detail screen has rows and
 * shows the expected balance. exchange taps a row and then a button in the dialog that row opened.
 * Toasts and balances are polled through runner.runUntil rather than read once, because the
 * screens update only after the server replies.
 */
package com.zenvafen.luckygold.ui.entertainment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zenvafen.luckygold.AppRunner;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.exchange.DuiBaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * The entertainment exchange (ExchangeHomeActivity, opened by the entertainment centre with the account's
 * beans) and its exchanges (ExchangeDetailActivity by type), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeHomeTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own runner.
     */
    private final AppRunner runner = new AppRunner();
    private String server;

    @Before
    public void setUp() {
        server = AppRunner.startServer();
        // Only the static URL is pointed at the server in this class.
        System.setProperty("luckygold.staticUrl", server + "/");
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /**
     * The beans extra is the count the home screen starts with; the relief test expects it shown
     * formatted as 1,500.
     */
    private ExchangeHomeActivity openExchange(String phone, String beans) {
        runner.logIn(phone);
        ExchangeHomeActivity home = runner.launch(ExchangeHomeActivity.class,
                new Intent(AppRunner.app(), ExchangeHomeActivity.class).putExtra("bean", beans));
        runner.settle(500);
        return home;
    }

    /** Opens one of the exchange home's entries and waits for its items and balances. */
    private ExchangeDetailActivity openDetail(int entry, String beans) {
        runner.settle(600);
        AppRunner.tap(runner.current.findViewById(entry));
        assertTrue(runner.runUntilScreen(ExchangeDetailActivity.class.getName(), 5000));
        ExchangeDetailActivity detail = (ExchangeDetailActivity) runner.current;
        // Both checks are needed: rows show that the items loaded, and the matching bean text
        // shows that the balance arrived. The text is unformatted here, for example 50000 rather
        // than 50,000.
        assertTrue(runner.runUntil(() -> detail.recyclerView.getChildCount() > 0 && beans.equals(detail.tvGoldbean.getText().toString()), 10000));
        return detail;
    }

    /** Taps the item, then the exchange dialog's button (R.id.btnLeft or R.id.btnRight). */
    private void exchange(ExchangeDetailActivity detail, int item, int button) {
        runner.settle(600);
        AppRunner.tap(detail.recyclerView.getChildAt(item));
        // Taken straight after the tap, so the latest dialog is the one that row opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        runner.settle(600);
        AppRunner.tap(dialog.findViewById(button));
    }

    private void awaitToast(String text) {
        // The current toast is the failure message, so a failing test shows what appeared instead.
        assertTrue(AppRunner.lastToast(), runner.runUntil(() -> text.equals(AppRunner.lastToast()), 10000));
    }

    @Test
    public void reliefIsTakenUnder2000BeansThreeTimes() {
        // With two of three reliefs already taken, one more succeeds and the next is refused.
        ExchangeHomeActivity home = openExchange("13800000024", "1500"); // two reliefs taken
        assertEquals("1,500", home.tvGold.getText().toString());
        AppRunner.tap(home.btnReceive);
        assertTrue(runner.visibleTexts().contains("x10000 金豆"));
        runner.settle(300);
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight)); // 领取
        awaitToast("领取成功，获得10000金豆");
        // 1500 plus the 10000 relief gives 11,500.
        assertTrue(runner.runUntil(() -> "11,500".equals(home.tvGold.getText().toString()), 10000));

        runner.settle(600);
        AppRunner.tap(home.btnReceive);
        runner.settle(300);
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight));
        awaitToast("救济金豆只能领取3次");
        // The refused relief leaves the balance unchanged at 11,500.
        assertEquals("11,500", home.tvGold.getText().toString());
    }

    @Test
    public void rechargeOpensThePartnersPage() {
        openExchange("13800000001", "12000");
        AppRunner.tap(runner.current.findViewById(R.id.ivFree_exchange));
        runner.settle(300);
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnRight)); // 金豆充值
        assertTrue(runner.runUntilScreen(DuiBaActivity.class.getName(), 10000));
        // The recharge choice must open DuiBaActivity with a url ending /page/duiba/1/0 under the
        // server base.
        assertEquals(server + "/page/duiba/1/0", runner.current.getIntent().getStringExtra("url"));
    }

    @Test
    public void cardAndBeansAreExchangedWithTheNewBalances() {
        openExchange("13800000028", "50000");
        ExchangeDetailActivity cards = openDetail(R.id.ivCard_exchange, "50000");
        // The head bar's third child holds the title of the exchange type opened.
        assertEquals("话费充值/卡密", ((TextView) cards.headBar.getChildAt(2)).getText().toString());
        exchange(cards, 0, R.id.btnRight); // 10元话费卡 for 10000 beans
        // A card code is exactly 12 word characters after the prefix.
        assertTrue(runner.runUntil(() -> AppRunner.lastToast() != null && AppRunner.lastToast().matches("兑换成功，卡密：\\w{12}"), 10000));
        // 50000 minus the 10000-bean card leaves 40000.
        assertTrue(runner.runUntil(() -> "40000".equals(cards.tvGoldbean.getText().toString()), 10000));

        cards.finish();
        // Finishing the detail must return to the home screen; the next detail then has to show
        // the reduced 40000.
        assertTrue(runner.runUntilScreen(ExchangeHomeActivity.class.getName(), 5000));
        ExchangeDetailActivity beans = openDetail(R.id.ivGold_exchange, "40000");
        exchange(beans, 0, R.id.btnRight); // 10000 beans for 1 yuan
        awaitToast("兑换成功～");
        assertTrue(runner.runUntil(() -> "50000".equals(beans.tvGoldbean.getText().toString()), 10000));
        // Paying 1 yuan for 10000 beans takes beans from 40000 to 50000 and leaves money at 49.00.
        assertEquals("49.00", beans.tvMoney.getText().toString());
    }

    @Test
    public void shortBeansOrMoneyOfferTheWaysToGetThem() {
        openExchange("13800000003", "300"); // 300 beans, 3.50 yuan
        ExchangeDetailActivity cards = openDetail(R.id.ivCard_exchange, "300");
        exchange(cards, 0, R.id.btnRight);
        // 300 beans cannot pay the 10000-bean card, so the refusal dialog lists ways to get beans.
        assertTrue(runner.runUntilText("金豆不足!", 10000));
        assertTrue(runner.visibleTexts().contains("2、余额兑换金豆"));
        // Dismissed so the next detail's dialog becomes the latest one.
        ShadowDialog.getLatestDialog().dismiss();

        cards.finish();
        assertTrue(runner.runUntilScreen(ExchangeHomeActivity.class.getName(), 5000));
        ExchangeDetailActivity goods = openDetail(R.id.ivGood_exchange, "300");
        exchange(goods, 0, R.id.btnLeft); // 余额兑换
        // Paying from the 3.50 yuan balance is refused in the same way, this time listing ways to
        // get money.
        assertTrue(runner.runUntilText("余额不足!", 10000));
        assertTrue(runner.visibleTexts().contains("2、购买道具卡/兑换"));
    }
}
