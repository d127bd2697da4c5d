package com.zenvafen.luckygold2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belratix.adagent.activitys.ContentAdActivity;
import com.belratix.android.handle.ConfigHandle;
import com.belratix.newssdk.NewsAgent;
import com.belratix.newssdk.activity.CollectViewActivity;
import com.belratix.newssdk.activity.CommentReyActivity;
import com.belratix.newssdk.activity.ShareCommentViewActivity;
import com.belratix.newssdk.adapter.ContentPagerAdapter;
import com.belratix.newssdk.custom.CommentDialog;
import com.belratix.newssdk.service.AlarmReceiver;
import com.belratix.newssdk.service.LongRunningService;
import com.belratix.newssdk.tools.CacheFileUtils;
import com.zenvafen.luckygold2.ui.login.LoginActivity;
import com.zenvafen.luckygold2.ui.main.MainActivity;
import com.zenvafen.luckygold2.ui.main.SplashActivity;
import com.zenvafen.luckygold2.ui.home.SDKInformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bundled news SDK in SDKInformationActivity. A WebView runs no page under
 * Robolectric, so the tests read the stand-in's page and make the call its link or script makes on
 * the bridge object the screen registered.
 */
public class NewsSdkTest extends Luckygold2Test {

    /** The list page loads into layoutRoot; an item opens its article (and is reported). */
    @Test
    public void listLoadsAndOpensAnArticle() throws Exception {
        WebView list = openList();
        assertEquals(NewsAgent.getWebviewUrl(), shadowOf(list).getLastLoadedUrl());
        list.loadUrl("about:blank");
        js(list, "_CPLUSB", "reloadList");
        assertTrue(runner.runUntil(() -> NewsAgent.getWebviewUrl().equals(shadowOf(list).getLastLoadedUrl()), 10000));

        String item = pageCall(NewsAgent.getWebviewUrl(), "_CPLUSB.openItem");
        js(list, "_CPLUSB", "openItem", item);
        assertTrue(runner.runUntilScreen(ShareCommentViewActivity.class, 10000));
        ShareCommentViewActivity article = (ShareCommentViewActivity) runner.current;
        assertTrue(article.getUrl().endsWith("/news/recom/item/n101.html"));
        assertEquals(article.getUrl(), shadowOf(article.getWebView()).getLastLoadedUrl());
        // the click is reported: the agent read and keeps the online config and sent the event
        assertTrue(runner.runUntil(() -> StandInServer.newssdk().count("event/Recomm_cli") > 0, 10000));
        assertEquals("1800", ConfigHandle.getInstance(article).getConfig("sessioninbgtimeouts"));
    }

    /** The list shows the net-fail page when the list's server can't be reached. */
    @Test
    public void listShowsNetFailWhenTheServerIsOut() throws Exception {
        WebView list = openList();
        String pages = System.getProperty("luckygold2.newsPageUrl");
        System.setProperty("luckygold2.newsPageUrl", "http://127.0.0.1:1/");
        try {
            js(list, "_CPLUSB", "reloadList");
            assertTrue(runner.runUntil(() -> "file:///android_asset/headnews_netfail.html".equals(shadowOf(list).getLastLoadedUrl()), 10000));
        } finally {
            System.setProperty("luckygold2.newsPageUrl", pages);
        }
    }

    /** A signed-in reader's comment is posted and the count shown rises. */
    @Test
    public void commentRaisesTheCount() throws Exception {
        logIn(startToLogin(), PHONE, PASSWORD);
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));
        ShareCommentViewActivity article = openArticle();
        TextView count = article.findViewById(R.id.action_comment_count);
        assertTrue(runner.runUntil(() -> count.getText().length() > 0, 10000));
        int before = Integer.parseInt(count.getText().toString());

        AppRunner.reachable(article.findViewById(R.id.write_comment_layout)).performClick();
        submitComment(article, "说得好");
        assertTrue(runner.runUntil(() -> "评论成功".equals(AppRunner.lastToast()), 10000));
        assertTrue(runner.runUntil(() -> String.valueOf(before + 1).equals(count.getText().toString()), 10000));
    }

    /** Turned with the comment box open, the article comes back without a box that could not send. */
    @Test
    public void commentBoxClosesWhenTheArticleIsMadeAgain() throws Exception {
        logIn(startToLogin(), PHONE, PASSWORD);
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));
        AppRunner.reachable(openArticle().findViewById(R.id.write_comment_layout)).performClick();
        runner.settle(200);
        runner.recreate();
        runner.settle(500);
        assertNull(((FragmentActivity) runner.current).getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    /** A tourist (先逛逛) is sent to the app's log-in screen instead, and nothing is posted. */
    @Test
    public void touristCommentOpensLogIn() throws Exception {
        click(startToLogin(), R.id.tvTry);
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));
        ShareCommentViewActivity article = openArticle();
        TextView count = article.findViewById(R.id.action_comment_count);
        assertTrue(runner.runUntil(() -> count.getText().length() > 0, 10000));
        String before = count.getText().toString();
        AppRunner.reachable(article.findViewById(R.id.write_comment_layout)).performClick();
        submitComment(article, "说得好");
        assertTrue(runner.runUntilScreen(LoginActivity.class, 10000));
        assertTrue(fetch(System.getProperty("luckygold2.newsFeedhostUrl") + "api/item/commentCount?itemId=n101").contains("\"cmtSum\":" + before));
    }

    /** Favourite keeps the item (and, signed in, resets the server's list); share and the menu's 收藏夹. */
    @Test
    public void favouriteShareAndCollection() throws Exception {
        logIn(startToLogin(), PHONE, PASSWORD);
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));
        ShareCommentViewActivity article = openArticle();
        AppRunner.reachable(article.findViewById(R.id.action_favor)).performClick();
        assertEquals("收藏成功!", AppRunner.lastToast());
        assertTrue(runner.runUntil(() -> "收藏成功".equals(AppRunner.lastToast()), 10000));
        assertTrue(CacheFileUtils.isItemCollected(article, "n101"));

        AppRunner.reachable(article.findViewById(R.id.action_repost)).performClick();
        runner.settle(100);
        Intent shared = runner.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(article.getUrl()));

        runner.tap("更多");
        runner.settle(200);
        PopupWindow menu = shadowOf(AppRunner.app()).getLatestPopupWindow();
        AppRunner.reachable(AppRunner.findByText(menu.getContentView(), "收藏夹")).performClick();
        assertTrue(runner.runUntilScreen(CollectViewActivity.class, 10000));
        assertEquals("n101", js(((CollectViewActivity) runner.current).getWebView(), "_CPLUSB", "getCollections"));
    }

    /** 回复 under a comment opens its comment page; a reply there is posted under that comment. */
    @Test
    public void replyIsPostedUnderTheComment() throws Exception {
        logIn(startToLogin(), PHONE, PASSWORD);
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));
        ShareCommentViewActivity article = openArticle();
        js(article.getWebView(), "_CPLUSB", "openComments", pageCall(article.getUrl(), "_CPLUSB.openComments"));
        assertTrue(runner.runUntilScreen(CommentReyActivity.class, 10000));
        CommentReyActivity comments = (CommentReyActivity) runner.current;
        runner.tap("回复 20001：");
        submitComment(comments, "同感");
        assertTrue(runner.runUntil(() -> "回复成功".equals(AppRunner.lastToast()), 10000));
        assertEquals("c1", comments.getSharedPreferences("data", 0).getString("mainReplyId", ""));
        String page = System.getProperty("luckygold2.newsPageUrl") + "recom/comment.html?commentId=c1";
        assertTrue(fetch(page).contains("<li>同感</li>"));
    }

    /** An ad on the list is reported to the click track and opens the registered ad screen. */
    @Test
    public void adClickIsReportedAndOpensTheAdScreen() throws Exception {
        js(openList(), "_ADCPLUSB", "openAd", pageCall(NewsAgent.getWebviewUrl(), "_ADCPLUSB.openAd"));
        assertTrue(runner.runUntilScreen(ContentAdActivity.class, 10000));
        WebView ad = runner.current.findViewById(R.id.wv_webview);
        assertTrue(shadowOf(ad).getLastLoadedUrl().endsWith("/news/ad/a1.html"));
        assertTrue(runner.runUntil(() -> StandInServer.newssdk().count("click/a1") > 0, 10000));
    }

    /** The service the splash starts reports the reader's properties and sets its daily alarm. */
    @Test
    public void dailyPropertyReport() throws Exception {
        runner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Intent started;
        do {
            started = shadowOf(AppRunner.app()).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(LongRunningService.class.getName()));
        Robolectric.buildService(LongRunningService.class, started).create().startCommand(0, 1);
        assertTrue(runner.runUntil(() -> StandInServer.newssdk().property(NewsAgent.getUuid()) != null, 10000));
        // with the manifest's app key
        assertEquals("luckygold2-news", StandInServer.newssdk().property(NewsAgent.getUuid()).getString("ak"));
        AlarmManager alarms = (AlarmManager) AppRunner.app().getSystemService(Context.ALARM_SERVICE);
        PendingIntent daily = shadowOf(alarms).getNextScheduledAlarm().operation;
        assertEquals(AlarmReceiver.class.getName(), shadowOf(daily).getSavedIntent().getComponent().getClassName());
        finishStart();
    }

    /** At start the SDK fetches the H5 version and unzips its pages into belratix/h5/. */
    @Test
    public void h5PagesAreUnzipped() throws Exception {
        runner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        File index = new File(AppRunner.app().getExternalCacheDir(), "belratix/h5/index.html");
        assertTrue(runner.runUntil(index::exists, 10000));
        runner.settle(300);
        assertTrue(new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8).contains("城市早高峰地铁增开班次"));
        finishStart();
    }

    /** A zip entry that would land outside belratix/h5/ is refused. */
    @Test
    public void zipEntryOutsideItsTargetIsRefused() throws Exception {
        StandInServer.newssdk().publishH5("2", Collections.singletonMap("../escaped.html", "<p>x</p>"));
        try {
            runner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
            File h5 = new File(AppRunner.app().getExternalCacheDir(), "belratix/h5");
            assertTrue(runner.runUntil(() -> new File(h5, "favorite.html").exists(), 10000));
            runner.settle(500);
            assertFalse(new File(h5.getParentFile(), "escaped.html").exists());
            finishStart();
        } finally {
            StandInServer.newssdk().publishH5("1", Collections.emptyMap());
        }
    }

    /** An H5 update that fails to unzip is not taken as done: the next start fetches it again. */
    @Test
    public void failedH5UpdateIsTriedAgain() throws Exception {
        runner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        SharedPreferences versions = AppRunner.app().getSharedPreferences("VERSION", Context.MODE_PRIVATE);
        assertTrue(runner.runUntil(() -> "1".equals(versions.getString("version", "v")), 10000));
        finishStart();
        StandInServer.newssdk().publishH5("2", Collections.singletonMap("two.html", "<p>2</p>"));
        File root = new File(AppRunner.app().getExternalCacheDir(), "belratix");
        // a folder where the zip is to be saved: the download and the unzip fail
        File blocker = new File(root, "2.zip/x");
        try {
            assertTrue(blocker.mkdirs());
            runner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
            finishStart();
            runner.settle(3000);
            assertEquals("1", versions.getString("version", "v"));
            assertTrue(blocker.delete() && blocker.getParentFile().delete());
            runner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
            assertTrue(runner.runUntil(() -> new File(root, "h5/two.html").exists() && "2".equals(versions.getString("version", "v")), 10000));
            finishStart();
        } finally {
            StandInServer.newssdk().publishH5("1", Collections.emptyMap());
        }
    }

    /**
     * Lets the start go on to log-in: a splash ad image cut off loading by the test's end leaves the
     * next test's splash waiting for it.
     */
    private void finishStart() {
        assertTrue(runner.runUntilScreen(LoginActivity.class, 20000));
    }

    /** The list's first article, opened and loaded as the list page and the article page do. */
    private ShareCommentViewActivity openArticle() throws Exception {
        js(openList(), "_CPLUSB", "openItem", pageCall(NewsAgent.getWebviewUrl(), "_CPLUSB.openItem"));
        assertTrue(runner.runUntilScreen(ShareCommentViewActivity.class, 10000));
        ShareCommentViewActivity article = (ShareCommentViewActivity) runner.current;
        js(article.getWebView(), "_CPLUSB", "itemLoadedBroadcast", pageCall(article.getUrl(), "_CPLUSB.itemLoadedBroadcast"));
        runner.settle(200);
        return article;
    }

    /** Types the comment into the open comment box and taps 发布. */
    private void submitComment(FragmentActivity screen, String text) {
        runner.settle(200);
        CommentDialog dialog = (CommentDialog) screen.getSupportFragmentManager().findFragmentByTag("dialog");
        ((EditText) dialog.getView().findViewById(R.id.dialog_comment_content)).setText(text);
        AppRunner.reachable(dialog.getView().findViewById(R.id.dialog_comment_submit)).performClick();
    }

    private WebView openList() {
        runner.launch(SDKInformationActivity.class, new Intent(AppRunner.app(), SDKInformationActivity.class));
        ViewGroup root = runner.current.findViewById(R.id.layoutRoot);
        ViewPager pager = (ViewPager) root.getChildAt(0);
        assertTrue(runner.runUntil(() -> ((ContentPagerAdapter) pager.getAdapter()).getCurrentFragment() != null, 5000));
        return (WebView) ((ContentPagerAdapter) pager.getAdapter()).getCurrentFragment().getView();
    }

    /** Calls a method of the object the screen registered on the page under that name, as the page's script does. */
    static Object js(WebView view, String bridge, String method, Object... args) throws Exception {
        Object target = shadowOf(view).getJavascriptInterface(bridge);
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(target, args);
            }
        }
        throw new AssertionError(bridge + " has no " + method);
    }

    /** The text the stand-in server answers at url. */
    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** The argument of the page's first {@code call(...)} (a link's or script's), as the page passes it. */
    static String pageCall(String page, String call) throws Exception {
        String html = fetch(page);
        Matcher m = Pattern.compile(Pattern.quote(call) + "\\('?(.*?)'?\\)['<]").matcher(html);
        assertTrue(call + " in " + html, m.find());
        return m.group(1).replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&amp;", "&");
    }
}
