package cn.gm.tasklist;

import android.content.Context;

/** Stand-in for the cn.gm task-list offer wall (not served by any registry; offer walls are not rebuilt): setting it up needs nothing here. */
public class OpenIntegralWall {
    public static void initAndSetCallBack(Context context, Object callback) {
    }

    public static void setGbKeyCode(Context context, String keyCode) {
    }
}
