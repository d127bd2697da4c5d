/*
 * Drives WebLinkActivity under Robolectric. Each test either launches the activity or reaches it
 * through the shared runner. It then plays the WebView's callbacks by hand through its shadow
 * (progress, title, history, download listener) and checks the screen and the result code.
 * openLink builds the launch intent against StandInServer's help page and adds a title extra only
 * when one is given, so tests can compare a fixed title with one taken from the page. The first
 * test needs a logged-in MainActivity and waits for the home slot before scrolling to it and
 * clicking; the others start WebLinkActivity directly.
 */
package com.zenvafen.luckygold2;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zenvafen.luckygold2.ui.main.MainActivity;
import com.zenvafen.luckygold2.ui.main.WebLinkActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A link opened in WebLinkActivity (title, progress, back, result 88, page downloads). */
public class WebLinkTest extends Luckygold2Test {

    /**
     * A null title leaves the "title" extra out entirely, which is the case where the activity
     * shows the page's own title.
     */
    private WebLinkActivity openLink(String title) {
        Intent intent = new Intent(AppRunner.app(), WebLinkActivity.class).putExtra("url", StandInServer.url() + "/lg2/page/help");
        return runner.launch(WebLinkActivity.class, title == null ? intent : intent.putExtra("title", title));
    }

    /**
     * Only an ACTION_DOWN event is sent; the assertions after each call show that this alone moves
     * back in the page or finishes the activity.
     */
    private static void pressBack(WebLinkActivity web) {
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void homeSlotOpensItsLinkWhichClosesWith88() throws Exception {
        MainActivity main = logInToMain();
        View slot = main.findViewById(R.id.layoutActivityRight);
        // The slot becomes visible only after the home data arrives, hence the 20 s wait before it
        // can be scrolled to and clicked.
        assertTrue(runner.runUntil(() -> slot.getVisibility() == View.VISIBLE, 20000));
        scrollTo(main, R.id.layoutActivityRight);
        click(main, R.id.layoutActivityRight);
        assertTrue(runner.runUntilScreen(WebLinkActivity.class, 10000));
        WebLinkActivity web = (WebLinkActivity) runner.current;
        WebView page = web.findViewById(R.id.webView);
        // The slot's link is the guide page, not the help page that openLink uses, so this proves
        // the URL came from the slot.
        assertEquals(StandInServer.url() + "/lg2/page/guide", shadowOf(page).getLastLoadedUrl());

        // while the page loads the bar shows its progress; loaded, it hides and the page's title shows
        ProgressBar bar = web.findViewById(R.id.progressBar);
        // Calling the chrome client directly stands for page load progress; 40 must show in the
        // bar and keep the bar visible.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "新手指南");
        assertShows("新手指南");
        assertEquals(View.INVISIBLE, bar.getVisibility());

        // layoutLeft must finish the activity with result code 88, the same code that back gives
        // when the page has no history.
        click(web, R.id.layoutLeft);
        assertTrue(runner.runUntil(web::isFinishing, 5000));
        assertEquals(88, shadowOf(web).getResultCode());
    }

    @Test
    public void backGoesBackInThePageThenCloses() {
        WebLinkActivity web = openLink("帮助");
        WebView page = web.findViewById(R.id.webView);
        // Two history entries make canGoBack true once: the first back goes back (one goBack call)
        // and the activity stays open; the second finds no earlier page and finishes with 88.
        shadowOf(page).pushEntryToHistory(StandInServer.url() + "/lg2/page/help");
        shadowOf(page).pushEntryToHistory(StandInServer.url() + "/lg2/page/help/1");
        // a given title stays whatever the page calls itself
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "第一页");
        assertShows("帮助");

        pressBack(web);
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
        pressBack(web);
        assertTrue(web.isFinishing());
        assertEquals(88, shadowOf(web).getResultCode());
    }

    @Test
    public void pageDownloadGoesThroughTheDownloadManager() {
        WebLinkActivity web = openLink(null);
        WebView page = web.findViewById(R.id.webView);
        String apk = StandInServer.url() + "/lg2/download/help.apk";
        // The listener gets an APK URL with an empty user agent and content disposition and a
        // length of 30; the activity must queue exactly one DownloadManager request and show the
        // waiting notice.
        shadowOf(page).getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 30);
        assertShows("应用正在下载中，请稍等...");
        DownloadManager downloads = (DownloadManager) AppRunner.app().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());

        // the system's broadcast of the finished download closes the notice
        AppRunner.app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
        assertTrue(runner.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
    }
}
