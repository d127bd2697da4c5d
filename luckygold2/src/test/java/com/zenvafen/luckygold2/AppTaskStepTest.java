/*
 * Exercises a mission's steps through AppRunner and the helpers inherited from
 * AppExperienceTestBase, checking the toasts and texts the details screen shows against the
 * server's answers. Each test creates a new account, reaches AppDetailsActivity, completes steps
 * in order and reopens the details to see the reviewed state. The private helpers chain together:
 * toTheScreenshotStep uses downloadAndInstall, and submitScreenshot uses pick to answer the
 * gallery request recorded in runner.outside. assertBalance returns to MainActivity to read the
 * account balance at the end.
 */
package com.zenvafen.luckygold2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zenvafen.luckygold2.ui.home.apptask.AppDetailsActivity;
import com.zenvafen.luckygold2.ui.home.apptask.img.AppDetailsTaskImgDemoActivity;
import com.zenvafen.luckygold2.ui.home.apptask.img.AppDetailsTaskImgPushActivity;
import com.zenvafen.luckygold2.ui.home.apptask.time.TaskTimeService;
import com.zenvafen.luckygold2.ui.main.MainActivity;
import com.zenvafen.luckygold2.ui.main.WebLinkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps of a mission, one at a time (timed, text, screenshot), and the rows
 * after the review (审核失败 with its cause, 点击领取奖励 claims the reward).
 */
public class AppTaskStepTest extends AppExperienceTestBase {

    @Test
    public void aTimedStepCountsWhileTheAppIsInFrontThenSubmits() throws Exception {
        // The timed step starts with a fresh account and a refusal: before the app is downloaded,
        // tapping the step only shows a toast.
        openAppExperience(newAccount());
        tapOnScreen("普通应用");
        tapOnScreen("体验 记账本");
        assertTrue(runner.runUntilScreen(AppDetailsActivity.class, 10000));
        // steps wait for the app
        tapOnScreen("下载并打开应用");
        assertEquals("请先下载应用", AppRunner.lastToast());
        downloadAndInstall("com.example.note");

        // 打开 starts the timer of the first step (lower_limit 5 s), which counts only while the app is in front
        tapOnScreen("打开");
        // Robolectric records started services but does not run them. The loop keeps the last
        // recorded TaskTimeService intent, and the test builds the service from it and starts it
        // with flags 0 and start id 1.
        Intent started = null;
        for (Intent i : shadowOf(AppRunner.app()).getAllStartedServices()) {
            started = TaskTimeService.class.getName().equals(i.getComponent().getClassName()) ? i : started;
        }
        ServiceController<TaskTimeService> timer = Robolectric.buildService(TaskTimeService.class, started).create().startCommand(0, 1);
        // The app under test is not in front yet, so 1.5 s pass without the title showing any
        // time.
        runner.settle(1500);
        assertEquals("", AppDetailsActivity.titleView.getText().toString());
        inFront("com.example.note");
        // With a 5 s lower limit, the title counts down values such as 00:05; any value from 00:00
        // to 00:09 matches this prefix.
        assertTrue(runner.runUntil(() -> AppDetailsActivity.titleView.getText().toString().startsWith("00:0"), 5000));
        // at 0 the page stops the timer and submits the step: paid at once
        assertTrue(runner.runUntil(() -> shadowOf(AppRunner.app()).getNextStoppedService() != null, 15000));
        timer.destroy();
        assertTrue(runner.runUntil(() -> onScreen("领取奖励成功") != null, 10000));
        assertEquals("任务提交成功", AppRunner.lastToast());

        // reopened, the next step is the current one: a paid step claims nothing, a later one waits its turn
        reopen("体验 记账本");
        tapOnScreen("领取奖励成功");
        // Both the already paid step and the next one answer with the same toast naming step 2, so
        // neither tap claims anything.
        assertEquals("请完成第2步骤任务", AppRunner.lastToast());
        tapOnScreen("上传个人中心截图");
        assertEquals("请完成第2步骤任务", AppRunner.lastToast());
        // Only the timed step's reward has been paid at this point.
        assertBalance("1,000.00");
    }

    @Test
    public void aTextStepIsReviewedThenItsRewardClaimed() throws Exception {
        // a home list row (the h5 mission 关注 财经号) opens its details: an h5 app opens at once
        openHomeMission(3, "关注 财经号");
        // Both texts must appear, since the step rows load after the details screen opens.
        assertTrue(runner.runUntil(() -> onScreen("打开") != null && onScreen("填写关注的账号昵称") != null, 20000));
        tapOnScreen("打开");
        assertTrue(runner.runUntilScreen(WebLinkActivity.class, 5000));
        // The h5 step opens an in-app web page, and its URL path comes from the server's mission
        // data.
        assertTrue(runner.current.getIntent().getStringExtra("url").endsWith("/lg2/page/finance"));
        runner.current.onBackPressed();
        assertTrue(runner.runUntilScreen(AppDetailsActivity.class, 5000));
        tapOnScreen("提交关注截图");
        assertEquals("请完成第1步骤任务", AppRunner.lastToast());
        tapOnScreen("填写关注的账号昵称");
        // the text: none is refused, one is sent (Mission/submitMission)
        tapOnScreen("提交");
        assertEquals("请填写审核内容", AppRunner.lastToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etContent)).setText("财经小金");
        runner.settle(1100);
        tapOnScreen("提交");
        // The submitted text comes back in the row as its label followed by the nickname.
        assertTrue(runner.runUntil(() -> onScreen("审核中") != null && onScreen("账号昵称:财经小金") != null, 10000));
        assertEquals("任务提交成功", AppRunner.lastToast());

        // reopened: reviewed, its reward waits; 点击领取奖励 takes it (Mission/userGetMissionAward)
        reopen(null);
        tapOnScreen("点击领取奖励");
        assertTrue(runner.runUntil(() -> onScreen("领取奖励成功") != null, 10000));
        assertBalance("500.00");
    }

    @Test
    public void aScreenshotStepUploadsEachPicture() throws Exception {
        // The phone number is kept because the ranking row shows it as 用户 followed by
        // phone.substring(7); for an 11-character number, that is its last four characters.
        String phone = newAccount();
        toTheScreenshotStep(phone);
        // the sample pictures are one tap away
        tapOnScreen("查看示例图");
        assertTrue(runner.runUntilScreen(AppDetailsTaskImgDemoActivity.class, 5000));
        assertTrue(runner.runUntil(() -> onScreen("填写成绩截图") != null, 5000));
        runner.current.onBackPressed();
        assertTrue(runner.runUntilScreen(AppDetailsActivity.class, 5000));
        // an emulator gets no screenshot screen; a phone does
        tapOnScreen("跑满1000米并上传截图");
        // Before beAPhone, the tap opens nothing, so the details screen stays on top.
        runner.settle(500);
        assertTrue(runner.current instanceof AppDetailsActivity);
        beAPhone();
        runner.settle(1100);
        tapOnScreen("跑满1000米并上传截图");
        assertTrue(runner.runUntilScreen(AppDetailsTaskImgPushActivity.class, 5000));
        // nothing uploaded: refused
        ((EditText) runner.current.findViewById(R.id.etContent)).setText("1200米");
        tapOnScreen("提交");
        assertEquals("第1张截图上传失败,请重新选择上传", AppRunner.lastToast());
        File picture = new File(AppRunner.app().getFilesDir(), "run.png");
        // A 16 by 16 black PNG in the app's files directory, whose path the gallery answer hands
        // back.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", picture);
        submitScreenshot(picture);

        // back on the details: the step is submitted with its text; reopened, reviewed, the user ranks second
        assertTrue(runner.runUntil(() -> onScreen("审核中") != null && onScreen("成绩截图:1200米") != null, 10000));
        reopen(null);
        tapOnScreen("进阶任务");
        assertTrue(runner.runUntil(() -> onScreen("点击领取奖励") != null, 10000));
        tapOnScreen("实时排名");
        // The ranking must list both this user and the other named entry from the server.
        assertTrue(runner.runUntil(() -> onScreen("用户" + phone.substring(7)) != null && onScreen("阿福") != null, 10000));
    }

    @Test
    public void aFailedReviewShowsItsCause() throws Exception {
        toTheScreenshotStep(newAccount());
        beAPhone();
        tapOnScreen("跑满1000米并上传截图");
        assertTrue(runner.runUntilScreen(AppDetailsTaskImgPushActivity.class, 5000));
        ((EditText) runner.current.findViewById(R.id.etContent)).setText("1200米");
        // Bytes that are not an image, under the name run.txt, produce the failed review whose
        // cause is checked below.
        File notAPicture = new File(AppRunner.app().getFilesDir(), "run.txt");
        Files.write(notAPicture.toPath(), "1200".getBytes());
        submitScreenshot(notAPicture);
        reopen(null);
        tapOnScreen("进阶任务");
        // 审核失败: a tap asks public/getMissionFailedCause
        tapOnScreen("审核失败");
        assertTrue(runner.runUntil(() -> onScreen("第1张截图不是上传的图片") != null, 10000));
    }

    /** Opens 冲榜 跑酷, gets its app, and turns to the branch with the screenshot step. */
    private void toTheScreenshotStep(String phone) throws Exception {
        openAppExperience(phone);
        tapOnScreen("冲榜 跑酷");
        assertTrue(runner.runUntilScreen(AppDetailsActivity.class, 10000));
        downloadAndInstall("com.example.run");
        tapOnScreen("进阶任务");
    }

    /** On the screenshot screen: picks the file, waits for its upload, submits, and closes the success notice. */
    private void submitScreenshot(File file) {
        pick(file);
        SwipeRefreshLayout uploading = runner.current.findViewById(R.id.swipeRefreshLayout);
        // The refresh spinner shows while the picture uploads; submitting before it stops would
        // send the step without a picture.
        assertTrue(runner.runUntil(() -> !uploading.isRefreshing(), 10000));
        runner.settle(1100);
        tapOnScreen("提交");
        assertTrue(runner.runUntil(() -> onScreen("任务提交成功 请等待审核结果") != null, 10000));
        tapOnScreen("知道了");
        assertTrue(runner.runUntilScreen(AppDetailsActivity.class, 5000));
    }

    /** Downloads the mission's app to 安装, installs it, and waits for 打开. */
    private void downloadAndInstall(String packageName) {
        tapOnScreen("下载");
        assertTrue(runner.runUntil(() -> onScreen("安装") != null, 20000));
        install(packageName);
        assertTrue(runner.runUntil(() -> onScreen("打开") != null, 5000));
        runner.settle(1100);
    }

    /** Logs in with a new account and opens the home list's mission at this place. */
    private void openHomeMission(int position, String title) throws Exception {
        logIn(startToLogin(), newAccount(), PASSWORD);
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));
        RecyclerView list = runner.current.findViewById(R.id.recyclerView);
        assertTrue(runner.runUntil(() -> list.getAdapter().getItemCount() > position, 20000));
        list.scrollToPosition(position);
        tapOnScreen(title);
        assertTrue(runner.runUntilScreen(AppDetailsActivity.class, 10000));
    }

    /** Leaves the details and opens them again from the row of the screen below (the same row when null). */
    private void reopen(String row) {
        Activity details = runner.current;
        // The title is read before leaving, because the details activity is finished once back is
        // pressed.
        String title = ((android.widget.TextView) details.findViewById(R.id.tvTitle)).getText().toString();
        runner.current.onBackPressed();
        // Waits for the screen below to become current again before tapping its row.
        assertTrue(runner.runUntil(() -> runner.current != details, 5000));
        tapOnScreen(row == null ? title : row);
        // Requires a new details instance, so the old, finished one cannot satisfy the wait.
        assertTrue(runner.runUntil(() -> runner.current instanceof AppDetailsActivity && runner.current != details, 10000));
    }

    /** Picks the file in the gallery the screenshot screen opens; the gallery tells its path. */
    private void pick(File file) {
        click(runner.current.findViewById(R.id.ivPicture));
        // The pick intent is implicit, so AppRunner records it in outside rather than launching
        // anything; the last entry must be an ACTION_PICK.
        assertTrue(runner.runUntil(() -> !runner.outside.isEmpty() && Intent.ACTION_PICK.equals(runner.outside.get(runner.outside.size() - 1).getAction()), 5000));
        // a gallery app answers the pick with its own address, and tells the picture's path (MediaStore DATA)
        Uri picked = Uri.parse("content://com.android.gallery3d.provider/picasa/item/7");
        // The cursor answers every column name with index 0 and every getString with the path, so
        // whichever column the app asks for, it gets the file.
        shadowOf(AppRunner.app().getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public String getString(int column) {
                return file.getPath();
            }

            @Override
            public void close() {
            }
        });
        // The recorded pick intent is handed back as the request being answered, with RESULT_OK
        // and the picked URI as data.
        shadowOf(runner.current).receiveResult(runner.outside.get(runner.outside.size() - 1), Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** Goes back to the main screen and reads the balance on 我的. */
    private void assertBalance(String balance) {
        // Presses back one screen at a time, waiting each time for current to change; a screen
        // that will not leave fails the test after 5 s.
        while (!(runner.current instanceof MainActivity)) {
            Activity top = runner.current;
            top.onBackPressed();
            assertTrue(runner.runUntil(() -> runner.current != top, 5000));
        }
        // Uses runner.tap directly, which requires the exact visible text 我的 in the current
        // window.
        runner.tap("我的");
        // The balance is compared as the formatted text shown, for example 1,000.00.
        assertTrue(runner.runUntil(() -> runner.visibleTexts().contains(balance), 20000));
    }
}
