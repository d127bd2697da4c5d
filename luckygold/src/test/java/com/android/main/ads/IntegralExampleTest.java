/*
 * Drives the points SDK through IntegralExample against StandInServer and checks the replies the
 * example records in its heard list. Each test starts the server, grants the permissions and
 * creates the example activity, then waits on heard through AppRunner's looper loop. The first
 * test sets the static DataInit.or before each IntegralRequestThread and expects a check, an add
 * and a minus, each refused, with the server logging three messages. The second turns usage access
 * off and expects a dialog that leads to the settings, with no request sent. The third checks
 * PayloadBuilder's output as whole 128-byte blocks that never show the JSON.
 */
package com.android.main.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import com.android.main.payload.PayloadBuilder;
import com.zenvafen.luckygold.AppRunner;
import com.zenvafen.luckygold.sdk.IntegralExample;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import standin.server.StandInServer;
import standin.server.luckygold.LuckygoldBackend;

/**
 * The points SDK com.android.main through its library example ({@link IntegralExample}), against the
 * stand-in server, which cannot read the RSA-encrypted MSG and refuses it. In the SDK's package: only the SDK itself
 * asks to add or take points ({@link DataInit#or}, {@link IntegralRequestThread}'s extra).
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralExampleTest {

    /**
     * Used only for its looper-running helpers, runUntil and settle; it launches no screen in
     * these tests.
     */
    private final AppRunner runner = new AppRunner();
    private Application app;
    private IntegralExample host;

    @Before
    public void setUp() {
        // The server must be started before the activity is created, because startServer is what
        // sets the SDK's URLs (sdk.integralApiUrl among them) as system properties.
        AppRunner.startServer();
        AppRunner.grantPermissions();
        app = AppRunner.app();
        host = Robolectric.setupActivity(IntegralExample.class);
    }

    @After
    public void tearDown() {
        // Each test starts its own server in setUp, so the one started for this test is stopped
        // here.
        StandInServer.stop();
    }

    /**
     * Runs the main looper until the example has heard more than index replies, then returns that
     * reply; heard(1) waits for two entries. Passing 10000 allows up to 30 s of real time, and a
     * timeout fails the assertion with everything heard so far as its message.
     */
    private String heard(int index) {
        assertTrue(host.heard.toString(), runner.runUntil(() -> host.heard.size() > index, 10000));
        return host.heard.get(index);
    }

    @Test
    public void pointsAreAskedAddedAndTakenInRsaMessagesThatTheServerRefuses() {
        // The list's own request is the check; every reply reads -1 0 because the server refuses
        // each message it cannot read.
        host.showList();
        assertEquals("check -1 0", heard(0));
        // DataInit.or is static and is read when the thread runs, so it must be set before start;
        // the test expects 1 to lead to an add and 2 to a minus.
        DataInit.or = 1;
        new IntegralRequestThread(host, "10").start();
        assertEquals("add -1 0", heard(1));
        DataInit.or = 2;
        new IntegralRequestThread(host, "5").start();
        assertEquals("minus -1 0", heard(2));
        // One logged message each for the check, the add and the minus, kept even though the
        // server refused all three.
        assertEquals(3, LuckygoldBackend.integralMessages().size());
    }

    @Test
    public void withoutUsageAccessTheListSendsToTheSettingsFirst() {
        // Robolectric's package manager has no settings app, so this activity is registered to
        // answer ACTION_USAGE_ACCESS_SETTINGS with the default category; without it the intent
        // would resolve to nothing.
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.UsageAccessSettings");
        IntentFilter usage = new IntentFilter(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        usage.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, usage);
        // With GET_USAGE_STATS set to MODE_IGNORED for this uid and package, the app sees usage
        // access as off.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_IGNORED);

        host.showList();
        // The dialog that showList posts must be shown before getLatestDialog can find it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = dialog.getWindow().getDecorView();
        assertNotNull(AppRunner.withText(shown, "做任务需要开启“使用情况访问权限”"));
        // Tapping the dialog's enable button is expected both to start the usage-access settings
        // and to dismiss the dialog.
        AppRunner.tap(AppRunner.withText(shown, "去开启"));
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
        // settle takes 500 ms of real time, not tripled, which gives a stray request time to reach
        // heard or the server; both stay empty.
        runner.settle(500);
        assertTrue(host.heard.isEmpty());
        assertTrue(LuckygoldBackend.integralMessages().isEmpty());
    }

    @Test
    public void msgIsWholeRsaBlocksNeverPlainJson() {
        // PayloadBuilder reads these static DataInit values into the JSON it encrypts.
        DataInit.appKey = "example-key";
        DataInit.userId = "100001";
        String msg = new PayloadBuilder(host).buildAddPayload("10");
        // The MIME decoder skips the line breaks that the encoded text may contain.
        byte[] blocks = Base64.getMimeDecoder().decode(msg);
        // the JSON is longer than one 64-character piece: more than one 128-byte block
        assertTrue(blocks.length > 128);
        // The result must be whole blocks only: 256 bytes passes, while 200 would fail.
        assertEquals(0, blocks.length % 128);
        assertFalse(msg.contains("AppKey"));
        // ISO-8859-1 maps every byte to exactly one char, so the search runs over the raw bytes
        // and cannot be skipped by decoding errors.
        assertFalse(new String(blocks, StandardCharsets.ISO_8859_1).contains("AppKey"));
        // random padding: the same request never reads the same
        assertNotEquals(msg, new PayloadBuilder(host).buildAddPayload("10"));

        // a user id of wide characters: each piece still fits its block
        DataInit.userId = new String(new char[60]).replace('\0', '用');
        // Each of the 60 characters is three bytes in UTF-8, so the encryption must still fit
        // pieces whose byte length exceeds their character count; the test expects at least three
        // blocks.
        assertTrue(Base64.getMimeDecoder().decode(new PayloadBuilder(host).buildAddPayload("10")).length >= 3 * 128);
        // Puts back the user id set at the start, since DataInit holds it in a static field.
        DataInit.userId = "100001";
    }
}
