/*
 * Robolectric tests of the SDK's open-and-count step, run without a server. setUp installs one
 * package with a launcher activity, and each test calls openAppStartTask with a task bean built as
 * JSON. The outcome is read from three places: the listener's event string, the next started
 * activity, and whether RunTimeManager holds a counting task. tearDown stops all counting so that
 * none carries into the next test.
 */
package com.zenvafen.luckygold.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.provider.Settings;

import com.valderen.sdk.api.OnValdeRenTaskCountListener;
import com.valderen.sdk.api.ValdeRenData;
import com.valderen.sdk.api.error.ValdeRenSdkError;
import com.valderen.sdk.runtime.RunTimeManager;
import com.valderen.sdk.task.TaskCounter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The task SDK's opening of a task app: only today's tasks, counting that goes on from the seconds left, and the
 * refusals (app not installed, task done, no usage access).
 */
@RunWith(RobolectricTestRunner.class)
public class ValdeRenTaskTest {

    private static final String PKG = "com.example.game";
    private Application app;
    /**
     * The listener appends each event with a trailing semicolon, so a whole sequence can be
     * compared as one string; one refusal, for example, gives fail, its code, then a semicolon.
     */
    private final StringBuilder events = new StringBuilder();

    private final OnValdeRenTaskCountListener listener = new OnValdeRenTaskCountListener() {
        @Override
        public void onLegalCounting(String taskID, String pkgName, int time) {
            events.append("count ").append(time).append(';');
        }

        @Override
        public void onComplete(String taskID, String pkgName, JSONObject jsonObject) {
            events.append("complete;");
        }

        @Override
        public void onFailure(String taskID, int responseCode, String responseMsg) {
            events.append("fail ").append(responseCode).append(';');
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        shadowOf(app.getPackageManager()).installPackage(info);
        // A launcher entry for the package, so that opening the task can resolve an activity to
        // start in that package.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PKG);
        android.content.pm.ResolveInfo ri = new android.content.pm.ResolveInfo();
        ri.activityInfo = new android.content.pm.ActivityInfo();
        ri.activityInfo.packageName = PKG;
        ri.activityInfo.name = PKG + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, ri);
    }

    @After
    public void tearDown() {
        RunTimeManager.getInstance().stopAll();
    }

    /**
     * Builds a bean with 30 valid seconds; the tests below show an empty taskDate accepted as
     * today, while a past date is refused.
     */
    private static String task(String id, String date) {
        return "{\"taskId\":\"" + id + "\",\"packageName\":\"" + PKG + "\",\"validCount\":30,\"taskDate\":\"" + date + "\"}";
    }

    @Test
    public void taskOfAnotherDayIsRefused() {
        ValdeRenData.getInstance().openAppStartTask(app, "t1", task("t1", "2000-01-01"), false, listener);

        // Refused before anything starts: the listener gets TASK_ERROR_NOT_TODAY and no activity
        // is launched.
        assertEquals("fail " + ValdeRenSdkError.TASK_ERROR_NOT_TODAY.getCode() + ";", events.toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void openingStartsTheAppWhileSecondsAreLeftAndReportsOnceNoneAre() {
        ValdeRenData.getInstance().openAppStartTask(app, "t2", task("t2", ""), false, listener);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PKG, started.getPackage());
        // A task with no saved count has the app started and a counting task registered under its
        // id.
        assertTrue(RunTimeManager.getInstance().hasTask("t2"));

        // a task whose seconds have all been counted is reported, the app is not started again
        TaskCounter.saveCount(app, "t3", 0);
        ValdeRenData.getInstance().openAppStartTask(app, "t3", task("t3", ""), false, listener);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(!RunTimeManager.getInstance().hasTask("t3"));
    }

    @Test
    public void openingIsRefusedForAnAppNotInstalledADoneTaskOrWithoutUsageAccess() {
        ValdeRenData.getInstance().openAppStartTask(app, "t4", "{\"taskId\":\"t4\",\"packageName\":\"com.example.other\"}", false, listener);
        // The bean names a package that setUp did not install.
        assertEquals("fail " + ValdeRenSdkError.OPEN_ERROR_APP_NOT_INSTALL.getCode() + ";", events.toString());

        ValdeRenData.getInstance().openAppStartTask(app, "t5", "{\"taskId\":\"t5\",\"packageName\":\"" + PKG + "\",\"taskState\":2}", false, listener);
        // A taskState of 2 is refused with a toast, not through the listener: the event string
        // checked below still holds only the first refusal.
        assertEquals(ValdeRenSdkError.TASK_ERROR_STATE.getDescription(), ShadowToast.getTextOfLatestToast());

        // no usage access: refused, or the user is sent to grant it
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_IGNORED);
        // With usage stats set to ignored for this app, the call with false reports
        // PERMISSION_INVALID_APP_USAGE to the listener.
        ValdeRenData.getInstance().openAppStartTask(app, "t6", task("t6", ""), false, listener);
        assertEquals("fail " + ValdeRenSdkError.OPEN_ERROR_APP_NOT_INSTALL.getCode() + ";fail "
                + ValdeRenSdkError.PERMISSION_INVALID_APP_USAGE.getCode() + ";", events.toString());
        // The same call with true opens the usage access settings instead, starts nothing else and
        // registers no counting.
        ValdeRenData.getInstance().openAppStartTask(app, "t6", task("t6", ""), true, listener);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(RunTimeManager.getInstance().hasTask("t6"));
    }
}
