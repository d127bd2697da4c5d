/*
 * Robolectric tests of the splash ad shown at start-up. Each test first resets the ad library's
 * stored order and image index through AdRecord and reads the backend's event counters for the ad
 * positions. It then launches SplashActivity through startToSplashAd and checks which ad was
 * counted. Counters are compared as increments over the values read before launch, since the
 * backend keeps them across tests. The starts within one test are chained, so each start depends
 * on the image index the previous one left behind.
 */
package com.zenvafen.luckygold2;

import android.content.Intent;

import com.raltedex.lib.ad.config.AdRecord;
import com.zenvafen.luckygold2.ui.login.LoginActivity;
import com.zenvafen.luckygold2.ui.main.SplashActivity;
import com.zenvafen.luckygold2.utils.ActionViewHelper;

import org.junit.Test;

import standin.server.StandInServer;
import standin.server.luckygold2.Luckygold2Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The bundled ad library's splash ad at the start, its countdown and its reports. */
public class SplashAdTest extends Luckygold2Test {

    /**
     * Read-only use of the backend's ad counters: adEvents takes a position or ad title and an
     * event code, where the tests treat "1" as a show and "2" as a click.
     */
    private final Luckygold2Backend server = StandInServer.luckygold2();

    /** Starts the app and waits for the splash ad's countdown. */
    private void startToSplashAd() {
        runner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // 跳过 3s is the countdown's first text; seeing it means the ad is displayed and counting.
        assertTrue(runner.runUntil(() -> runner.visibleTexts().contains("跳过 3s"), 10000));
    }

    @Test
    public void splashAdsShowInTurnAndCountDownToLogin() throws Exception {
        // a fresh install: the ad library has stored no order and no image index yet
        ActionViewHelper.getInstance(AppRunner.app()).init2();
        AdRecord.saveString("openad", "");
        AdRecord.putInt2("openadindex", 0);
        int shown101 = server.adEvents("pos-101", "1");
        int shown102 = server.adEvents("pos-102", "1");
        int clicks102 = server.adEvents("开屏广告二", "2");

        startToSplashAd();
        // The countdown must tick from 3 to 2 within 5 s and then reach log-in on its own.
        assertTrue(runner.runUntil(() -> runner.visibleTexts().contains("跳过 2s"), 5000));
        assertTrue(runner.runUntilScreen(LoginActivity.class, 20000));
        assertEquals(shown101 + 1, server.adEvents("pos-101", "1"));

        // the next start shows the first image again; a tap on the countdown skips it
        startToSplashAd();
        // Clicking tv_countdown skips the rest; pos-101 being counted again shows that the skipped
        // start still showed the first image.
        click(runner.current, R.id.tv_countdown);
        assertTrue(runner.runUntilScreen(LoginActivity.class, 5000));
        assertEquals(shown101 + 2, server.adEvents("pos-101", "1"));

        // the start after shows the second image; a tap on it opens the ad's page
        startToSplashAd();
        // pos-102 is counted this time, so the third start moved on to the second image.
        assertTrue(runner.runUntil(() -> server.adEvents("pos-102", "1") == shown102 + 1, 5000));
        AppRunner.reachable(runner.current.findViewById(R.id.iv_image)).performClick();
        assertTrue(runner.runUntilScreen(LoginActivity.class, 5000));
        // The ad page opens outside the app, so the first intent in runner.outside must carry the
        // ad's URL on the backend.
        assertEquals(StandInServer.url() + "/lg2/page/ad/102", runner.outside.get(0).getDataString());
        assertTrue(runner.runUntil(() -> server.adEvents("开屏广告二", "2") == clicks102 + 1, 5000));
    }

    @Test
    public void storedIndexPastTheServersListShowsTheFirstAd() {
        // nothing stored but an image index past the list that the server then sends
        ActionViewHelper.getInstance(AppRunner.app()).init2();
        AdRecord.saveString("openad", "");
        // An index of 50 is beyond the list the server sends; the start must fall back to the
        // first image, which is counted under pos-101.
        AdRecord.putInt2("openadindex", 50);
        int shown101 = server.adEvents("pos-101", "1");
        startToSplashAd();
        assertTrue(runner.runUntilScreen(LoginActivity.class, 20000));
        assertEquals(shown101 + 1, server.adEvents("pos-101", "1"));
    }
}
