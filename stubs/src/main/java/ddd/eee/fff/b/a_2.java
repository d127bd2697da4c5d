package ddd.eee.fff.b;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for a repackaged offer-wall SDK's offers manager (not served by any registry; offer walls are not rebuilt):
 * {@code a()} on app launch and {@code b()} on exit have nothing to do here, nor has {@code a(userId)} (the user the
 * offers are for); {@code c()} opens the wall, which here has no offers and says so.
 */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private Context context;

    public static a_2 a(Context context) {
        INSTANCE.context = context.getApplicationContext();
        return INSTANCE;
    }

    public void a() {
    }

    public void b() {
    }

    public void a(String userId) {
    }

    public void c() {
        Toast.makeText(context, "No offers available", Toast.LENGTH_SHORT).show();
    }
}
