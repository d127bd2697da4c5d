package com.zenvafen.luckygold2;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold2.dao.DownloadRecordBean;
import com.zenvafen.luckygold2.dao.DownloadRecordManager;
import com.zenvafen.luckygold2.ui.home.GameCityActivity;
import com.zenvafen.luckygold2.ui.home.GameDetailsActivity;
import com.zenvafen.luckygold2.ui.home.GameHistoryActivity;
import com.zenvafen.luckygold2.ui.main.MainActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A game's details, its download, install and launch, and the button's states. */
public class GameDetailsTest extends Luckygold2Test {

    private GameDetailsActivity openDetails(String appId) {
        return runner.launch(GameDetailsActivity.class, new Intent(AppRunner.app(), GameDetailsActivity.class).putExtra("appId", appId));
    }

    /** Logs in, opens the game city from the main screen and taps the first game of its second list. */
    private void openFirstGameFromTheGameCity() throws Exception {
        MainActivity main = logInToMain();
        scrollTo(main, R.id.layoutGameCity);
        click(main, R.id.layoutGameCity);
        assertTrue(runner.runUntilScreen(GameCityActivity.class, 10000));
        RecyclerView second = runner.current.findViewById(R.id.recyclerViewWeb);
        assertTrue(runner.runUntil(() -> second.getAdapter() != null && second.getAdapter().getItemCount() > 0, 20000));
        AppRunner.reachable(second.getChildAt(0)).performClick();
        assertTrue(runner.runUntilScreen(GameDetailsActivity.class, 10000));
    }

    private String button(GameDetailsActivity details) {
        return ((android.widget.TextView) details.findViewById(R.id.progressButton)).getText().toString();
    }

    @Test
    public void detailsShowTheGameItsIntroAndRanking() throws Exception {
        openFirstGameFromTheGameCity();
        assertShows("斗地主", "2", "25MB", "3.0", "★★★☆☆", "简介", "排名", "经典棋牌", "下 载");
        RecyclerView images = runner.current.findViewById(R.id.recyclerView);
        assertEquals(1, images.getAdapter().getItemCount());

        // 排名: the seed's three players, all in the header and none again below it
        tapText("排名");
        assertShows("阿福", "小金", "好运来");
        android.support.v4.view.ViewPager pager = runner.current.findViewById(R.id.viewPager);
        RecyclerView ranking = (RecyclerView) pager.getChildAt(1).findViewById(R.id.recyclerView);
        assertEquals(1, ranking.getAdapter().getItemCount());
    }

    @Test
    public void unknownGameShowsTheServersMessage() {
        openDetails("999");
        assertTrue(runner.runUntil(() -> "游戏不存在".equals(AppRunner.lastToast()), 20000));
    }

    /** A download that fails gives the button back, to try again. */
    @Test
    public void failedDownloadGivesTheButtonBack() throws Exception {
        JSONObject game = StandInServer.luckygold2().seed().getJSONArray("games").getJSONObject(2);
        String link = game.getString("link");
        game.put("link", "{base}no-such-path/cards.apk");
        try {
            openFirstGameFromTheGameCity();
            GameDetailsActivity details = (GameDetailsActivity) runner.current;
            assertTrue(runner.runUntil(() -> "下 载".equals(button(details)), 20000));
            click(details, R.id.progressButton);
            assertTrue(runner.runUntil(() -> "下载失败".equals(AppRunner.lastToast()), 20000));
            assertEquals("下 载", button(details));
            assertTrue(details.findViewById(R.id.progressButton).isEnabled());
        } finally {
            game.put("link", link);
        }
    }

    @Test
    public void downloadInstallsAndOpensTheGameThenItIsInTheHistory() throws Exception {
        logInToMain();
        GameDetailsActivity details = openDetails("1");
        assertTrue(runner.runUntil(() -> "下 载".equals(button(details)), 20000));
        click(details, R.id.progressButton);
        // downloaded: the button offers the install and the file goes to the installer
        assertTrue(runner.runUntil(() -> "安 装".equals(button(details)), 20000));
        Intent installer = runner.outside.get(runner.outside.size() - 1);
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue(new File(DownloadRecordManager.getInstance(details).queryByAppId("1").getDownloadPath()).isFile());

        install("com.example.other"); // another app's install leaves the button as it is
        runner.settle(500);
        assertEquals("安 装", button(details));
        install("com.example.match");
        assertTrue(runner.runUntil(() -> "打 开".equals(button(details)), 5000));
        runner.settle(1000); // the screen drops a second tap of the same button within a second
        click(details, R.id.progressButton);
        assertTrue(runner.runUntil(() -> runner.outside.size() > 1
                && "com.example.match".equals(runner.outside.get(runner.outside.size() - 1).getComponent().getPackageName()), 5000));

        // the download's log puts the game in 我玩过的
        details.onBackPressed();
        assertTrue(runner.runUntilScreen(MainActivity.class, 5000));
        runner.launch(GameHistoryActivity.class, new Intent(AppRunner.app(), GameHistoryActivity.class));
        assertShows("消消乐", "斗地主");
    }

    @Test
    public void emptyLinkIsAResourceError() throws Exception {
        logInToMain();
        GameDetailsActivity details = openDetails("22");
        assertTrue(runner.runUntil(() -> "下 载".equals(button(details)), 20000));
        click(details, R.id.progressButton);
        assertTrue(runner.runUntil(() -> "资源错误".equals(AppRunner.lastToast()), 5000));
    }

    @Test
    public void backDuringADownloadAsksFirst() throws Exception {
        logInToMain();
        GameDetailsActivity details = openDetails("2");
        assertTrue(runner.runUntil(() -> "下 载".equals(button(details)), 20000));
        // back right after the tap, while the download runs
        AppRunner.reachable(details.findViewById(R.id.progressButton)).performClick();
        details.onBackPressed();
        assertTrue(runner.visibleTexts().containsAll(Arrays.asList("跑酷正在下载\n现在退出将取消下载", "取消下载", "我再等等")));
        runner.settle(100);
        tapText("取消下载");
        assertTrue(details.isFinishing());
    }

    @Test
    public void buttonFollowsTheRecordTheFileAndTheInstall() throws Exception {
        logInToMain();
        // installed with no record of this app: a tap asks to uninstall first
        install("com.example.run");
        GameDetailsActivity details = openDetails("2");
        assertTrue(runner.runUntil(() -> "下 载".equals(button(details)), 20000));
        click(details, R.id.progressButton);
        assertShows("您需要卸载原有应用程序才能下载~");

        // a record and its file of the same day: install; with the package added: open
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "3.apk");
        apk.getParentFile().mkdirs();
        new FileOutputStream(apk).close();
        DownloadRecordManager.getInstance(AppRunner.app()).setRecord(new DownloadRecordBean(null, "3", "斗地主",
                "com.example.cards", "", apk.getPath(), System.currentTimeMillis())).save();
        GameDetailsActivity downloaded = openDetails("3");
        assertTrue(runner.runUntil(() -> "安 装".equals(button(downloaded)), 20000));
        install("com.example.cards");
        GameDetailsActivity installed = openDetails("3");
        assertTrue(runner.runUntil(() -> "打 开".equals(button(installed)), 20000));
    }

    /** Installs the package (with a launcher activity) as Android's installer would, then announces it. */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(AppRunner.app().getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".MainActivity");
        shadowOf(AppRunner.app().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(AppRunner.app().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        AppRunner.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
    }
}
