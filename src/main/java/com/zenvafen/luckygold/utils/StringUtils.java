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

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isMobile(CharSequence text) {
        return text != null && MOBILE.matcher(text).matches();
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
        return new DecimalFormat("0.00").format(cents / 100.0);
    }

    /** 金豆数量，千位分隔 */
    public static String formatBean(String bean) {
        try {
            return new DecimalFormat(",##0").format(Long.parseLong(bean.trim()));
        } catch (Exception e) {
            return bean;
        }
    }

    public static String toAmount(String amount) {
        return isEmpty(amount) ? "0" : amount;
    }

    public static String formatDate(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static int toInt(String text, int defValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defValue;
        }
    }
}
