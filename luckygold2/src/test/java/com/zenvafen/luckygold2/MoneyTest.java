package com.zenvafen.luckygold2;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvafen.luckygold2.ui.home.AppExperienceActivity;
import com.zenvafen.luckygold2.ui.main.MainActivity;
import com.zenvafen.luckygold2.ui.main.WebLinkActivity;
import com.zenvafen.luckygold2.ui.mine.AliWithdrawActivity;
import com.zenvafen.luckygold2.ui.mine.IncomeAndExpensesActivity;
import com.zenvafen.luckygold2.ui.mine.MyAliPayActivity;
import com.zenvafen.luckygold2.ui.mine.WeChatWithdrawActivity;
import com.zenvafen.luckygold2.ui.mine.WithDrawActivity;
import com.zenvafen.luckygold2.ui.mine.WithdrawRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Withdrawing to Alipay or WeChat, the withdrawal records, income and expenses. */
public class MoneyTest extends Luckygold2Test {

    @Test
    public void withdrawPageShowsBalanceAndOpensTheAd() throws Exception {
        WithDrawActivity withdraw = openWithdraw(PHONE);
        assertEquals("52,000.00", text(withdraw, R.id.tvBalance));
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.wechatFirstLayout).getVisibility());
        assertTrue(runner.visibleTexts().contains("微信首次提现，1元新人专享"));
        View ad = withdraw.findViewById(R.id.adLayout);
        assertTrue(runner.runUntil(() -> ad.getVisibility() == View.VISIBLE && ad.getWidth() > 0, 20000));
        press(withdraw, R.id.adLayout);
        assertTrue(runner.runUntilScreen(WebLinkActivity.class, 10000));
    }

    @Test
    public void alipayWithdrawalLowersTheBalanceAndIsRecorded() throws Exception {
        WithDrawActivity withdraw = openWithdraw("13800000004");
        press(withdraw, R.id.rl_ali_pay);
        assertTrue(runner.runUntilScreen(AliWithdrawActivity.class, 10000));
        Activity ali = runner.current;
        waitForText("dafu@example.com");
        assertTrue(runner.visibleTexts().containsAll(Arrays.asList("李大富", "200,000.00", "10000金币", "新人专享1元", "50000金币", "5元", "10")));
        press(ali, R.id.abt_ok_ali);
        waitForText("提交成功");
        assertEquals("190,000.00", text(ali, R.id.tv_money_remind_content));
        // the screen closes by itself after 3 s; the page below shows the new balance
        assertTrue(runner.runUntilScreen(WithDrawActivity.class, 10000));
        waitForText("190,000.00");
        click(withdraw, R.id.layoutLeft);
        assertTrue(runner.runUntilScreen(MainActivity.class, 10000));
        waitForText("190,000.00");

        records("支付宝订单");
        assertTrue(listShows("支付宝提现", "-10000", "正在审核中"));
        click(runner.current, R.id.layoutLeft);
        assertTrue(runner.runUntilScreen(MainActivity.class, 10000));
        press(runner.current, R.id.layoutMoney);
        assertTrue(runner.runUntilScreen(IncomeAndExpensesActivity.class, 10000));
        runner.tap("支出");
        assertTrue(runner.runUntil(() -> listShows("支付宝提现1元", "-10,000金币"), 20000));
    }

    /** With no amounts on offer, both withdraw screens show the balance and no error. */
    @Test
    public void noWithdrawAmountsStillShowTheBalance() throws Exception {
        List<Object> items = StandInServer.luckygold2().seed().getJSONObject("withdraw").getJSONArray("items");
        List<Object> kept = new ArrayList<>(items);
        items.clear();
        try {
            WithDrawActivity withdraw = openWithdraw("13800000004");
            int toasts = ShadowToast.shownToastCount();
            press(withdraw, R.id.rl_ali_pay);
            assertTrue(runner.runUntilScreen(AliWithdrawActivity.class, 10000));
            waitForText("200,000.00");
            runner.current.finish();
            assertTrue(runner.runUntilScreen(WithDrawActivity.class, 10000));
            press(withdraw, R.id.rl_wechat_pay);
            assertTrue(runner.runUntilScreen(WeChatWithdrawActivity.class, 10000));
            waitForText("200,000.00");
            runner.settle(500);
            assertEquals(toasts, ShadowToast.shownToastCount());
        } finally {
            items.addAll(kept);
        }
    }

    @Test
    public void wechatBindsThenWithdraws() throws Exception {
        WithDrawActivity withdraw = openWithdraw(PHONE);
        press(withdraw, R.id.rl_wechat_pay);
        assertTrue(runner.runUntilScreen(WeChatWithdrawActivity.class, 10000));
        Activity wechat = runner.current;
        waitForText("52,000.00");
        press(wechat, R.id.abt_ok_we_chat);
        tapText("去绑定");
        tapText("获取唯一码");
        assertEquals("com.tencent.mm", runner.outside.get(runner.outside.size() - 1).getComponent().getPackageName());
        tapText("确定");
        assertEquals("您还未获取唯一码", AppRunner.lastToast());
        EditText code = ShadowDialog.getLatestDialog().findViewById(R.id.et_code);
        code.setText("abc123");
        tapText("确定");
        assertTrue(runner.runUntil(() -> "唯一码错误，请重新获取".equals(AppRunner.lastToast()), 20000));
        code.setText("oAbCdEfGhIjKlMnOpQrStUvWxYz0");
        tapText("确定");
        waitForText("公众号绑定成功");
        tapText("知道了");

        press(wechat, R.id.abt_ok_we_chat);
        waitForText("提交成功");
        assertTrue(runner.runUntilScreen(WithDrawActivity.class, 10000));
        waitForText("42,000.00");
        assertEquals(View.GONE, withdraw.findViewById(R.id.wechatFirstLayout).getVisibility());
    }

    /** The records show each status in its words; a failed one, tapped, shows why. */
    @Test
    public void recordsShowTheirStatusAndTheFailureReason() throws Exception {
        openMine(PHONE);
        records("支付宝订单");
        assertTrue(listShows("支付宝提现", "-50000", "2018-07-01 08:00:00", "兑换成功", "-10000", "审核失败,金额已返还(查看原因)"));
        AppRunner.reachable(visibleList().getChildAt(1)).performClick();
        waitForText("支付宝账号与姓名不符，金币已返还");
        tapText("知道了");
        runner.tap("微信订单");
        runner.settle(1000);
        assertEquals(0, visibleList().getAdapter().getItemCount());
    }

    @Test
    public void incomeAndExpensesTabs() throws Exception {
        // home's 收益明细
        press(logInToMain(), R.id.layoutIncomeAndExpenses);
        assertTrue(runner.runUntilScreen(IncomeAndExpensesActivity.class, 10000));
        assertTrue(runner.runUntil(() -> listShows("邀请好友 阿福", "2018-07-03", "+1,000金币",
                "应用体验 记账本", "+3,000金币", "支付宝提现5元", "-50,000金币"), 20000));
        runner.tap("收入");
        assertTrue(runner.runUntil(() -> listShows("+1,000金币", "+3,000金币"), 20000));
        assertFalse(listShows("-50,000金币"));
        runner.tap("支出");
        assertTrue(runner.runUntil(() -> listShows("-50,000金币"), 20000));
        assertFalse(listShows("+1,000金币"));
    }

    @Test
    public void withoutAlipayTheDialogLeadsToMyAlipay() throws Exception {
        WithDrawActivity withdraw = openWithdraw(PHONE);
        Activity ali = openAlipayWithdraw(withdraw);
        press(ali, R.id.abt_ok_ali);
        assertEquals("请输入支付宝账号", AppRunner.lastToast());
        type(ali, R.id.et_account_withdraw, "xiaojin@example.com");
        press(ali, R.id.abt_ok_ali);
        assertEquals("请输入姓名", AppRunner.lastToast());
        type(ali, R.id.et_name_withdraw, "王小金");
        press(ali, R.id.abt_ok_ali);
        waitForText("您尚未绑定支付宝！");
        tapText("知道了");
        assertTrue(runner.runUntilScreen(MyAliPayActivity.class, 10000));
        assertTrue(ali.isFinishing() || ali.isDestroyed());
    }

    /** With no withdrawals left: 取消 closes the screen, 去获取 opens the app tasks. */
    @Test
    public void noWithdrawalsLeftDialogButtons() throws Exception {
        WithDrawActivity withdraw = openWithdraw("13800000003");
        Activity ali = openAlipayWithdraw(withdraw);
        waitForText("haoyun@example.com");
        assertEquals("0", text(ali, R.id.tvWithdrawNum));
        press(ali, R.id.abt_ok_ali);
        waitForText("您还不能提现，赶快去做棋牌任务积累提现次数吧");
        tapText("取消");
        assertTrue(runner.runUntilScreen(WithDrawActivity.class, 10000));

        ali = openAlipayWithdraw(withdraw);
        waitForText("haoyun@example.com");
        press(ali, R.id.abt_ok_ali);
        waitForText("您还不能提现，赶快去做棋牌任务积累提现次数吧");
        tapText("去获取");
        assertTrue(runner.runUntilScreen(AppExperienceActivity.class, 10000));
    }

    /** Six withdrawals a day: the seventh gets the limit dialog on both channels, which closes the screen. */
    @Test
    public void seventhWithdrawalOfTheDayIsRefused() throws Exception {
        WithDrawActivity withdraw = openWithdraw("13800000004");
        for (int i = 0; i < 6; i++) {
            Activity ali = openAlipayWithdraw(withdraw);
            waitForText("dafu@example.com");
            press(ali, R.id.abt_ok_ali);
            waitForText("提交成功");
            assertTrue(runner.runUntilScreen(WithDrawActivity.class, 10000));
        }
        waitForText("140,000.00");
        Activity ali = openAlipayWithdraw(withdraw);
        type(ali, R.id.et_account_withdraw, "dafu@example.com");
        type(ali, R.id.et_name_withdraw, "李大富");
        press(ali, R.id.abt_ok_ali);
        waitForText("单日提现限6笔，单笔提现金额不限");
        tapText("知道了");
        assertTrue(runner.runUntilScreen(WithDrawActivity.class, 10000));

        press(withdraw, R.id.rl_wechat_pay);
        assertTrue(runner.runUntilScreen(WeChatWithdrawActivity.class, 10000));
        waitForText("单日提现限6笔，单笔提现金额不限");
        tapText("知道了");
        assertTrue(runner.runUntilScreen(WithDrawActivity.class, 10000));
        assertEquals("140,000.00", text(withdraw, R.id.tvBalance));
    }

    private void openMine(String phone) throws Exception {
        logIn(startToLogin(), phone, PASSWORD);
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));
        runner.tap("我的");
        TextView id = runner.current.findViewById(R.id.tv_userId_mine);
        assertTrue(runner.runUntil(() -> id.getText().length() > 3, 20000));
    }

    private WithDrawActivity openWithdraw(String phone) throws Exception {
        openMine(phone);
        press(runner.current, R.id.ll_withdraw1_mine);
        assertTrue(runner.runUntilScreen(WithDrawActivity.class, 10000));
        TextView balance = runner.current.findViewById(R.id.tvBalance);
        assertTrue(runner.runUntil(() -> balance.getText().length() > 0, 20000));
        return (WithDrawActivity) runner.current;
    }

    private Activity openAlipayWithdraw(WithDrawActivity withdraw) {
        press(withdraw, R.id.rl_ali_pay);
        assertTrue(runner.runUntilScreen(AliWithdrawActivity.class, 10000));
        return runner.current;
    }

    /** Opens Mine's 提现记录 on the tab. */
    private void records(String tab) {
        press(runner.current, R.id.ll_withdraw2_mine);
        assertTrue(runner.runUntilScreen(WithdrawRecordActivity.class, 10000));
        runner.tap(tab);
        assertTrue(runner.runUntil(() -> visibleList().getChildCount() > 0, 20000));
    }

    /** The list of the pager's page on show. */
    private RecyclerView visibleList() {
        ViewPager pager = runner.current.findViewById(R.id.viewPager);
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.graphics.Rect r = new android.graphics.Rect();
            if (pager.getChildAt(i).getGlobalVisibleRect(r)) {
                page = pager.getChildAt(i);
            }
        }
        return page.findViewById(R.id.recyclerView);
    }

    /** Whether the list on show holds each text. */
    private boolean listShows(String... texts) {
        for (String text : texts) {
            if (AppRunner.findByText(visibleList(), text) == null) {
                return false;
            }
        }
        return true;
    }
}
