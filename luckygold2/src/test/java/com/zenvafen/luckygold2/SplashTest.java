package com.zenvafen.luckygold2;

import android.app.ProgressDialog;
import android.content.Intent;

import com.zenvafen.luckygold2.ui.main.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The splash gets a token, checks the version and, with no saved log-in, opens log-in. */
public class SplashTest extends Luckygold2Test {

    @Test
    public void freshInstallReachesLogin() throws Exception {
        assertNotNull(startToLogin().findViewById(R.id.tvLogin));
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        StandInServer.luckygold2().publishVersion(2, "2.0 新功能");
        try {
            runner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
            assertTrue(runner.runUntil(() -> runner.visibleTexts().contains("新版本更新"), 20000));
            assertTrue(runner.visibleTexts().contains("2.0 新功能"));
            AppRunner.reachable(AppRunner.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新")).performClick();
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            // done: the progress dialog closes and the system installer is asked for the apk
            assertTrue(runner.runUntil(() -> !runner.outside.isEmpty(), 20000));
            assertFalse(progress.isShowing());
            Intent install = runner.outside.get(0);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            StandInServer.luckygold2().publishVersion(1, "1.0");
        }
    }

    /** A download that fails closes the progress, says so and offers the update again. */
    @Test
    public void failedDownloadOffersTheUpdateAgain() throws Exception {
        StandInServer.luckygold2().publishVersion(2, "2.0 新功能");
        StandInServer.luckygold2().seed().getJSONObject("version").put("download_url", "{base}no-such-path/luckygold2.apk");
        try {
            runner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
            assertTrue(runner.runUntil(() -> runner.visibleTexts().contains("新版本更新"), 20000));
            AppRunner.reachable(AppRunner.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新")).performClick();
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(runner.runUntil(() -> "下载失败".equals(AppRunner.lastToast()), 20000));
            assertFalse(progress.isShowing());
            assertTrue(runner.runUntil(() -> ShadowDialog.getLatestDialog() != progress && runner.visibleTexts().contains("新版本更新"), 20000));
        } finally {
            StandInServer.reseedLuckygold2();
        }
    }
}
