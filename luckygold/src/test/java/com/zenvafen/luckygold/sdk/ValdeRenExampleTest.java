/*
 * Robolectric tests that drive the task SDK's start, the example host and the SDK's detail screen
 * against the test server, which is started before each test and stopped after it. Each test
 * clears the SDK's singleton by reflection so the SDK begins unstarted, then grants or withholds
 * the storage permission. Results are checked by waiting on the host's heard list or on screen
 * text, polling through AppRunner with a time limit.
 */
package com.zenvafen.luckygold.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.valderen.sdk.api.ValdeRenData;
import com.valderen.sdk.api.ValdeRenSdk;
import com.valderen.sdk.api.ValdeRenView;
import com.valderen.sdk.api.error.ValdeRenSdkError;
import com.valderen.sdk.config.ConfigManager;
import com.valderen.sdk.task.TaskCounter;
import com.zenvafen.luckygold.AppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import standin.server.StandInServer;
import standin.server.luckygold.LuckygoldBackend;

/**
 * The ValdeRen SDK's start, its library example (lists, score, detail, global events) and its detail screen's error
 * paths, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ValdeRenExampleTest {

    /**
     * Granted in every test that expects the SDK to start; without it init refuses with the sdcard
     * permission error.
     */
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private final AppRunner runner = new AppRunner();
    private Application app;

    @Before
    public void setUp() throws ReflectiveOperationException {
        AppRunner.startServer();
        app = AppRunner.app();
        // each test is a fresh start of the app's process: the SDK not started yet
        Field instance = ValdeRenData.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the static instance field to null makes the next getInstance build a new,
        // unstarted object instead of reusing the one a previous test started.
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /**
     * Waits up to ten seconds for index+1 entries, so index 0 is the first thing heard; on timeout
     * the failure message is the whole list.
     */
    private String heard(ValdeRenExample host, int index) {
        assertTrue(host.heard.toString(), runner.runUntil(() -> host.heard.size() > index, 10000));
        return host.heard.get(index);
    }

    @Test
    public void startNeedsKeysAndStorageOnlyWarnsWithoutPhoneStateAndReportsTheRadar() throws Exception {
        ValdeRenSdk.setUserId(app, "100002");
        // With the manifest metadata dropped, the keyless init has nothing to read, so it returns
        // false and toasts KEY_INVALID.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        assertFalse(ValdeRenData.getInstance().init(app, true));
        assertEquals(ValdeRenSdkError.KEY_INVALID.getDescription(), AppRunner.lastToast());

        // Keys passed directly get past the key check but fail on storage, and no device report
        // has reached the server.
        assertFalse(ValdeRenData.getInstance().init(app, "luckygold", "luckygold-tasks", true));
        assertEquals(ValdeRenSdkError.PERMISSION_INVALID_SDCARD.getDescription(), AppRunner.lastToast());
        assertTrue(LuckygoldBackend.valderenReports("100002").isEmpty());

        // storage but no phone state: started, the keys kept, the device reported
        shadowOf(app).grantPermissions(STORAGE);
        assertTrue(ValdeRenData.getInstance().init(app, "luckygold", "luckygold-tasks", true));
        assertEquals("luckygold", ConfigManager.getInstance().getAppId(app, false));
        // The report is sent asynchronously, so the test polls the server's record instead of
        // checking it once.
        assertTrue(runner.runUntil(() -> LuckygoldBackend.valderenReports("100002").contains("radar"), 10000));
    }

    @Test
    public void exampleListsTasksAfterTheRadarAndAsksScoreAndDetail() {
        shadowOf(app).grantPermissions(STORAGE);
        ValdeRenExample host = new ValdeRenExample(app, "100002");
        host.normalTasks();
        JSONArray normal = JSON.parseArray(heard(host, 0));
        assertEquals(1, normal.size());
        assertEquals("vr9001", normal.getJSONObject(0).getString("taskId"));
        // By the time the list answer is heard, the report is already first in the server's
        // record, so the list is asked only after it.
        assertEquals("radar", LuckygoldBackend.valderenReports("100002").get(0));
        host.deepTasks();
        assertEquals("vr9002", JSON.parseArray(heard(host, 1)).getJSONObject(0).getString("taskId"));
        host.score();
        // No task has completed yet, so the score is zero; a later test shows it at 50 after one
        // success.
        assertEquals(0, JSON.parseObject(heard(host, 2)).getJSONObject("data").getIntValue("score"));

        // A bean string that does not parse makes the detail call fail through onFaild with
        // DATA_ERROR.
        host.detail("vr9001", "not a task");
        assertEquals("failed " + ValdeRenSdkError.DATA_ERROR.getCode() + " " + ValdeRenSdkError.DATA_ERROR.getDescription(), heard(host, 3));
        host.detail("vr9001", normal.getJSONObject(0).toJSONString());
        assertEquals("快游星球", JSON.parseObject(heard(host, 4)).getString("appName"));
    }

    @Test
    public void listIsNotAskedWhenTheServerRefusesTheRadar() {
        shadowOf(app).grantPermissions(STORAGE);
        // The SDK is started with keys the server refuses before the host is built, and the list
        // request then fails with code 1001.
        ValdeRenData.getInstance().init(app, "another-app", "its-key", false);
        ValdeRenExample host = new ValdeRenExample(app, "100002");
        host.normalTasks();
        assertEquals("failed 1001 appId 无效", heard(host, 0));
        // Half a second more shows that nothing else arrives, so no list answer follows the
        // refusal.
        runner.settle(500);
        assertEquals(1, host.heard.size());
    }

    @Test
    public void globalCallbackHearsTheDownloadTheInstallAndTheSuccess() {
        shadowOf(app).grantPermissions(STORAGE);
        ValdeRenExample host = new ValdeRenExample(app, "100002");
        host.detail("vr9001", "{\"taskId\":\"vr9001\",\"packageName\":\"com.example.kuaiyou\"}");
        String task = heard(host, 0);

        // No listener is passed here; the host still hears downloadComplete because it is
        // registered as the global callback.
        ValdeRenData.getInstance().downloadApp(app, "vr9001", task, null);
        assertEquals("downloadComplete vr9001", heard(host, 1));
        Activity screen = Robolectric.setupActivity(Activity.class);
        assertTrue(ValdeRenData.getInstance().installAppForResult(screen, "vr9001", task, 1));
        assertEquals("startInstall vr9001", heard(host, 2));
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.kuaiyou";
        // Registering the package as installed is what lets the open step find the app.
        shadowOf(app.getPackageManager()).installPackage(installed);
        // its seconds already counted: opening completes the task
        TaskCounter.saveCount(app, "vr9001", 0);
        ValdeRenData.getInstance().openAppStartTask(app, "vr9001", task, false, null);
        assertEquals("taskSuccess vr9001", heard(host, 3));
        host.score();
        // The completed task raised the score from zero to 50.
        assertEquals(50, JSON.parseObject(heard(host, 4)).getJSONObject("data").getIntValue("score"));
    }

    /** The task's detail screen, opened by the SDK's entry from a fragment, as the task tab opens it. */
    private Activity openDetail(String taskID) {
        // The fragment is committed with commitNow so it is attached before the SDK's entry starts
        // the detail screen from it; the bean argument is empty.
        FragmentActivity screen = runner.launch(FragmentActivity.class, new Intent(app, FragmentActivity.class));
        Fragment fragment = new Fragment();
        screen.getSupportFragmentManager().beginTransaction().add(fragment, "tasks").commitNow();
        ValdeRenView.enterNormalDetailUIForResult(fragment, taskID, "", 1000);
        assertTrue(runner.runUntilScreen(ValdeRenView.class.getName(), 5000));
        return runner.current;
    }

    @Test
    public void detailScreenTellsAFailedDetailAndAFailedDownload() {
        shadowOf(app).grantPermissions(STORAGE);
        ValdeRenSdk.setUserId(app, "100002");
        openDetail("vr0000");
        // An id the server does not know makes the screen show the detail failure together with
        // the HTTP status.
        assertTrue(runner.runUntilText("获取任务详情失败：HTTP 404", 10000));

        Activity detail = openDetail("vr9001");
        assertTrue(runner.runUntilText("下载", 10000));
        // Stopping the server before the tap makes the download fail; afterwards the download
        // button must be enabled again so the user can retry.
        StandInServer.stop();
        runner.tapText("下载");
        assertTrue(runner.runUntilText(ValdeRenSdkError.DOWNLOAD_FAIL.getDescription(), 10000));
        assertTrue(AppRunner.withText(detail.getWindow().getDecorView(), "下载").isEnabled());
    }
}
