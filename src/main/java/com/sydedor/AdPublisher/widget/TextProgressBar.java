/*
 * A ProgressBar that draws its progress as a bold centered percentage. setProgress recomputes the
 * text before passing the value on, so the next draw shows the new percentage.
 */
package com.sydedor.AdPublisher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.sydedor.AdPublisher.utils.DeviceUtils;

public class TextProgressBar extends ProgressBar {

	private Paint paint;
	/**
	 * Stays null until the first setProgress, so no text is drawn before that.
	 */
	private String text;
	private Rect bounds = new Rect();

	public TextProgressBar(Context context) {
		super(context);
		init();
	}

	private void init() {
		paint = new TextPaint();
		paint.setFakeBoldText(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.CENTER);
		final float textSize = DeviceUtils.spToPx(12, getResources());
		paint.setTextSize(textSize);
	}

	private void setText(int progress) {
		// Integer division truncates, so progress 37 of max 200 gives 3700 / 200 = 18, shown as
		// "18%"; max must be nonzero.
		text = String.valueOf(progress * 100 / getMax()) + "%";
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!TextUtils.isEmpty(text)) {
			paint.getTextBounds(text, 0, text.length(), bounds);
			float x = getWidth() / 2f;
			// Places the baseline so the text is centered vertically. Example: height 40 and text
			// bounds 12 give (40 + 12) / 2 = 26.
			float y = (getHeight() + bounds.height()) / 2f;
			canvas.drawText(text, x, y, paint);
		}
	}

	@Override
	public synchronized void setProgress(int progress) {
		// The text is set before the parent's setProgress, so any redraw it triggers already uses
		// the new value.
		setText(progress);
		super.setProgress(progress);
	}
}
