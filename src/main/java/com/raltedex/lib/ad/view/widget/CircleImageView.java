/*
 * Draws its image as a rounded rectangle instead of the usual ImageView drawing. Setting a
 * drawable or resource rebuilds a BitmapShader from it, and onMeasure sizes the rectangle to the
 * measured view. onDraw paints that rectangle with the shader moved by the image matrix. Corner
 * radii come from the RoundImageView x_radius and y_radius attributes, 10 dp each by default;
 * nothing is drawn until a shader exists.
 */
package com.raltedex.lib.ad.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.raltedex.lib.ad.R;

public class CircleImageView extends ImageView {
    private BitmapShader shader;
    private Paint paint;
    private final int defaultRadius = 10;


    private RectF rect;
    /**
     * The one-argument constructor never sets the radii, so they stay 0 and the corners are
     * square.
     */
    private int radiusX;
    private int radiusY;

    public CircleImageView(Context context) {
        super(context);
        paint = new Paint();
        rect = new RectF();
        initPaint();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        paint = new Paint();
        rect = new RectF();
        initPaint();
        TypedArray t = context.obtainStyledAttributes(attrs,
                R.styleable.RoundImageView, defStyleAttr, 0);
        // The default is 10 dp in pixels, e.g. 30 px on a screen of density 3.0.
        radiusX = t.getDimensionPixelSize(R.styleable.RoundImageView_x_radius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        defaultRadius, getResources().getDisplayMetrics()));
        radiusY = t.getDimensionPixelSize(R.styleable.RoundImageView_y_radius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        defaultRadius, getResources().getDisplayMetrics()));

        t.recycle();

    }

    private void initPaint() {
        paint.setAntiAlias(true);
    }

    /**
     * A BitmapDrawable's own bitmap is used directly; any other drawable is rendered once into an
     * ARGB_8888 bitmap of its intrinsic size, with 1 px as a floor because drawables without an
     * intrinsic size report -1, which createBitmap rejects.
     */
    private void updateShader() {
        shader = null;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP);
            } else {
                int w = Math.max(1, drawable.getIntrinsicWidth());
                int h = Math.max(1, drawable.getIntrinsicHeight());
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(canvas);
                shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        if (null == shader) {
            return;
        }

        // The image matrix carries the scaleType's scaling and offset, so the shader lines up with
        // where ImageView would place the image.
        Matrix matrix = getImageMatrix(); // 注意使用getter方法
        if (null == matrix) {
            matrix = new Matrix();
        }
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Only pixels inside the rounded rectangle are painted; CLAMP stretches edge pixels where
        // the image does not cover it.
        canvas.drawRoundRect(rect, radiusX, radiusY, paint);
    }

    /**
     * 测量完成后更新圆角矩形的绘制区域
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The shader is rebuilt after the superclass stores the drawable, because updateShader
        // reads it back through getDrawable.
        super.setImageDrawable(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateShader();
    }
}
