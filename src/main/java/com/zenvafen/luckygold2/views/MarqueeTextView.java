/*
 * Overrides only isFocused, so a single-line marquee set on the view keeps scrolling even while
 * real focus is elsewhere.
 */
package com.zenvafen.luckygold2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view whose marquee runs without focus: it always reports itself focused.
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
