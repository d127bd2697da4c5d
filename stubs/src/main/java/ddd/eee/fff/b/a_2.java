package ddd.eee.fff.b;

import android.content.Context;

/** Stand-in for a repackaged offer-wall SDK's offers manager (not served by any registry; offer walls are not rebuilt): {@code a()} on app launch and {@code b()} on exit have nothing to do here. */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a(Context context) {
        return INSTANCE;
    }

    public void a() {
    }

    public void b() {
    }
}
