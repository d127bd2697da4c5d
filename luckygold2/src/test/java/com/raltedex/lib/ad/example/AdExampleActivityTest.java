/*
 * Runs AdExampleActivity against the ad endpoints of StandInServer, using the runner inherited
 * from Luckygold2Test. openHost launches the host and polls until the banner's ViewPager has an
 * adapter and its first page shows an image. The tests then click ads and check what the host
 * shows, what the server counted and what the ad library logged. logged scans Robolectric's
 * captured log for a message prefix, which is how the dialog's order request is observed.
 */
package com.raltedex.lib.ad.example;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltedex.lib.ad.R;
import com.zenvafen.luckygold2.AppRunner;
import com.zenvafen.luckygold2.Luckygold2Test;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad library's example host with its two banners and its dialog ad. */
public class AdExampleActivityTest extends Luckygold2Test {

    /** Opens the example host and waits for its banner's pages. */
    private ViewPager openHost(boolean buttonBanner) {
        AdExampleActivity host = runner.launch(AdExampleActivity.class,
                new Intent().putExtra(AdExampleActivity.EXTRA_BUTTON_BANNER, buttonBanner));
        // The ViewPager is the first child of the bananers container inside the host's frame.
        ViewPager pages = (ViewPager) ((ViewGroup) host.findViewById(R.id.bananers)).getChildAt(0);
        // Waits until the first page's image is actually set, not only until the pages exist.
        assertTrue(runner.runUntil(() -> pages.getAdapter() != null && pages.getChildCount() > 0
                && ((ImageView) pages.getChildAt(0)).getDrawable() != null, 20000));
        return pages;
    }

    private static boolean logged(String start) {
        // Captured log entries can have a null message, so that is checked before startsWith.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg != null && log.msg.startsWith(start));
    }

    @Test
    public void hostShowsTheTopAndTheButtonBanner() {
        // The count is read first, so the later check looks for exactly one more click, whatever
        // earlier tests left on the server.
        int clicks = StandInServer.luckygold2().adEvents("顶部横幅", "2");
        ViewPager top = openHost(false);
        assertEquals(1, top.getAdapter().getCount());
        // the top banner's ad hands its page to the host
        AppRunner.reachable(top.getChildAt(0)).performClick();
        assertTrue(runner.visibleTexts().contains(StandInServer.url() + "/lg2/page/ad/301"));
        // The click is reported to the server asynchronously, so the count is polled.
        assertTrue(runner.runUntil(() -> StandInServer.luckygold2().adEvents("顶部横幅", "2") == clicks + 1, 10000));

        // The button banner likewise shows one ad page.
        assertEquals(1, openHost(true).getAdapter().getCount());
    }

    @Test
    public void dialogAdAsksForItsOrderWhenShownAndDropsItWhenDismissed() {
        openHost(false);
        // the ad server is slow (the test holds it: it answers one request at a time, synchronized
        // on itself): the dialog is closed while its order is on the way, and drops it
        synchronized (StandInServer.luckygold2()) {
            runner.tap("弹窗广告");
            // Idling lets the dialog show and its order request start while the test still holds
            // the server's lock.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            AppRunner.reachable(dialog.findViewById(R.id.iv_close)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
        // The library logs onCancelled once the request is aborted by the dialog closing.
        assertTrue(runner.runUntil(() -> logged("onCancelled"), 10000));
        runner.settle(1000);
        // Even a second later there is no dialogdataStr log: the late reply was dropped, not
        // handled.
        assertFalse(logged("dialogdataStr"));

        // left open, the order comes and a tap on the ad opens its page
        runner.tap("弹窗广告");
        // With the server free, the reply arrives and the library logs the dialog's data.
        assertTrue(runner.runUntil(() -> logged("dialogdataStr"), 10000));
        AppRunner.reachable(ShadowDialog.getLatestDialog().findViewById(R.id.iv_image)).performClick();
        // runner.outside collects intents aimed at other apps; the ad's page goes out as one, with
        // the ad's URL as its data.
        assertTrue(runner.runUntil(() -> !runner.outside.isEmpty(), 5000));
        assertEquals(StandInServer.url() + "/lg2/page/ad/401", runner.outside.get(0).getDataString());
    }
}
