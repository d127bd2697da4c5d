package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.mobiwise.materialintro.a.c;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;

/**
 * Stand-in for MaterialIntroView (not served by any registry): a card laid over the activity that
 * dims the screen except a circle or rectangle round the target view, with an image and a text
 * beside it. A touch closes it and tells the listener its usage id. A card is shown once per usage
 * id: the ids already shown are kept in the app's preferences.
 */
public class MaterialIntroView extends FrameLayout {
    private static final String PREFS = "material_intro_preferences";

    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF hole = new RectF();
    private View target;
    private ShapeType shape = ShapeType.CIRCLE;
    private String usageId;
    private c listener;

    MaterialIntroView(Context context) {
        super(context);
        setWillNotDraw(false);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(0xB0000000);
        if (shape == ShapeType.CIRCLE) {
            canvas.drawCircle(hole.centerX(), hole.centerY(), Math.max(hole.width(), hole.height()) / 2, holePaint);
        } else {
            canvas.drawRect(hole, holePaint);
        }
        canvas.restoreToCount(layer);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    private void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(this);
        prefs(getContext()).edit().putBoolean(usageId, true).apply();
        if (listener != null) {
            listener.a(usageId);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Places the focus on the target and the image and text on the roomier side of it, then shows. */
    private void showOver(Activity activity, int imageRes, CharSequence text) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float pad = 8 * getResources().getDisplayMetrics().density;
        hole.set(at[0] - pad, at[1] - pad, at[0] + target.getWidth() + pad, at[1] + target.getHeight() + pad);

        LinearLayout info = new LinearLayout(getContext());
        info.setOrientation(LinearLayout.VERTICAL);
        info.setGravity(Gravity.CENTER_HORIZONTAL);
        if (imageRes != 0) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(imageRes);
            info.addView(image);
        }
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        info.addView(textView);
        boolean below = hole.centerY() < decor.getHeight() / 2f;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | (below ? Gravity.TOP : Gravity.BOTTOM));
        if (below) {
            params.topMargin = (int) hole.bottom;
        } else {
            params.bottomMargin = (int) (decor.getHeight() - hole.top);
        }
        addView(info, params);
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builder. Short names as the caller uses them: {@code a(View)} target, {@code a(ShapeType)},
     * {@code a(c)} listener, {@code a(String)} usage id, {@code a(CharSequence)} text,
     * {@code b(int)} image, {@code a(int)} delay in ms, {@code b()} show. The focus gravity and size
     * and the three boolean options (animations, icon) change nothing in this stand-in.
     */
    public static class a_2 {
        private final Activity activity;
        private final MaterialIntroView view;
        private int delayMillis;
        private int imageRes;
        private CharSequence text = "";

        public a_2(Activity activity) {
            this.activity = activity;
            view = new MaterialIntroView(activity);
        }

        public a_2 a(FocusGravity focusGravity) {
            return this;
        }

        public a_2 a(Focus focus) {
            return this;
        }

        public a_2 a(boolean option) {
            return this;
        }

        public a_2 b(boolean option) {
            return this;
        }

        public a_2 c(boolean option) {
            return this;
        }

        public a_2 a(int delayMillis) {
            this.delayMillis = delayMillis;
            return this;
        }

        public a_2 a(CharSequence infoText) {
            text = infoText;
            return this;
        }

        public a_2 a(View target) {
            view.target = target;
            return this;
        }

        public a_2 a(ShapeType shapeType) {
            view.shape = shapeType;
            return this;
        }

        public a_2 a(c listener) {
            view.listener = listener;
            return this;
        }

        public a_2 b(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public a_2 a(String usageId) {
            view.usageId = usageId;
            return this;
        }

        /** Shows the card after the delay, unless its usage id was shown before. */
        public MaterialIntroView b() {
            if (prefs(activity).getBoolean(view.usageId, false)) {
                return view;
            }
            view.target.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        view.showOver(activity, imageRes, text);
                    }
                }
            }, delayMillis);
            return view;
        }
    }
}
