package cn.dow.android;

import android.content.Context;

/** Stand-in for the Domob DOW offer-wall SDK (not served by any registry; offer walls are not rebuilt): setting it up needs nothing here. */
public class DOW {
    private static final DOW INSTANCE = new DOW();

    public static DOW getInstance(Context context) {
        return INSTANCE;
    }

    public void init() {
    }
}
