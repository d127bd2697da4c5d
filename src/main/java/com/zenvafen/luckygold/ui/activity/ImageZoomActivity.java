/*
 * Shows the image from the "url" extra across the whole screen and closes the screen when the
 * image is tapped.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.utils.ImageLoader;

/**
 * 整屏看一张图（extras: url），点一下关闭
 */
public class ImageZoomActivity extends BaseActivity {

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_image_zoom);
    }

    @Override
    protected void initData() {
        ImageView ivImage = (ImageView) findViewById(R.id.ivImage);
        ImageLoader.load(this, getIntent().getStringExtra("url"), ivImage, 0);
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole image acts as the close button; the back key also closes the screen as
                // usual.
                finish();
            }
        });
    }
}
