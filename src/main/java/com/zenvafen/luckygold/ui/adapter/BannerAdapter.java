/*
 * Pager adapter for a banner. Each page is an ImageView created in code and loaded with Glide, and
 * tapping it opens the image's link. With the infinite loop on, the count becomes
 * Integer.MAX_VALUE and each position maps back onto the images by remainder, so the pager keeps
 * scrolling. destroyItem and isViewFromObject work on the view itself, which instantiateItem
 * returns as the page's key.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvafen.luckygold.model.AdsImage;
import com.zenvafen.luckygold.ui.activity.WebLinkActivity;

import java.util.List;

/**
 * Pages of a banner: one image each; a tap opens the image's link in WebLinkActivity. With the
 * infinite loop on, the pages repeat without end.
 */
public class BannerAdapter extends PagerAdapter {

    private final Context context;
    private final List<AdsImage> images;
    private boolean infiniteLoop;

    public BannerAdapter(Context context, List<AdsImage> images) {
        this.context = context;
        this.images = images;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        // Notifies the pager so it reads the new count at once.
        notifyDataSetChanged();
    }

    public int getImageCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public int getCount() {
        int size = getImageCount();
        // The loop needs at least one image; an empty or null list gives 0 pages even with the
        // loop on, so instantiateItem is never asked to divide by zero.
        return infiniteLoop && size > 0 ? Integer.MAX_VALUE : size;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The remainder maps a page to an image, e.g. with 3 images page 7 shows image 1.
        final AdsImage image = images.get(position % images.size());
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(image.getImage()).into(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an image with no link does nothing.
                if (!TextUtils.isEmpty(image.getLink())) {
                    context.startActivity(new Intent(context, WebLinkActivity.class).putExtra("url", image.getLink()));
                }
            }
        });
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
