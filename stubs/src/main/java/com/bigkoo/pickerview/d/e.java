package com.bigkoo.pickerview.d;

import android.view.View;

import java.util.Date;

/** Stand-in for Android-PickerView's OnTimeSelectListener (not served by any registry): {@code a(date, view)} gets the chosen time. */
public interface e {
    void a(Date date, View v);
}
