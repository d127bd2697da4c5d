package com.zenvafen.luckygold2;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.belratix.newssdk.NewsAgent;
import com.belratix.newssdk.adapter.ContentPagerAdapter;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.utils.DateUtils;
import com.solrodex.utils.PreferenceCache;
import com.zenvafen.luckygold2.bean.AppExperienceBean;
import com.zenvafen.luckygold2.ui.a.ShareDialog;
import com.zenvafen.luckygold2.ui.home.HomeNewsActivity;
import com.zenvafen.luckygold2.ui.home.InformationDetailsActivity;
import com.zenvafen.luckygold2.ui.home.ManageMoneyActivity;
import com.zenvafen.luckygold2.ui.home.SDKInformationActivity;
import com.zenvafen.luckygold2.ui.home.apptask.ads.AdsActivity;
import com.zenvafen.luckygold2.ui.main.MainActivity;
import com.zenvafen.luckygold2.ui.main.WebLinkActivity;
import com.zenvafen.luckygold2.views.CircleTextProgressbar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news screens of luckygold2, logged in. */
public class HomeNewsTest extends Luckygold2Test {

    /** 每日资讯 lists the server's articles page by page; pulling reloads page 1. */
    @Test
    public void newsListPagesThroughTheArticles() throws Exception {
        HomeNewsActivity news = openNews();
        RecyclerView list = news.findViewById(R.id.recyclerView);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        assertTrue(runner.visibleTexts().containsAll(Arrays.asList("理财入门：如何开始记账", "2018-07-01 09:00:00")));
        ImageView icon = list.getChildAt(0).findViewById(R.id.ivIcon);
        assertEquals(View.VISIBLE, icon.getVisibility());

        list.scrollToPosition(adapter.getItemCount() - 1);
        assertTrue(runner.runUntil(() -> adapter.getData().size() == 12, 10000));
        list.scrollToPosition(adapter.getItemCount() - 1);
        runner.settle(1000);
        assertEquals(12, adapter.getData().size());
        assertEquals(4, adapter.getPage());

        list.scrollToPosition(0);
        runner.settle(300);
        SwipeRefreshLayout pull = news.findViewById(R.id.swipeRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        assertTrue(runner.runUntil(() -> adapter.getData().size() == 10, 10000));
    }

    /** A further page that fails is asked for once, not again and again while the footer shows. */
    @Test
    public void failedPageIsNotAskedForAgainAtOnce() throws Exception {
        HomeNewsActivity news = openNews();
        RecyclerView list = news.findViewById(R.id.recyclerView);
        Object articles = StandInServer.luckygold2().seed().remove("information");
        try {
            int toasts = ShadowToast.shownToastCount();
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            assertTrue(runner.runUntil(() -> ShadowToast.shownToastCount() > toasts, 10000));
            runner.settle(2000);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
        } finally {
            StandInServer.luckygold2().seed().put("information", articles);
        }
    }

    /** A row with an id opens the article with its details; one without, the plain web page. */
    @Test
    public void rowsOpenTheArticleOrTheLink() throws Exception {
        looksLikeAPhone();
        HomeNewsActivity news = openNews();
        RecyclerView list = news.findViewById(R.id.recyclerView);
        AppRunner.reachable(list.getChildAt(0)).performClick();
        assertTrue(runner.runUntilScreen(InformationDetailsActivity.class, 10000));
        InformationDetailsActivity article = (InformationDetailsActivity) runner.current;
        assertEquals("1", article.getIntent().getExtras().getString("id"));
        assertTrue(shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/lg2/page/info/1"));

        article.finish();
        assertTrue(runner.runUntilScreen(HomeNewsActivity.class, 10000));
        AppRunner.reachable(list.getChildAt(3)).performClick();
        assertTrue(runner.runUntilScreen(WebLinkActivity.class, 10000));
        assertTrue(runner.current.getIntent().getExtras().getString("url").endsWith("/lg2/page/info/topic"));
    }

    /**
     * Once the page is loaded the circle counts a second at a time, pauses after 5 s without
     * a swipe and goes on with one; at 30 the server's reward shows, and closing it counts again.
     */
    @Test
    public void readingCountsToTheReward() throws Exception {
        CircleTextProgressbar circle = readArticle(1);
        int start = circle.getProgress();
        clock(4);
        assertEquals(start + 4, circle.getProgress());
        clock(3);
        int paused = circle.getProgress();
        clock(3);
        assertEquals(paused, circle.getProgress());
        swipe();
        clock(2);
        assertTrue(circle.getProgress() > paused);

        readTo(circle, 30);
        assertTrue(runner.runUntil(() -> runner.visibleTexts().contains("+20"), 10000));
        Dialog award = ShadowDialog.getLatestDialog();
        runner.settle(200);
        click(award.findViewById(R.id.tvOperation));
        runner.settle(300);
        assertFalse(award.isShowing());
        assertTrue(circle.getProgress() <= 1);
    }

    /** The rule dialog, from a touch on the circle: reward, rule and reading time of the article. */
    @Test
    public void circleOpensTheRule() throws Exception {
        readArticle(4);
        runner.settle(500);
        click(runner.current, R.id.circleTextProgressbar);
        assertTrue(runner.visibleTexts().containsAll(Arrays.asList("20金币", "30秒", "每篇资讯阅读满30秒可获得奖励，每日最多10篇。")));
    }

    /** No reward before 30 s of reading; the article's second round of 30 s is refused. */
    @Test
    public void rewardNeeds30SecondsAndComesOnce() throws Exception {
        CircleTextProgressbar circle = readArticle(2);
        readTo(circle, 29);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(runner.visibleTexts().contains("+20"));
        readTo(circle, 30);
        assertTrue(runner.runUntil(() -> runner.visibleTexts().contains("+20"), 10000));
        runner.settle(200);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvOperation));
        runner.settle(300);
        readTo(circle, 30);
        assertTrue(runner.runUntil(() -> "该资讯已领取过奖励".equals(AppRunner.lastToast()), 10000));
    }

    /** The count kept today goes on; one kept on another day starts again from 0. */
    @Test
    public void keptCountResetsOnANewDay() throws Exception {
        PreferenceCache kept = PreferenceCache.getInstance(AppRunner.app());
        kept.putString("_DATE", DateUtils.getCurrentTime("yyyy-MM-dd"));
        kept.putInt("time_Current", 12);
        CircleTextProgressbar circle = openDirectly("1").findViewById(R.id.circleTextProgressbar);
        assertTrue(circle.getProgress() >= 12);
        runner.current.finish();
        runner.settle(200);
        kept.putString("_DATE", "2018-07-01");
        circle = openDirectly("1").findViewById(R.id.circleTextProgressbar);
        assertTrue(circle.getProgress() <= 1);
        assertEquals(DateUtils.getCurrentTime("yyyy-MM-dd"), kept.getString("_DATE", ""));
    }

    /** An article the server does not know. */
    @Test
    public void unknownArticleIsToasted() throws Exception {
        openDirectly("999");
        assertTrue(runner.runUntil(() -> "资讯不存在".equals(AppRunner.lastToast()), 10000));
    }

    /** The toolbar's share, once the details came, offers the article; 一键分享 copies its link. */
    @Test
    public void shareCopiesTheLink() throws Exception {
        readArticle(0);
        runner.settle(1000);
        click(runner.current, R.id.layoutRight);
        runner.settle(300);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        runner.settle(200);
        View copy = AppRunner.findByText(share.getWindow().getDecorView(), "一键分享");
        while (!copy.hasOnClickListeners()) {
            copy = (View) copy.getParent();
        }
        AppRunner.reachable(copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) AppRunner.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/lg2/page/info/1"));
    }

    /** 理财体验 lists the position-2 missions, split by whether the reader joined them. */
    @Test
    public void manageMoneyListsTheMissions() throws Exception {
        homeHeaderTap(R.id.layoutManageMoney);
        assertTrue(runner.runUntilScreen(ManageMoneyActivity.class, 10000));
        ViewPager pager = runner.current.findViewById(R.id.viewPager);
        assertTrue(runner.runUntil(() -> titles(pager, 0).equals(Arrays.asList("关注 财经号")), 10000));
        runner.tap("进行中");
        assertEquals(1, pager.getCurrentItem());
        assertTrue(runner.runUntil(() -> titles(pager, 1).equals(Arrays.asList("理财 基金体验")), 10000));
    }

    /** The ad tasks' 资讯 (AdsActivity, as the app tasks' tvAds opens it): the news SDK's list in the page. */
    @Test
    public void newsSdkPageShowsTheList() throws Exception {
        logIn(startToLogin(), PHONE, PASSWORD);
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));
        runner.launch(AdsActivity.class, new Intent(AppRunner.app(), AdsActivity.class));
        assertTrue(runner.runUntil(() -> runner.visibleTexts().contains("资讯"), 10000));
        runner.tap("资讯");
        assertTrue(runner.runUntilScreen(SDKInformationActivity.class, 10000));
        ViewPager pager = (ViewPager) ((ViewGroup) runner.current.findViewById(R.id.layoutRoot)).getChildAt(0);
        assertTrue(runner.runUntil(() -> ((ContentPagerAdapter) pager.getAdapter()).getCurrentFragment() != null, 5000));
        WebView list = (WebView) ((ContentPagerAdapter) pager.getAdapter()).getCurrentFragment().getView();
        runner.settle(300);
        // the page fills the container (a WebView under Robolectric has no frame of its own)
        AppRunner.reachable(pager);
        assertTrue(list.isShown());
        assertEquals(NewsAgent.getWebviewUrl(), shadowOf(list).getLastLoadedUrl());
    }

    private static List<String> titles(ViewPager pager, int page) {
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        List<String> titles = new ArrayList<>();
        RecyclerView list = view == null ? null : view.findViewById(R.id.recyclerView);
        if (list != null && list.getAdapter() != null) {
            for (Object bean : ((BaseQuickAdapter) list.getAdapter()).getData()) {
                titles.add(((AppExperienceBean) bean).getTitle());
            }
        }
        return titles;
    }

    /** Opens the list's row as a phone's reader does and has its page load (the WebView reports 100). */
    private CircleTextProgressbar readArticle(int row) throws Exception {
        looksLikeAPhone();
        RecyclerView list = openNews().findViewById(R.id.recyclerView);
        AppRunner.reachable(list.getChildAt(row)).performClick();
        assertTrue(runner.runUntilScreen(InformationDetailsActivity.class, 10000));
        WebView page = runner.current.findViewById(R.id.webView);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        shadowOf(Looper.getMainLooper()).idle();
        return runner.current.findViewById(R.id.circleTextProgressbar);
    }

    /** The article screen as the list opens it (url, id). */
    private InformationDetailsActivity openDirectly(String id) {
        Bundle extras = new Bundle();
        extras.putString("url", StandInServer.url() + "/lg2/page/info/" + id);
        extras.putString("id", id);
        runner.launch(InformationDetailsActivity.class, new Intent(AppRunner.app(), InformationDetailsActivity.class).putExtras(extras));
        return (InformationDetailsActivity) runner.current;
    }

    /** Reads on, swiping every 4 s as a reader does (a swipe counts on at once), until the circle shows target. */
    private void readTo(CircleTextProgressbar circle, int target) {
        while (circle.getProgress() < target) {
            swipe();
            shadowOf(Looper.getMainLooper()).idle();
            clock(Math.min(4, target - circle.getProgress()));
        }
    }

    /** Moves the main looper's clock (the reading and idle timers run on it). */
    private static void clock(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A sideways swipe over the article. */
    private void swipe() {
        runner.current.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 400, 0));
        runner.current.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    private HomeNewsActivity openNews() throws Exception {
        homeHeaderTap(R.id.ll_home_news);
        assertTrue(runner.runUntilScreen(HomeNewsActivity.class, 10000));
        RecyclerView list = runner.current.findViewById(R.id.recyclerView);
        assertTrue(runner.runUntil(() -> list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() == 10, 10000));
        runner.settle(300);
        return (HomeNewsActivity) runner.current;
    }

    /** Logs in and taps the control of Home's header, scrolled up to it as a person would. */
    void homeHeaderTap(int id) throws Exception {
        logIn(startToLogin(), PHONE, PASSWORD);
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));
        assertTrue(runner.runUntil(() -> runner.current.findViewById(id) != null, 10000));
        View control = runner.current.findViewById(id);
        RecyclerView home = runner.current.findViewById(R.id.recyclerView);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        home.scrollBy(0, at[1] - home.getHeight() / 2);
        runner.settle(300);
        click(runner.current, id);
    }

    /** The device as a phone, not an emulator: a build of a maker, a serial, an app that dials. */
    static void looksLikeAPhone() {
        ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", "maker/phone/phone:9/PKQ1/1:user/release-keys");
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "8a3f2c1d");
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123456"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "com.android.dialer.DialtactsActivity";
        shadowOf(AppRunner.app().getPackageManager()).addResolveInfoForIntent(dial, dialer);
        assertNotNull(dial.resolveActivity(AppRunner.app().getPackageManager()));
    }
}
