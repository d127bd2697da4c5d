/*
 * Gives every luckygold2 test class one lifecycle and a set of finger-like helpers. startServer
 * runs once per class and resets the server's data. setUpRunner runs before each test: it wipes
 * the app's static session, the cached preferences, FileProvider's roots and the storage state, so
 * each test starts as after a cold start, and then builds a fresh AppRunner. The @After methods
 * reseed the server and drop Glide jobs left hanging. Tests start at SplashActivity through
 * startToLogin or logInToMain and act through click, press and tapText; the runner's run-until
 * calls return false on timeout, so the assertTrue around them fails.
 */
package com.zenvafen.luckygold2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.zenvafen.luckygold2.ui.login.LoginActivity;
import com.zenvafen.luckygold2.ui.main.MainActivity;
import com.zenvafen.luckygold2.ui.main.SplashActivity;
import com.solrodex.utils.PreferenceCache;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;

/**
 * Base of the luckygold2 job tests: the stand-in server runs and the app is started from its
 * splash screen the way Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Luckygold2Test {

    /** Seeded account of the stand-in server. */
    static final String PHONE = "13800000001";
    static final String PASSWORD = "123456";

    /**
     * The screen driver for the current test; setUpRunner replaces it, so restartApp also gets a
     * new one.
     */
    protected AppRunner runner;
    /**
     * Wall-clock millis of the last paced tap. It starts at zero, so the first tapAtPace computes
     * a negative wait and never sleeps.
     */
    private long lastTap;

    @BeforeClass
    public static void startServer() {
        AppRunner.startServer();
        // each test class starts from the server's seed, whatever the classes before it wrote (the app keeps
        // the server's address for the process, so the server stays up)
        standin.server.StandInServer.reset();
    }

    @Before
    public void setUpRunner() {
        // each test is a new process: the app's static session starts empty, as after a cold start
        App.tokenValue = "";
        App.tokenKey = "";
        App.loginKey = null;
        App.userInfo = null;
        // Clearing the singleton's static field means the earlier test's PreferenceCache instance
        // is not reused by this one.
        ReflectionHelpers.setStaticField(PreferenceCache.class, "instance", null);
        // and FileProvider knows no storage roots yet (those it kept are a test before's)
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(android.support.v4.content.FileProvider.class, "sCache")).clear();
        AppRunner.grantPermissions();
        // external storage as on a device: the public directories (Download ...) lie under its root
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        runner = new AppRunner();
    }

    /** Starts the app and runs it to the log-in screen. */
    protected LoginActivity startToLogin() throws Exception {
        runner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // The failure message carries the screen reached and its texts, so a timeout shows where
        // the start stopped.
        assertTrue("log-in screen reached: " + runner.current + " " + runner.visibleTexts(), runner.runUntilScreen(LoginActivity.class, 20000));
        return (LoginActivity) runner.current;
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view as a finger would: the app's Animation* views click on a touch released inside. */
    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Logs in on the log-in screen and runs until the main screen shows. */
    protected void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.etAccount, phone);
        type(login, R.id.etPwd, password);
        click(login, R.id.tvLogin);
    }

    /** Taps the view (of a screen or a dialog) as a finger would. */
    protected void click(android.view.View shown) {
        // The touch goes to the view AppRunner.reachable returns, at that view's centre; for a 200
        // by 80 view, x is 100 and y is 40.
        android.view.View view = AppRunner.reachable(shown);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // Down at time 0 and up at time 10, both at the centre in the view's own coordinates. The
        // release lies inside the view and comes well before a long press, so the view takes it as
        // a tap.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Each test begins with the server's starting data, whatever the one before changed. */
    @After
    public void reseedServer() {
        StandInServer.reseedLuckygold2();
    }

    /**
     * A Glide load the test left running finishes on a main looper that is reset, so its job never
     * ends: Glide's process-wide engine forgets its jobs, or every later request of that image would
     * wait on it.
     */
    @After
    public void forgetGlideJobs() {
        // The static Glide singleton is null when no test has used Glide yet, and then there is
        // nothing to clear.
        Object glide = ReflectionHelpers.getStaticField(com.bumptech.glide.Glide.class, "glide");
        if (glide != null) {
            // The engine's jobs object holds two maps, one for normal loads and one for cache-only
            // loads. Both are cleared so that no pending key of either kind outlives the test.
            Object jobs = ReflectionHelpers.getField(ReflectionHelpers.getField(glide, "engine"), "jobs");
            ((java.util.Map<?, ?>) ReflectionHelpers.getField(jobs, "jobs")).clear();
            ((java.util.Map<?, ?>) ReflectionHelpers.getField(jobs, "onlyCacheJobs")).clear();
        }
    }

    /** Closes the app and starts it again as a person would: a new process, the saved log-in, the same server. */
    protected void restartApp() {
        // setUpRunner wipes the static session and makes a new runner. It does not clear the
        // stored preferences or touch the server, so the Application's onCreate runs again as in a
        // new process and the splash finds the saved log-in.
        setUpRunner();
        AppRunner.app().onCreate();
        runner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    /** Scrolls the view into the window, as a person swipes to it, and hands it back. */
    protected View scrollTo(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The rectangle covers the view's whole bounds in its own coordinates, so the parents
        // scroll until all of it is in view. Passing true asks for an immediate scroll with no
        // animation, and settle(100) lets the layout follow.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        runner.settle(100);
        return view;
    }

    /** Taps the text in the topmost window showing it (a dialog, a popup or the screen) as a finger would. */
    protected void tapText(String text) {
        runner.settle(300);
        // Walking from the end of the window list reaches the window added last first, so a
        // dialog's button wins over the same text on the screen beneath it.
        java.util.List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = AppRunner.findByText(windows.get(i), text);
            // A matched text is often a label inside a clickable row or button, so the loop climbs
            // to the nearest clickable ancestor. With none, it stops at the window's root view,
            // whose parent is not a View, and taps that.
            while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (view != null) {
                tapAtPace(view);
                return;
            }
        }
        throw new AssertionError("no window shows " + text);
    }

    /** Scrolls to the view and taps it at a person's pace. */
    protected void press(Activity activity, int id) {
        tapAtPace(scrollTo(activity, id));
    }

    /**
     * Taps a second (by the wall clock, as screens and dialogs count it to ignore a view tapped again
     * sooner) after the last tap, and lets the app answer (the Animation* views click once their
     * release animation ends).
     */
    private void tapAtPace(View view) {
        // The next tap waits until 1001 ms after the last one. With the last tap at 10,000 and now
        // at 10,400, the wait is 601 ms; using 1001 keeps the gap strictly over a second.
        long wait = lastTap + 1001 - java.util.Calendar.getInstance().getTimeInMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                // The interrupt flag is restored so code further up can still see it; the tap goes
                // ahead anyway.
                Thread.currentThread().interrupt();
            }
        }
        click(view);
        runner.settle(300);
        // The stamp is taken after the settle, so the next tap's second counts from when the app
        // had answered this one.
        lastTap = java.util.Calendar.getInstance().getTimeInMillis();
    }

    protected void waitForText(String text) {
        assertTrue(text + " not in " + runner.visibleTexts(), runner.runUntil(() -> runner.visibleTexts().contains(text), 20000));
    }

    protected static String text(Activity activity, int id) {
        return String.valueOf(((android.widget.TextView) activity.findViewById(id)).getText());
    }

    /** Starts the app, logs in with the seeded account and runs until the main screen shows. */
    protected MainActivity logInToMain() throws Exception {
        logIn(startToLogin(), PHONE, PASSWORD);
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));
        return (MainActivity) runner.current;
    }

    /** Runs until the screen (or a showing dialog) shows all the texts; fails naming what it shows. */
    protected void assertShows(String... texts) {
        // The message is built only after the wait has failed, so it lists what the screen shows
        // at the timeout.
        if (!runner.runUntil(() -> runner.visibleTexts().containsAll(java.util.Arrays.asList(texts)), 20000)) {
            throw new AssertionError(java.util.Arrays.asList(texts) + " not all in " + runner.visibleTexts());
        }
    }
}
