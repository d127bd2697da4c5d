/*
 * Drives the goods-exchange screens under Robolectric against a local server that is started
 * before each test and stopped after it. Each test first logs in through ApiClient and stores the
 * returned PersonalInfo on BaseApplication. It then opens ExchangeGoodsActivity with the balances
 * the award tab would pass. Exchanges go through exchange(), which picks a grid cell and sends a
 * real touch down and up to the confirm button. Results are read from the visible texts and the
 * last toast. MyCardActivity and ExchangeRecordActivity2 are launched later in the same test, so
 * they are loaded after the exchange has been made on the server.
 */
package com.zenvafen.luckygold.ui.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.AppRunner;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.model.PersonalInfo;
import com.zenvafen.luckygold.ui.activity.MyCardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * The exchange jobs of the seeded account 100001 (56.30 yuan, 12000 beans): exchanging goods on
 * ExchangeGoodsActivity, the cards it gives in MyCardActivity, and the records in ExchangeRecordActivity2.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeGoodsTest {

    private final AppRunner runner = new AppRunner();

    @Before
    public void logIn() {
        // The image base URL property is set to this test's server, with a trailing slash, before
        // any screen is opened.
        String url = AppRunner.startServer();
        System.setProperty("luckygold.imageUrl", url + "/");
        // The login reply arrives in the subscription callback, so a one-element array lets the
        // lambda store it. runUntil then drives the looper until the reply is non-null or 10
        // seconds pass.
        final String[] reply = new String[1];
        ApiClient.getInstance().login(AppRunner.app(), "13800000001", "abc123456").subscribe(r -> reply[0] = r);
        assertTrue(runner.runUntil(() -> reply[0] != null, 10000));
        // Only the reply's data object is mapped into PersonalInfo. It is stored on
        // BaseApplication.userInfo before any activity is launched, so it is in place when they
        // start.
        JSONObject data = JSON.parseObject(reply[0]).getJSONObject("data");
        ((BaseApplication) AppRunner.app()).userInfo = data.toJavaObject(PersonalInfo.class);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    private void await(String text) {
        // A failure message lists the texts the screen did show and the last toast, so a missing
        // text shows what appeared instead.
        boolean shown = runner.runUntilText(text, 10000);
        assertTrue(text + " not in " + runner.visibleTexts() + ", toast " + AppRunner.lastToast(), shown);
    }

    /** Opens the goods screen as the award tab does, with the account's balances. */
    private void openGoods(String title) {
        // Beans and money are passed as strings. 5630 matches the account's 56.30 yuan, which the
        // screen shows as RMB余额:56.3.
        Intent intent = new Intent(AppRunner.app(), ExchangeGoodsActivity.class)
                .putExtra("title", title).putExtra("bean", "12000").putExtra("money", "5630");
        runner.launch(ExchangeGoodsActivity.class, intent);
    }

    /** Picks the goods in this grid cell and taps the confirm button as a finger would. */
    private void exchange(int cell) {
        // Cell indexes count the grid's current child views, so the cell must already be laid out.
        // reachable brings it into view before the click.
        GridView grid = runner.current.findViewById(R.id.grid);
        AppRunner.reachable(grid.getChildAt(cell)).performClick();
        // scrolled into sight: the button clicks only on a touch released inside its visible part
        View button = AppRunner.reachable(runner.current.findViewById(R.id.bt_yes));
        // The settle gives the button its size after scrolling. Its width and height then give the
        // centre point of the touch.
        runner.settle(100);
        float x = button.getWidth() / 2f;
        float y = button.getHeight() / 2f;
        // A down at time 0 and an up at 10 ms at the same centre point form a tap that the
        // button's own touch handling completes, unlike performClick.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void cardExchangedWithBalanceShowsInMyCards() {
        openGoods("话费(卡密)");
        await("移动50元话费");
        // Cell 0 of the phone-card grid costs 50 yuan, so the balance drops from 56.3 to 6.3.
        exchange(0);
        await("RMB余额:6.3");
        assertEquals("兑换成功", AppRunner.lastToast());

        runner.launch(MyCardActivity.class, new Intent(AppRunner.app(), MyCardActivity.class));
        // The card list loads asynchronously, so both the card name and an 18-digit password line
        // are polled for together.
        assertTrue(runner.runUntil(() -> runner.visibleTexts().contains("移动50元话费")
                && runner.visibleTexts().stream().anyMatch(t -> t.matches("密码：\\d{18}")), 10000));
    }

    @Test
    public void notEnoughBeansKeepsBalances() {
        openGoods("3C产品");
        await("蓝牙耳机");
        // radioButton2 switches the payment to beans. The server refuses with 金豆不足, and the money
        // balance stays at 56.3.
        runner.click(R.id.radioButton2);
        exchange(0);
        assertTrue(runner.runUntil(() -> "金豆不足".equals(AppRunner.lastToast()), 10000));
        assertTrue(runner.visibleTexts().contains("RMB余额:56.3"));
    }

    @Test
    public void recordsListCardOrdersAndShowTheirCode() {
        openGoods("话费(卡密)");
        await("联通50元话费");
        // Cell 2, the 联通 50-yuan card, also costs 50 yuan, so the balance again ends at 6.3.
        exchange(2);
        await("RMB余额:6.3");

        runner.launch(ExchangeRecordActivity2.class, new Intent(AppRunner.app(), ExchangeRecordActivity2.class));
        // the seeded Alipay cash-outs show first, under the first tab's 支付宝 / 微信
        await("支付宝提现30元");
        assertTrue(runner.visibleTexts().containsAll(java.util.Arrays.asList("支付宝", "微信")));
        // the phone bill tab, then its card-code button
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) runner.current.findViewById(R.id.tabLayout1)).getChildAt(0);
        AppRunner.reachable(tabs.getChildAt(1)).performClick();
        runner.settle(500);
        // rb2 picks the card-code list inside the phone-bill tab, where the new order appears as
        // -50.00元.
        runner.click(R.id.rb2);
        await("联通50元话费");
        assertTrue(runner.visibleTexts().contains("-50.00元"));
        android.support.v7.widget.RecyclerView list = runner.current.findViewById(R.id.rv);
        // Tapping the first order row reveals a line starting with the card number label.
        AppRunner.reachable(list.getChildAt(0)).performClick();
        assertTrue(runner.runUntil(() -> runner.visibleTexts().stream().anyMatch(t -> t.startsWith("卡号：")), 10000));
    }
}
