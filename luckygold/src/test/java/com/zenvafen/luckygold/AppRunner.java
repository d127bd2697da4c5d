/*
 * Runs the app under Robolectric for tests, with one AppRunner instance per test. startServer
 * starts StandInServer, writes every base URL the app and its SDKs read as system properties, and
 * resets two pieces of static library state. launch keeps a stack of ActivityControllers that
 * mirrors the back stack and sets current to its top. The run loop advances the main looper in 50
 * ms steps against a real-time deadline and, on each step, calls followStartedActivity, which
 * launches the screens the app started and unwinds finished ones. The view helpers (visibleTexts,
 * withText, reachable, tap, press, rows) read and act on whatever current and the latest dialog
 * show.
 */
package com.zenvafen.luckygold;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as Android would: starts the stand-in server and points the app
 * at it, launches the activities the app starts, and runs the main looper while the background work
 * (RxJava io threads, OkHttp) goes on.
 */
public class AppRunner {

    /** The activity on top: the one the app started last that has not finished. */
    public Activity current;
    /**
     * Controllers of the launched activities, oldest first; the last one is the top, and
     * followStartedActivity removes the finished ones.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The intents the app started for other apps (no screen of its own), in order. */
    public final List<Intent> outside = new ArrayList<>();

    /** Starts the stand-in server and points the client (http/ApiClient) at it. */
    public static String startServer() {
        String url = StandInServer.start();
        System.setProperty("luckygold.baseUrl", url + "/");
        System.setProperty("luckygold.shortUrlBaseUrl", url + "/");
        System.setProperty("luckygold.uploadHost", url.substring("http://".length()) + "/qiniu");
        System.setProperty("luckygold.imageUrl", url + "/");
        System.setProperty("sdk.valderenServerUrl", url + "/valderen");
        System.setProperty("sdk.galribexConfigUrl", url + "/galribex/config");
        System.setProperty("sdk.integralApiUrl", url + "/integral");
        System.setProperty("sdk.bbddServerUrl", url + "/bbdd");
        System.setProperty("sdk.sellevoServerUrl", url + "/sellevo");
        // Both resets clear static state that an earlier test in the same JVM could have left
        // behind.
        enableClicks();
        newEventBus();
        return url;
    }

    /**
     * A ButterKnife click turns clicks off until a task it posts runs; a test that ends first drops
     * that task, and the next test's clicks would be ignored. Turns them on again.
     */
    private static void enableClicks() {
        try {
            // Reads the listener's private static field by name; if the field is missing, the
            // IllegalStateException fails setup at once instead of leaving clicks silently off.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // A null target is correct because the field is static.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Makes the Robolectric device a phone: it has telephony and a phone type, as a handset does. */
    public static void makePhone() {
        // Sets both the telephony feature and the GSM phone type, so a check of either one sees a
        // handset.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
    }

    /** The permissions the splash asks for, granted as the user would grant them. */
    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.READ_PHONE_STATE");
    }

    /** Launches the manifest's launcher activity. */
    @SuppressWarnings("unchecked")
    public Activity launchLauncher() throws ClassNotFoundException {
        // setPackage limits the query to this app, so only its own launcher activity can be found.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, PackageManager.MATCH_ALL);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        // If the manifest declares several launcher activities, the first one the package manager
        // returns is used.
        String name = found.get(0).activityInfo.name;
        // Setting the class name makes the intent explicit, so getIntent() in the activity sees
        // the same intent the system launcher would send.
        return launch((Class<? extends Activity>) Class.forName(name), main.setClassName(app(), name));
    }

    /**
     * Starts the screen as Android does over the one on top: that one pauses, the new one is created,
     * started and resumed, then the one below stops.
     */
    public <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        // The screen currently on top, if any, which is the one the new screen covers.
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // A finishing screen is skipped here; followStartedActivity pauses and destroys it.
        if (below != null && !below.get().isFinishing()) {
            below.pause();
        }
        // setup() takes the new activity through create, start, post-create and resume, and makes
        // it visible.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        if (below != null && !below.get().isFinishing()) {
            // The covered screen stops only after the new one has resumed, which is the order
            // Android uses.
            below.stop();
        }
        stack.add(controller);
        current = controller.get();
        return controller.get();
    }

    /**
     * Runs the main looper (advancing its clock in small steps) and follows the activities the app
     * starts, until done holds or three times timeoutMillis of real time have passed (the server and
     * the app's io threads run in real time, slower on a loaded machine).
     */
    public boolean runUntil(BooleanSupplier done, long timeoutMillis) {
        // The tripled limit is real time only; the looper's own clock still moves in 50 ms steps.
        return run(done, timeoutMillis * 3);
    }

    private boolean run(BooleanSupplier done, long wallMillis) {
        // The deadline is set in wall-clock time, because the server and the io threads run in
        // real time, not on the looper's clock.
        long end = System.currentTimeMillis() + wallMillis;
        while (true) {
            // Advances the looper's clock by 50 ms and runs every task that comes due, so delayed
            // posts such as splash timers fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Called before done is checked, so a condition on current already sees a screen that
            // was started during this step.
            followStartedActivity();
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // The real-time pause lets background threads deliver their results before the
                // next step.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up, reporting that done never held.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Runs until the current activity is the one of this class name. */
    public boolean runUntilScreen(String activityClassName, long timeoutMillis) {
        return runUntil(() -> current != null && current.getClass().getName().equals(activityClassName), timeoutMillis);
    }

    /** Runs until the text shows on the current screen (or in a dialog). */
    public boolean runUntilText(String text, long timeoutMillis) {
        return runUntil(() -> visibleTexts().contains(text), timeoutMillis);
    }

    /** Runs for a while, following the app, then returns. */
    public void settle(long millis) {
        // Called without the tripling and with a condition that never holds, so it always runs for
        // the full millis of real time.
        run(() -> false, millis);
    }

    /**
     * Launches the activity the app started, if any, and drops the finished ones; a finished top
     * activity hands its result to the one below it.
     */
    @SuppressWarnings("unchecked")
    private void followStartedActivity() {
        // Each call takes one started intent, so at most one new screen is launched per 50 ms
        // step.
        Intent next = shadowOf(app()).getNextStartedActivity();
        // Only explicit intents aimed at this package become screens; an implicit intent, or one
        // for another app, is recorded in outside.
        if (next != null && next.getComponent() != null && app().getPackageName().equals(next.getComponent().getPackageName())) {
            try {
                launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        } else if (next != null) {
            outside.add(next);
        }
        // The loop walks from the top down, so removing an entry never shifts one that has not
        // been visited yet.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> finished = stack.get(i);
            if (!finished.get().isFinishing()) {
                continue;
            }
            stack.remove(i);
            // After the removal, i equals the new size exactly when the removed screen was the
            // last one.
            boolean wasTop = i == stack.size();
            if (wasTop) {
                // Only the top screen is still resumed; launch already paused the screens below
                // it.
                finished.pause();
            }
            if (wasTop && i > 0) {
                // the screen below comes back: restarted, handed the result if it asked for one, resumed
                ActivityController<? extends Activity> below = stack.get(i - 1);
                below.restart();
                ShadowActivity shadow = shadowOf(finished.get());
                try {
                    // receiveResult throws when the finished screen was not started for a result,
                    // and the catch below treats that as having no result to return.
                    shadowOf(below.get()).receiveResult(finished.get().getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without a request code: no result to hand back
                }
                below.resume();
            }
            // Every finished screen is stopped and destroyed, whether or not it was on top.
            finished.stop().destroy();
        }
        // If the stack empties, current keeps pointing at the last screen that was on top.
        if (!stack.isEmpty()) {
            current = stack.get(stack.size() - 1).get();
        }
    }

    /** The texts shown: the current activity's visible text views and a showing dialog's. */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        if (current != null) {
            collect(current.getWindow().getDecorView(), texts);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog that was already dismissed, so only a showing
        // dialog's texts are collected.
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types into the current screen's view with this id. */
    public void type(int viewId, String text) {
        ((TextView) current.findViewById(viewId)).setText(text);
    }

    /**
     * Clicks the current screen's view with this id, then runs what the click posted (ButterKnife's
     * click debouncer posts its re-enabling: left unrun, it would swallow every later click).
     */
    public void click(int viewId) {
        // reachable throws before the click if a person could not tap the view.
        reachable(current.findViewById(viewId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails with the view's name unless a person could tap it: shown, of a non-zero size and at
     * least partly inside the window once the screen is laid out and scrolled to it, as a person scrolls.
     */
    public static View reachable(View view) {
        // Runs pending layout passes first, so that the size and position checks below see
        // laid-out values.
        shadowOf(Looper.getMainLooper()).idle();
        scrolledTo(view);
        android.graphics.Rect inWindow = new android.graphics.Rect();
        // getGlobalVisibleRect returns false when the view lies completely outside the window, and
        // in that case it also fills inWindow for the message.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(inWindow)) {
            // A view without an id is named by its toString, because getResourceEntryName needs a
            // real id.
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            throw new AssertionError("view " + name + " can't be tapped: shown " + view.isShown() + ", size "
                    + view.getWidth() + "x" + view.getHeight() + ", inside the window " + inWindow);
        }
        return view;
    }

    private static void collect(View view, List<String> texts) {
        // Skips invisible or gone views together with their whole subtree, so texts inside a
        // hidden container are never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and blank ones are dropped.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Scrolls the view's scrolling parents until it is in the window, as a person scrolls to a control. */
    public static View scrolledTo(View view) {
        // The rectangle is in the view's own coordinates and covers the whole view; true asks the
        // parents to scroll immediately, without animating.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /** Taps the view (any screen's or dialog's), scrolled into the window, and runs what the tap posted. */
    public static void tap(View view) {
        // Works on any view, whether it belongs to a dialog or another screen, because it does not
        // go through current.
        reachable(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses and releases a finger on the view's middle (the app's AnimationButtons click only so), then runs what it posted. */
    public static void press(View view) {
        reachable(scrolledTo(view));
        long now = android.os.SystemClock.uptimeMillis();
        // The middle of the view, in its own coordinates; a 200x80 view is pressed at (100, 40).
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The release comes 10 ms after the press at the same point, so the view sees a tap and
        // not a drag.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the start, logs the seeded account in on the log-in screen and waits on the settled main screen. */
    public Activity logInFromStart(String phone) throws ClassNotFoundException {
        launchLauncher();
        if (!runUntilScreen("com.zenvafen.luckygold.ui.activity.LoginActivity", 15000)) {
            throw new AssertionError("no log-in screen: " + visibleTexts());
        }
        type(com.zenvafen.luckygold.R.id.etAccount, phone);
        type(com.zenvafen.luckygold.R.id.etPassword, "abc123456");
        // Lets anything that reacts to the typed text run before the press.
        settle(200);
        press(current.findViewById(com.zenvafen.luckygold.R.id.tvLogin));
        if (!runUntilScreen("com.zenvafen.luckygold.ui.activity.MainActivity2", 15000)) {
            throw new AssertionError("not logged in: " + lastToast());
        }
        // Gives the main screen's first requests time to finish before the screen is returned.
        settle(2000);
        return current;
    }

    /** Logs the seeded account in as the log-in screen does, no screen shown (the account becomes the application's userInfo). */
    public void logIn(String phone) {
        // A one-element array, because the lambda below cannot assign to a local variable.
        final String[] reply = new String[1];
        // Only an onNext handler is given, so reply stays null unless the call emits a value.
        com.zenvafen.luckygold.http.ApiClient.getInstance().login(app(), phone, "abc123456").subscribe(s -> reply[0] = s);
        // Once the reply has arrived, the next statement parses its data field into the
        // application's userInfo.
        if (!runUntil(() -> reply[0] != null, 10000)) {
            throw new AssertionError("no log-in reply");
        }
        ((com.zenvafen.luckygold.BaseApplication) app()).userInfo = com.alibaba.fastjson.JSON.parseObject(
                com.alibaba.fastjson.JSON.parseObject(reply[0]).getString("data"), com.zenvafen.luckygold.model.PersonalInfo.class);
    }

    /**
     * Each test is a new process: the app's event bus (one per process) starts without the subscribers
     * an earlier test's screens left, which would answer its events with that test's account.
     */
    private static void newEventBus() {
        try {
            // EventBus.getDefault() builds a new instance when this static field is null, so the
            // next caller gets a bus with no subscribers.
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The view under root (itself included) that shows this text, or null. */
    public static View withText(View root, String text) {
        // Matches the whole text exactly, without trimming, unlike collect, which trims.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Searches depth-first in child order and returns the first match.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the current screen's view that shows this text, or its nearest parent that takes taps (a tab's title, a row's label). */
    public void tapText(String text) {
        View view = withText(current.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError(text + " not shown: " + visibleTexts());
        }
        // Climbs to the nearest clickable ancestor; if none is clickable, the top of the hierarchy
        // gets the tap.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The rows of the current screen's list (RecyclerView or SuperRecyclerView) with this id: each row's texts joined by "|". */
    public List<String> rows(int listId) {
        View list = current.findViewById(listId);
        // A SuperRecyclerView wraps a RecyclerView, and the rows are read from the inner one.
        android.support.v7.widget.RecyclerView rv = list instanceof com.malinskiy.superrecyclerview.SuperRecyclerView
                ? ((com.malinskiy.superrecyclerview.SuperRecyclerView) list).getRecyclerView() : (android.support.v7.widget.RecyclerView) list;
        List<String> rows = new ArrayList<>();
        // A list without an adapter gives no rows.
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            // the row is laid out where it can be read, as scrolling to it would
            rv.scrollToPosition(i);
            // Measuring and laying out at the list's current size applies the scroll right away,
            // without waiting for a frame.
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            List<String> texts = new ArrayList<>();
            collect(rv.findViewHolderForAdapterPosition(i).itemView, texts);
            // Each row becomes its texts joined by a bar, so a row that shows A and 10 becomes
            // A|10.
            rows.add(String.join("|", texts));
        }
        return rows;
    }

    /** The person leaves the app (home, or another app such as a share's target) and comes back to the screen on top. */
    public void leaveAndReturn() {
        // Acts on the last controller on the stack, so it needs at least one launched screen.
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        // Pause and stop for leaving, then restart and resume for returning, which is the order
        // Android uses.
        top.pause().stop();
        top.restart().resume();
    }
}
