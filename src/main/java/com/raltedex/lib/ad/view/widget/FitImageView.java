/*
 * ImageView that adjusts its own height every time it draws: with a target size set, ViewUtil
 * scales by that width and height, otherwise by the current drawable.
 */
package com.raltedex.lib.ad.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.raltedex.lib.ad.util.ViewUtil;

public class FitImageView extends AppCompatImageView {
    private int targetWidth;
    private int targetHeight;

    public FitImageView(Context context) {
        super(context);
        init();
    }

    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FitImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    /**
     * Leaving either value at 0 makes onDraw fall back to scaling by the drawable.
     */
    public void setTargetSize(int width, int heigth) {
        targetWidth = width;
        targetHeight = heigth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (targetHeight == 0 || targetWidth == 0) {
            ViewUtil.scaleViewHeightByDrawable(this, getDrawable());
        } else {
            ViewUtil.scaleViewHeight(this, targetWidth, targetHeight);
        }
    }
}
