/*
 * Formats epoch milliseconds with SimpleDateFormat patterns and the default locale. It also
 * measures how long ago a "yyyy-MM-dd HH:mm:ss" text time was, in whole units of DateUnit.
 */
package com.solrodex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and reads times in the device's time zone.
 */
public class DateUtils {

    /**
     * Each unit holds its length in milliseconds, which toUnitValue divides by.
     */
    public enum DateUnit {
        SEC(1000L);

        final long millis;

        DateUnit(long millis) {
            this.millis = millis;
        }
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTime(String pattern) {
        return formatDate(getCurrentTime(), pattern);
    }

    public static String formatDate(long millis, String pattern) {
        // A new SimpleDateFormat is made on every call because that class is not safe to share
        // between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(long millis) {
        return formatDate(millis, "yyyy-MM-dd");
    }

    public static String formatDateTime(long millis) {
        return formatDate(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * How long ago a "yyyy-MM-dd HH:mm:ss" time was, in whole units; 0 for text that does not
     * parse.
     */
    public static long toUnitValue(String time, DateUnit unit) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
            // Long division truncates toward zero: 90,500 ms ago in SEC gives 90. A time in the
            // future gives a negative number.
            return (getCurrentTime() - date.getTime()) / unit.millis;
        } catch (ParseException e) {
            return 0;
        }
    }
}
