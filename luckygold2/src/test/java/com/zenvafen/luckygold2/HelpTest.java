/*
 * Walks the help rows of the Mine tab. Each test logs in, opens one row's screen through
 * openMineRow, then checks the server's content and how the screen reacts to taps. messageRow
 * climbs from a visible text up to its RecyclerView row so a test can inspect that row's content
 * view and red dot, and dotShows is built on it. Both read the current screen, so they work only
 * while the message list is showing.
 */
package com.zenvafen.luckygold2;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenvafen.luckygold2.ui.mine.ConnectionActivity;
import com.zenvafen.luckygold2.ui.mine.OnlineActivity;
import com.zenvafen.luckygold2.ui.mine.ProblemActivity;
import com.zenvafen.luckygold2.ui.mine.SystemMessageActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The help rows of Mine (system messages, online questions, FAQ, contact). */
public class HelpTest extends Luckygold2Test {

    /** Logs in, opens Mine and taps its row. */
    private void openMineRow(String row, Class<?> screen) throws Exception {
        logInToMain();
        runner.tap("我的");
        runner.settle(500);
        // The Mine list is scrolled first so the row's text is among the visible ones before it is
        // tapped.
        scrollTo(runner.current, R.id.rv_list_mine);
        tapText(row);
        // The wait uses an isInstance check, so a subclass of the expected screen also satisfies
        // it.
        assertTrue(runner.runUntil(() -> screen.isInstance(runner.current), 10000));
    }

    /** The message row showing the title. */
    private View messageRow(String title) {
        View view = AppRunner.findByText(runner.current.getWindow().getDecorView(), title);
        // Stops at the RecyclerView's direct child, which is the whole row. The text must sit
        // inside a RecyclerView, or the climb runs past the root and fails.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private boolean dotShows(String title) {
        return messageRow(title).findViewById(R.id.iv_dot_red).getVisibility() == View.VISIBLE;
    }

    @Test
    public void systemMessagesShowReadStateAndPages() throws Exception {
        openMineRow("系统消息", SystemMessageActivity.class);
        assertShows("系统消息", "欢迎使用", "新用户完成新手任务可领取额外金币。", "2018-07-01");
        assertTrue(dotShows("提现通知"));
        // tapped: the message unfolds, its dot goes, and the server marks it read
        tapText("提现通知");
        // A null ellipsize means the content is no longer truncated, which is how the test
        // recognises an unfolded message.
        assertNull(((TextView) messageRow("提现通知").findViewById(R.id.tv_content_system)).getEllipsize());
        assertTrue(!dotShows("提现通知"));
        runner.settle(500);
        // Leaving and reopening rebuilds the list from the server. The dot staying hidden
        // afterwards therefore shows the read mark was stored there, not only in the adapter.
        runner.current.onBackPressed();
        runner.settle(500);
        tapText("系统消息");
        assertTrue(runner.runUntilScreen(SystemMessageActivity.class, 10000));
        assertShows("提现通知");
        assertTrue(!dotShows("提现通知"));
        // the list's end asks for the next page: 21 messages in all
        RecyclerView list = runner.current.findViewById(R.id.rvSma);
        // Scrolling to the last loaded item asks for the next page, where the test expects this
        // title.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertShows("温馨提示");
    }

    @Test
    public void eachMessageUnfoldsOnItsOwn() throws Exception {
        openMineRow("系统消息", SystemMessageActivity.class);
        assertShows("欢迎使用", "签到提醒");
        tapText("欢迎使用");
        // a second row tapped while the first is open unfolds too and is marked read
        tapText("签到提醒");
        TextView first = messageRow("欢迎使用").findViewById(R.id.tv_content_system);
        TextView second = messageRow("签到提醒").findViewById(R.id.tv_content_system);
        assertNull(first.getEllipsize());
        assertNull(second.getEllipsize());
        assertTrue(!dotShows("签到提醒"));
        // and a row tapped again folds only itself
        tapText("欢迎使用");
        // A non-null ellipsize means the first row folded again, while the second stays open.
        assertTrue(first.getEllipsize() != null);
        assertNull(second.getEllipsize());
    }

    @Test
    public void onlineQuestionGetsTheServersAnswer() throws Exception {
        openMineRow("在线答疑", OnlineActivity.class);
        assertShows("客服", "您好，很高兴为您服务！！");
        RecyclerView chat = runner.current.findViewById(R.id.rv_chat_message);
        // an empty question is refused and not sent
        click(runner.current, R.id.bt_online_mine);
        assertTrue(runner.runUntil(() -> "输入不能为空".equals(AppRunner.lastToast()), 5000));
        // After an empty send, only the greeting is in the chat.
        assertEquals(1, chat.getAdapter().getItemCount());

        type(runner.current, R.id.et_online_mine, "怎么提现");
        // More than a second passes before the next tap, because the previous tap, the empty send,
        // was on this same button.
        runner.settle(1100);
        click(runner.current, R.id.bt_online_mine);
        assertShows("我", "怎么提现", "在我的-提现中绑定支付宝或微信后选择金额即可提现，审核通过后到账。");
        // Three items: the greeting, the question and the server's answer.
        assertEquals(3, chat.getAdapter().getItemCount());
    }

    @Test
    public void faqShowsTheServersEntries() throws Exception {
        openMineRow("常见问题", ProblemActivity.class);
        assertShows("常见问题", "如何获得金币", "每日签到、完成每日任务、体验应用和邀请好友都可以获得金币。", "签到规则");
    }

    @Test
    public void contactRowCopiesItsContact() throws Exception {
        openMineRow("联系我们", ConnectionActivity.class);
        assertShows("123456789", "100000000", "约钱");
        tapText("100000000");
        // Tapping the number copies it, and the clipboard must then hold exactly that text.
        assertTrue(runner.runUntil(() -> "已复制到剪贴板".equals(AppRunner.lastToast()), 5000));
        ClipboardManager clipboard = (ClipboardManager) AppRunner.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
