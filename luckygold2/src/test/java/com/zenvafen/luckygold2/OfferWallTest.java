/*
 * Parameterized Robolectric test that runs theWallOpens once per row of walls(), each row giving
 * the label to tap and the list position to scroll to first. The test opens the app experience
 * screen on PHONE, switches to 普通应用 and waits for the list. It then scrolls the RecyclerView
 * holding the 体验 记账本 row to the wall's position and taps the label. For 大头鸟, shownWall and webView
 * find the AdWebView inside the latest dialog; the test checks its query, closes it through its
 * JavaScript interface, reopens it and forces a load error. Every other wall must show a new toast
 * instead.
 */
package com.zenvafen.luckygold2;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sydedor.AdPublisher.request.AdUrls;
import com.sydedor.AdPublisher.utils.DeviceUtils;
import com.sydedor.AdPublisher.utils.JSInterface;
import com.sydedor.AdPublisher.widget.AdWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 应用体验 → 普通应用 → 可参与, a tap on the wall's row opens it through its SDK (the
 * stand-ins have no offers and say so; wall 3 is the com.sydedor SDK's own offer dialog, closed by the
 * page's back, and with a message when its page fails).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class OfferWallTest extends AppExperienceTestBase {

    /**
     * Each array becomes the constructor's (wall, position), and the name pattern puts the wall
     * label into each run's name, for example "wall 有米".
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "wall {0}")
    public static List<Object[]> walls() {
        return Arrays.asList(new Object[][]{{"点乐", 2}, {"有米", 3}, {"大头鸟", 4}, {"点财", 5}, {"中亿", 6}, {"闲玩", 7}});
    }

    private final String wall;
    /**
     * Adapter position scrolled to before the tap; RecyclerView only lays out rows near the scroll
     * position, so the label's text must be on screen for tapOnScreen to reach it.
     */
    private final int position;

    public OfferWallTest(String wall, int position) {
        this.wall = wall;
        this.position = position;
    }

    @Test
    public void theWallOpens() throws Exception {
        openAppExperience(PHONE);
        tapOnScreen("普通应用");
        // The list loads asynchronously; 体验 记账本 serves as a landmark whose row's parent is the
        // list that holds the walls.
        assertTrue(runner.runUntil(() -> onScreen("体验 记账本") != null, 20000));
        ((RecyclerView) row(onScreen("体验 记账本")).getParent()).scrollToPosition(position);
        // The count is taken before the tap, so the else branch waits for a toast newer than any
        // shown while the list loaded.
        int toasts = ShadowToast.shownToastCount();
        tapOnScreen(wall);
        if (wall.equals("大头鸟")) {
            // no task app: the wall page, on the server setting (unset: "") and the scrambled query of the stored config
            AdWebView page = shownWall();
            String query = DeviceUtils.unscramble(shadowOf(page).getLastLoadedUrl());
            // The query is the message, so a failure prints it whole; the prefix must carry the
            // configured app id and the user id from App.userInfo.
            assertTrue(query, query.startsWith("=YOUR_SYDEDOR_APP_ID&=" + App.userInfo.getUserId() + "&"));
            // the page's back closes it
            ((JSInterface) shadowOf(page).getJavascriptInterface(AdUrls.JS_INTERFACE_NAME)).onBackKeyPressed();
            // Gives the back handling 100 ms on the runner before the dialog is checked as closed.
            runner.settle(100);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // a page that fails to load closes the wall and says so
            runner.settle(500);
            tapOnScreen(wall);
            page = shownWall();
            // The page client's four-argument onReceivedError takes the error code, description
            // and failing URL; the toast asserted below must embed this description verbatim.
            shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", "");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("积分墙加载失败：net::ERR_NAME_NOT_RESOLVED", AppRunner.lastToast());
        } else {
            // Waits up to 5 s for any toast counted after the one taken before the tap.
            assertTrue(runner.runUntil(() -> ShadowToast.shownToastCount() > toasts, 5000));
            assertEquals("No offers available", AppRunner.lastToast());
        }
    }

    /**
     * Fails the test rather than returning null: the latest dialog must be showing and must hold
     * an AdWebView somewhere under its decor view.
     */
    private static AdWebView shownWall() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        AdWebView page = webView(dialog.getWindow().getDecorView());
        assertNotNull(page);
        return page;
    }

    /**
     * Depth-first search: the view itself if it is an AdWebView, otherwise the first match among
     * its children in index order, or null. The instanceof check sits in the loop condition, so a
     * plain View skips the loop.
     */
    private static AdWebView webView(View view) {
        if (view instanceof AdWebView) {
            return (AdWebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdWebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
