/*
 * A RecyclerView with nested scrolling switched off, so a scrolling parent handles the drags and
 * flings.
 */
package com.zenvafen.luckygold.ui.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A list inside a ScrollView: it shows all its rows and leaves the scrolling to its parent.
 */
public class NestRecyclerView extends RecyclerView {

    public NestRecyclerView(Context context) {
        this(context, null);
    }

    public NestRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor, so it holds whether the view comes from XML or from code.
        // Setting it back to true restores nested scrolling.
        setNestedScrollingEnabled(false);
    }
}
