package ddd.eee.fff.session;

import android.content.Context;

/** Stand-in for a repackaged offer-wall SDK's session (not served by any registry; offer walls are not rebuilt): starting and stopping it need nothing here. */
public class InitSession {
    private static final InitSession INSTANCE = new InitSession();

    public static InitSession getInstance(Context context) {
        return INSTANCE;
    }

    public void start() {
    }

    public void stop() {
    }
}
