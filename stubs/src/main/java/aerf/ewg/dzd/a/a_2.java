package aerf.ewg.dzd.a;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for a repackaged offer-wall SDK's offers manager (not served by any registry; offer
 * walls are not rebuilt): {@code a(userId)} (set the user) and {@code a()} (app launch) need
 * nothing here; {@code b()} opens the wall, which here has no offers and says so.
 */
public class a_2 {
    private final Context context;

    private a_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    public void a(String userId) {
    }

    public void a() {
    }

    public void b() {
        Toast.makeText(context, "No offers available", Toast.LENGTH_SHORT).show();
    }
}
