/*
 * Drives the task screens reachable from MainActivity2 under Robolectric. logIn launches the app,
 * types the credentials, sends a raw press and release to the log-in button, and returns the main
 * screen. taskTab, adTasks, adClick and row then move through tabs and lists by child position, so
 * changing the tab or row order breaks them. Payouts are checked by reading rmb through ApiClient
 * before and after, and ValdeRen progress by the reports the server records. One test swaps
 * RxJava's computation scheduler for a TestScheduler, and tearDown resets that before stopping the
 * server.
 */
package com.zenvafen.luckygold.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galribex.util.obj.AdRation;
import com.sydedor.AdPublisher.AppConnect;
import com.valderen.sdk.api.ValdeRenView;
import com.valderen.sdk.task.TaskCounter;
import com.zenvafen.luckygold.AppRunner;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import standin.server.StandInServer;
import standin.server.luckygold.LuckygoldBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The task jobs reached from the main screen after log-in: rookie tasks (home), the offer walls (daily
 * tasks, 联盟任务) and the ad tasks (task tab, 广告任务), against the stand-in server; the task tab's ValdeRen
 * row; the galribex banners of 点广告; the com.sydedor wall's connection closed with the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskEntryJobsTest {

    private final AppRunner runner = new AppRunner();

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
        AppRunner.makePhone();
    }

    @After
    public void tearDown() {
        // Undoes the computation-scheduler hook that watchedAdPaysAfterAMinute sets; the hook is
        // global, so without this, later tests in the same process would run their timers on a
        // clock nothing advances.
        RxJavaHooks.reset();
        StandInServer.stop();
    }

    /** From the start, logs in on the log-in screen (its button takes a finger's press and release). */
    private MainActivity2 logIn(String phone) throws Exception {
        runner.launchLauncher();
        assertTrue(runner.runUntilScreen(LoginActivity.class.getName(), 15000));
        runner.type(R.id.etAccount, phone);
        runner.type(R.id.etPassword, "abc123456");
        runner.settle(200);
        View login = AppRunner.reachable(runner.current.findViewById(R.id.tvLogin));
        long now = SystemClock.uptimeMillis();
        // The press and release are two MotionEvents 10 ms apart at (1, 1), delivered straight to
        // the button rather than through AppRunner.tap.
        login.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        login.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(runner.runUntilScreen(MainActivity2.class.getName(), 15000));
        // The long settle lets the main screen's first loads finish before the tests read its
        // lists.
        runner.settle(2000);
        return (MainActivity2) runner.current;
    }

    /** The list's row at this position, scrolled into view. */
    private View row(RecyclerView list, int position) {
        // scrollToPosition only requests a layout, and the settle lets it run; without it the view
        // holder may not exist, findViewHolderForAdapterPosition returns null, and itemView
        // throws.
        list.scrollToPosition(position);
        runner.settle(200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private long balance() {
        final String[] reply = new String[1];
        ApiClient.getInstance().getMoneyInfo(AppRunner.app()).subscribe(s -> reply[0] = s);
        assertTrue(runner.runUntil(() -> reply[0] != null, 10000));
        return JSON.parseObject(reply[0]).getJSONObject("data").getJSONObject("moneyinfo").getLongValue("rmb");
    }

    /** The task tab (its first list: 快速任务, 可参与). */
    private View taskTab(MainActivity2 main) {
        // The tab layout's first child holds the tab views, and index 1 is the task tab; fragment
        // index 1 is then read as that tab's page.
        AppRunner.tap(((ViewGroup) main.mTabLayout.getChildAt(0)).getChildAt(1));
        runner.settle(500);
        return main.getSupportFragmentManager().getFragments().get(1).getView();
    }

    /** The 点广告 screen, opened from the 广告任务 list's fourth row. */
    private AdvClickActivity adClick(MainActivity2 main) {
        AppRunner.tap(row(adTasks(main), 3));
        assertTrue(runner.runUntilScreen(AdvClickActivity.class.getName(), 5000));
        return (AdvClickActivity) runner.current;
    }

    /** The task tab's 广告任务 list. */
    private RecyclerView adTasks(MainActivity2 main) {
        View tasks = taskTab(main);
        // Index 3 among tabLayout1's tab views selects 广告任务, and the ad list is then read from the
        // same rv id.
        AppRunner.tap(((ViewGroup) ((ViewGroup) tasks.findViewById(R.id.tabLayout1)).getChildAt(0)).getChildAt(3));
        runner.settle(300);
        return tasks.findViewById(R.id.rv);
    }

    @Test
    public void rookieSignsInAndOpensATask() throws Exception {
        logIn("13800000003");
        assertTrue(runner.visibleTexts().contains("新人任务"));
        AppRunner.tap(runner.current.findViewById(R.id.tvSign));
        assertTrue(runner.runUntilScreen(RookieTaskActivity.class.getName(), 5000));
        RookieTaskActivity rookie = (RookieTaskActivity) runner.current;
        assertTrue(runner.runUntilText("今日额外奖励0.10元，48小时过期！", 10000));

        AppRunner.tap(rookie.mLlContainer.getChildAt(0).findViewById(R.id.tvEnter));
        assertTrue(runner.runUntil(() -> "签到成功".equals(AppRunner.lastToast()), 10000));
        assertEquals(View.GONE, rookie.mLlContainer.getChildAt(0).findViewById(R.id.tvEnter).getVisibility());

        AppRunner.tap(rookie.mLlContainer.getChildAt(2).findViewById(R.id.tvEnter));
        assertTrue(runner.runUntilScreen(TaskDetailActivity.class.getName(), 5000));
        assertTrue(runner.runUntilText("绑定手机", 10000));
        assertTrue(runner.visibleTexts().contains("大小：3M"));
        AppRunner.tap(runner.current.findViewById(R.id.tvOpen));
        assertTrue(runner.runUntilText("安装", 10000));
    }

    @Test
    public void wallRowsOpenTheirSdks() throws Exception {
        logIn("13800000001");
        runner.launch(TaskListActivity.class, new Intent(AppRunner.app(), TaskListActivity.class));
        AppRunner.tap(runner.current.findViewById(R.id.include3));
        assertTrue(runner.runUntilScreen(TaskActivity.class.getName(), 5000));
        RecyclerView walls = ((com.malinskiy.superrecyclerview.SuperRecyclerView) runner.current.findViewById(R.id.urv)).getRecyclerView();
        // The walls screen lists 10 rows; rows 3, 5, 6 and 7 are used below.
        assertTrue(runner.runUntil(() -> walls.getAdapter() != null && walls.getAdapter().getItemCount() == 10, 5000));

        AppRunner.tap(row(walls, 5));
        assertEquals("No offers available", AppRunner.lastToast());
        // 积分墙七 (usage access granted): its list has no offers either
        int toasts = ShadowToast.shownToastCount();
        AppRunner.tap(row(walls, 6));
        // Counting toasts proves that row 6 showed a new one, since lastToast alone would still
        // read row 5's identical text.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("No offers available", AppRunner.lastToast());
        AppRunner.tap(row(walls, 7));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        AppRunner.tap(row(walls, 3));
        assertEquals("该任务平台暂不可用", AppRunner.lastToast());

        // the 大头鸟 wall (row 7) connected its SDK; leaving the screens down to the main one closes it
        assertNotNull(AppConnect.getInstance(AppRunner.app()));
        // Finishes whatever screen is current until the current one is already finishing; that
        // last screen must be MainActivity2, and its closing must clear AppConnect's instance.
        while (!runner.current.isFinishing()) {
            runner.current.finish();
            runner.settle(300);
        }
        assertEquals(MainActivity2.class, runner.current.getClass());
        assertNull(AppConnect.getInstance(AppRunner.app()));
    }

    @Test
    public void watchedAdPaysAfterAMinute() throws Exception {
        MainActivity2 main = logIn("13800000001");
        long before = balance();
        AppRunner.tap(row(adTasks(main), 1));
        assertTrue(runner.runUntilScreen(AdvWatchActivity.class.getName(), 5000));
        AdvWatchActivity watch = (AdvWatchActivity) runner.current;
        runner.settle(1500);
        // Before the ad is reported as displayed, the countdown label is empty.
        assertEquals("", watch.mHeadbar.getTvRight().getText().toString());

        // the ad shows (the SDK's call); the countdown's clock is the test's
        TestScheduler clock = new TestScheduler();
        // The hook is set before onAdDisplay, so a timer started by that call uses the test clock
        // and moves only when the test advances it.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        watch.onAdDisplay("banner");
        TextView left = watch.mHeadbar.getTvRight();
        // one second at a time, each tick seen on the screen, until one is left
        assertTrue(runner.runUntil(() -> {
            boolean oneLeft = "1s".equals(left.getText().toString());
            // The clock advances only after the screen has shown the current tick, so each poll
            // moves it at most one second and no second passes unseen.
            if (!oneLeft) {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
            }
            return oneLeft;
        }, 20000));
        // Reaching 1s took at least 59 simulated seconds; with the last second below, the ad runs
        // 60 seconds before it pays.
        assertTrue(clock.now() >= 59000);
        runner.settle(300);
        // With one second left the screen must still be open; the final second closes it and pays.
        assertFalse(watch.isFinishing());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertTrue(runner.runUntil(watch::isFinishing, 10000));
        assertEquals("领取奖励成功", AppRunner.lastToast());
        // A watched ad pays 5 in rmb units.
        assertEquals(before + 5, balance());
    }

    @Test
    public void clickedAdPaysOncePerAd() throws Exception {
        MainActivity2 main = logIn("13800000001");
        long before = balance();
        AdvClickActivity click = adClick(main);
        // onAdClick is called directly, as the SDK would call it, and with the same ad id twice.
        click.onAdClick("banner_click_1");
        assertTrue(runner.runUntil(() -> "领取成功".equals(AppRunner.lastToast()), 10000));
        assertEquals(before + 5, balance());

        click.onAdClick("banner_click_1");
        assertTrue(runner.runUntil(() -> "今天已领取过该广告的奖励".equals(AppRunner.lastToast()), 10000));
        // The repeat is refused and the balance stays at before + 5, so each ad id pays once.
        assertEquals(before + 5, balance());
    }

    @Test
    public void valderenTaskIsDownloadedInstalledOpenedAndCounted() throws Exception {
        MainActivity2 main = logIn("13800000002");
        RecyclerView quick = taskTab(main).findViewById(R.id.rv);
        // Three quick tasks are open at first; the ValdeRen task is the last row, position 2.
        assertTrue(runner.runUntil(() -> quick.getAdapter() != null && quick.getAdapter().getItemCount() == 3, 10000));
        View row = row(quick, 2);
        assertEquals("快游星球", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        AppRunner.tap(row);
        assertTrue(runner.runUntilScreen(ValdeRenView.class.getName(), 5000));
        Activity detail = runner.current;
        assertTrue(runner.runUntilText("下载", 10000));
        assertTrue(runner.visibleTexts().contains("快游星球"));

        runner.tapText("下载");
        assertTrue(runner.runUntilText("安装", 15000));
        // The server records the download report under the key 100002.
        assertTrue(runner.runUntil(() -> LuckygoldBackend.valderenReports("100002").contains("vr9001 download"), 5000));

        // outside collects the intents sent out of the app; remembering its size picks out those
        // sent from here on.
        int before = runner.outside.size();
        runner.tapText("安装");
        assertTrue(runner.runUntil(() -> runner.outside.size() > before, 5000));
        Intent installer = runner.outside.get(before);
        // The install step hands an APK to the system installer, recognised by the package-archive
        // MIME type.
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // the installer puts the app on the phone and returns
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.kuaiyou";
        // Robolectric installs nothing itself, so the package and a launcher activity are
        // registered by hand; this lets the launch intent for com.example.kuaiyou resolve once the
        // installer returns.
        shadowOf(AppRunner.app().getPackageManager()).installPackage(installed);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.kuaiyou";
        launcher.activityInfo.name = "com.example.kuaiyou.Main";
        shadowOf(AppRunner.app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.kuaiyou"), launcher);
        // Delivering RESULT_OK for the installer intent must switch the detail screen's button to
        // 打开.
        shadowOf(detail).receiveResult(installer, Activity.RESULT_OK, null);
        assertTrue(runner.runUntilText("打开", 5000));

        runner.tapText("打开");
        assertTrue(runner.runUntil(() -> runner.outside.size() > before + 1, 5000));
        assertEquals("com.example.kuaiyou", runner.outside.get(before + 1).getPackage());
        // the app comes to the front: each second in front counts down, and the seconds left are kept
        shadowOf((UsageStatsManager) AppRunner.app().getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent("com.example.kuaiyou", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        assertTrue(runner.runUntil(() -> AppRunner.withText(detail.getWindow().getDecorView(), "还需体验 "
                + TaskCounter.getRunTimeCount(detail, "vr9001", 30) + " 秒") != null, 10000));
        assertTrue(runner.runUntil(() -> {
            // Each poll moves the main looper's clock one second and runs the countdown's timers
            // until the screen finishes; the 30000 ms bound applies to the polling.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return detail.isFinishing();
        }, 30000));
        // The order matters: download, install, open and complete follow the initial radar report.
        assertEquals(Arrays.asList("radar", "vr9001 download", "vr9001 install", "vr9001 open", "vr9001 complete"),
                LuckygoldBackend.valderenReports("100002"));
        // back on the task tab, the list is reloaded: the task is no longer open
        assertTrue(runner.runUntil(() -> quick.getAdapter().getItemCount() == 2, 10000));
    }

    @Test
    public void adTaskBannersGetALayoutPerKeyAndAReportedClickPays() throws Exception {
        MainActivity2 main = logIn("13800000001");
        long before = balance();
        AdvClickActivity click = adClick(main);
        com.galribex.manager.AdViewBannerManager ads = com.galribex.manager.AdViewBannerManager.getInstance(click);
        String[] keys = click.getResources().getStringArray(R.array.adview_click2);
        // Waits for the second key's layout to join mLlAdv; the first key's layout must already be
        // there, one layout per key.
        assertTrue(runner.runUntil(() -> click.mLlAdv.indexOfChild(ads.getAdViewLayout(click, keys[1])) >= 0, 5000));
        assertTrue(click.mLlAdv.indexOfChild(ads.getAdViewLayout(click, keys[0])) >= 0);

        // the manager reports a click on the first key's ad, as an adapter does
        AdRation ration = new AdRation();
        ration.rationKey = keys[0];
        ration.type = 3;
        // The manager's onAdClick, given keys[0] and this ration, reports the click as an adapter
        // would, and it must lead to the same 领取成功 payout of 5.
        ads.onAdClick(keys[0], ration);
        assertTrue(runner.runUntil(() -> "领取成功".equals(AppRunner.lastToast()), 10000));
        assertEquals(before + 5, balance());
    }
}
