package cn.dow.android;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the Domob DOW offer-wall SDK (not served by any registry; offer walls are not rebuilt): setting it up needs nothing here; the wall it shows has no offers and says so. */
public class DOW {
    private static final DOW INSTANCE = new DOW();

    public static DOW getInstance(Context context) {
        return INSTANCE;
    }

    public void init() {
    }

    public void show(Context context) {
        Toast.makeText(context, "No offers available", Toast.LENGTH_SHORT).show();
    }
}
