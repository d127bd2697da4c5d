/*
 * Backs a ViewPager with one ImageView per banner. instantiateItem builds and adds the view and
 * returns it as the page key, isViewFromObject matches it back, and destroyItem removes it. The
 * banners list is held by reference, so after changing it call notifyDataSetChanged.
 */
package com.zenvafen.luckygold2.a;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvafen.luckygold2.bean.BannerBean;
import com.solrodex.image.GlideImageLoader;

import java.util.List;

/**
 * One page per banner, showing its image; a tap reports the banner's position.
 */
public class BannerAdapter extends PagerAdapter {
    private Context context;
    private List<BannerBean> banners;
    private OnBannerClickListener onBannerClickListener;

    public BannerAdapter(Context context, List<BannerBean> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The shared Glide loader fetches the image URL; CENTER_CROP fills the page and trims the
        // overflow.
        GlideImageLoader.getInstance().load(imageView, banners.get(position).getImage());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after pages exist still receives
                // their taps.
                if (onBannerClickListener != null) {
                    // position is the page index fixed when the page was built.
                    onBannerClickListener.onBannerClick(position);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }
}
