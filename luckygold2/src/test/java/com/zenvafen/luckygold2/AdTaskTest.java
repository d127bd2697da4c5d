/*
 * Drives the ad-task screens through the UI on a Robolectric main looper, then checks what is
 * shown and what the server records: balances for rewards, and counts of ad events for banners.
 * openHub is the common path: log in, go home, open app experience, then the ad hub. The watch
 * tests then go to an option screen and its details screen, where a 60-second circle counts down.
 * They move time with pass, and PreferenceCache entries keyed ads_award_time_type plus the
 * option's index set how long ago the last claim was. The touch tests read the SDK banner's
 * listener by reflection and fire its click callback directly.
 */
package com.zenvafen.luckygold2;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hubcloud.adhubsdk.AdListener;
import com.hubcloud.adhubsdk.AdView;
import com.solrodex.utils.DateUtils;
import com.solrodex.utils.PreferenceCache;
import com.zenvafen.luckygold2.ui.home.AppExperienceActivity;
import com.zenvafen.luckygold2.ui.home.SDKInformationActivity;
import com.zenvafen.luckygold2.ui.home.apptask.ads.AdsActivity;
import com.zenvafen.luckygold2.ui.home.apptask.ads.AdsTouchActivity;
import com.zenvafen.luckygold2.ui.home.apptask.ads.AdsWatchActivity;
import com.zenvafen.luckygold2.ui.home.apptask.ads.AdsWatchDetailsActivity;
import com.zenvafen.luckygold2.ui.main.MainActivity;
import com.zenvafen.luckygold2.ui.main.WebLinkActivity;
import com.zenvafen.luckygold2.utils.ActionViewHelper;
import com.zenvafen.luckygold2.views.CircleTextProgressbar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad-task hub, the watch-ads countdown and the touch-ads reward, from the start. */
public class AdTaskTest extends Luckygold2Test {

    /**
     * Runs once before any test, so the URLs the app opens for the red-packet and fortune buttons
     * lead to pages on the server; the tests later compare the opened page's url extra against
     * these same strings.
     */
    @BeforeClass
    public static void pagesOnTheServer() {
        System.setProperty("luckygold2.redAdUrl", StandInServer.url() + "/lg2/page/red");
        System.setProperty("luckygold2.guessUrl", StandInServer.url() + "/lg2/page/guess");
    }

    /**
     * On failure the message names the current screen and its visible texts, so a wrong turn shows
     * where the app ended up after the 10 s wait.
     */
    private void reach(Class<? extends android.app.Activity> screen) {
        assertTrue(runner.current + " shows " + runner.visibleTexts(), runner.runUntilScreen(screen, 10000));
    }

    /** Logs in with the account and opens 广告任务 from 应用体验. */
    private AdsActivity openHub(String phone) throws Exception {
        logIn(startToLogin(), phone, PASSWORD);
        reach(MainActivity.class);
        click(runner.current, R.id.layoutAppExperience);
        reach(AppExperienceActivity.class);
        click(runner.current, R.id.tvAds);
        reach(AdsActivity.class);
        // Waits for the fortune entry to show, so the taps and lookups that follow do not run
        // against a hub still filling in.
        assertTrue(runner.runUntil(() -> runner.visibleTexts().contains("今日财运"), 5000));
        return (AdsActivity) runner.current;
    }

    @Test
    public void hubShowsTheOptionsAndOpensTheirPages() throws Exception {
        // Read before any action so the reward can be checked as a difference; the watch and touch
        // tests on the same account raise this balance too.
        long before = StandInServer.luckygold2().balance(PHONE);
        AdsActivity hub = openHub(PHONE);
        assertTrue(runner.visibleTexts().containsAll(Arrays.asList("看广告赚钱", "看广告赚钱2", "点广告赚钱", "资讯", "今日财运")));
        RecyclerView grid = hub.findViewById(R.id.recyclerView);
        // The options are laid out three to a row, and the banner row beside the grid holds the ad
        // SDK's view as its first child.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        LinearLayout banner = ((android.view.View) grid.getParent()).findViewById(R.id.layoutContent);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // the red-packet button claims its reward (type 5) and opens the red-packet page
        click(hub, R.id.tvRedOpen);
        reach(WebLinkActivity.class);
        assertEquals(StandInServer.url() + "/lg2/page/red", runner.current.getIntent().getStringExtra("url"));
        // The red-packet reward is 30; the check polls for up to 10 s, since the claim need not
        // have reached the server by the time the page is open.
        assertTrue(runner.runUntil(() -> StandInServer.luckygold2().balance(PHONE) == before + 30, 10000));
        // Back returns to the hub, which each following tap needs.
        runner.current.onBackPressed();
        reach(AdsActivity.class);

        runner.tap("今日财运");
        reach(WebLinkActivity.class);
        assertEquals(StandInServer.url() + "/lg2/page/guess", runner.current.getIntent().getStringExtra("url"));
        runner.current.onBackPressed();
        reach(AdsActivity.class);

        // 资讯 opens the SDK information screen, not a web page.
        runner.tap("资讯");
        reach(SDKInformationActivity.class);
    }

    /** Opens 看广告赚钱 (index 1) or 看广告赚钱2 (index 2). */
    private void openWatchOption(String option) throws Exception {
        // Either option leads to the same watch screen; which one was tapped decides whether
        // claim-time key index 1 or 2 applies later.
        openHub(PHONE);
        runner.tap(option);
        reach(AdsWatchActivity.class);
    }

    /** Taps 看广告赚钱 on the option's screen: the details screen, where the watch runs. */
    private AdsWatchDetailsActivity watch() {
        click(runner.current, R.id.tvOperation);
        reach(AdsWatchDetailsActivity.class);
        return (AdsWatchDetailsActivity) runner.current;
    }

    /** The circle of the details screen, once it counts down from 60. */
    private CircleTextProgressbar counting(AdsWatchDetailsActivity details) {
        CircleTextProgressbar circle = details.findViewById(R.id.circleTextProgressbar);
        // The circle starts at 60, so seeing 59 proves the countdown has begun, not just that the
        // view exists.
        assertTrue(runner.runUntil(() -> "59".equals(circle.getText().toString()), 5000));
        return circle;
    }

    /** Moves the main looper's clock, as the time passes on the screen. */
    private static void pass(int seconds) {
        // idleFor advances the paused looper's clock and runs every task due within that span in
        // order; pass(0) runs only what is already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Stores the last claim of the index as made this many seconds ago, by the clock the app reads. */
    private static void claimedSecondsAgo(int index, int seconds) {
        // The key ends in the option's index, e.g. ads_award_time_type2; the time is formatted
        // with whole seconds, and 1000L keeps the millisecond product in long arithmetic.
        PreferenceCache.getInstance(AppRunner.app()).putString("ads_award_time_type" + index,
                DateUtils.formatDate(DateUtils.getCurrentTime() - seconds * 1000L, "yyyy-MM-dd HH:mm:ss"));
    }

    @Test
    public void watchCountsToZeroClaimsAndCountsAgainAfterTheWait() throws Exception {
        long before = StandInServer.luckygold2().balance(PHONE);
        openWatchOption("看广告赚钱");
        // With no stored claim there is nothing to wait out, so the first run counts at once.
        PreferenceCache.getInstance(AppRunner.app()).remove("ads_award_time_type1");
        AdsWatchDetailsActivity details = watch();
        CircleTextProgressbar circle = counting(details);
        TextView countdown = details.findViewById(R.id.tvMsg);

        // 60 s of looper time take the circle to zero; the award dialog then shows +100 and the
        // server balance has risen by exactly 100.
        pass(60);
        assertTrue(runner.runUntil(() -> runner.visibleTexts().contains("+100"), 10000));
        assertEquals(before + 100, StandInServer.luckygold2().balance(PHONE));

        // closing the award stores the claim: the next run waits out the 600 s first
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvOperation));
        // The wait starts at 600 s; a second or so may pass before the text is read, so any value
        // from 590 to 600 is accepted.
        assertTrue(runner.runUntil(() -> countdown.getText().toString().matches("(600|59\\d)秒后开始"), 5000));
        // During the wait the circle is hidden; it shows again exactly when the 600 s are up, and
        // another 60 s earn a second +100, 200 over the start.
        assertEquals(View.INVISIBLE, circle.getVisibility());
        pass(600);
        assertEquals(View.VISIBLE, circle.getVisibility());
        pass(60);
        assertTrue(runner.runUntil(() -> runner.visibleTexts().contains("+100"), 10000));
        assertEquals(before + 200, StandInServer.luckygold2().balance(PHONE));
    }

    @Test
    public void watchWaitsOutTheRestOf600SecondsSinceTheLastClaim() throws Exception {
        openWatchOption("看广告赚钱2");
        // A claim 200 s ago leaves 600 − 200 = 400 s to wait; the pattern accepts 390 to 400 for
        // time passing before the text is read.
        claimedSecondsAgo(2, 200);
        AdsWatchDetailsActivity details = watch();
        TextView countdown = details.findViewById(R.id.tvMsg);
        assertTrue(runner.runUntil(() -> countdown.getText().toString().matches("(400|39\\d)秒后开始"), 5000));
        // while it waits, back leaves at once
        details.onBackPressed();
        reach(AdsWatchActivity.class);

        // 700 s ago is past the 600 s wait, so the next visit counts at once.
        claimedSecondsAgo(2, 700);
        runner.settle(1100); // the same button takes a second tap only after a second
        counting(watch());
    }

    @Test
    public void backBeforeZeroPausesAndAsks() throws Exception {
        openWatchOption("看广告赚钱");
        // A claim 700 s back means no wait, so the circle starts counting immediately.
        claimedSecondsAgo(1, 700);
        AdsWatchDetailsActivity details = watch();
        CircleTextProgressbar circle = counting(details);

        details.onBackPressed();
        // Runs the tasks the back press posted, which stop the circle and show the dialog, without
        // moving the clock.
        pass(0);
        assertFalse(circle.isRunning());
        pass(5);
        // Five seconds passed while paused, yet progress stays at 59; after tvRight resumes, five
        // more seconds bring it to 59 − 5 = 54.
        assertEquals(59, circle.getProgress());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvRight));
        pass(5);
        assertEquals(54, circle.getProgress());

        details.onBackPressed();
        pass(0);
        // tvLeft on the same dialog leaves the details screen for the option screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvLeft));
        reach(AdsWatchActivity.class);
    }

    /** Opens 点广告赚钱 and hands back the listener the app set on the ad SDK's banner there. */
    private AdListener openTouch(String phone) throws Exception {
        openHub(phone);
        runner.tap("点广告赚钱");
        reach(AdsTouchActivity.class);
        LinearLayout banners = ((View) runner.current.findViewById(R.id.recyclerView).getParent()).findViewById(R.id.layoutContent);
        // The AdView keeps its listener in a private field; reading it by reflection lets the test
        // call onAdClicked itself.
        Field listener = AdView.class.getDeclaredField("listener");
        listener.setAccessible(true);
        return (AdListener) listener.get(banners.getChildAt(0));
    }

    @Test
    public void clickOnTheTouchBannerEarnsItsReward() throws Exception {
        long before = StandInServer.luckygold2().balance(PHONE);
        // One click is worth 20 on the account's balance.
        openTouch(PHONE).onAdClicked();
        assertTrue(runner.runUntil(() -> StandInServer.luckygold2().balance(PHONE) == before + 20, 10000));
    }

    @Test
    public void pastTheDailyLimitTheServerMessageIsShown() throws Exception {
        // A separate account, so its count of rewarded clicks starts from zero and is untouched by
        // the click test on the shared account.
        String phone = "13800000002";
        AdListener click = openTouch(phone);
        // Each of the five clicks waits for its +20 before the next, so the sixth is the first one
        // past the limit.
        for (int i = 0; i < 5; i++) {
            long before = StandInServer.luckygold2().balance(phone);
            click.onAdClicked();
            assertTrue(runner.runUntil(() -> StandInServer.luckygold2().balance(phone) == before + 20, 10000));
        }
        long full = StandInServer.luckygold2().balance(phone);
        click.onAdClicked();
        assertTrue(runner.runUntil(() -> "今日奖励次数已用完".equals(AppRunner.lastToast()), 10000));
        // The refused click leaves the server balance unchanged.
        assertEquals(full, StandInServer.luckygold2().balance(phone));
    }

    @Test
    public void watchScreenShowsTheAdServersBannerAndReportsItsPages() throws Exception {
        openWatchOption("看广告赚钱");
        AdsWatchDetailsActivity details = watch();
        FrameLayout action = details.findViewById(R.id.fl_adBanner);
        ViewPager pages = bannerPages(details);
        // The ad order holds two pages.
        assertEquals(2, pages.getAdapter().getCount());
        // portrait: as high as the screen is wide times banner_high[0] (0.3)
        assertEquals((int) (details.getResources().getDisplayMetrics().widthPixels * 0.3), details.findViewById(R.id.ll_bananer).getHeight());

        // the pages turn every roll_time (3000 ms); each turn is reported, and after the last page
        // the order is fetched again and the banner starts over
        int shown302 = StandInServer.luckygold2().adEvents("pos-302", "1");
        // Counts of shown events (type "1") for both positions are read before the pages turn, so
        // any growth proves a new report.
        int shown303 = StandInServer.luckygold2().adEvents("pos-303", "1");
        PagerAdapter first = pages.getAdapter();
        // After 2 s the first page still shows; at 3 s the pager has turned to the second.
        pass(2);
        assertEquals(0, pages.getCurrentItem());
        pass(1);
        assertEquals(1, pages.getCurrentItem());
        // Both pages end up with their images loaded.
        assertTrue(runner.runUntil(() -> ((ImageView) pages.getChildAt(0)).getDrawable() != null
                && ((ImageView) pages.getChildAt(1)).getDrawable() != null, 10000));
        assertTrue(runner.runUntil(() -> StandInServer.luckygold2().adEvents("pos-303", "1") > shown303, 10000));
        // A new adapter means the order was fetched again after the last page, after which the
        // first position is reported shown again.
        assertTrue(runner.runUntil(() -> pages.getAdapter() != first, 10000));
        assertTrue(runner.runUntil(() -> StandInServer.luckygold2().adEvents("pos-302", "1") > shown302, 10000));

        // one ad view a screen: a second banner is not added
        ActionViewHelper.getInstance(details).attach(details, action, null);
        assertEquals(1, action.getChildCount());
        // the close button takes the banner away
        AppRunner.reachable(details.findViewById(R.id.iv_close)).performClick();
        assertEquals(0, action.getChildCount());
    }

    /** The pages of the ad server's banner on the screen, once the order has come. */
    private ViewPager bannerPages(Activity screen) {
        // The adapter is set only once the order has arrived, so the helper waits for that.
        ViewPager pages = (ViewPager) ((ViewGroup) screen.findViewById(R.id.bananers)).getChildAt(0);
        assertTrue(runner.runUntil(() -> pages.getAdapter() != null, 10000));
        return pages;
    }

    @Test
    public void clickOnTheBannerAsksForStorageThenOffersTheDownload() throws Exception {
        openWatchOption("看广告赚钱");
        AdsWatchDetailsActivity details = watch();
        View first = bannerPages(details).getChildAt(0);
        // Click events (type "2") under the banner's name, counted before both clicks below.
        int clicks = StandInServer.luckygold2().adEvents("横幅广告", "2");
        AppRunner.reachable(first).performClick();
        // Without the permission, the click only asks for READ_EXTERNAL_STORAGE; once it is
        // granted on the app, clicking again brings up the download question.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(details).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppRunner.reachable(first).performClick();
        pass(0);
        assertTrue(runner.visibleTexts().contains("是否下载该应用？"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button enqueues a DownloadManager request for the apk of position 302 on
        // the server; pass(0) lets that run before the shadow is read.
        pass(0);
        DownloadManager downloads = (DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request last = shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1);
        assertEquals(StandInServer.url() + "/lg2/download/app_302.apk", shadowOf(last).getUri().toString());
        // Both clicks are reported, the one that asked for the permission and the one that led to
        // the download, hence two more events.
        assertTrue(runner.runUntil(() -> StandInServer.luckygold2().adEvents("横幅广告", "2") == clicks + 2, 10000));
    }
}
