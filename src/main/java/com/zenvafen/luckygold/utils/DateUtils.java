/*
 * Formats epoch milliseconds in the default time zone. A new SimpleDateFormat is created on each
 * call, so no formatter is shared between threads.
 */
package com.zenvafen.luckygold.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateUtils {

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }
}
