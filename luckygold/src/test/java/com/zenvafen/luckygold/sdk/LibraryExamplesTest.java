/*
 * Runs the balance-wall, install-report and haptic examples under Robolectric against the local
 * server that AppRunner starts before each test and that is stopped after it. setUp resets the
 * SDKs' singletons and static fields by reflection, so each test begins like a cold process. The
 * tests then drive the example hosts, send package broadcasts and the wall page's script calls by
 * hand, and check what the hosts heard and what LuckygoldBackend recorded under the Sellevo app
 * key.
 */
package com.zenvafen.luckygold.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bb.dd.Browser;
import com.bb.dd.core.LocalStore;
import com.bb.dd.core.OfferManager;
import com.sellevo.dr.h.AppConfig;
import com.sellevo.dr.j.Flags;
import com.sellevo.dr.pkg.AppInstaller;
import com.sellevo.dr.pkg.LocalAppContrast;
import com.sellevo.dr.sdk.ProcessService;
import com.zenvafen.luckygold.AppRunner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.server.StandInServer;
import standin.server.luckygold.LuckygoldBackend;

/**
 * The library examples of com.bb.dd (balance wall), com.sellevo (install reports) and com.dortara
 * (haptics), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExamplesTest {

    /**
     * The package name the tests install and report; the wall page's activation call also names
     * it.
     */
    private static final String GAME = "com.example.game";
    private final AppRunner runner = new AppRunner();
    private Application app;

    @Before
    public void setUp() {
        AppRunner.startServer();
        app = AppRunner.app();
        // each test is a fresh start of the process: the SDKs not started, nothing in memory
        ReflectionHelpers.setField(OfferManager.getInstance(), "enabled", false);
        ReflectionHelpers.setField(LocalStore.getInstance(), "data", new JSONObject());
        ReflectionHelpers.setField(LocalStore.getInstance(), "loaded", false);
        // Cleared so no AppInstaller instance made in an earlier test is seen by this one.
        ReflectionHelpers.setStaticField(AppInstaller.class, "instance", null);
        // Reset so no earlier event time counts toward the 3 s repeat window checked below.
        ReflectionHelpers.setStaticField(LocalAppContrast.class, "lastEventTime", -1L);
        // Cleared so the first package change in a test is the one that starts the SDK.
        Flags.initialized = false;
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /**
     * Launches a plain Activity through AppRunner to serve as the screen the wall opens from.
     */
    private Activity screen() {
        return runner.launch(Activity.class, new Intent(app, Activity.class));
    }

    @Test
    public void balanceRisesAndFallsAfterAnAcceptedRegistrationAndTheWallOpens() throws Exception {
        // The matching secret, so registration is accepted; it completes in the background, hence
        // the polling with a 10 s limit.
        BeiduoExample host = new BeiduoExample(app, BeiduoExample.SECRET, "100001");
        assertTrue(runner.runUntil(OfferManager.getInstance()::isEnabled, 10000));
        // Acceptance writes LocalStore's cache file, which the refused case never does.
        assertTrue(LocalStore.getInstance().getCacheFile(app).exists());
        // Balance trace: 0 + 50 = 50, balance reads 50, 50 - 20 = 30, taking 100 from 30 fails,
        // adding 0 fails, and neither failure changes the 30.
        host.add(50);
        host.balance();
        host.take(20);
        host.take(100);
        host.add(0);
        assertEquals(Arrays.asList("added 50", "balance 50", "taken 30", "take failed balance too low",
                "add failed amount must be positive"), host.heard);

        host.openWall(screen());
        assertTrue(runner.runUntilScreen(Browser.class.getName(), 5000));
        // The Browser screen's content view holds the WebView as its first child.
        WebView wall = (WebView) ((ViewGroup) runner.current.findViewById(android.R.id.content)).getChildAt(0);
        // Built from the server address, the example's app id, the user id and test=0.
        assertEquals(StandInServer.url() + "/bbdd/wall?appId=" + BeiduoExample.APP_ID + "&userId=100001&test=0",
                shadowOf(wall).getLastLoadedUrl());
        // the page tells of an activated app: the user is credited
        Object page = shadowOf(wall).getJavascriptInterface("bbdd");
        // Looked up by name and called by reflection, as the page's script would call it.
        java.lang.reflect.Method onActive = page.getClass().getMethod("onActive", String.class, int.class);
        onActive.setAccessible(true);
        onActive.invoke(page, GAME, 30);
        // The 30 from the page plus the 30 left gives 60; index 5 is the first line after the five
        // above.
        host.balance();
        assertEquals("balance 60", host.heard.get(5));
    }

    @Test
    public void refusedRegistrationLeavesTheSdkOffAndTheWallShut() {
        // A secret the server does not accept, so registration is refused.
        BeiduoExample host = new BeiduoExample(app, "another-secret", "100001");
        // A refusal leaves no condition to poll, so 2 s of pending work is run instead.
        runner.settle(2000);
        assertFalse(OfferManager.getInstance().isEnabled());
        assertFalse(LocalStore.getInstance().getCacheFile(app).exists());
        Activity screen = screen();
        host.openWall(screen);
        runner.settle(300);
        // The wall does not open, so the launched screen stays current.
        assertEquals(screen, runner.current);
    }

    /**
     * Adds a package with a launcher activity to the shadow package manager, then broadcasts the
     * add as the system would, so both receivers and launch-intent lookups find it.
     */
    private void install(String packageName) {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        changed(Intent.ACTION_PACKAGE_ADDED, packageName);
    }

    private void changed(String action, String packageName) {
        app.sendBroadcast(new Intent(action, Uri.fromParts("package", packageName, null)));
        // Idling the main looper delivers the broadcast to registered receivers before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to 10 s until exactly times records equal what; a higher count keeps it false
     * until the limit.
     */
    private boolean recorded(String what, int times) {
        return runner.runUntil(() -> Collections.frequency(LuckygoldBackend.sellevoRecords(SellevoExample.APP_KEY), what) == times, 10000);
    }

    @Test
    public void installIsReportedStartedAndDoneAndTheAppOpens() throws Exception {
        SellevoExample host = new SellevoExample(app);
        // Any small file will do; only the Uri and type of the installer intent are checked.
        File apk = new File(app.getCacheDir(), "game.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        host.install(apk, GAME, "游戏");
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.fromFile(apk), installer.getData());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The install start is reported exactly once, before the package appears.
        assertTrue(recorded("install_start " + GAME, 1));

        // the installer adds the app: it is opened, reported (by the receiver and as the promoted app), no longer awaited
        install(GAME);
        assertEquals(GAME, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(recorded("installed " + GAME, 2));
        assertNull(AppConfig.currentApp.packageName);
        // one-shot: a later add is neither opened nor reported
        install("com.example.other");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(recorded("installed " + GAME, 2));
    }

    @Test
    public void firstPackageChangeStartsTheSdkLaterOnesSyncAndRepeatsWithin3sAreIgnored() {
        // Only the receiver it registers matters; the host object is not kept.
        new SellevoExample(app);
        install(GAME);
        // The first package change sets Flags.initialized and starts ProcessService.
        assertTrue(Flags.initialized);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ProcessService.class.getName(), service.getComponent().getClassName());
        // Android runs the started service
        Robolectric.buildService(ProcessService.class, service).create().startCommand(0, 1);
        // The service's work sends one sync record, and that record names the installed GAME.
        assertTrue(runner.runUntil(() -> syncs().size() == 1, 10000));
        assertTrue(syncs().get(0), syncs().get(0).contains(GAME));

        // A change right after the first falls within 3 s, so it starts no service and adds no
        // sync.
        changed(Intent.ACTION_PACKAGE_REMOVED, GAME);
        assertNull(shadowOf(app).getNextStartedService());
        runner.settle(300);
        assertEquals(1, syncs().size());

        // After 3 s more the next change is outside the window and yields a second sync.
        runner.settle(3000);
        changed(Intent.ACTION_PACKAGE_REMOVED, GAME);
        assertTrue(runner.runUntil(() -> syncs().size() == 2, 10000));
    }

    /**
     * Keeps only the app key's records that start with "sync ", in record order.
     */
    private static List<String> syncs() {
        List<String> syncs = new java.util.ArrayList<>();
        for (String r : LuckygoldBackend.sellevoRecords(SellevoExample.APP_KEY)) {
            if (r.startsWith("sync ")) {
                syncs.add(r);
            }
        }
        return syncs;
    }

    @Test
    public void hapticPlayerReportsItsMissingNativeLibrary() {
        // Under the test JVM, create throws MissingLibraryException, and start returns that
        // exception's message.
        assertEquals("missing library: Missing Native Library", HapticExample.start(app));
    }
}
