/*
 * Opens 我的邀请 from Mine as the seeded account and checks its counts, its rule panel that folds open
 * and shut, and the screens it leads to: the friends list, the special invite, the share link and
 * the share cards. openMyInvite waits for both the shown counts and the screen's awardRule field,
 * since the screen drops taps before then. clipboard reads what the copy buttons stored. Share
 * targets are checked through toasts and through the last intent in runner.outside.
 */
package com.zenvafen.luckygold2;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.zenvafen.luckygold2.ui.invite.ShareImageActivity;
import com.zenvafen.luckygold2.ui.invite.ShareLinkActivity;
import com.zenvafen.luckygold2.ui.mine.MyInviteActivity;
import com.zenvafen.luckygold2.ui.mine.MyInviteFriendsActivity;
import com.zenvafen.luckygold2.ui.mine.SpecialInviteActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的邀请 (counts, rules, friends, special invite, share link, share images). */
public class MyInviteTest extends Luckygold2Test {

    /** Logs in and opens 我的邀请 from Mine, with the server's counts shown. */
    private MyInviteActivity openMyInvite() throws Exception {
        logInToMain();
        runner.tap("我的");
        runner.settle(500);
        // The entry sits in Mine's list below the fold, so the list is scrolled into view before
        // its text is tapped.
        scrollTo(runner.current, R.id.rv_list_mine);
        tapText("我的邀请");
        assertTrue(runner.runUntilScreen(MyInviteActivity.class, 10000));
        MyInviteActivity invite = (MyInviteActivity) runner.current;
        // tvMyInvite4 showing 2,000 (two friends at 1,000 coins each) is the sign that
        // invite/index has answered.
        assertTrue(runner.runUntil(() -> "2,000".equals(text(invite, R.id.tvMyInvite4)), 20000));
        // the screen takes no tap until invite/index and invite/link have answered
        assertTrue(runner.runUntil(() -> org.robolectric.util.ReflectionHelpers.getField(invite, "awardRule") != null, 20000));
        return invite;
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) AppRunner.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // This is called only after a copy toast, because before any copy there is no primary clip
        // to read.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void myInviteShowsTheCountsAndFoldsItsRules() throws Exception {
        MyInviteActivity invite = openMyInvite();
        // today one friend joined, two in all, 1,000 coins each
        assertEquals("1", text(invite, R.id.tvMyInvite1));
        assertEquals("2", text(invite, R.id.tvMyInvite2));
        assertEquals("1,000", text(invite, R.id.tvMyInvite3));
        View rule = invite.findViewById(R.id.tvRule1);
        assertEquals(View.GONE, rule.getVisibility());
        assertTrue(runner.runUntil(() -> runner.visibleTexts().contains("+更多详情"), 10000));
        // click is used rather than press, since press would sleep out the second; the explicit
        // settle(1100) covers that gap before the second click.
        click(invite, R.id.tvClose);
        assertTrue(runner.runUntil(() -> "收起".equals(text(invite, R.id.tvClose)), 5000));
        assertEquals(View.VISIBLE, rule.getVisibility());
        runner.settle(1100); // the screen drops a second tap of the same view within a second
        click(invite, R.id.tvClose);
        assertTrue(runner.runUntil(() -> "+更多详情".equals(text(invite, R.id.tvClose)), 5000));
        assertEquals(View.GONE, rule.getVisibility());
    }

    @Test
    public void friendsShowWhenTheyJoined() throws Exception {
        MyInviteActivity invite = openMyInvite();
        click(invite, R.id.tvInviteFriends);
        assertTrue(runner.runUntilScreen(MyInviteFriendsActivity.class, 10000));
        // One friend joined today, so the expected time is built from the test's own clock:
        // today's date followed by 00:00.
        assertShows("阿福", "成功邀请好友ID(10002)", new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 00:00",
                "好运来", "成功邀请好友ID(10003)", "2018-07-02 10:00");
    }

    @Test
    public void specialInviteCopiesTheQQNumber() throws Exception {
        MyInviteActivity invite = openMyInvite();
        click(invite, R.id.tvInviteDes);
        assertTrue(runner.runUntilScreen(SpecialInviteActivity.class, 10000));
        click(runner.current, R.id.tvClickQQ);
        assertTrue(runner.runUntil(() -> "已复制到剪贴板".equals(AppRunner.lastToast()), 5000));
        assertEquals("123456789", clipboard());
    }

    @Test
    public void shareLinkCopiesTheServersLink() throws Exception {
        MyInviteActivity invite = openMyInvite();
        click(invite, R.id.tvLink);
        assertTrue(runner.runUntilScreen(ShareLinkActivity.class, 10000));
        // The link is built on the server's own url, so it matches wherever the server listens;
        // parentId is the seeded user 10001.
        String link = StandInServer.url() + "/lg2/page/invite?parentId=10001";
        assertShows("链接邀请", link);
        click(runner.current, R.id.tvOperation);
        assertTrue(runner.runUntil(() -> "已复制到剪贴板".equals(AppRunner.lastToast()), 5000));
        assertEquals(link, clipboard());
    }

    @Test
    public void shareCardGoesToQQ() throws Exception {
        MyInviteActivity invite = openMyInvite();
        click(invite, R.id.tvShare);
        assertTrue(runner.runUntilScreen(ShareImageActivity.class, 10000));
        assertShows("个性版", "经典版", "晒单版");
        // 个性版: a page for each of the server's backgrounds, the card shared from a long press
        android.support.v4.view.ViewPager cards = runner.current.findViewById(R.id.viewPager);
        android.support.v4.view.ViewPager backgrounds = (android.support.v4.view.ViewPager)
                ((android.view.ViewGroup) cards.getChildAt(0)).findViewById(R.id.viewPager);
        // Two pages mean both of the server's backgrounds have arrived in the inner pager of the
        // first card tab.
        assertTrue(runner.runUntil(() -> backgrounds.getAdapter() != null && backgrounds.getAdapter().getCount() == 2, 20000));
        runner.settle(500);
        // Child 0 of the background pager is the first card page, which takes the long press.
        View card = backgrounds.getChildAt(0);
        longPress(card);
        assertShows("QQ好友", "QQ空间");
        tapText("QQ好友");
        // With no matching app installed, the share fails and says so in a toast.
        assertTrue(runner.runUntil(() -> "分享失败".equals(AppRunner.lastToast()), 5000));

        // with QQ on the phone the card goes to it
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering a PackageInfo with the shadow package manager makes the app find that
        // package installed, so the same long press and tap now succeed.
        shadowOf(AppRunner.app().getPackageManager()).installPackage(qq);
        longPress(card);
        tapText("QQ好友");
        assertTrue(runner.runUntil(() -> "分享成功".equals(AppRunner.lastToast()), 5000));
        // The last intent sent outside the app is an ACTION_SEND addressed to that package.
        Intent sent = runner.outside.get(runner.outside.size() - 1);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getPackage());
    }

    /** Presses the view and holds, as a finger does for a long press. */
    private void longPress(View view) {
        View shown = AppRunner.reachable(view);
        float x = shown.getWidth() / 2f, y = shown.getHeight() / 2f;
        shown.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling the main looper for a full second runs the long-press check that the down event
        // posted, before the up arrives at 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shown.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y, 0));
    }
}
