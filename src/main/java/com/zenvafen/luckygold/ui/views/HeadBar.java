/*
 * A title bar built in code. The constructor adds two hidden image slots and two text slots to
 * this RelativeLayout. Each init method fills one slot, attaches its click listener and makes it
 * visible. One 48dp height, converted once in the constructor, sets the bar's minimum height, the
 * size of the image squares and the right text's side padding. The right image and the right text
 * use the same right-edge rule, so both sit in the same place when shown together.
 */
package com.zenvafen.luckygold.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvafen.luckygold.R;

/**
 * The title bar of a screen: a back image on the left, the title in the middle, and an image or a
 * text button on the right, each shown once its init method is called.
 */
public class HeadBar extends RelativeLayout {

    private ImageView ivLeft;
    private TextView tvTitle;
    private ImageView ivRight;
    private TextView tvRight;

    public HeadBar(Context context) {
        this(context, null);
    }

    public HeadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background given in XML is kept; the default colour is applied only when none was set.
        if (getBackground() == null) {
            setBackgroundColor(0xffeb413d);
        }
        // 48dp in pixels, e.g. 144 px at density 3. This becomes the bar's minimum height and each
        // image's width and height.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        ivLeft = addImage(ALIGN_PARENT_LEFT, height);
        ivRight = addImage(ALIGN_PARENT_RIGHT, height);
        tvTitle = addText(CENTER_IN_PARENT, 18);
        tvRight = addText(ALIGN_PARENT_RIGHT, 14);
        // A quarter of the bar height on each side, e.g. 36 px at density 3, widens the right
        // text's tap area beyond its letters.
        tvRight.setPadding(height / 4, 0, height / 4, 0);
    }

    /**
     * Adds a size-by-size ImageView pinned to the given side and centred vertically. It stays
     * hidden until an init method shows it, and CENTER draws the icon unscaled in the middle.
     */
    private ImageView addImage(int rule, int size) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER);
        image.setVisibility(GONE);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(rule);
        params.addRule(CENTER_VERTICAL);
        addView(image, params);
        return image;
    }

    /**
     * Adds a white, single-line TextView as tall as the bar, placed by the given rule. Unlike the
     * images it starts visible, but it shows nothing until text is set.
     */
    private TextView addText(int rule, int sp) {
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setTextSize(sp);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        params.addRule(CENTER_VERTICAL);
        addView(text, params);
        return text;
    }

    public void initTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Shows the default back icon with the listener, then sets the title.
     */
    public void initTitle(View.OnClickListener backListener, String title) {
        initLeftImage(backListener);
        initTitle(title);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void initLeftImage(View.OnClickListener listener) {
        initLeftImage(listener, R.mipmap.icon_back);
    }

    /**
     * Each call replaces the icon and the listener, so calling it again is fine.
     */
    public void initLeftImage(View.OnClickListener listener, int resId) {
        ivLeft.setImageResource(resId);
        ivLeft.setOnClickListener(listener);
        ivLeft.setVisibility(VISIBLE);
    }

    public void initRightImage(View.OnClickListener listener, int resId) {
        ivRight.setImageResource(resId);
        ivRight.setOnClickListener(listener);
        ivRight.setVisibility(VISIBLE);
    }

    public void initRightTitle(View.OnClickListener listener, String title) {
        tvRight.setText(title);
        tvRight.setOnClickListener(listener);
        tvRight.setVisibility(VISIBLE);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE. Hiding keeps the icon and listener for a later show.
     */
    public void setRightImageVisible(int visibility) {
        ivRight.setVisibility(visibility);
    }

    public void setRightTitleVisible(int visibility) {
        tvRight.setVisibility(visibility);
    }

    public TextView getTvRight() {
        return tvRight;
    }
}
