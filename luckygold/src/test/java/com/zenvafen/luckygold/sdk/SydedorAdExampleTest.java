/*
 * Drives the com.sydedor interstitial and banner on a Robolectric activity. The tests act as their
 * pages by calling the web views' clients and the JSInterface the SDK attaches, then check the
 * dialogs, visibility, toasts and started activities that follow. Two more tests check the request
 * query built from preferences (its MD5 signature and the scramble round trip) and that
 * ClickReporter opens a link only for an answered status. setUp clears the AdSpot singleton, and
 * tearDown closes AppConnect when one exists.
 */
package com.zenvafen.luckygold.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.sydedor.AdPublisher.AppConnect;
import com.sydedor.AdPublisher.ClickReporter;
import com.sydedor.AdPublisher.banner.AdBannerView;
import com.sydedor.AdPublisher.request.AdRequestHelper;
import com.sydedor.AdPublisher.request.AdUrls;
import com.sydedor.AdPublisher.spot.AdSpot;
import com.sydedor.AdPublisher.utils.AdPreferences;
import com.sydedor.AdPublisher.utils.DeviceUtils;
import com.sydedor.AdPublisher.utils.JSInterface;
import com.zenvafen.luckygold.AppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The com.sydedor interstitial and web banner through the library example, and the rules their requests
 * rest on. The SDK's server is not rebuilt (its address is hidden): the tests feed the web views' callbacks as a
 * page would.
 */
@RunWith(RobolectricTestRunner.class)
public class SydedorAdExampleTest {

    private final AppRunner runner = new AppRunner();
    private Application app;
    private Activity screen;
    private SydedorAdExample host;

    @Before
    public void setUp() {
        // each test is a fresh start of the process: no interstitial shown yet
        ReflectionHelpers.setStaticField(AdSpot.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        screen = Robolectric.setupActivity(Activity.class);
        host = new SydedorAdExample(screen);
    }

    @After
    public void tearDown() {
        // Only a test that created AppConnect leaves one to close.
        if (AppConnect.getInstance(app) != null) {
            AppConnect.getInstance(app).close();
        }
    }

    /** The page of the web view loads as a page does: finished, or failed. */
    private static void loaded(AdBannerView page, boolean ok) {
        // Reuses the last loaded URL, so the callback reports the page the view actually
        // requested.
        String url = shadowOf(page).getLastLoadedUrl();
        if (ok) {
            shadowOf(page).getWebViewClient().onPageFinished(page, url);
        } else {
            // -2 is WebViewClient.ERROR_HOST_LOOKUP, given with the matching description.
            shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        }
        // Idles the main looper so work posted by the callbacks (showing, hiding, listener calls)
        // runs before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The banner the interstitial will show next (the SDK loads it ahead). */
    private static AdBannerView next() {
        // Read by reflection from the singleton, so a test can finish that page's load before or
        // after asking for the interstitial.
        return ReflectionHelpers.getField(ReflectionHelpers.getStaticField(AdSpot.class, "instance"), "bannerView");
    }

    private static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest, so only one still showing is returned.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static JSInterface js(AdBannerView page) {
        return (JSInterface) shadowOf(page).getJavascriptInterface(AdUrls.JS_INTERFACE_NAME);
    }

    @Test
    public void interstitialOpensOnlyOnceItsPageHasLoadedAndNotWithin5sOrOffline() {
        // Preloading gives next() a banner before the interstitial is asked for.
        AdSpot.getInstance(screen, SydedorAdExample.APP_ID, SydedorAdExample.SECRET).preloadBanner();
        AdBannerView page = next();
        host.showInterstitial();
        // Asked for before the page loaded, so nothing shows until the finished load below.
        assertNull(shown());
        loaded(page, true);
        Dialog dialog = shown();
        // The dialog's window holds the preloaded page itself.
        assertTrue(dialog != null && page.getRootView() == dialog.getWindow().getDecorView());

        // the page's close button closes it
        js(page).onCloseBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown());

        // within 5 s of the last one: nothing, even with its page loaded
        loaded(next(), true);
        host.showInterstitial();
        assertNull(shown());

        // 5 s later: offline, nothing; online, a loaded page opens at once
        runner.settle(5000);
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        shadowOf(network).setDefaultNetworkActive(false);
        host.showInterstitial();
        assertNull(shown());
        shadowOf(network).setDefaultNetworkActive(true);
        host.showInterstitial();
        // Online, a new dialog opens, not the first one again.
        assertTrue(shown() != null && shown() != dialog);
        shown().dismiss();
        // The page button and the dismiss both reach onAdClose.
        assertEquals(Arrays.asList("loaded", "closed", "closed"), host.heard);

        // 5 s later, a page that failed: none
        runner.settle(5000);
        // A failed page leaves nothing to show, even outside the 5 s window.
        loaded(next(), false);
        host.showInterstitial();
        assertNull(shown());
    }

    @Test
    public void webBannerShowsOnItsPageAndAnswersThePage() {
        AdBannerView banner = host.showBanner();
        // Kept hidden until its page finishes.
        assertEquals(View.GONE, banner.getVisibility());
        loaded(banner, true);
        // Status 2 after a finished page and 3 after an error, with visibility following each.
        assertEquals(2, banner.getUrlLoadStatus());
        assertEquals(View.VISIBLE, banner.getVisibility());
        loaded(banner, false);
        assertEquals(3, banner.getUrlLoadStatus());
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(Arrays.asList("loaded", "failed"), host.heard);

        JSInterface page = js(banner);
        // The page's text is shown unchanged as a toast.
        page.toastMsg("已领取奖励");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已领取奖励", ShadowToast.getTextOfLatestToast());

        ComponentName game = new ComponentName("com.example.game", "com.example.game.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers a launcher activity so openPackage can resolve a launch intent for the
        // package.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);
        page.openPackage("com.example.game");
        assertEquals("com.example.game", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // Answers with an int, 0 for a package the manager does not know.
        assertEquals(0, page.isPackageInstalled("com.example.absent"));
        page.openTaskPermissionSetting();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // The page's close hides the banner and reports closed once.
        page.onCloseBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "failed", "closed"), host.heard);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void queryIsSignedAndScrambledReversibly() throws Exception {
        AppConnect.getInstance(app, "app-1", "secret-1", "user-1", null, null);
        // every preference key is "" (hidden): the one value kept is the last written, the query prefix
        String stored = AdPreferences.getInstance(app).getString(AdPreferences.PREF_DEV_APP_ID, "");
        assertEquals("=app-1&=user-1&=&", stored);

        // The query must be exactly the stored prefix, then a decimal time, a 32-digit lowercase
        // hex digest and eight binary digits whose last five are 0.
        String query = AdRequestHelper.buildQueryString(app);
        Matcher m = Pattern.compile("^" + Pattern.quote(stored) + "=(\\d+)&=([0-9a-f]{32})&=([01]{3}00000)&$").matcher(query);
        assertTrue(query, m.matches());
        // A millisecond time within one minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(m.group(1))) < 60000);
        // app id, secret key, time, token, user id: each read under the one key
        String signed = stored + stored + m.group(1) + stored + stored;
        // Recomputes the digest as the MD5 of that concatenation in lowercase hex, padded to 32
        // digits because BigInteger drops leading zeros.
        assertEquals(String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.getBytes("UTF-8")))), m.group(2));
        // Under the test JVM the three leading flags are 0 as well.
        assertEquals("00000000", m.group(3));

        // Round trip on the real query, a short string and mixed text: scrambling must change each
        // one, and unscrambling must restore it exactly.
        for (String text : new String[]{query, "短", "广告 ad=1&x=中文"}) {
            String scrambled = DeviceUtils.scramble(text);
            assertFalse(scrambled.contains(text));
            assertEquals(text, DeviceUtils.unscramble(scrambled));
        }
        // Empty input stays empty.
        assertEquals("", DeviceUtils.scramble(""));
    }

    @Test
    public void clickReportOpensTheLinkOnlyWhenAnswered() {
        ClickReporter reporter = new ClickReporter(app);
        // A 302 counts as answered, so the link is opened with ACTION_VIEW.
        reporter.report(app, null, "http://127.0.0.1/app.apk", null, 302, "com.example.game");
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://127.0.0.1/app.apk", open.getDataString());
        // 404, 500 and no status all throw IllegalStateException, and none of them opens anything.
        for (Integer status : new Integer[]{404, 500, null}) {
            assertThrows(IllegalStateException.class, () -> reporter.report(app, null, "http://127.0.0.1/app.apk", null, status, "com.example.game"));
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
