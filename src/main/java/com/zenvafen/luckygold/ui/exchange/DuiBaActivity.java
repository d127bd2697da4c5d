/*
 * Shows a DuiBa page in the inherited web screen and recolors the head bar from two intent extras.
 */
package com.zenvafen.luckygold.ui.exchange;

import android.graphics.Color;

import com.zenvafen.luckygold.ui.activity.WebLinkActivity;

/**
 * The DuiBa mall page (the "url" extra), its head bar in the "navColor" and "titleColor" extras.
 */
public class DuiBaActivity extends WebLinkActivity {

    @Override
    protected void initHeadBar() {
        // The colors are applied after the parent setup, so they replace whatever the parent set.
        super.initHeadBar();
        // Both extras must be present and in a form Color.parseColor accepts, such as "#RRGGBB";
        // otherwise parseColor throws and the screen fails to start.
        headBar.setBackgroundColor(Color.parseColor(getIntent().getStringExtra("navColor")));
        headBar.setTitleColor(Color.parseColor(getIntent().getStringExtra("titleColor")));
    }
}
