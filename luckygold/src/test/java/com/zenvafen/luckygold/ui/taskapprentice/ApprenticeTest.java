/*
 * Tests the apprentice screens: the level cards in LevelDetailActivity, the shortened invite link
 * in TaskApprenticeUrlActivity and the share templates in BaskTemplateActivity. logIn starts the
 * server and logs account 13800000001 in through ApiClient, storing the parsed PersonalInfo on
 * BaseApplication.userInfo before any test runs. Each test then launches a screen and drives it
 * with AppRunner, real touch events, popups taken from the shadow application, and the clipboard.
 * stopServer lets posted tasks run before the server goes down.
 */
package com.zenvafen.luckygold.ui.taskapprentice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.AppRunner;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.PersonalInfo;
import com.zenvafen.luckygold.utils.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** The apprentice (invite) screens: level cards, invite link, share templates. Account 100001 has two friends, so level one. */
@RunWith(RobolectricTestRunner.class)
public class ApprenticeTest {

    private final AppRunner runner = new AppRunner();
    private BaseApplication app;
    private String server;

    @Before
    public void logIn() {
        // The returned base URL is kept so tests build invite links and expected short-link
        // prefixes on the same server.
        server = AppRunner.startServer();
        app = (BaseApplication) AppRunner.app();
        // The login answers asynchronously: onSuccess stores the user, and the runUntil below
        // pumps the loop until it has.
        ApiClient.getInstance().login(app, "13800000001", "abc123456").subscribe(new JsonSubscriber(app) {
            @Override
            public void onSuccess(JSONObject data) {
                app.userInfo = JsonUtils.parseObject(data.toJSONString(), PersonalInfo.class);
            }
        });
        // A login that never answers fails setup after 10000 ms, so no test starts with userInfo
        // still null.
        assertTrue(runner.runUntil(() -> app.userInfo != null, 10000));
    }

    @After
    public void stopServer() {
        // runs what the last click posted (ButterKnife enables clicks again from a posted task)
        runner.settle(100);
        StandInServer.stop();
    }

    /** A press and release inside the view, as a finger makes it (AnimationButton clicks only so). */
    private void touch(View view) {
        AppRunner.reachable(view);
        // Both events share one down time and the view's centre point; the up comes 50 ms after
        // the down, giving one press and release inside the view.
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void waitText(String text, long millis) {
        assertTrue(runner.visibleTexts().toString(), runner.runUntilText(text, millis));
    }

    private View popupView(int id) {
        // A missing or closed popup fails here, before the child lookup could return null.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    private String clipboard() {
        // Reads the first item of the primary clip; an empty clipboard throws and fails the test.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private View levelRow(int position) {
        RecyclerView rv = (RecyclerView) runner.current.findViewById(R.id.rv);
        // findViewHolderForAdapterPosition returns null for a row not laid out, which is why
        // openLevels settles before rows are read.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout);
    }

    /** Scrolls the invite page down to its detail button, taps it and runs until the level list shows. */
    private void openLevels() {
        View detail = runner.current.findViewById(R.id.btnDetail);
        // Scrolling to the button's top and settling lays it out in view before the touch.
        runner.current.findViewById(R.id.scrollView).scrollTo(0, detail.getTop());
        runner.settle(100);
        touch(detail);
        // The tap must open LevelDetailActivity within 5000 ms; the settle after it lets the level
        // list lay out.
        assertTrue(runner.runUntilScreen(LevelDetailActivity.class.getName(), 5000));
        runner.settle(200);
    }

    @Test
    public void levelCardOfAReachedLevelIsActivatedOnce() {
        runner.launch(TaskApprenticeActivity2.class, new Intent(app, TaskApprenticeActivity2.class));
        waitText("当前等级：一级", 10000);
        assertTrue(runner.visibleTexts().contains("2名"));
        assertTrue(runner.visibleTexts().contains("下一级：二级"));

        openLevels();

        // Row 1, the second level, is not reached with two friends, so the click gives a toast and
        // no dialog.
        AppRunner.reachable(levelRow(1)).performClick();
        assertEquals("等级还不够", AppRunner.lastToast());

        AppRunner.reachable(levelRow(0)).performClick();
        waitText("是否兑换1元红包?", 3000);
        // Confirms the exchange with the positive button of the latest AlertDialog.
        AppRunner.reachable(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE)).performClick();
        waitText("恭喜,1元红包激活成功", 10000);
        // iv_code turning visible on the first row marks the card as activated.
        assertEquals(View.VISIBLE, levelRow(0).findViewById(R.id.iv_code).getVisibility());

        // the server keeps it: the invite page now reads the first card as used
        runner.launch(TaskApprenticeActivity2.class, new Intent(app, TaskApprenticeActivity2.class));
        waitText("当前等级：一级", 10000);
        openLevels();
        AppRunner.reachable(levelRow(0)).performClick();
        // The settle gives a dialog time to appear before the check that the exchange question is
        // absent.
        runner.settle(300);
        assertTrue(!runner.visibleTexts().contains("是否兑换1元红包?"));
    }

    @Test
    public void inviteLinkIsShortenedAndCopied() {
        Intent intent = new Intent(app, TaskApprenticeUrlActivity.class).putExtra("url", server + "/page/invite/A100001");
        runner.launch(TaskApprenticeUrlActivity.class, intent);
        TextView url = (TextView) runner.current.findViewById(R.id.iv_url);
        // The long link is replaced once the shortener answers with a link under /s/ on the same
        // server.
        assertTrue(runner.runUntil(() -> url.getText().toString().startsWith(server + "/s/"), 10000));

        AppRunner.reachable(url).performClick();
        // Tapping the link copies exactly the text shown.
        assertEquals(url.getText().toString(), clipboard());
        assertEquals("已经复制到剪切板", AppRunner.lastToast());

        // no shortener gives a short link: the long one stays
        System.setProperty("luckygold.shortUrlBaseUrl", server + "/none/");
        runner.launch(TaskApprenticeUrlActivity.class, intent);
        runner.settle(2000);
        assertEquals(server + "/page/invite/A100001", ((TextView) runner.current.findViewById(R.id.iv_url)).getText().toString());
    }

    private void launchTemplates() {
        // money and number go in as text; number "2" matches the account's two friends that the
        // template later shows.
        Intent intent = new Intent(app, BaskTemplateActivity.class)
                .putExtra("money", "0").putExtra("number", "2").putExtra("url", server + "/page/invite/A100001");
        runner.launch(BaskTemplateActivity.class, intent);
    }

    @Test
    public void characterTemplateSharesThePressedPageAsAnImage() {
        // Registers the image-share activity, so the share intent resolves to that component.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        launchTemplates();
        android.support.v4.view.ViewPager vp = (android.support.v4.view.ViewPager) runner.current.findViewById(R.id.vp);
        assertTrue(runner.runUntil(() -> vp.getAdapter() != null && vp.findViewById(R.id.rlBg) != null, 10000));
        runner.settle(200);
        View page = vp.getChildAt(0);
        for (int i = 0; i < vp.getChildCount(); i++) {
            // The child whose left edge equals the pager's scroll offset is the template in view;
            // otherwise child 0 is used.
            if (vp.getChildAt(i).getLeft() == vp.getScrollX()) {
                page = vp.getChildAt(i); // the template on screen
            }
        }
        ImageView qr = (ImageView) page.findViewById(R.id.ivQrCode);
        // The QR code must already be drawn in the template before sharing.
        assertNotNull(qr.getDrawable());

        // A long press on the template's background opens the share popup.
        AppRunner.reachable(page.findViewById(R.id.rlBg)).performLongClick();
        runner.settle(100);
        AppRunner.reachable(popupView(R.id.tvWechat)).performClick();
        // The started intent must target the registered activity with an image type and a stream
        // extra.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent.getComponent().getClassName());
        assertEquals("image/*", sent.getType());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void baskTemplateShowsIncomeAndCopiesTheShareLink() {
        launchTemplates();
        runner.click(R.id.rb3);
        waitText("2人", 10000);
        assertTrue(runner.visibleTexts().toString(), runner.visibleTexts().contains("56.30元"));

        runner.click(R.id.tvJoin);
        // The wait covers both the popup being created and it showing.
        assertTrue(runner.runUntil(() -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().isShowing(), 10000));
        AppRunner.reachable(popupView(R.id.tvCopy)).performClick();
        // The copy entry puts the unshortened invite URL from the intent on the clipboard.
        assertEquals(server + "/page/invite/A100001", clipboard());
    }
}
