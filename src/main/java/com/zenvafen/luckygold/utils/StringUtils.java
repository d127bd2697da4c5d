/*
 * Checks and formats display strings; the String overloads trim and parse, and on any failure,
 * null included, return the input or a default instead of throwing.
 */
package com.zenvafen.luckygold.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串判断和格式化；金额以分为单位，显示为元
 */
public class StringUtils {

    /**
     * Eleven digits starting with 1 whose second digit is 3 to 9: "13812345678" matches,
     * "12812345678" does not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 号段：移动、联通、电信 */
    private static final Pattern[] CARRIERS = {
            Pattern.compile("^1(3[4-9]|47|5[0-27-9]|78|8[2-478]|98)\\d{8}$"),
            Pattern.compile("^1(3[0-2]|45|5[56]|66|7[56]|8[56])\\d{8}$"),
            Pattern.compile("^1(33|49|53|7[37]|8[019]|9[139])\\d{8}$")};

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isMobile(CharSequence text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    /** 号码所属运营商：0 移动，1 联通，2 电信，-1 未知 */
    public static int getCarrierType(String phone) {
        // The first matching pattern gives the index, so the order of CARRIERS fixes the 0, 1, 2
        // codes.
        for (int i = 0; i < CARRIERS.length; i++) {
            if (phone != null && CARRIERS[i].matcher(phone).matches()) {
                return i;
            }
        }
        return -1;
    }

    /** carrier：1 移动，2 联通，3 电信 */
    public static boolean isCarrier(String phone, int carrier) {
        // An unmatched number gives -1 + 1 = 0, which equals none of the codes 1 to 3.
        return getCarrierType(phone) + 1 == carrier;
    }

    /** 分转为元，保留两位小数；不是数字时原样返回 */
    public static String formatMoney(String cents) {
        try {
            return formatMoney(Long.parseLong(cents.trim()));
        } catch (Exception e) {
            return cents;
        }
    }

    public static String formatMoney(long cents) {
        // Divides by 100.0 and keeps two decimals: 12345 gives "123.45", 5 gives "0.05".
        return new DecimalFormat("0.00").format(cents / 100.0);
    }

    /** 金豆数量，千位分隔 */
    public static String formatBean(String bean) {
        try {
            // The comma pattern groups by threes: " 1234567 " gives "1,234,567".
            return new DecimalFormat(",##0").format(Long.parseLong(bean.trim()));
        } catch (Exception e) {
            return bean;
        }
    }

    public static String formatBean(long bean) {
        return new DecimalFormat(",##0").format(bean);
    }

    /** 服务器给的时间（秒） */
    public static String formatTime(long seconds) {
        // Multiplying by 1000L keeps the arithmetic in long: 90 seconds becomes 90000 ms.
        return formatDate("yyyy-MM-dd HH:mm", seconds * 1000L);
    }

    public static String toAmount(String amount) {
        return isEmpty(amount) ? "0" : amount;
    }

    public static String formatDate(String pattern, long millis) {
        // The device's default time zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** 秒数时间戳转为 yyyy-MM-dd HH:mm；不是数字时原样返回 */
    public static String formatTime(String seconds) {
        try {
            return formatDate("yyyy-MM-dd HH:mm", Long.parseLong(seconds.trim()) * 1000);
        } catch (Exception e) {
            return seconds;
        }
    }

    public static int toInt(String text, int defValue) {
        try {
            // " 42 " gives 42; "4.2", null or text out of int range gives defValue.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defValue;
        }
    }
}
