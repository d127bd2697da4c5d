/*
 * Shows a swipeable row of shareable poster pages, each carrying a QR code for a shortened form of
 * the url passed in the arguments. initData starts a chain that shortens the url and encodes the
 * first usable short url into qrBitmap. The chain then fetches the share configuration, whose
 * image list feeds showImages. showImages builds the pager adapter once and makes a long press on
 * any page open a share dialog that screenshots that page. qrBitmap, the adapter and the
 * subscriptions are shared by these steps and released in onDestroyView.
 */
package com.zenvafen.luckygold.ui.taskapprentice;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.Encoder;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.listener.OnViewLongClickListener;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.ShortUrlApi;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.ShareInfo;
import com.zenvafen.luckygold.ui.BaseFragment;
import com.zenvafen.luckygold.ui.dialog.ShareDialog;
import com.zenvafen.luckygold.utils.BitmapUtils2;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.ScreenshotUtils;
import com.zenvafen.luckygold.utils.StorageUtils;
import com.zenvafen.luckygold.utils.StringUtils;
import com.pixplicity.multiviewpager.MultiViewPager;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class ApprenticeCharacterFragment extends BaseFragment {

    @Bind(R.id.vp)
    MultiViewPager mVp;

    private CompositeSubscription subscriptions;
    /**
     * Set inside the first predicate and read by every page the adapter builds; recycled and
     * nulled when the view is destroyed.
     */
    private Bitmap qrBitmap;
    private QrPagerAdapter pagerAdapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_character, container, false);
    }

    @Override
    protected void initData() {
        String url = getArguments().getString("url");
        subscriptions = new CompositeSubscription();
        // Keeps four pages on each side of the current one alive, so pages of a short image list
        // are not rebuilt while swiping.
        mVp.setOffscreenPageLimit(4);
        loadQrCodes(url);
    }

    private void loadQrCodes(String url) {
        // Several short-url app keys are tried in turn until one yields a usable short url
        Observable<String> observable1 = ShortUrlApi.getInstance().shorten(mContext, "WEIBO_APP_KEY_1", url);
        Observable<String> observable2 = ShortUrlApi.getInstance().shorten(mContext, "WEIBO_APP_KEY_2", url);
        Observable<String> observable3 = ShortUrlApi.getInstance().shorten(mContext, "WEIBO_APP_KEY_3", url);
        Observable<String> observable4 = ShortUrlApi.getInstance().shorten(mContext, "WEIBO_APP_KEY_4", url);
        // concat subscribes to each shorten request only after the previous one completes, and
        // first stops at the first response the predicate accepts. An error from a request ends
        // the whole chain instead of moving on to the next key. If no response passes, first
        // signals an error instead of an item.
        subscriptions.add(Observable.concat(observable1, observable2, observable3, observable4).first(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                try {
                    // A malformed body, a missing or empty urls array or a missing url_short key
                    // throws here, and the exception is swallowed below, which rejects that
                    // response.
                    String short_url = JSONObject.parseObject(s).getJSONArray("urls")
                            .getJSONObject(0).getString("url_short");
                    if (!StringUtils.isEmpty((CharSequence) short_url)) {
                        // The QR bitmap is a square 200 dp wide converted to pixels, for example
                        // 600 px on a screen with density 3, with no padding around the code.
                        int margin = DensityUtils.dp2px(mContext, 200F);
                        Encoder encoder = new Encoder.Builder().setBackgroundColor(16777215).setCodeColor(-16777216)
                                .setOutputBitmapPadding(0).setOutputBitmapWidth(margin).setOutputBitmapHeight(margin).build();
                        // Encoding happens as a side effect of the predicate, so qrBitmap is
                        // already set before showImages creates any page.
                        qrBitmap = encoder.encode(short_url);
                        return true;
                    }
                } catch (Exception e) {
                }
                return false;
            }
        }).flatMap(
                new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String s) {
                        // The accepted short url only acts as the trigger; its value is ignored
                        // and the share config is requested next.
                        return ApiClient.getInstance().getShareConfig(mContext);
                    }
                }
        ).subscribe(new JsonSubscriber(mContext) {
            @Override
            public void onSuccess(JSONObject json) {
                // The config's image array becomes the page list, one pager page per entry.
                final String[] images = json.getJSONArray("image").toArray(new String[0]);
                showImages(images);
            }
        }));
    }


    /**
     * Serves one inflated page per image url, showing the image as background and the shared
     * qrBitmap as the code. The page view itself is the key object the pager tracks.
     */
    class QrPagerAdapter extends PagerAdapter {
        private final Context context;
        private final String[] images;
        OnViewLongClickListener listener;

        public void setListener(OnViewLongClickListener listener) {
            this.listener = listener;
        }

        public QrPagerAdapter(Context context, String[] images) {
            this.context = context;
            this.images = images;
        }

        public int getCount() {
            return images.length;
        }

        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and added to the container by hand below, since
            // instantiateItem must add its page itself.
            final RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.fragment_character_one, null);
            ImageView ivBg = (ImageView) view.findViewById(R.id.ivBg);
            ImageView ivQrCode = (ImageView) view.findViewById(R.id.ivQrCode);
            RelativeLayout rlBg = (RelativeLayout) view.findViewById(R.id.rlBg);
            // These padding values are raw pixels, not dp.
            rlBg.setPadding(15, 15, 15, 15);
            ImageLoader.load(context, images[position], ivBg, 0);
            container.addView(view);
            // A page built while qrBitmap is null shows no code from here.
            if (qrBitmap != null) {
                ivQrCode.setImageBitmap(qrBitmap);
            }
            rlBg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Long presses before a listener is set are ignored. Returning false leaves
                    // the long press unconsumed.
                    if (listener != null) {
                        listener.onViewLongClick(v);
                    }
                    return false;
                }
            });
            return view;
        }

    }

    private void showImages(final String[] images) {
        // The adapter is built once per view. A later call keeps the first image array and only
        // notifies the pager.
        if (pagerAdapter == null) {
            pagerAdapter = new QrPagerAdapter(mContext, images);
            mVp.setAdapter(pagerAdapter);
            // The pager opens on index 1, the second page; with a single image the pager clamps
            // that to index 0.
            mVp.setCurrentItem(1);
            pagerAdapter.setListener(new OnViewLongClickListener() {
                @Override
                public void onViewLongClick(final View view) {
                    // The view passed in is the long-pressed background layout, so the screenshot
                    // below covers that one page, not the whole pager.
                    final ShareDialog shareDialog = new ShareDialog(mContext, "1");
                    shareDialog.showAtLocation(mVp, Gravity.BOTTOM, 0, 0);
                    shareDialog.setShareCallback(new ShareDialog.ShareCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {
                        }

                        @Override
                        public ShareInfo getShareInfo() {
                            ShareInfo shareInfo = new ShareInfo();
                            shareInfo.setTitle("约钱");
                            shareInfo.setInfo("快来一起嗨吧!!");
                            Bitmap bmNew = ScreenshotUtils.captureView(view);
                            // Each share overwrites the same file name, and the path is set only
                            // if the save succeeds. onlyPic marks the share as image-only.
                            String saveImagePath = StorageUtils.getImageDir(mContext) + File.separator + "yueqian_fenxiang.png";
                            if (BitmapUtils2.saveBitmap(bmNew, saveImagePath)) {
                                shareInfo.setImagePath(saveImagePath);
                            }
                            shareInfo.setOnlyPic(true);
                            shareInfo.setBitmap(bmNew);
                            return shareInfo;
                        }
                    });
                }
            });


        } else {
            pagerAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroyView() {
        // unsubscribe ends any pending shorten or config request, so it cannot touch the released
        // bitmap or pager. An unsubscribed CompositeSubscription also cancels anything added to it
        // later, so further requests need the new container that initData creates. Nulling
        // pagerAdapter makes the next showImages build and attach a fresh adapter.
        super.onDestroyView();
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        pagerAdapter = null;
    }
}
