package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.a.b_2;
import com.youth.banner.b.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for youth banner's Banner (not served by any registry): a pager of images that turns to
 * the next page every delay, from the last back to the first. Short names as its callers use them:
 * {@code a(a_2)} image loader, {@code b(int)} style (no indicator is drawn), {@code a(List)}
 * images, {@code a(int)} delay in ms, {@code a(boolean)} whether the user may swipe,
 * {@code a(b_2)} click listener, {@code a()} start, {@code b(List)} new images, {@code c()} stop.
 */
public class Banner extends FrameLayout {
    private final SwipePager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private a_2 imageLoader;
    private b_2 listener;
    private int delayTime = 2000;
    private ViewPager.OnPageChangeListener pageListener;

    /**
     * Unlike youth banner, which pauses turning while a finger is down and loops with no visible
     * jump, this keeps turning during a touch, and with 3 images it goes from page 2 back to page
     * 0 by scrolling across page 1.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new SwipePager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pageListener != null) {
                    pageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageListener != null) {
                    pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageListener != null) {
                    pageListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner a(a_2 imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner b(int bannerStyle) {
        return this;
    }

    public Banner a(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    public Banner a(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner a(boolean swipeable) {
        pager.swipeable = swipeable;
        return this;
    }

    public Banner a(b_2 listener) {
        this.listener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }

    /** Shows the images from the first page and starts turning them. */
    public Banner a() {
        pager.setAdapter(new ImageAdapter());
        startAutoPlay();
        return this;
    }

    /** Replaces the images and starts again from the first. */
    public void b(List<?> imageUrls) {
        a(imageUrls);
        a();
    }

    public void c() {
        handler.removeCallbacks(turn);
    }

    public void setViewPagerCurrentItem(int position) {
        if (position >= 0 && position < images.size()) {
            pager.setCurrentItem(position);
        }
    }

    private void startAutoPlay() {
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, delayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        c();
        super.onDetachedFromWindow();
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.a(getContext(), images.get(position), view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.a(position);
                    }
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** A ViewPager the user may be kept from swiping; the banner still turns it. */
    private static class SwipePager extends ViewPager {
        boolean swipeable = true;

        SwipePager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return swipeable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return swipeable && super.onTouchEvent(ev);
        }
    }
}
