/*
 * Draws an image view's drawable cut to a circle or a rounded rectangle, with a tinted press
 * overlay and a border. shapeType 0 keeps plain ImageView drawing; 1 is a circle and 2 a rounded
 * rect. onDraw turns the drawable into a bitmap, scales it to the view and masks it in an
 * offscreen layer, then paints the overlay and the border on top. viewWidth and viewHeight come
 * from onSizeChanged and set the shape sizes. onTouchEvent calls the stored listener on a down and
 * shows or hides the overlay by changing pressPaint's alpha.
 */
package com.solrodex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.solrodex.R;

/**
 * 圆角 imageView。
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * Not passed to super; onTouchEvent calls it itself.
     */
    private OnClickListener clickListener;

    /**
     * Alpha stays at 0, which hides it, except between a down and the next up or cancel.
     */
    private Paint pressPaint;
    /**
     * Set in onSizeChanged; the circle, overlay and layer sizes use these, while some rects use
     * getWidth and getHeight.
     */
    private int viewWidth;
    private int viewHeight;
    //边框颜色
    private int borderColor;
    //边框大小
    private int borderWidth;
    //点击时的覆盖色 透明度
    private int pressAlpha;
    //点击时的覆盖色
    private int pressColor;
    //圆角
    private int radius;
    //形状 圆或者圆角矩形
    private int shapeType;
    /**
     * 8-bit ARGB for bitmaps rendered from drawables that are not BitmapDrawables.
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    public RoundImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化。
     * <p>
     * @param context context
     * @param attrs   attr
     */
    private void init(Context context, AttributeSet attrs) {
        // Defaults in pixels: 6 px border, 16 px radius, shape 2 (rounded rect). XML values
        // replace them only when attrs is given.
        borderWidth = 6;
        borderColor = 0xddffffff;
        pressAlpha = 0x42;
        pressColor = 0x42000000;
        radius = 16;
        shapeType = 2;
        if (attrs != null) {
            //获取XML中自定义的参数
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            borderColor = typedArray.getColor(R.styleable.RoundImageView_ml_border_color, borderColor);
            borderWidth = typedArray.getDimensionPixelOffset(R.styleable.RoundImageView_ml_border_width, borderWidth);
            pressAlpha = typedArray.getInteger(R.styleable.RoundImageView_ml_press_alpha, pressAlpha);
            pressColor = typedArray.getColor(R.styleable.RoundImageView_ml_press_color, pressColor);
            radius = typedArray.getDimensionPixelOffset(R.styleable.RoundImageView_ml_radius, radius);
            shapeType = typedArray.getInteger(R.styleable.RoundImageView_ml_shape_type, shapeType);
            typedArray.recycle();
        }
        pressPaint = new Paint();
        pressPaint.setAntiAlias(true);
        pressPaint.setStyle(Paint.Style.FILL);
        pressPaint.setColor(pressColor);
        // Hidden at first. On press, setAlpha uses pressAlpha in place of the alpha in pressColor.
        pressPaint.setAlpha(0);
        // setFlags replaces every paint flag with anti-aliasing alone.
        pressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        setClickable(true);
        setDrawingCacheEnabled(true);
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 绘画渲染。
     * <p>
     * @param canvas canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Shape values other than 0, 1 and 2 draw no mask shape, so the SRC_IN bitmap lands on an
        // empty layer and nothing appears.
        if (shapeType == 0) {
            super.onDraw(canvas);
        } else {
            Drawable drawable = getDrawable();
            // Without a drawable or before the view has a size, nothing is drawn, not even the
            // border.
            if (drawable == null) {
                return;
            }
            if (getWidth() == 0 || getHeight() == 0) {
                return;
            }
            Bitmap b = drawableToBitmap(drawable);
            drawImageShape(canvas, b);
            //点击效果的覆盖色
            drawPressOverlay(canvas);
            //画边框
            drawBorder(canvas);
        }
    }

    /**
     * 圆角图形。
     * <p>
     * @param canvas canvas
     * @param b      b
     */
    private void drawImageShape(Canvas canvas, Bitmap b) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        // Inside the layer, SRC_IN keeps bitmap pixels only where the shape was just drawn, so the
        // image takes the shape's outline.
        Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        //缩放画布
        canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        //画图形
        if (shapeType == 1) {
            // The circle radius comes from the width alone. In a 100x80 view it is 49, centred at
            // (50,40), which is taller than the view.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - 1, paint);
        } else if (shapeType == 2) {
            // Inset 1 px on each side with the radius enlarged by 1, so the edge is not drawn on
            // the view's border pixels.
            canvas.drawRoundRect(new RectF(1, 1, getWidth() - 1, getHeight() - 1), radius + 1, radius + 1, paint);
        }
        paint.setXfermode(xfermode);
        // Each axis is scaled on its own, so aspect ratio is not kept. A 400x200 bitmap in a
        // 100x100 view gets sx 0.25 and sy 0.5.
        float sx = (float) getWidth() / b.getWidth();//xscale
        float sy = (float) getHeight() / b.getHeight();//yscale
        Matrix max = new Matrix();//matrix
        max.postScale(sx, sy);//matrix postscale
        // Makes a new filtered, scaled bitmap on every draw.
        Bitmap b2 = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), max, true);
        canvas.drawBitmap(b2, 0, 0, paint);
        canvas.restore();
    }

    /**
     * 形状覆盖色。
     * <p>
     * @param canvas canvas
     */
    private void drawPressOverlay(Canvas canvas) {
        //点击覆盖层
        if (shapeType == 1) {
            // Same geometry as the mask, drawn over the image; invisible unless pressed.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - 1, pressPaint);
        } else if (shapeType == 2) {
            canvas.drawRoundRect(new RectF(1, 1, viewWidth - 1, viewHeight - 1), radius + 1, radius + 1, pressPaint);
        }
    }

    /**
     * 绘制边框。
     * <p>
     * @param canvas canvas
     */
    private void drawBorder(Canvas canvas) {
        // A zero or negative width draws no border.
        if (borderWidth > 0) {
            Paint borderPaint = new Paint();
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            borderPaint.setAntiAlias(true);
            if (shapeType == 1) {
                // Radius (width - border) / 2 puts the stroke's outer edge on the view edge. At
                // width 100 with a 6 px border, the radius is 47 and the stroke covers 44 to 50.
                canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth - borderWidth) / 2, borderPaint);
            } else if (shapeType == 2) {
                // Inset by half the stroke so the whole stroke stays inside the view; integer
                // division means a 5 px border insets by 2.
                canvas.drawRoundRect(new RectF(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2), radius, radius, borderPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * 点击事件。
     * <p>
     * @param event event
     * <p>
     * @return true or false
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener it returns false at once, so there is no press effect and no base
        // handling.
        boolean status = false;
        if (clickListener != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The click fires on the down, before the finger lifts and wherever the up
                    // lands.
                    pressPaint.setAlpha(pressAlpha);
                    clickListener.onClick(this);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    // Clearing alpha and invalidating removes the overlay on release.
                    pressPaint.setAlpha(0);
                    invalidate();
                    break;
                default:
                    // Cancel and other actions also hide the overlay.
                    pressPaint.setAlpha(0);
                    invalidate();
                    break;
            }
            // The base ImageView still processes every event, and its result is returned.
            status = super.onTouchEvent(event);
        }
        return status;
    }

    /**
     * 把图片转换为  bitmap。
     * <p>
     * @param drawable drawable
     * <p>
     * @return bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        try {
            if (drawable instanceof BitmapDrawable) {
                // The drawable's own bitmap is used as it is.
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                if (drawable instanceof ColorDrawable) {
                    // A ColorDrawable is drawn into a 1x1 bitmap, which the scaling step later
                    // stretches over the whole view.
                    bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
                } else {
                    // When the drawable has no intrinsic size, the view size is used instead.
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth(),
                            drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight(), BITMAP_CONFIG);
                }
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
        } catch (OutOfMemoryError e) {
            // Running out of memory gives a null result, and the stack trace is printed.
            bitmap = null;
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 设置边框颜色。
     * <p>
     * @param borderColor borderColor
     */
    public void setBorderColor(int borderColor) {
        // Invalidates so the new colour shows at once.
        this.borderColor = borderColor;
        invalidate();
    }

    /**
     * 设置边框宽度。
     * <p>
     * @param borderWidth borderWidth
     */
    public void setBorderWidth(int borderWidth) {
        // Stored without invalidating; the new width appears at the next redraw.
        this.borderWidth = borderWidth;
    }

    /**
     * 设置点击覆盖色透明度。
     * <p>
     * @param pressAlpha pressAlpha
     */
    public void setPressAlpha(int pressAlpha) {
        // Used the next time a down sets the overlay alpha.
        this.pressAlpha = pressAlpha;
    }

    /**
     * 设置点击覆盖色。
     * <p>
     * @param pressColor pressColor
     */
    public void setPressColor(int pressColor) {
        this.pressColor = pressColor;
    }

    /**
     * 设置圆角。
     * <p>
     * @param radius radius
     */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    /**
     * 设置形状。
     * <p>
     * @param shapeType shapeType
     */
    public void setShapeType(int shapeType) {
        // 0 is plain ImageView drawing, 1 a circle, 2 a rounded rect.
        this.shapeType = shapeType;
        invalidate();
    }
}
