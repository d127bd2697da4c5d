/*
 * Single JUnit entry that runs the whole app under Robolectric and prints what it ends on. It
 * starts the server and grants permissions, then launches the launcher activity and polls until
 * the screen stops changing. Finally it prints the current activity, its visible texts and the
 * last toast.
 */
package com.zenvafen.luckygold2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the stand-in server, launches the launcher activity under
 * Robolectric, lets the app run until its screen settles and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLuckygold2 {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + AppRunner.startServer());
        AppRunner.grantPermissions();
        AppRunner runner = new AppRunner();
        runner.launchLauncher();
        // quietSince resets whenever the activity name plus its visible texts change. The loop
        // ends after 10 s with no change or 60 s in total: a screen that changes at 4 s and 8 s
        // ends near 18 s.
        long quietSince = System.currentTimeMillis();
        long end = System.currentTimeMillis() + 60000;
        // settled: the same screen and texts for 10 s (the splash ad loads and counts down first)
        String shown = "";
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 10000) {
            runner.settle(250);
            // The activity class is part of the key, so a new screen that shows the same texts
            // still counts as a change.
            String now = runner.current.getClass().getName() + runner.visibleTexts();
            if (!now.equals(shown)) {
                shown = now;
                quietSince = System.currentTimeMillis();
            }
        }
        System.out.println("activity: " + runner.current.getClass().getName());
        for (String text : runner.visibleTexts()) {
            System.out.println("  " + text);
        }
        // lastToast is null when no toast was shown, and then the line is omitted.
        if (AppRunner.lastToast() != null) {
            System.out.println("last toast: " + AppRunner.lastToast());
        }
    }
}
