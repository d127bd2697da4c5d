/*
 * Shared steps for the app-experience tests: making accounts over HTTP straight at the server,
 * logging in and going to 应用体验, and finding and tapping views by their text as a user sees them.
 * onScreen searches the showing dialog, or else the current screen, and counts only views that are
 * visible and inside the window; tapOnScreen waits for such a view and clicks its nearest
 * clickable ancestor. The remaining helpers change Robolectric's package and activity managers so
 * the app sees a phone's dialer, newly installed apps and a foreground process. After each test
 * every screen is finished, so the next test starts with none open.
 */
package com.zenvafen.luckygold2;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrodex.utils.ActivityStack;
import com.zenvafen.luckygold2.ui.home.AppExperienceActivity;
import com.zenvafen.luckygold2.ui.main.MainActivity;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Collections;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app-experience tests: a fresh account each test (the stand-in server
 * keeps its state for the whole run), the way to 应用体验, and what a phone does that the host does
 * not: resolve a dial intent, install and run other apps.
 */
public abstract class AppExperienceTestBase extends Luckygold2Test {

    /**
     * Counts the accounts made in this run; it is static, so numbers keep rising across tests and
     * do not repeat while the server keeps its state.
     */
    private static int accounts;

    /** The process ends: its screens close (and their presenters let go of what they registered). */
    @After
    public void closeTheApp() {
        ActivityStack.getInstance().finishAllActivities();
        // Lets the finished screens run their teardown before the next test.
        runner.settle(100);
    }

    /** Registers a new account at the stand-in server, as the register screen does; returns its phone. */
    static String newAccount() throws IOException {
        // The counter fills the last four digits, e.g. the first account made is 13700000001.
        String phone = String.format("1370000%04d", ++accounts);
        // The server issues a code for the phone, which sentCode reads back so that registration
        // can pass it, as the register screen does.
        post("public/sendVerificationCode", "phone_num", phone, "type", "register");
        post("user/register", "phone_num", phone, "password", PASSWORD, "password_two", PASSWORD,
                "verify_code", StandInServer.luckygold2().sentCode(phone, "register"));
        return phone;
    }

    private static void post(String path, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // params alternate name and value, so their count must be even; an odd last name has no
        // value, and the index runs past the end.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        // Each call uses a new client; the response is only closed, and its body is not read.
        new OkHttpClient().newCall(new Request.Builder().url(StandInServer.url() + "/lg2/" + path).post(form.build()).build()).execute().close();
    }

    /** Logs in with the account and opens 应用体验 from the home header. */
    protected AppExperienceActivity openAppExperience(String phone) throws Exception {
        logIn(startToLogin(), phone, PASSWORD);
        assertTrue(runner.runUntilScreen(MainActivity.class, 20000));
        // The header entry may be filled in after the screen itself shows, so it is waited for
        // before clicking.
        assertTrue(runner.runUntil(() -> runner.current.findViewById(R.id.layoutAppExperience) != null, 20000));
        click(runner.current, R.id.layoutAppExperience);
        assertTrue(runner.runUntilScreen(AppExperienceActivity.class, 20000));
        return (AppExperienceActivity) runner.current;
    }

    /** The view showing this text inside the window (not on a page scrolled aside), or null. */
    protected View onScreen(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts only while showing; if the latest one has been dismissed, the search
        // falls back to the screen.
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : runner.current.getWindow().getDecorView();
        return onScreen(root, text);
    }

    private static View onScreen(View view, String text) {
        // A view that is invisible or gone hides its whole subtree, so the search stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text is trimmed before comparing, so padding spaces or line breaks around the label
        // do not prevent a match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            // a person scrolls to it; a page of a pager turned aside stays out of the window
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            // getGlobalVisibleRect is false when no part of the view lies inside the window, such
            // as on a pager page turned aside, so that match is skipped and the search goes on.
            if (view.getGlobalVisibleRect(new Rect())) {
                return view;
            }
        }
        // Depth first, in child order, so the first visible match in layout order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = onScreen(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row (item view) holding the view. */
    protected static View row(View view) {
        // Climbs until the parent is the RecyclerView, so the view must sit inside one.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Waits until the text shows on screen (in a showing dialog if there is one), then taps it. */
    protected void tapOnScreen(String text) {
        assertTrue("on screen: " + text + " in " + runner.visibleTexts(), runner.runUntil(() -> onScreen(text) != null, 20000));
        View view = onScreen(text);
        // The text view is often a plain label, so the walk goes up to the first ancestor that
        // handles clicks, or to the root if none does.
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
        // the app's buttons click once their press animation has run
        runner.settle(300);
    }

    /** Makes the host look like a phone, not an emulator: a serial number and a dialer that takes tel: links. */
    protected static void beAPhone() {
        // Set by reflection because SERIAL is a final static field of Build.
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "8KQX1M2Z");
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        // Registering the activity and its filter lets DIAL intents with tel: data resolve to this
        // dialer.
        packages().addActivityIfNotPresent(dialer);
        packages().addIntentFilterForActivity(dialer, dial);
    }

    /** Installs the app with a launcher screen, as the installer does, and tells the apps so. */
    protected static void install(String packageName) {
        // The launcher activity is named packageName plus .MainActivity, e.g.
        // com.example.note.MainActivity.
        ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages().addActivityIfNotPresent(main);
        packages().addIntentFilterForActivity(main, launcher);
        // The broadcast carries a package: URI, e.g. package:com.example.note, to receivers of
        // ACTION_PACKAGE_ADDED.
        AppRunner.app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", packageName, null)));
    }

    /** Puts the app's process in front, as when the user uses it. */
    protected static void inFront(String packageName) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(packageName, 4242, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // The list replaces the processes the activity manager reports, so this package is the
        // only one running, in the foreground.
        shadowOf((ActivityManager) AppRunner.app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    private static ShadowPackageManager packages() {
        return shadowOf(AppRunner.app().getPackageManager());
    }
}
