/*
 * Logs fixed top and bottom border lines under a tag, and tests whether a line has no visible
 * text.
 */
package com.solrodex.utils.logger;

import android.text.TextUtils;
import android.util.Log;

/**
 * The box-drawing lines above and below a formatted log block.
 */
public class LogBorder {

    public static void printBorder(String tag, boolean top) {
        if (top) {
            Log.d(tag, "╔═══════════════════════════════════════════════════════════════════════════════════════");
        } else {
            Log.d(tag, "╚═══════════════════════════════════════════════════════════════════════════════════════");
        }
    }

    public static boolean isEmptyLine(String line) {
        // Null, "" and whitespace-only lines count as empty.
        return TextUtils.isEmpty(line) || TextUtils.isEmpty(line.trim());
    }
}
