/*
 * Robolectric tests that start the app from its launcher against the test server, with permissions
 * granted and the device made a phone. They follow the app through splash, log-in, register, the
 * password screens, phone binding and the main tabs. Shared helpers do the common steps:
 * startToLogin waits for the log-in screen, login types the account and taps through to the main
 * screen, and typeSmsCode fetches the code the server recorded. A new AppRunner stands for a new
 * start of the app, while stored tokens and account data carry over from the previous one.
 */
package com.zenvafen.luckygold.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydedor.AdPublisher.AppConnect;
import com.zenvafen.luckygold.AppRunner;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.flipstep.NewUserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;
import standin.server.luckygold.LuckygoldBackend;

/** Start, log-in, register, password reset, phone binding and the main tabs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The seeded account's phone and password; logging in with them yields uid 100001.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "abc123456";

    private AppRunner runner = new AppRunner();

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
        // Makes the device a phone; notAPhoneClosesTheApp turns the telephony feature back off to
        // reach the non-phone dialog.
        AppRunner.makePhone();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /** Presses and releases a finger on the view's middle (the app's Animation* buttons click only so). */
    private void tap(int viewId) {
        View view = AppRunner.reachable(runner.current.findViewById(viewId));
        // The middle of the view in its own coordinates, so both events land inside it.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share a down time and the up comes 10 ms later, so the view sees one press
        // and release.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void startToLogin() throws Exception {
        runner.launchLauncher();
        // On timeout, the failure message lists the texts visible at that moment.
        assertTrue(runner.visibleTexts().toString(), runner.runUntilScreen(LoginActivity.class.getName(), 15000));
    }

    private void login(String phone, String password) {
        runner.type(R.id.etAccount, phone);
        runner.type(R.id.etPassword, password);
        runner.settle(200);
        tap(R.id.tvLogin);
        // On failure the message is the last toast, which is where the app shows a refused log-in.
        assertTrue(AppRunner.lastToast(), runner.runUntilScreen(MainActivity2.class.getName(), 15000));
    }

    /** Asks for the SMS code on the current screen and types the one the stand-in server sent. */
    private void typeSmsCode(String phone) {
        runner.type(R.id.etPhone, phone);
        runner.settle(100);
        runner.click(R.id.tvGetCode);
        // Polls until the server has recorded a code for this phone, then types that code.
        assertTrue(runner.runUntil(() -> LuckygoldBackend.sentCode(phone) != null, 10000));
        runner.type(R.id.etCode, LuckygoldBackend.sentCode(phone));
    }

    /**
     * Collects texts depth-first, parent before children, so the list follows layout order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void freshInstallShowsLogin() throws Exception {
        startToLogin();
    }

    @Test
    public void maintenanceOrNewVersionStopsTheStart() throws Exception {
        // With maintenance on, the start stops on the splash screen after the toast.
        LuckygoldBackend.setConfig("maintain", 1);
        runner.launchLauncher();
        assertTrue(runner.runUntil(() -> "系统维护中,请耐心等待".equals(AppRunner.lastToast()), 15000));
        assertEquals(SplashActivity.class, runner.current.getClass());

        LuckygoldBackend.setConfig("maintain", 0);
        // With update on and a version of 999, the splash shows the update dialog with its notes
        // and goes no further.
        LuckygoldBackend.setConfig("update", 1);
        LuckygoldBackend.setConfig("version", 999);
        // A second runner is a new start, since the first one stayed on the splash.
        AppRunner second = new AppRunner();
        second.launchLauncher();
        assertTrue(second.runUntilText("有新版本更新啦", 15000));
        assertTrue(second.visibleTexts().contains("修复了一些问题"));
        assertEquals(SplashActivity.class, second.current.getClass());
    }

    @Test
    public void notAPhoneClosesTheApp() throws Exception {
        // Without the telephony feature the start shows the non-phone dialog, and its positive
        // button finishes the screen.
        org.robolectric.Shadows.shadowOf(AppRunner.app().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY, false);
        runner.launchLauncher();
        runner.settle(500);
        assertTrue(runner.visibleTexts().contains("检测到您在非手机端运行约钱。"));
        AppRunner.reachable(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE)).performClick();
        runner.settle(200);
        assertTrue(runner.current.isFinishing());
    }

    @Test
    public void loginReachesMainAndNextStartSkipsLogin() throws Exception {
        startToLogin();
        login(PHONE, PASSWORD);

        // A new runner starts the app again; the token stored by the log-in skips the log-in
        // screen and restores uid 100001.
        runner = new AppRunner();
        runner.launchLauncher();
        assertTrue(runner.runUntilScreen(MainActivity2.class.getName(), 15000));
        assertEquals("100001", ((BaseApplication) AppRunner.app()).userInfo.getUid());

        // two backs in a row leave the app, which does not start again
        runner.current.onBackPressed();
        runner.current.onBackPressed();
        runner.settle(500);
        // The launcher's transparent screen is all that remains, and it is finishing, so the start
        // does not run again.
        assertEquals(TransParentActivity.class, runner.current.getClass());
        assertTrue(runner.current.isFinishing());
    }

    @Test
    public void loggedInElsewhereStartsAtLogin() throws Exception {
        startToLogin();
        login(PHONE, PASSWORD);
        // the same account logs in on another phone: the stored token is no longer the account's
        final boolean[] done = {false};
        com.zenvafen.luckygold.http.ApiClient.getInstance().login(AppRunner.app(), PHONE, PASSWORD)
                .subscribe(reply -> done[0] = true);
        // Polls until the second log-in has answered, so the stored token is already stale when
        // the app restarts.
        assertTrue(runner.runUntil(() -> done[0], 10000));

        runner = new AppRunner();
        startToLogin();
        // The restart falls back to the log-in screen and shows the server's message in a toast.
        assertEquals("该账号已经在其他手机上登录", AppRunner.lastToast());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        startToLogin();
        runner.type(R.id.etAccount, PHONE);
        runner.type(R.id.etPassword, "wrong-password");
        runner.settle(200);
        tap(R.id.tvLogin);
        assertTrue(runner.runUntil(() -> "账号或密码错误".equals(AppRunner.lastToast()), 15000));
        // A refused password keeps the user on the log-in screen, with the server's own message
        // shown.
        assertEquals(LoginActivity.class, runner.current.getClass());
    }

    @Test
    public void registerThenLogIn() throws Exception {
        String phone = "13900000009";
        startToLogin();
        // Uses tap, not click, because the register button is one of the Animation* buttons that
        // respond only to touch events.
        tap(R.id.tvRegist);
        assertTrue(runner.runUntilScreen(NewUserActivity.class.getName(), 5000));
        typeSmsCode(phone);
        runner.type(R.id.etName, "新朋友");
        runner.type(R.id.etPwd, "pass1234");
        runner.type(R.id.etPwdAgain, "pass1234");
        // Registering goes straight into the main screen, which shows the new nick name.
        runner.click(R.id.tvOk);
        assertTrue(AppRunner.lastToast(), runner.runUntilScreen(MainActivity2.class.getName(), 15000));
        assertTrue(runner.visibleTexts().contains("新朋友"));

        // logged out: the next start shows log-in with the account filled in, and it logs in
        com.zenvafen.luckygold.utils.SharedPrefs.getInstance(AppRunner.app()).remove("goodtoken");
        runner = new AppRunner();
        startToLogin();
        // The phone is filled in, and the tap below logs in without any typing, so whatever the
        // fields need comes from storage.
        assertEquals(phone, ((TextView) runner.current.findViewById(R.id.etAccount)).getText().toString());
        tap(R.id.tvLogin);
        assertTrue(runner.runUntilScreen(MainActivity2.class.getName(), 15000));
        assertTrue(runner.visibleTexts().contains("新朋友"));
    }

    @Test
    public void forgetPasswordResetsIt() throws Exception {
        startToLogin();
        // The forget row opens the reset screen, which has the phone and code fields that
        // typeSmsCode expects.
        runner.click(R.id.tvForget);
        typeSmsCode(PHONE);
        runner.type(R.id.etPwdNew, "newpass99");
        runner.settle(100);
        runner.click(R.id.tvOk);
        assertTrue(runner.runUntil(() -> "修改成功".equals(AppRunner.lastToast()), 10000));
        // Logging in with the new password shows that the reset reached the server.
        login(PHONE, "newpass99");
    }

    @Test
    public void changePasswordFromMyData() throws Exception {
        startToLogin();
        login(PHONE, PASSWORD);
        runner.launch(MyDataActivity.class, new Intent(AppRunner.app(), MyDataActivity.class));
        runner.click(R.id.llPwd);
        assertTrue(runner.runUntilScreen(ChangetPwdActivity.class.getName(), 5000));
        typeSmsCode(PHONE);
        runner.type(R.id.etPwdNew, "other777");
        runner.settle(100);
        runner.click(R.id.tvOk);
        assertTrue(runner.runUntil(() -> "修改成功".equals(AppRunner.lastToast()), 10000));
        // After success the password screen closes and my data is current again.
        assertTrue(runner.runUntilScreen(MyDataActivity.class.getName(), 5000));
    }

    @Test
    public void visitorBindsPhone() throws Exception {
        startToLogin();
        // One-key entry logs in as a visitor, marked by getVistor returning 1.
        runner.click(R.id.tvOnekey);
        assertTrue(runner.runUntilScreen(MainActivity2.class.getName(), 15000));
        BaseApplication app = (BaseApplication) AppRunner.app();
        assertEquals(1, app.userInfo.getVistor());
        // Started directly with bound set to true; after the code and OK, the account's phone is
        // updated in memory.
        runner.launch(BindPhoneActivity.class, new Intent(app, BindPhoneActivity.class).putExtra("bound", true));
        typeSmsCode("13700000005");
        runner.settle(100);
        runner.click(R.id.tvOk);
        assertTrue(runner.runUntil(() -> "绑定成功".equals(AppRunner.lastToast()), 10000));
        assertEquals("13700000005", app.userInfo.getPhone());
    }

    @Test
    public void mainTabsSwitchAndShowTheAccount() throws Exception {
        startToLogin();
        login(PHONE, PASSWORD);
        MainActivity2 main = (MainActivity2) runner.current;
        runner.settle(2000);
        // The texts each page must contain, by tab index; tab 3, for example, must show the ID
        // line of account 100001.
        String[][] expected = {{"金多多", "56.30"}, {"天天记账"}, {"2名"}, {"ID：100001"}};
        // Going from the last tab down to the first makes every click a real switch, including the
        // return to tab 0, where main starts.
        for (int tab = 3; tab >= 0; tab--) {
            AppRunner.reachable(((ViewGroup) main.mTabLayout.getChildAt(0)).getChildAt(tab)).performClick();
            runner.settle(300);
            assertEquals(tab, main.mViewPager.getCurrentItem());
            // Takes the fragment at the tab's index, which works while the pager's fragments are
            // added in tab order.
            Fragment page = main.getSupportFragmentManager().getFragments().get(tab);
            List<String> shown = texts(page.getView());
            for (String text : expected[tab]) {
                assertTrue(tab + ": " + shown, shown.contains(text));
            }
        }
    }

    @Test
    public void oldMainActivityOpens() throws Exception {
        startToLogin();
        login(PHONE, PASSWORD);
        // The older main screen is opened over MainActivity2 after a log-in.
        runner.launch(MainActivity.class, new Intent(AppRunner.app(), MainActivity.class));
        runner.settle(2000);
        assertEquals(MainActivity.class, runner.current.getClass());
        assertTrue(runner.visibleTexts().toString(), !runner.current.isFinishing());
        // leaving it runs its clean-up (the com.sydedor SDK never connected) without error
        runner.current.finish();
        runner.settle(300);
        assertEquals(MainActivity2.class, runner.current.getClass());
        // No connection instance of that SDK exists after the clean-up.
        assertNull(AppConnect.getInstance(runner.current));
    }
}
