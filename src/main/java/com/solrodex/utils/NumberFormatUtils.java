/*
 * Formats number text with DecimalFormat patterns using the default locale's symbols. It also
 * scales byte counts up to GB and tests array membership.
 */
package com.solrodex.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Formats amounts and sizes for display.
 */
public class NumberFormatUtils {

    /**
     * A whole amount with thousands separators, "12345" gives "12,345"; text that is no number is
     * given back as it is.
     */
    public static String formatCount(String number) {
        return format(number, "#,##0");
    }

    /**
     * An amount with two decimals, "1234.5" gives "1,234.50".
     */
    public static String formatCountDecimal(String number) {
        return format(number, "#,##0.00");
    }

    private static String format(String number, String pattern) {
        try {
            // BigDecimal keeps the text's exact value. DecimalFormat rounds half-even, so "2.5"
            // with "#,##0" gives "2".
            return new DecimalFormat(pattern).format(new BigDecimal(number.trim()));
        } catch (RuntimeException e) {
            // Text that does not parse is returned as it was. Null input also returns null,
            // because trim throws a NullPointerException that is caught here.
            return number;
        }
    }

    /**
     * A byte count in B, KB, MB or GB with up to two decimals.
     */
    public static String formatFileSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        double size = bytes;
        int unit = 0;
        // Divides by 1024 until the size is below 1024 or the unit is GB. For example, 1536 gives
        // 1.5KB, and 2 TB stays at 2048GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // "0.##" drops trailing zeros, so 1024 gives "1KB". A negative count never enters the loop
        // and gives, for example, "-5B".
        return new DecimalFormat("0.##").format(size) + units[unit];
    }

    public static boolean containsAny(String[] values, String value) {
        for (String item : values) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
