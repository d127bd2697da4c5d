/*
 * Follows the app-trial flow under Robolectric against StandInServer: the quick task list, the two
 * kinds of task detail, download and install, the timed trial run by TaskService, and the
 * screenshot step's text and picture rules. The @Before logIn starts the server, grants
 * permissions and logs in through ApiClient, storing the reply's "data" in the userInfo that the
 * screens read. stopServer ends the server after each test. taskDetail reads a task back from the
 * server, so each test can check the status its screen actions leave behind.
 */
package com.zenvafen.luckygold.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold.AppRunner;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.model.CpaInf;
import com.zenvafen.luckygold.model.PersonalInfo;
import com.zenvafen.luckygold.receiver.PackageChangeReceiver;
import com.zenvafen.luckygold.service.TaskService;
import com.zenvafen.luckygold.utils.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.server.StandInServer;

/**
 * The app-trial tasks against the stand-in server, logged in as the seeded account 100001: the quick task
 * list, a task's detail with its download, install and trial, and a screenshot step.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    private final AppRunner runner = new AppRunner();

    @Before
    public void logIn() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
        // A one-slot array that the lambda fills with the reply; runUntil waits up to 10 seconds
        // for it.
        final String[] reply = new String[1];
        ApiClient.getInstance().login(AppRunner.app(), "13800000001", "abc123456").subscribe(s -> reply[0] = s);
        assertTrue(runner.runUntil(() -> reply[0] != null, 10000));
        ((BaseApplication) AppRunner.app()).userInfo =
                JSON.parseObject(JSON.parseObject(reply[0]).getString("data"), PersonalInfo.class);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    private CpaInf taskDetail(String tid) {
        final String[] reply = new String[1];
        // Waits and parses the same way as logIn, turning the reply's "data" into a CpaInf with
        // JsonUtils.
        ApiClient.getInstance().getTaskDetail(AppRunner.app(), tid).subscribe(s -> reply[0] = s);
        assertTrue(runner.runUntil(() -> reply[0] != null, 10000));
        return JsonUtils.parseObject(JSON.parseObject(reply[0]).getString("data"), CpaInf.class);
    }

    @Test
    public void quickTaskIsDownloadedInstalledAndItsTrialReported() {
        QuickActivity quick = runner.launch(QuickActivity.class, new Intent(AppRunner.app(), QuickActivity.class));
        // the open tasks, highest reward first: 稳盈宝, 理财通, 闪电借, 天天记账
        assertTrue(runner.runUntil(() -> quick.mRv.getAdapter() != null && quick.mRv.getAdapter().getItemCount() == 4, 10000));
        runner.settle(100);
        // Position 3, the lowest reward, is 天天记账 (task 501); the click goes to the row's item
        // view.
        AppRunner.reachable(quick.mRv.findViewHolderForAdapterPosition(3).itemView).performClick();
        assertTrue(runner.runUntilScreen(TaskDetailActivity.class.getName(), 5000));
        assertTrue(runner.runUntilText("下载", 10000));
        assertTrue(runner.visibleTexts().contains("天天记账"));

        runner.click(R.id.tvOpen);
        assertTrue(runner.runUntilText("安装", 10000));

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.jizhang";
        // Records the package as installed so later package lookups find it.
        shadowOf(AppRunner.app().getPackageManager()).installPackage(installed);
        // the main screen's receiver of installs, told as Android tells it
        new PackageChangeReceiver().onReceive(AppRunner.app(),
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.jizhang")));
        assertTrue(runner.runUntilText("打开", 5000));

        runner.click(R.id.tvOpen);
        // Tapping "打开" asks for TaskService without running it. The test builds the service from
        // that exact intent and runs its start command itself.
        Intent service = shadowOf(AppRunner.app()).getNextStartedService();
        assertEquals(TaskService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(TaskService.class, service).create().startCommand(0, 1);
        // Records a move to the foreground for the trial package at the current time in usage
        // stats.
        shadowOf((UsageStatsManager) AppRunner.app().getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent("com.example.jizhang", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        // Each pass checks that task 501 is still at status 0, then advances the main looper's
        // clock by one minute and settles. The task reaches status 1 only after the third minute
        // has passed.
        for (int minute = 1; minute <= 3; minute++) {
            assertEquals(0, taskDetail("501").getStatus());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            runner.settle(1000);
        }
        assertEquals(1, taskDetail("501").getStatus());
    }

    @Test
    public void taskOfTheSecondKindOpensItsOwnDetailAndDownloads() {
        QuickActivity quick = runner.launch(QuickActivity.class, new Intent(AppRunner.app(), QuickActivity.class));
        assertTrue(runner.runUntil(() -> quick.mRv.getAdapter() != null && quick.mRv.getAdapter().getItemCount() == 4, 10000));
        runner.settle(100);
        // Position 0, 稳盈宝 with the highest reward, opens TaskDetail2 instead of
        // TaskDetailActivity.
        AppRunner.reachable(quick.mRv.findViewHolderForAdapterPosition(0).itemView).performClick();
        assertTrue(runner.runUntilScreen(TaskDetail2.class.getName(), 5000));
        assertTrue(runner.runUntilText("稳盈宝", 10000));
        assertTrue(runner.visibleTexts().contains("30.00元"));
        assertTrue(runner.visibleTexts().contains("下载安装，打开试玩 3 分钟"));
        assertTrue(runner.visibleTexts().contains("10.00元"));

        // btnDownload is TaskDetail2's own download button; like tvOpen, it ends up reading "安装".
        runner.click(R.id.btnDownload);
        assertTrue(runner.runUntilText("安装", 10000));
    }

    /**
     * Opens a step of task 505's first branch directly. The extras are the tid, sceenShotType 0,
     * the branch and the step position: 0 for the text step and 1 for the picture step in the
     * tests below.
     */
    private SceenShotActivity openStep(int position) {
        CpaInf task = taskDetail("505");
        Bundle bundle = new Bundle();
        bundle.putString("tid", task.getTid());
        bundle.putInt("sceenShotType", 0);
        bundle.putParcelable("branchBean", task.getBranch().get(0));
        bundle.putInt("stepPosition", position);
        return runner.launch(SceenShotActivity.class, new Intent(AppRunner.app(), SceenShotActivity.class).putExtras(bundle));
    }

    @Test
    public void screenshotStepSubmitsItsText() {
        SceenShotActivity step = openStep(0);
        // An empty submit shows a toast and keeps the screen open; settle gives the toast time to
        // appear.
        runner.click(R.id.btn_upload);
        runner.settle(500);
        assertEquals("请输入提交内容", AppRunner.lastToast());
        assertFalse(step.isFinishing());

        // With content typed in, the submit goes through: the screen finishes with RESULT_OK and
        // the server puts task 505 at status 2.
        runner.type(R.id.et_content_sceenShot, "13800000001");
        runner.click(R.id.btn_upload);
        assertTrue(runner.runUntil(step::isFinishing, 10000));
        assertEquals("提交成功", AppRunner.lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(step).getResultCode());
        assertEquals(2, taskDetail("505").getStatus());
    }

    @Test
    public void screenshotStepWaitsForEveryPicture() {
        SceenShotActivity step = openStep(1);
        // The label counts uploaded pictures over required ones (0/1 here). Without the picture,
        // the submit neither closes the screen nor changes the server's status.
        assertTrue(runner.visibleTexts().contains("提交截图(0/1)"));
        runner.click(R.id.btn_upload);
        runner.settle(300);
        assertFalse(step.isFinishing());
        assertEquals(0, taskDetail("505").getStatus());
    }
}
