package com.bigkoo.pickerview.d;

import android.view.View;

/** Stand-in for Android-PickerView's CustomListener (not served by any registry): {@code a(view)} sets up the caller's own layout. */
public interface a_2 {
    void a(View v);
}
