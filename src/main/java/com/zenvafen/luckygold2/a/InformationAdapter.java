/*
 * Binds information rows that hold either a plain article or a native ad. Article rows show title,
 * time and image, and the icon is hidden when the image URL is empty. Ad rows take their title
 * from the ad body and load the ad image through loadImage, whose callback decides whether the
 * icon stays shown. They also register the row's root layout with AdManager.
 */
package com.zenvafen.luckygold2.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.adsadviewlibrary.AdManager;
import com.zenvafen.luckygold2.bean.InformationBean;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.image.GlideImageLoader;
import com.solrodex.image.ImageLoadCallback;
import com.solrodex.image.ImageLoader2.ImageOptions;

import java.util.List;

public class InformationAdapter extends BaseQuickAdapter<InformationBean, BaseViewHolder> {
    public InformationAdapter(@android.support.annotation.Nullable List data) {
        super(R.layout.item_information, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationBean item) {
        if (item.getNativeAdResponse() == null) {
            helper.setText3(R.id.tvTitle, item.getTitle())
                    .setText3(R.id.tvTime, item.getCreate_time())
                    .setVisibility(R.id.ivIcon, TextUtils.isEmpty(item.getImage()) ? View.GONE : View.VISIBLE)
                    .loadImage(R.id.ivIcon, item.getImage(), new ImageOptions().setError(0));
        } else {
            // For ad rows the icon is first made visible; loadImage's callback may later hide it.
            helper.setText3(R.id.tvTitle, item.getNativeAdResponse().getBody())
                    .setText3(R.id.tvTime, item.getCreate_time())
                    .setVisibility(R.id.ivIcon, View.VISIBLE);
            loadImage((ImageView) helper.getView(R.id.ivIcon), item.getNativeAdResponse().getImageUrl());
            // Registration runs on every bind of an ad row and passes the row's root view as the
            // ad's view.
            AdManager.getInstance(mContext).registerNativeAd(item.getNativeAdResponse(), helper.getView(R.id.layoutRoot));
        }
    }

    /**
     * The final visibility is left to the callback: it is hidden when onDrawableReady fires and
     * shown when onBitmapReady fires.
     */
    private void loadImage(final ImageView imageView, String url) {
        GlideImageLoader.getInstance().load(imageView, url, new ImageLoadCallback() {
            @Override
            public void onDrawableReady(@Nullable Drawable drawable) {
                imageView.setVisibility(View.GONE);
            }

            @Override
            public void onBitmapReady(@NonNull Bitmap bitmap) {
                imageView.setVisibility(View.VISIBLE);
            }
        });
    }
}
