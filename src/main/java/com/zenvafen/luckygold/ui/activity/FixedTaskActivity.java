/*
 * Shows one task passed in through the intent. Its content image is loaded as a bitmap into a
 * zoomable view, and the open button hands the task's download link to whatever app can view it.
 * Without an "item" extra the screen stays empty and the button does nothing.
 */
package com.zenvafen.luckygold.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.CpaInf;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.views.HeadBar;

public class FixedTaskActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.imageView)
    SubsamplingScaleImageView mImageView;
    /**
     * Read once in initData and used later by onClick, so both depend on the same "item" extra.
     */
    private CpaInf cpaInf;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_fixed_task);
    }

    @Override
    protected void initData() {
        cpaInf = (CpaInf) getIntent().getParcelableExtra("item");
        if (cpaInf != null) {
            // Glide decodes the image to a Bitmap because ImageSource.bitmap takes one. The image
            // appears only after loading finishes.
            Glide.with(this).load(cpaInf.getContent_img()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    mImageView.setImage(ImageSource.bitmap(resource));
                }
            });
        }
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
    }

    @OnClick(R.id.tvOpen)
    public void onClick() {
        if (cpaInf != null) {
            Intent intent = new Intent();
            // ACTION_VIEW with the parsed link lets the system pick a handler, such as a browser
            // for an http link.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(cpaInf.getDownload_url()));
            startActivity(intent);
        }
    }
}
