/*
 * An AppCompatImageView with no added behaviour. It only provides the constructors needed to
 * create it from code and from layouts.
 */
package com.zenvafen.luckygold.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The app's image button; its background selector shows the pressed state.
 */
public class UIImageView extends AppCompatImageView {

    public UIImageView(Context context) {
        super(context);
    }

    public UIImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
