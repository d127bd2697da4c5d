/*
 * Recolours part of a TextView's current text in place.
 */
package com.zenvafen.luckygold.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 给 TextView 中的一段文字上色
 */
public class TextSpanUtils {

    public static void setColorSpan(TextView textView, int start, int end, int color) {
        SpannableString text = new SpannableString(textView.getText());
        // end is clamped to the text length: on "abc", start 1 and end 10 colour characters 1 to
        // 3; start must not exceed that clamped end.
        text.setSpan(new ForegroundColorSpan(color), start, Math.min(end, text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }
}
