package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.d.e;
import com.bigkoo.pickerview.f.b_2;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerBuilder (not served by any registry), under the
 * short names its caller uses: {@code a(layout, listener)} custom layout, {@code a(boolean[])}
 * shown fields (year, month, day, hour, minute, second), {@code a(int)} text size in sp,
 * {@code c(int)} text colour, {@code b(int)} colour of the rows off centre (the wheels of this
 * stand-in draw every row in the text colour), {@code b(boolean)} cyclic, {@code a(String...)}
 * labels, {@code a(Calendar)} selected date, {@code a(Calendar, Calendar)} range,
 * {@code a(boolean)} dialog mode (this stand-in always shows in a dialog), {@code a()} build.
 */
public class a_2 {
    public final Context context;
    public final e listener;
    public int layoutRes;
    public com.bigkoo.pickerview.d.a_2 customListener;
    public boolean[] type = {true, true, true, false, false, false};
    public int textSize = 18;
    public int textColor = 0xFF000000;
    public boolean cyclic;
    public String[] labels = {"", "", "", "", "", ""};
    public Calendar date;
    public Calendar start;
    public Calendar end;

    public a_2(Context context, e listener) {
        this.context = context;
        this.listener = listener;
    }

    public a_2 a(int layoutRes, com.bigkoo.pickerview.d.a_2 customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    public a_2 a(boolean[] type) {
        this.type = type;
        return this;
    }

    public a_2 a(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public a_2 c(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public a_2 b(int textColorOut) {
        return this;
    }

    public a_2 b(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public a_2 a(String year, String month, String day, String hours, String minutes, String seconds) {
        labels = new String[]{year, month, day, hours, minutes, seconds};
        return this;
    }

    public a_2 a(Calendar date) {
        this.date = date;
        return this;
    }

    public a_2 a(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public a_2 a(boolean dialog) {
        return this;
    }

    public b_2 a() {
        return new b_2(this);
    }
}
