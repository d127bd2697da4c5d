/*
 * An AppCompatTextView with no added behaviour. It only provides the constructors needed to create
 * it from code and from layouts.
 */
package com.zenvafen.luckygold.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's text button; its background selector shows the enabled and disabled states.
 */
public class UITextView extends AppCompatTextView {

    public UITextView(Context context) {
        super(context);
    }

    public UITextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
