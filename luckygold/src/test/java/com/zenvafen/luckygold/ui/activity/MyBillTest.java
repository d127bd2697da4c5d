/*
 * Drives MyBillActivity under Robolectric, either by tapping llBills on the main screen after a
 * full log-in or by launching it directly with the extras a caller passes. It then polls through
 * the shared AppRunner until expected texts appear. The server is started before each test and
 * stopped after it, so the records seen here come from the server's data for each phone number.
 * The helpers await, openBeanBill and relief wrap the waiting, the direct launch and the relief
 * dialog. relief needs a screen from openBeanBill, because only there is reliefText shown.
 */
package com.zenvafen.luckygold.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.zenvafen.luckygold.AppRunner;
import com.zenvafen.luckygold.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * The bill screen against the stand-in server: the money and bean bills from the home tab, and the bean
 * bill with its relief entry as a caller opens it with "current" 1 (the relief is the entertainment
 * exchange's rule: 10000 beans under 2000).
 */
@RunWith(RobolectricTestRunner.class)
public class MyBillTest {

    /**
     * One runner per test instance; its current field is the screen the tests cast and inspect.
     */
    private final AppRunner runner = new AppRunner();

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
        AppRunner.makePhone();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    private void await(String text) {
        // On a timeout the message carries the visible texts and the last toast, so a failure
        // shows what the screen held instead; the wait lasts up to 10000 ms.
        assertTrue(text + " not in " + runner.visibleTexts() + ", toast " + AppRunner.lastToast(), runner.runUntilText(text, 10000));
    }

    /** The bean bill with the relief entry, as a caller opens it. */
    private MyBillActivity openBeanBill(String phone) {
        runner.logIn(phone);
        // Launching with current 1 opens the bean bill directly, so the tab group stays hidden,
        // which the assertion below checks.
        MyBillActivity bill = runner.launch(MyBillActivity.class, new Intent(AppRunner.app(), MyBillActivity.class)
                .putExtra("current", 1).putExtra("title", "我的金豆"));
        await("今日收益");
        assertFalse(bill.radioGroup.isShown());
        return bill;
    }

    /** Taps one of the relief dialog's buttons. */
    private void relief(MyBillActivity bill, int button) {
        AppRunner.tap(bill.reliefText);
        // The short settle lets the dialog fragment attach before it is looked up by its
        // ReliefDialog tag; without it findFragmentByTag can return null and getView throws.
        runner.settle(100);
        View dialog = bill.getSupportFragmentManager().findFragmentByTag("ReliefDialog").getView();
        AppRunner.tap(dialog.findViewById(button));
    }

    @Test
    public void homeBillListsTheMoneyAndBeanRecords() throws Exception {
        runner.logInFromStart("13800000001");
        AppRunner.tap(runner.current.findViewById(R.id.llBills));
        assertTrue(runner.runUntilScreen(MyBillActivity.class.getName(), 5000));
        MyBillActivity bill = (MyBillActivity) runner.current;
        await("徒弟提成");
        assertTrue(runner.visibleTexts().containsAll(java.util.Arrays.asList("6.30元", "56.30元", "快速任务奖励", "20.00元")));
        // The relief entry belongs to the bean bill only, so it must not show on the money bill.
        assertFalse(bill.reliefText.isShown());

        AppRunner.tap(bill.headRadioButton3); // 支出: none
        // This account has no expense records, so the commission row seen earlier must disappear.
        assertTrue(runner.runUntil(() -> !runner.visibleTexts().contains("徒弟提成"), 5000));
        AppRunner.tap(bill.radioTab2); // 金豆账单
        await("竞技场奖励");
        // Bean amounts are shown with a thousands separator, so 1500 reads as 1,500个.
        assertTrue(runner.visibleTexts().contains("1,500个"));
    }

    @Test
    public void billLoadsTheNextPageAtTheEndOfTheList() throws Exception {
        runner.logInFromStart("13826000001"); // 13 money records
        AppRunner.tap(runner.current.findViewById(R.id.llBills));
        assertTrue(runner.runUntilScreen(MyBillActivity.class.getName(), 5000));
        MyBillActivity bill = (MyBillActivity) runner.current;
        // The first page holds 10 of the account's 13 records; scrolling to the end must fetch the
        // remaining 3, for 13 in all.
        assertTrue(runner.runUntil(() -> bill.bills.size() == 10, 10000));
        android.support.v7.widget.RecyclerView list = bill.vSuperRecyclerView.getRecyclerView();
        list.scrollBy(0, 100000); // the finger swipes to the end
        assertTrue(runner.runUntil(() -> bill.bills.size() == 13, 10000));
    }

    @Test
    public void reliefGivesBeansToAnAccountWithFew() {
        MyBillActivity bill = openBeanBill("13800000023");
        relief(bill, R.id.tvTake);
        await("+10000金豆");
        await("救济金豆");
        assertTrue(runner.visibleTexts().contains("10,000个"));
        // A successful relief also raises an AlertDialog, and its positive button must close it
        // before relief is used again.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        AppRunner.tap(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(prompt.isShowing());

        // The other button leads to the task screen instead of taking beans.
        relief(bill, R.id.tvGo);
        assertTrue(runner.runUntilScreen(TaskActivity.class.getName(), 5000));
    }

    @Test
    public void reliefIsRefusedWithBeansLeft() {
        MyBillActivity bill = openBeanBill("13800000001");
        relief(bill, R.id.tvTake);
        assertTrue(runner.runUntil(() -> "金豆少于2000时才能领取救济".equals(AppRunner.lastToast()), 10000));
        // The settle gives any added record time to show, so the absence check below is not passed
        // merely by looking too early.
        runner.settle(300);
        assertFalse(runner.visibleTexts().contains("救济金豆"));
    }
}
