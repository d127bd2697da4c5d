/*
 * String.matches must match the whole text, so "+86" prefixes or spaces make it false. Null and ""
 * are false.
 */
package com.solrodex.utils;

import android.text.TextUtils;

/**
 * Checks phone numbers.
 */
public class PhoneUtils {

    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    public static boolean isPhoneNumber(String number) {
        return !TextUtils.isEmpty(number) && number.matches("1[3-9]\\d{9}");
    }
}
