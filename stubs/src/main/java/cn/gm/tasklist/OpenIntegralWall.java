package cn.gm.tasklist;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the cn.gm task-list offer wall (not served by any registry; offer walls are not rebuilt): setting it up needs nothing here; the wall it shows has no offers and says so. */
public class OpenIntegralWall {
    public static void initAndSetCallBack(Context context, Object callback) {
    }

    public static void setGbKeyCode(Context context, String keyCode) {
    }

    public static void show(Context context, String userId) {
        Toast.makeText(context, "No offers available", Toast.LENGTH_SHORT).show();
    }
}
