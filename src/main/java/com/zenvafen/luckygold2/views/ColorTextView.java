/*
 * Draws its text with a horizontal green gradient spanning the view's width, in place of
 * TextView's own text drawing. onDraw rebuilds the gradient on every pass and centers the text
 * using its measured bounds.
 */
package com.zenvafen.luckygold2.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 描述： 渐变色文字
 */
public class ColorTextView extends AppCompatTextView {

    private int viewWidth = 0;
    private Paint paint;
    private LinearGradient gradient;
    private Rect textBounds = new Rect();

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        viewWidth = this.getMeasuredWidth();
        paint = this.getPaint();
        String ajText = this.getText().toString();
        paint.getTextBounds(ajText, 0, ajText.length(), textBounds);
        // The gradient runs from x 0 to the view width, so each letter's color depends on its
        // position in the view, not on the text's length.
        gradient = new LinearGradient(
                0, 0,
                viewWidth, 0,
                new int[]{0xff429321, 0xffb4ec51},
                null,
                Shader.TileMode.REPEAT);
        paint.setShader(gradient);
        // Centers the text's bounding box. A 200x80 view with 120x30 text bounds draws at x 40
        // with baseline 55. The shader stays set on the view's shared paint.
        canvas.drawText(
                ajText,
                (this.getMeasuredWidth() / 2) - textBounds.width()/2,
                (this.getMeasuredHeight() / 2) + textBounds.height()/2,
                paint);
    }
}
