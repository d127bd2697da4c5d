package com.raltedex.lib.ad.view.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * A frame that builds its content when it is created: subclasses inflate their layout in
 * checkActivityContext.
 */
public abstract class BaseLayoutView extends FrameLayout {

    public BaseLayoutView(Context context) {
        super(context);
        checkActivityContext();
    }

    protected void checkActivityContext() {
    }

    protected void setContentView(int layoutId) {
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }
}
