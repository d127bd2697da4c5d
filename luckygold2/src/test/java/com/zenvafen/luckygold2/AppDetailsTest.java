/*
 * Walks a new account into a mission's details screen and checks what the server's mission data
 * puts there: the app's size, its steps and their states, tabs for sub-step branches, and
 * rankings. It also submits the phone number a step asks for. It follows the app from download to
 * install to open, using the base's install to add the package and the runner's outside list of
 * intents sent off the app. Each test uses a fresh account, so missions joined in earlier tests do
 * not change the lists.
 */
package com.zenvafen.luckygold2;

import android.content.Intent;
import android.widget.EditText;

import com.zenvafen.luckygold2.ui.home.AppExperienceActivity;
import com.zenvafen.luckygold2.ui.home.apptask.AppDetailsActivity;
import com.zenvafen.luckygold2.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A mission's details show the app and its steps and take the phone the mission asks
 * for; its app downloads to 安装 and, once installed, opens.
 */
public class AppDetailsTest extends AppExperienceTestBase {

    @Test
    public void detailsShowTheStepsAndTakeThePhone() throws Exception {
        openAppExperience(newAccount());
        tapOnScreen("普通应用");
        tapOnScreen("体验 记账本");
        assertTrue(runner.runUntilScreen(AppDetailsActivity.class, 10000));
        // Mission/getMissionInfo: the app, and its steps on one page with their states
        assertTrue(runner.runUntil(() -> runner.visibleTexts().containsAll(Arrays.asList("12.5MB", "下载并注册记账本", "下载",
                "下载并打开应用", "计时任务", "注册后提交注册手机号", "提交审核", "上传个人中心截图", "上传截图 >", "未提交手机号")), 20000));

        // sub_phone 1: 提交 asks for the phone; a bad number stays in the dialog
        tapOnScreen("提交");
        assertTrue(runner.runUntil(() -> onScreen("提交手机号") != null, 5000));
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.etInput);
        // A seven-digit number is refused with a toast, and the dialog stays open for another try.
        input.setText("1391234");
        tapOnScreen("绑定");
        assertEquals("手机号码输入错误", AppRunner.lastToast());
        input.setText("13912345678");
        // The same button takes a second tap only after a second, so 1.1 s pass before 绑定 is
        // tapped again.
        runner.settle(1100);
        tapOnScreen("绑定");
        // 知道了 dismisses the confirmation that follows a successful bind.
        tapOnScreen("知道了");
        // reloaded: the phone shows among the user's data, and nothing asks for it any more
        assertTrue(runner.runUntil(() -> onScreen("13912345678") != null && onScreen("手机号") != null, 20000));
        // With the phone number stored, that step's 提交 button is gone.
        assertNull(onScreen("提交"));
    }

    @Test
    public void aMissionWithSubStepsShowsATabEachAndTheRankings() throws Exception {
        openAppExperience(newAccount());
        tapOnScreen("冲榜 跑酷");
        assertTrue(runner.runUntilScreen(AppDetailsActivity.class, 10000));
        // a tab per branch, its sub-steps on its page, then the rankings
        assertTrue(runner.runUntil(() -> onScreen("新手任务") != null && onScreen("排名奖励") != null && onScreen("实时排名") != null
                && onScreen("下载并试玩1分钟") != null && onScreen("提交游戏昵称") != null, 20000));
        tapOnScreen("进阶任务");
        assertTrue(runner.runUntil(() -> onScreen("跑满1000米并上传截图") != null, 5000));
        tapOnScreen("排名奖励");
        assertTrue(runner.runUntil(() -> onScreen("第1名") != null && onScreen("10,000金币") != null, 5000));
        // the live ranking: who finished the ranked step first (the seeded 阿福), then the open places
        tapOnScreen("实时排名");
        assertTrue(runner.runUntil(() -> onScreen("阿福") != null && onScreen("3") != null, 5000));
    }

    @Test
    public void theAppDownloadsToInstallThenOpensAndTheMissionIsUnderWay() throws Exception {
        openAppExperience(newAccount());
        tapOnScreen("普通应用");
        tapOnScreen("体验 记账本");
        assertTrue(runner.runUntilScreen(AppDetailsActivity.class, 10000));
        // the download starts; back while it runs asks first
        assertTrue(runner.runUntil(() -> onScreen("下载") != null, 10000));
        AppRunner.reachable(onScreen("下载")).performClick();
        // Back during the download shows a confirmation naming the app; 我再等等 keeps the screen open
        // and the download running.
        runner.current.onBackPressed();
        assertTrue(runner.runUntil(() -> onScreen("体验 记账本正在下载\n现在退出将取消下载") != null, 5000));
        tapOnScreen("我再等等");
        // downloaded and recorded: 安装, and the apk goes to the installer
        assertTrue(runner.runUntil(() -> onScreen("安装") != null, 20000));
        // outside holds, in order, the intents the app sent to other apps; the newest is the
        // installer, with the apk MIME type.
        Intent installer = runner.outside.get(runner.outside.size() - 1);
        assertEquals("application/vnd.android.package-archive", installer.getType());

        // reopened: still 安装 (the record and its file), which starts the installer again
        runner.current.onBackPressed();
        tapOnScreen("体验 记账本");
        assertTrue(runner.runUntil(() -> runner.current instanceof AppDetailsActivity && onScreen("安装") != null, 20000));
        // Tapping 安装 again sends a second installer intent for the same file URI.
        tapOnScreen("安装");
        assertTrue(runner.runUntil(() -> runner.outside.size() == 2, 5000));
        assertEquals(installer.getData(), runner.outside.get(1).getData());
        // once the package is added: 打开 starts the app and tells the server (Mission/userClickLink)
        install("com.example.note");
        assertTrue(runner.runUntil(() -> onScreen("打开") != null, 5000));
        runner.settle(1100);
        tapOnScreen("打开");
        assertTrue(runner.runUntil(() -> runner.outside.size() == 3, 5000));
        // The third outside intent starts the installed package.
        assertEquals("com.example.note", runner.outside.get(2).getComponent().getPackageName());

        // the mission now is under way: 进行中, no longer 可参与
        runner.current.onBackPressed();
        assertTrue(runner.runUntilScreen(AppExperienceActivity.class, 5000));
        runner.current.onBackPressed();
        assertTrue(runner.runUntilScreen(MainActivity.class, 5000));
        click(runner.current, R.id.layoutAppExperience);
        assertTrue(runner.runUntilScreen(AppExperienceActivity.class, 10000));
        tapOnScreen("普通应用");
        // Under 可参与 the joined mission no longer appears, while the other mission still does.
        assertTrue(runner.runUntil(() -> onScreen("体验 天气通") != null && onScreen("体验 记账本") == null, 20000));
        tapOnScreen("进行中");
        assertTrue(runner.runUntil(() -> onScreen("体验 记账本") != null && onScreen("+3,000金币 进行中") != null, 20000));
    }
}
