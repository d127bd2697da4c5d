package ddd.eee.fff;

import android.content.Context;

/** Stand-in for a repackaged offer-wall SDK's ad manager (not served by any registry; offer walls are not rebuilt): {@code a(ctx).a(appId, secret, debug)} sets it up, which needs nothing here. */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a(Context context) {
        return INSTANCE;
    }

    public void a(String appId, String appSecret, boolean debug) {
    }
}
