/*
 * Robolectric tests of the Me tab's screens and two campaign screens, each test starting the test
 * server and keeping its base URL. A test either logs in from the launcher and opens a Me tab row,
 * or logs in directly and launches the screen. It then waits on screen classes, visible texts,
 * list rows or toasts, polling with a time limit. Dialogs are reached either through a
 * DialogFragment found by tag or through the latest dialog Robolectric recorded.
 */
package com.zenvafen.luckygold.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.luckygold.AppRunner;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.ui.exchange.ExchangeRecordActivity2;
import com.zenvafen.luckygold.utils.SharedPrefs;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.server.StandInServer;

/**
 * The Me tab's account screens, the personal centre, the data-traffic and summer campaigns. 改名客
 * (13826000006) and 活动达人 (13826000007) are these tests' own accounts; 活动达人 has eleven rows of the traffic
 * campaign's first kind (one to claim with ll2017), a claimed one of the second and one to claim of the third.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabJobsTest {

    private AppRunner runner = new AppRunner();
    /**
     * The base URL returned by startServer; one test puts the app's web pages under it.
     */
    private String server;

    @Before
    public void setUp() {
        server = AppRunner.startServer();
        AppRunner.grantPermissions();
        AppRunner.makePhone();
    }

    @After
    public void tearDown() {
        // Cleared so the web page base set by one test does not leak into the next; the short
        // settle lets pending work run before the server stops.
        System.clearProperty("luckygold.appUrl");
        runner.settle(100);
        StandInServer.stop();
    }

    /**
     * Both wait helpers put what was found into the failure message: the visible texts, or the
     * screen that was current.
     */
    private void waitText(String text) {
        assertTrue(text + " not in " + runner.visibleTexts(), runner.runUntilText(text, 10000));
    }

    private void waitScreen(Class<?> screen) {
        assertTrue(runner.current.getClass().getName(), runner.runUntilScreen(screen.getName(), 10000));
    }

    /** Logs in from the start, opens the Me tab and taps the row. */
    private void meTabRow(String phone, String row) throws Exception {
        runner.logInFromStart(phone);
        runner.tapText("个人中心");
        // The short settle lets the Me tab's page lay out before the row's text is tapped.
        runner.settle(300);
        runner.tapText(row);
    }

    /**
     * Finds the dialog fragment by tag on the current screen and returns its dialog's decor view;
     * findFragmentByTag returns null when no such fragment is shown, and the chain then throws.
     */
    private View dialogView(String fragmentTag) {
        return ((DialogFragment) ((FragmentActivity) runner.current).getSupportFragmentManager().findFragmentByTag(fragmentTag)).getDialog()
                .getWindow().getDecorView();
    }

    @Test
    public void myDataRenamesTheAccountForTheNextLogInAndLogsOut() throws Exception {
        meTabRow("13826000006", "我的资料");
        waitScreen(MyDataActivity.class);
        MyDataActivity myData = (MyDataActivity) runner.current;
        List<String> shown = runner.visibleTexts();
        // Before any change, the page shows the account's nick name and phone, and the bind row
        // still shows its prompt.
        assertTrue(shown.toString(), shown.contains("改名客") && shown.contains("13826000006") && shown.contains("点击绑定"));
        // a bound phone opens nothing
        runner.click(R.id.llPhone);
        runner.settle(600);
        assertEquals(MyDataActivity.class, runner.current.getClass());

        runner.click(R.id.llNickName);
        // no name: nothing is sent, the dialog stays
        AppRunner.tap(dialogView("rename").findViewById(R.id.tvOk));
        runner.settle(500);
        assertTrue(dialogView("rename").isShown());
        ((EditText) dialogView("rename").findViewById(R.id.etName)).setText("  新名字 ");
        // The name was typed with spaces around it, and the page shows it trimmed, so '  新名字 '
        // becomes '新名字'.
        AppRunner.tap(dialogView("rename").findViewById(R.id.tvOk));
        TextView nick = (TextView) myData.findViewById(R.id.tvNickName);
        assertTrue(runner.runUntil(() -> "新名字".equals(nick.getText().toString()), 10000));

        // the closed page no longer listens for refreshes
        myData.finish();
        runner.settle(300);
        // By now finish has run onDestroy, and the page must have unregistered from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(myData));

        // the next start logs in by itself and has the new name; the home avatar opens my data, where 退出 logs out
        runner = new AppRunner();
        runner.launchLauncher();
        waitScreen(MainActivity2.class);
        // The new name is on the account loaded by the automatic log-in, so the rename reached the
        // server.
        assertEquals("新名字", ((BaseApplication) AppRunner.app()).userInfo.getNick_name());
        runner.settle(1000);
        runner.click(R.id.ivAvatar);
        waitScreen(MyDataActivity.class);
        runner.settle(600);
        runner.click(R.id.tvExit);
        waitText("是否退出登录?");
        AppRunner.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitScreen(LoginActivity.class);
        // Confirming log-out empties the stored token, so the next start would stop at log-in.
        assertTrue(android.text.TextUtils.isEmpty(SharedPrefs.getInstance(AppRunner.app()).getString("goodtoken")));
    }

    @Test
    public void systemMessagesListAndOpenOneFromTheListAndTheHomeHeadlines() throws Exception {
        meTabRow("13800000001", "系统消息");
        waitScreen(SystemMsgActivity.class);
        // Polls until both messages are listed; each row reads as the time, a bar, then the title.
        assertTrue(runner.runUntil(() -> runner.rows(R.id.srv).size() == 2, 10000));
        assertEquals("[2026-12-01 10:00|新版本上线，任务奖励全面提升, 2026-12-05 09:30|邀请好友，每位好友最高奖励 10 元]",
                runner.rows(R.id.srv).toString());
        runner.tapText("邀请好友，每位好友最高奖励 10 元");
        waitScreen(SystemMsgDetailActivity.class);
        // The detail screen loads the body of the tapped message and shows its time.
        waitText("好友完成首个任务后，你可获得最高 10 元奖励。");
        assertTrue(runner.visibleTexts().contains("2026-12-05 09:30"));
        runner.current.finish();
        waitScreen(SystemMsgActivity.class);
        // Closing both message screens returns to the main screen.
        runner.current.finish();

        // the home tab's headline opens its message
        waitScreen(MainActivity2.class);
        runner.tapText("首页");
        runner.settle(300);
        runner.tapText("新版本上线，任务奖励全面提升");
        waitScreen(SystemMsgDetailActivity.class);
        waitText("新版本任务奖励提高两成，快去任务页看看吧。");
    }

    @Test
    public void unknownMessageSaysItDoesNotExist() {
        runner.logIn("13800000001");
        runner.launch(SystemMsgDetailActivity.class, new Intent(AppRunner.app(), SystemMsgDetailActivity.class).putExtra("messageId", "99"));
        // An id the server does not have ends in a toast rather than a detail.
        assertTrue(runner.runUntil(() -> "消息不存在".equals(AppRunner.lastToast()), 10000));
    }

    @Test
    public void feedbackChatSendsTheTextAsARightBubble() throws Exception {
        meTabRow("13826000006", "意见反馈");
        waitScreen(FeedbackActivity1.class);
        // Before anything is sent, the chat holds only the greeting row.
        assertEquals("[您好，有任何问题或建议请在这里留言，我们会尽快回复您。]", runner.rows(R.id.recycler_feedback).toString());
        runner.click(R.id.btn_send_feedback);
        // An empty send is refused with a toast and adds no row, as the later count of two rows
        // shows.
        assertEquals("请输入反馈内容", AppRunner.lastToast());

        runner.type(R.id.et_content_feedback, "提现多久到账？");
        runner.click(R.id.btn_send_feedback);
        assertTrue(runner.runUntil(() -> runner.rows(R.id.recycler_feedback).size() == 2, 10000));
        assertEquals("提现多久到账？", runner.rows(R.id.recycler_feedback).get(1));
        // A sent message clears the input box.
        assertEquals("", ((TextView) runner.current.findViewById(R.id.et_content_feedback)).getText().toString());
        ImageView avatar = (ImageView) runner.current.findViewById(R.id.civ_headIcon_feedbackRight);
        assertNotNull(avatar);
        // The right bubble's avatar image loads asynchronously, so the test polls for it.
        assertTrue(runner.runUntil(() -> avatar.getDrawable() != null, 10000));
    }

    @Test
    public void personalCentreShowsTheAccountAndItsRowsOpenTheirScreens() throws Exception {
        // Points the app's web pages at the test server; tearDown clears it again.
        System.setProperty("luckygold.appUrl", server + "/page");
        runner.logInFromStart("13800000001");
        runner.launch(MySelfActivity.class, new Intent(AppRunner.app(), MySelfActivity.class));
        List<String> shown = runner.visibleTexts();
        assertTrue(shown.toString(), shown.contains("金多多") && shown.contains("ID:100001"));
        assertNotNull(((ImageView) runner.current.findViewById(R.id.ivIcon)).getDrawable());

        // Parallel arrays: tapping rows[i] must open screens[i].
        String[] rows = {"我的账单", "兑换记录", "系统消息", "意见反馈", "联系我们"};
        Class<?>[] screens = {MyBillActivity.class, ExchangeRecordActivity2.class, SystemMsgActivity.class,
                FeedbackActivity.class, WebLinkActivity.class};
        for (int i = 0; i < rows.length; i++) {
            waitScreen(MySelfActivity.class);
            // scrolled to where the row shows, as a finger scrolls the list
            ((android.support.v7.widget.RecyclerView) runner.current.findViewById(R.id.rv)).scrollToPosition(i);
            runner.settle(100);
            runner.tapText(rows[i]);
            waitScreen(screens[i]);
            // The last screen is left open so its intent can be checked below.
            if (i < rows.length - 1) {
                runner.current.finish();
            }
        }
        // The contact row's page is the base set above followed by /mobile/contactUs.
        assertEquals(server + "/page/mobile/contactUs", runner.current.getIntent().getStringExtra("url"));
    }

    @Test
    public void feedbackFormCountsUpTo255AndSendsOnlyText() {
        runner.logIn("13826000006");
        runner.launch(FeedbackActivity.class, new Intent(AppRunner.app(), FeedbackActivity.class));
        // An empty form shows 0 of 255 characters and no submit button.
        assertTrue(runner.visibleTexts().toString(), runner.visibleTexts().contains("0/255字") && !runner.visibleTexts().contains("提交"));
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            // Thirty copies of a 12-character sentence make 360 characters, more than the 255 the
            // field takes.
            longText.append("这个任务为什么没有到账？");
        }
        runner.type(R.id.etContent, longText.toString());
        assertEquals(255, ((TextView) runner.current.findViewById(R.id.etContent)).getText().length());
        assertTrue(runner.visibleTexts().contains("255/255字"));
        // Replacing the text updates the count: four characters show 4/255.
        runner.type(R.id.etContent, "提现很快");
        assertTrue(runner.visibleTexts().contains("4/255字"));

        runner.tapText("提交");
        assertTrue(runner.runUntil(() -> "感谢您的反馈".equals(AppRunner.lastToast()), 10000));
        // After the thanks, the form either finishes or has been left.
        assertTrue(runner.runUntil(() -> runner.current.isFinishing() || runner.current.getClass() != FeedbackActivity.class, 5000));
    }

    /** Taps 待领取 on the traffic list's first row and types the password into the dialog that asks for it. */
    private void claimFirstRow(String password) {
        runner.rows(R.id.rv);
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) runner.current.findViewById(R.id.rv);
        rv.scrollToPosition(0);
        runner.settle(200);
        // The status view of the first row opens the password dialog.
        AppRunner.tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvStatus));
        waitText("领取流量");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's input is found by type, as the first EditText under its decor view.
        firstEditText(dialog.getWindow().getDecorView()).setText(password);
        AppRunner.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * A depth-first search that returns the first EditText found, or null when the tree has none.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The loop condition skips views that are not groups, so a leaf ends the search at once.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEditText(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void trafficCampaignListsThePagesOfEachKindAndClaimsARowWithItsPassword() {
        runner.logIn("13826000007");
        runner.launch(CrazyFlowCityActivity.class, new Intent(AppRunner.app(), CrazyFlowCityActivity.class));
        List<String> shown = runner.visibleTexts();
        assertTrue(shown.toString(), shown.contains("每日签到") && shown.contains("兑换流量") && shown.contains("50M"));
        // The warning icon opens a dialog with the campaign's rules, which is dismissed before
        // going on.
        runner.click(R.id.ivWarn);
        waitText("兑换的流量充入本机号码，到账以运营商短信为准");
        ShadowDialog.getLatestDialog().dismiss();

        runner.click(R.id.ivMy);
        waitScreen(CrazyFlowMyActivity.class);
        assertTrue(runner.visibleTexts().containsAll(java.util.Arrays.asList("签到流量", "邀请流量", "任务流量")));
        // The first page holds ten rows, and the first of them is the row still to claim.
        assertTrue(runner.runUntil(() -> runner.rows(R.id.rv).size() == 10, 10000));
        assertEquals("签到领10M流量|待领取", runner.rows(R.id.rv).get(0));
        assertEquals("2017-07-20|签到领10M流量", runner.rows(R.id.rv).get(1));
        // scrolled to its end, the list asks for the next page
        ((android.support.v7.widget.RecyclerView) runner.current.findViewById(R.id.rv)).smoothScrollToPosition(9);
        // Scrolling to row 9 loads the second page, which holds the eleventh and last row of the
        // first kind.
        assertTrue(runner.runUntil(() -> runner.rows(R.id.rv).size() == 11, 10000));
        assertEquals("2017-07-11|签到领10M流量", runner.rows(R.id.rv).get(10));

        // a wrong password: the server's word, the row still to claim; the right one claims it
        claimFirstRow("000000");
        // The server's refusal is shown as a toast, and the row keeps its to-claim status.
        assertTrue(runner.runUntil(() -> "领取密码错误".equals(AppRunner.lastToast()), 10000));
        assertEquals("签到领10M流量|待领取", runner.rows(R.id.rv).get(0));
        runner.settle(600);
        claimFirstRow("ll2017");
        assertTrue(runner.runUntil(() -> "领取成功".equals(AppRunner.lastToast()), 10000));
        // The right password switches the same row to claimed.
        assertEquals("签到领10M流量|已领取", runner.rows(R.id.rv).get(0));

        // The second and third kinds each hold one row: one already claimed and one to claim.
        runner.click(R.id.rb2);
        assertTrue(runner.runUntil(() -> runner.rows(R.id.rv).toString().equals("[邀请好友领30M流量|已领取]"), 10000));
        runner.click(R.id.rb3);
        assertTrue(runner.runUntil(() -> runner.rows(R.id.rv).toString().equals("[完成任务领50M流量|待领取]"), 10000));
    }

    @Test
    public void summerCampaignCountsEachReturnAndUnlocksItsBonusFromSix() {
        runner.logIn("13826000007");
        runner.launch(SummerFightActivity.class, new Intent(AppRunner.app(), SummerFightActivity.class));
        View ok = runner.current.findViewById(R.id.btOk);
        runner.settle(1000);
        // Joining answers with a toast and then shows the share popup, whose WeChat entry is
        // tapped.
        AppRunner.press(ok);
        assertTrue(runner.runUntil(() -> "参与成功".equals(AppRunner.lastToast()), 10000));
        assertNotNull(shadowOf(AppRunner.app()).getLatestPopupWindow());
        AppRunner.tap(shadowOf(AppRunner.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tvWechat));

        // each return from sharing counts one more ice pop
        for (int pops = 1; pops <= 6; pops++) {
            // Each leave and return counts one ice pop; for returns 1 to 5 the text shows the
            // count, and on the sixth it shows unlock instead.
            runner.leaveAndReturn();
            waitText(pops < 6 ? "进行中(" + pops + "根冰棍)" : "解锁");
        }
        // With six counted, the button opens a dialog whose own button claims the bonus.
        AppRunner.press(ok);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        AppRunner.press(dialog.findViewById(R.id.btOk));
        assertTrue(runner.runUntil(() -> "神器奖励已发放至余额".equals(AppRunner.lastToast()), 10000));
        waitText("今日活动已完成");

        final String[] money = new String[1];
        ApiClient.getInstance().getMoneyInfo(AppRunner.app()).subscribe(reply -> money[0] = reply);
        assertTrue(runner.runUntil(() -> money[0] != null, 10000));
        // The account's money info read back from the API now shows rmb at 100 after the bonus.
        assertTrue(money[0], money[0].contains("\"rmb\":\"100\""));
    }
}
