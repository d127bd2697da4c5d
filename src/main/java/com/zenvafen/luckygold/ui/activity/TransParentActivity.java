/*
 * Shows the splash layout with a transparent status bar, then starts SplashActivity, or closes
 * itself instead when the intent's "action" extra is "finish".
 */
package com.zenvafen.luckygold.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.utils.StatusBarUtils;

public class TransParentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);

        // finish() does not return by itself, so return here to skip SplashActivity when the action is
        // "finish".
        if ("finish".equals(getIntent().getStringExtra("action"))) {
            finish();
            return;
        }

        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
    }

    /**
     * A "finish" action delivered to an existing instance closes it too; any other action is
     * ignored here, and SplashActivity is not started again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if ("finish".equals(intent.getStringExtra("action"))) {
            finish();
        }
    }
}
