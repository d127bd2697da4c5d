/*
 * Pretty-prints text that parses as a JSON object or array, with a four-space indent, and writes
 * it to the debug log between top and bottom borders, the header first and then one log call per
 * line, each after a box edge. Text that fails to parse, or starts with neither bracket, is
 * printed unchanged.
 */
package com.solrodex.utils.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json log level class.
 */
public class JsonLogger {

    /**
     * Format the json content and print it
     */
    public static void printJson(String tag, String msg, String headString) {
        try {
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                msg = jsonObject.toString(4);//设置层级嵌套
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                msg = jsonArray.toString(4);
            }
        } catch (JSONException e) {
            // not valid json, printed as it is
        }
        LogBorder.printBorder(tag, true);
        String s = headString + LogUtils.LINE_SEPARATOR + msg;
        String[] lines = s.split(LogUtils.LINE_SEPARATOR);
        for (String line : lines) {
            Log.d(tag, "║ " + line);
        }
        LogBorder.printBorder(tag, false);
    }
}
