/*
 * Binds news rows with a title, a coin reward text and a logo. The logo is loaded through
 * GlideImageLoader, and the icon is made visible once a bitmap arrives.
 */
package com.zenvafen.luckygold2.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.NewsBean;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.image.GlideImageLoader;
import com.solrodex.image.ImageLoadCallback;
import com.solrodex.utils.NumberFormatUtils;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    public NewsAdapter(@Nullable List data) {
        super(R.layout.item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {

        // The reward passes through formatCount and is wrapped as "+" followed by the formatted
        // count and then "金币".
        helper.setText3(R.id.tv_name, item.getTitle())
                .setText3(R.id.tv_money, "+" + NumberFormatUtils.formatCount(item.getCustom_price()) + "金币");


        loadImage((ImageView) helper.getView(R.id.iv_icon), item.getShow_logo());
    }

    /**
     * Only onBitmapReady changes the icon, setting it visible. onDrawableReady does nothing, so
     * the icon keeps whatever visibility the layout or an earlier bind left.
     */
    private void loadImage(final ImageView imageView, String url) {
        GlideImageLoader.getInstance().load(imageView, url, new ImageLoadCallback() {
            @Override
            public void onDrawableReady(@android.support.annotation.Nullable Drawable drawable) {
            }

            @Override
            public void onBitmapReady(@NonNull Bitmap bitmap) {
                imageView.setVisibility(View.VISIBLE);
            }
        });
    }
}
