/*
 * Builds its layout in code, stacking a frame for the banner, a button for the dialog ad and a
 * text view. onCreate initialises ADManager first; after setContentView it asks the manager to put
 * one banner into the frame, and the extra chooses which banner. One listener serves both the
 * banner and the dialog, writing any URL an ad hands over into the text view. That is why page is
 * assigned before any ad is placed.
 */
package com.raltedex.lib.ad.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.lib.ad.ADManager;
import com.raltedex.lib.ad.callback.ADListener;

/**
 * Example host of the bundled ad library {@code com.raltedex.lib.ad}: a screen with a top banner
 * (ad type 2), or the button banner (type 1) when started with {@link #EXTRA_BUTTON_BANNER}, as the
 * library puts one ad view on a screen; its button shows the dialog ad (type 4). A page an ad hands
 * to the host (jump type 1) is shown under the button.
 */
public class AdExampleActivity extends Activity {
    /**
     * A boolean extra; when it is absent the top banner is used.
     */
    public static final String EXTRA_BUTTON_BANNER = "button_banner";

    private TextView page;

    /**
     * The visibility callbacks are left empty; only onLoadUrlInBrowser has an effect, writing the
     * URL into page.
     */
    private final ADListener listener = new ADListener() {
        @Override
        public void onLoadUrlInBrowser(String url) {
            page.setText(url);
        }

        @Override
        public void onADVisible() {
        }

        @Override
        public void onADInvisible() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init comes before setDebug and before the banner and dialog calls below, which all go
        // through the same manager instance.
        ADManager.getInstance().init(this, "YOUR_APP_ID", "YOUR_APP_KEY");
        ADManager.getInstance().setDebug(true);

        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        FrameLayout banner = new FrameLayout(this);
        screen.addView(banner);
        Button dialog = new Button(this);
        dialog.setText("弹窗广告");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this activity as the dialog's host, together with the shared listener.
                ADManager.getInstance().showDialogAD(AdExampleActivity.this, listener);
            }
        });
        screen.addView(dialog);
        page = new TextView(this);
        screen.addView(page);
        // The content is set before the banner is placed, so the frame is already in the window
        // when the ad fills it.
        setContentView(screen);

        if (getIntent().getBooleanExtra(EXTRA_BUTTON_BANNER, false)) {
            ADManager.getInstance().putButtonBannerView(this, banner, listener);
        } else {
            ADManager.getInstance().putTopBannerView(this, banner, listener);
        }
    }
}
