/*
 * Draws the stars as text characters in one colour rather than as images, so their size follows
 * the text size.
 */
package com.zenvafen.luckygold2.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A rating of up to five stars: as many filled stars as the mark, the rest hollow.
 */
public class StarBar extends TextView {

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.parseColor("#FFC144"));
    }

    public void setStarMark(float mark) {
        StringBuilder stars = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            // The mark is rounded first: 3.5 gives four filled stars and 3.4 gives three. Marks
            // above 5 still show five, and marks below 0.5 show none.
            stars.append(i <= Math.round(mark) ? '★' : '☆');
        }
        setText(stars);
    }
}
