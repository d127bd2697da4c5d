/*
 * Works like WebLinkActivity but hides the head bar, so no title or back arrow appears; the back
 * key still goes back through the page history.
 */
package com.zenvafen.luckygold.ui.activity;

/**
 * Shows an outside partner's page (the "url" extra) as it is: no head bar of the app, the page's own
 * navigation only.
 */
public class WebOriginActivity extends WebLinkActivity {

    @Override
    protected void initHeadBar() {
        headBar.setVisibility(android.view.View.GONE);
    }
}
