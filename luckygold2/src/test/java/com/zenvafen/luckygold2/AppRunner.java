package com.zenvafen.luckygold2;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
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
 * at it, launches activities from the intents the app starts, and runs the main looper while the
 * background work (RxJava io threads, OkHttp) goes on.
 */
public class AppRunner {

    /** The activity on top: the one the app started last that has not finished. */
    public Activity current;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The intents the app started for other apps (no component of its own), in order. */
    public final List<Intent> outside = new ArrayList<>();

    /** Starts the stand-in server and sets the addresses the app and its SDKs build (net/BaseUrls ...). */
    public static String startServer() {
        String url = StandInServer.start();
        System.setProperty("luckygold2.baseUrl", url + "/lg2/");
        System.setProperty("luckygold2.ipUrl", url + "/lg2/");
        System.setProperty("luckygold2.adUrl", url + "/lg2/");
        // the bundled news SDK's servers (its pages, comments, H5 update, analytics, ad clicks)
        for (String name : new String[]{"newsApiUrl", "newsPageUrl", "newsFeedhubUrl", "newsFeedhostUrl", "newsPortalUrl",
                "newsCommentsUrl", "newsH5Url"}) {
            System.setProperty("luckygold2." + name, url + "/news/");
        }
        System.setProperty("sdk.magentServerUrl", url + "/news");
        System.setProperty("sdk.adagentClickUrlRev", url + "/news/promotion/clk");
        return url;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The permissions the splash asks for, granted as the user would grant them. */
    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(
                "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CALL_PHONE",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.SEND_SMS",
                "android.permission.CAMERA");
    }

    /** Launches the manifest's launcher activity. */
    @SuppressWarnings("unchecked")
    public Activity launchLauncher() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, PackageManager.MATCH_ALL);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        String name = found.get(0).activityInfo.name;
        return launch((Class<? extends Activity>) Class.forName(name), main.setClassName(app(), name));
    }

    /**
     * Starts the screen as Android does over the one on top: that one pauses, the new one is created,
     * started and resumed, then the one below stops.
     */
    public <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.get().isFinishing()) {
            below.pause();
        }
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        if (below != null && !below.get().isFinishing()) {
            below.stop();
        }
        stack.add(controller);
        current = controller.get();
        return controller.get();
    }

    /**
     * Runs the main looper (advancing its clock in small steps) and follows the activities the app
     * starts, until done holds or timeoutMillis of real time have passed.
     */
    public boolean runUntil(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawFrame();
            followStartedActivity();
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Makes the current activity again, as turning the phone does. */
    public void recreate() {
        current = stack.get(stack.size() - 1).recreate().get();
    }

    /** Runs until the current activity is of the given class. */
    public boolean runUntilScreen(Class<? extends Activity> screen, long timeoutMillis) {
        return runUntil(() -> screen.isInstance(current), timeoutMillis);
    }

    /** Runs for a while, following the app, then returns. */
    public void settle(long millis) {
        runUntil(() -> false, millis);
    }

    /**
     * Launches the activity the app started, if any, and drops the finished ones; a finished top
     * activity hands its result to the one below it, as a finished screen started for a result
     * would.
     */
    @SuppressWarnings("unchecked")
    private void followStartedActivity() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next != null && next.getComponent() != null && app().getPackageName().equals(next.getComponent().getPackageName())) {
            try {
                launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        } else if (next != null) {
            outside.add(next);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> finished = stack.get(i);
            if (!finished.get().isFinishing()) {
                continue;
            }
            stack.remove(i);
            boolean wasTop = i == stack.size();
            if (wasTop) {
                finished.pause();
            }
            if (wasTop && i > 0) {
                // the screen below comes back: restarted, handed the result if it asked for one, resumed
                ActivityController<? extends Activity> below = stack.get(i - 1);
                below.restart();
                ShadowActivity shadow = shadowOf(finished.get());
                try {
                    shadowOf(below.get()).receiveResult(finished.get().getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without a request code: no result to hand back
                }
                below.resume();
            }
            finished.stop().destroy();
        }
        if (!stack.isEmpty()) {
            current = stack.get(stack.size() - 1).get();
        }
    }

    /** The texts shown: the current activity's visible text views, a showing dialog, the last toast. */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        if (current != null) {
            collect(current.getWindow().getDecorView(), texts);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the visible text in the current activity: clicks it or the nearest parent listening for clicks. */
    public void tap(String text) {
        View view = findByText(current.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no visible text " + text + " in " + visibleTexts());
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        reachable(view).performClick();
    }

    /** The visible view showing exactly this text, or null. */
    public static View findByText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Fails with the view's name unless a person could tap it: shown, of a non-zero size and at
     * least partly inside the window once the screen is laid out and scrolled to it, as a person scrolls.
     */
    public static View reachable(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        android.graphics.Rect inWindow = new android.graphics.Rect();
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(inWindow)) {
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            throw new AssertionError("view " + name + " can't be tapped: shown " + view.isShown() + ", size "
                    + view.getWidth() + "x" + view.getHeight() + ", inside the window " + inWindow);
        }
        return view;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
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

    /**
     * Draws the current screen as a device draws a frame (the host draws none by itself), so that
     * what moves on each frame, such as a ViewPager's smooth scroll to the chosen page, moves on.
     */
    private void drawFrame() {
        View screen = current == null ? null : current.getWindow().getDecorView();
        if (screen != null && screen.getWidth() > 0 && screen.getHeight() > 0) {
            screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        }
    }
}
