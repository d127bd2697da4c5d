/*
 * Starts the app from its launcher activity and prints the screen it settles on. The server, the
 * phone features and the permissions are set up before the launch. The loop then settles the app
 * 250 ms at a time and compares the current activity's class name plus its visible texts with the
 * previous reading; any change restarts a 3 s quiet period. The loop ends once the screen has
 * stayed the same for 3 s or 30 s have passed in total, and then the activity, its texts and the
 * last toast are printed.
 */
package com.zenvafen.luckygold;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the stand-in server, launches the launcher activity under
 * Robolectric on a phone, lets the app run until its screen settles and prints what the screen
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLuckygold {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + AppRunner.startServer());
        AppRunner.makePhone();
        AppRunner.grantPermissions();
        AppRunner runner = new AppRunner();
        runner.launchLauncher();
        long quietSince = System.currentTimeMillis();
        long end = System.currentTimeMillis() + 30000;
        // settled: the same screen and texts for 3 s
        String shown = "";
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 3000) {
            runner.settle(250);
            // The class name followed by the list of texts, so a change in either screen or text
            // counts as a change.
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
        if (AppRunner.lastToast() != null) {
            System.out.println("last toast: " + AppRunner.lastToast());
        }
    }
}
