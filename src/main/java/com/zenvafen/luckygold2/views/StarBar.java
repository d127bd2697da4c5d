package com.zenvafen.luckygold2.views;

import android.content.Context;
<<<<<<< HEAD
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of five stars filled up to the mark (0 to 5).
 */
public class StarBar extends View {
    private float starMark;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StarBar(Context context) {
        super(context);
=======
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A rating of up to five stars: as many filled stars as the mark, the rest hollow.
 */
public class StarBar extends TextView {

    public StarBar(Context context) {
        this(context, null);
>>>>>>> main
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
<<<<<<< HEAD
    }

    public void setStarMark(float starMark) {
        this.starMark = Math.max(0, Math.min(5, starMark));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        for (int i = 0; i < 5; i++) {
            paint.setColor(i < starMark ? 0xffffb300 : 0xffdddddd);
            canvas.drawCircle(size / 2 + i * size * 1.2f, size / 2, size / 2, paint);
        }
=======
        setTextColor(Color.parseColor("#FFC144"));
    }

    public void setStarMark(float mark) {
        StringBuilder stars = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            stars.append(i <= Math.round(mark) ? '★' : '☆');
        }
        setText(stars);
>>>>>>> main
    }
}
