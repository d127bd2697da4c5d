/*
 * Clips a RelativeLayout and its children to a rounded rectangle or a circle, with an optional
 * stroke, and ignores touches outside that shape. The constructor reads XML attributes into the
 * corner radii and stroke settings. onSizeChanged builds the shared clipPath and clipRegion from
 * the size and padding. draw clips to the path, dispatchDraw masks the children with it, and
 * dispatchTouchEvent hit-tests against the region. Because the path, region and bounds are built
 * in onSizeChanged, they are empty or null before the first size change.
 */
package com.solrodex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.solrodex.R;

/**
 * 圆角 Layout。
 */
public class RCRelativeLayout extends RelativeLayout {

    private boolean roundAsCircle = false;
    /**
     * Used in circle mode to add points just outside the view to the path.
     */
    private int clipOffset = 10;
    /**
     * Eight values, an x and a y radius for each corner: top-left, top-right, bottom-right,
     * bottom-left, the order Path.addRoundRect expects.
     */
    private float[] cornerRadii = new float[8];
    private Paint paint;

    private int strokeColor;
    private int strokeWidth;

    private Region clipRegion;
    private RectF bounds;
    private Path clipPath;

    public RCRelativeLayout(Context context) {
        this(context, null);

    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数。
     * <p>
     * @param context  context
     * @param attrs    attrs
     * @param defStyle defStyle
     */
    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read once here; nothing later rebuilds the radii or stroke.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RCRelativeLayout);
        roundAsCircle = a.getBoolean(R.styleable.RCRelativeLayout_round_as_circle, false);

        // Opaque white unless round_corner's sibling attribute stroke_color is set.
        strokeColor = a.getColor(R.styleable.RCRelativeLayout_stroke_color, 0xffffffff);
        strokeWidth = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_stroke_width, 0);

        //圆角角度
        int cornerRadius = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner, 0);
        // Each corner falls back to round_corner, which itself defaults to 0.
        int topLeftRadius = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner_top_left, cornerRadius);
        int topRightRadius = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner_top_right, cornerRadius);
        int bottomLeftRadius = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner_bottom_left, cornerRadius);
        int bottomRightRadius = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner_bottom_right, cornerRadius);
        a.recycle();

        cornerRadii[0] = topLeftRadius;
        cornerRadii[1] = topLeftRadius;
        cornerRadii[2] = topRightRadius;
        cornerRadii[3] = topRightRadius;
        cornerRadii[4] = bottomRightRadius;
        cornerRadii[5] = bottomRightRadius;
        cornerRadii[6] = bottomLeftRadius;
        cornerRadii[7] = bottomLeftRadius;

        clipPath = new Path();
        clipRegion = new Region();

        paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Area of the offscreen layer used in dispatchDraw.
        bounds = new RectF(0, 0, w, h);

        PointF center;
        float cornerRadius;
        RectF contentRect = new RectF();

        contentRect.left = getPaddingLeft();
        contentRect.top = getPaddingTop();
        contentRect.right = w - getPaddingRight();
        contentRect.bottom = h - getPaddingBottom();
        clipPath.reset();
        if (roundAsCircle) {
            // 计算中心点和半径
            if (contentRect.width() >= contentRect.height()) {
                cornerRadius = contentRect.height() / 2;
            } else {
                cornerRadius = contentRect.width() / 2;
            }
            // The centre uses the full view size, not the padded content, and integer division
            // drops half a pixel on odd sizes.
            center = new PointF(w / 2, h / 2);
            clipPath.addCircle(center.x, center.y, cornerRadius, Path.Direction.CW);
            // moveTo adds no drawn segment, but it places points beyond the top-left and
            // bottom-right of the view in the path.
            clipPath.moveTo(-clipOffset, -clipOffset);
            clipPath.moveTo(w + clipOffset, h + clipOffset);
        } else {
            clipPath.addRoundRect(contentRect, cornerRadii, Path.Direction.CW);
        }
        // The hit region is the path limited to the padded content rect.
        Region viewRegion = new Region((int) contentRect.left, (int) contentRect.top,
                (int) contentRect.right, (int) contentRect.bottom);
        clipRegion.setPath(clipPath, viewRegion);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // An offscreen layer makes the PorterDuff modes below combine with the children's pixels
        // only, not with what is already behind the view.
        canvas.saveLayer(bounds, null, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        super.dispatchDraw(canvas);
        if (strokeWidth > 0) {
            // DST_OUT at twice the stroke width erases a band centred on the path. The band is
            // then refilled with the stroke colour. After the DST_IN mask, only the inner half
            // shows: a 3 px stroke draws a 6 px band, and 3 px stays visible.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(0xFFFFFFFF);
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(clipPath, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(clipPath, paint);
        }
        // The DST_IN fill keeps layer pixels only inside the path, cutting away the corners;
        // restore then draws the masked layer back onto the canvas.
        paint.setXfermode((new PorterDuffXfermode(PorterDuff.Mode.DST_IN)));
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(clipPath, paint);

        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Clips the background and everything else drawn by super.draw to the same shape.
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches outside the region return false, so this view and its children never receive
        // that event. Coordinates are truncated to int.
        if (!clipRegion.contains((int) ev.getX(), (int) ev.getY())) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
