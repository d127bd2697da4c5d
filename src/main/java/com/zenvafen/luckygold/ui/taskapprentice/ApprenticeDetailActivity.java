/*
 * Shows the user's invite page: avatar, id, income figures and a QR code for a shortened form of
 * the URL passed in the intent. It also lets the user share a screenshot of that page. initData
 * starts two independent flows. loadShortUrl tries up to four shortening requests in turn, keeps
 * the first one that yields a short link, then loads the avatar and encodes the link into a QR
 * bitmap off the main thread. refreshDetail runs once after layout and again on each
 * pull-to-refresh; it fetches the income detail and fills the text views through showDetailInfo.
 * onDestroy cancels the pending requests.
 */
package com.zenvafen.luckygold.ui.taskapprentice;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.Encoder;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.ShortUrlApi;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.ApprenticeDetailInfo;
import com.zenvafen.luckygold.model.PersonalInfo;
import com.zenvafen.luckygold.model.ShareInfo;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.dialog.ShareDialog;
import com.zenvafen.luckygold.ui.views.AnimationButton;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.RoundImageView;
import com.zenvafen.luckygold.utils.BitmapUtils2;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.LogUtils;
import com.zenvafen.luckygold.utils.ScreenshotUtils;
import com.zenvafen.luckygold.utils.StringUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ApprenticeDetailActivity extends BaseActivity {

    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.ivAvatar)
    RoundImageView mIvAvatar;
    @Bind(R.id.tvId)
    TextView mTvId;
    @Bind(R.id.tvTotal)
    TextView mTvTotal;
    @Bind(R.id.tvIncome1)
    TextView mTvIncome1;
    @Bind(R.id.tvIncome2)
    TextView mTvIncome2;
    @Bind(R.id.tvIncome3)
    TextView mTvIncome3;
    @Bind(R.id.ivQrCode)
    ImageView mIvQrCode;
    @Bind(R.id.btn_st)
    AnimationButton btnSt;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Collects the shortening and detail subscriptions so onDestroy can cancel them together; each
     * refreshDetail call adds one more.
     */
    CompositeSubscription subscriptions;
    /**
     * Holds the last parsed detail; it stays null until the first refresh succeeds, and
     * showDetailInfo reads it.
     */
    ApprenticeDetailInfo apprenticeDetailInfo;
    /**
     * Starts as the long URL from the intent and is replaced once a short link is found; both QR
     * encoding and the share dialog read whatever it holds at that moment.
     */
    String shortUrl;
    /**
     * The QR encoding subscription is kept outside the composite, so onDestroy cancels it
     * separately.
     */
    private Subscription qrCodeSubscription;


    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_apprentice_detail);
    }

    @Override
    protected void initData() {
        subscriptions = new CompositeSubscription();
        swiperefreshlayout.setColorSchemeResources(R.color.red);
        // The starting intent must carry a "url" extra, and this becomes the text that gets
        // shortened.
        String url = getIntent().getExtras().getString("url");
        loadShortUrl(shortUrl = url);
        // Posting delays the first refresh until the layout has been laid out, so the spinner that
        // refreshDetail turns on is actually visible.
        swiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                refreshDetail();
            }
        });

        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshDetail();
            }
        });
    }

    private void loadShortUrl(String url) {
        // The four requests shorten the same URL under different app keys; concat subscribes to
        // each one only after the previous one completes, and first stops at the first match, so
        // later keys are tried only when earlier responses fail the test.
        Observable<String> shorten = ShortUrlApi.getInstance().shorten(this, "SHORT_URL_APP_KEY_1", url);
        Observable<String> shorten2 = ShortUrlApi.getInstance().shorten(this, "SHORT_URL_APP_KEY_2", url);
        Observable<String> shorten3 = ShortUrlApi.getInstance().shorten(this, "SHORT_URL_APP_KEY_3", url);
        Observable<String> shorten4 = ShortUrlApi.getInstance().shorten(this, "SHORT_URL_APP_KEY_4", url);
        // take the first response that carries a short url
        subscriptions.add(Observable.concat(shorten, shorten2, shorten3, shorten4).first(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                LogUtils.log(s);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    JSONArray jsonArray = jsonObject.getJSONArray("urls");
                    String url = jsonArray.getJSONObject(0).getString("url_short");
                    if (!StringUtils.isEmpty(url))
                        return true;
                } catch (Exception e) {

                }
                return false;
            }

        }).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Parses the accepted response again; the predicate has already shown that
                // urls[0].url_short exists in this same string.
                JSONObject jsonObject = JSONObject.parseObject(s);
                JSONArray jsonArray = jsonObject.getJSONArray("urls");
                shortUrl = jsonArray.getJSONObject(0).getString("url_short");
                ImageLoader.load(ApprenticeDetailActivity.this, mApplication.userInfo.getImage(), mIvAvatar, 0);
                // An alpha of 150 out of 255 makes the button background about 59% opaque.
                btnSt.getBackground().setAlpha(150);
                // The QR bitmap is encoded on the io scheduler and delivered on the main thread,
                // so the ImageView is only touched from the UI thread.
                qrCodeSubscription = Observable.create(new Observable.OnSubscribe<Bitmap>() {
                    @Override
                    public void call(Subscriber<? super Bitmap> subscriber) {
                        // The QR is a square of 200dp converted to pixels, for example 600px on a
                        // screen with density 3.
                        int size = DensityUtils.dp2px(ApprenticeDetailActivity.this, 200.0F);
                        Encoder encoder = new Encoder.Builder()
                                .setBackgroundColor(Color.WHITE)
                                .setCodeColor(Color.BLACK)
                                .setOutputBitmapPadding(0)
                                .setOutputBitmapWidth(size)
                                .setOutputBitmapHeight(size)
                                .build();
                        // Emits a single bitmap, encoding shortUrl as it stands when this runs on
                        // the io thread.
                        subscriber.onNext(encoder.encode(shortUrl));
                    }

                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Bitmap>() {
                            @Override
                            public void call(Bitmap bitmap) {
                                mIvQrCode.setImageBitmap(bitmap);
                            }
                        });
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure only a log line is written: shortUrl keeps the long URL, no QR image
                // is set, and the avatar is not loaded.
                LogUtils.log(String.valueOf(throwable));
            }
        }));
    }

    /**
     * Each call waits one second on the main thread and then requests the detail. doOnSubscribe
     * turns the spinner on when the chain starts, and doAfterTerminate turns it off after either
     * success or error. Each call adds a new subscription without cancelling earlier ones, so
     * overlapping refreshes both run.
     */
    private void refreshDetail() {
        subscriptions.add(Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        swiperefreshlayout.setRefreshing(true);
                    }
                })
                .flatMap(new Func1<Long, Observable<String>>() {
                    @Override
                    public Observable<String> call(Long aLong) {
                        return ApiClient.getInstance().getApprenticeDetail(ApprenticeDetailActivity.this);
                    }
                }).doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        swiperefreshlayout.setRefreshing(false);
                    }
                }).subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // The parsed detail replaces the previous one, and the views are filled
                        // straight away from it.
                        apprenticeDetailInfo = JsonUtils.parseObject(json.toString(), ApprenticeDetailInfo.class);
                        showDetailInfo();
                    }
                }));
    }

    /**
     * Total and task income come from the fetched detail. Apprentice income and apprentice count
     * come from the "money" and "number" intent extras, so refreshing does not change those two
     * lines.
     */
    private void showDetailInfo() {
        PersonalInfo info = ((BaseApplication) getApplicationContext()).userInfo;
        mTvId.setText("ID:" + info.getUid());
        // Appending "" turns whatever getTotalincome returns into text for formatMoney.
        mTvTotal.setText("累计收入 " + StringUtils.formatMoney(apprenticeDetailInfo.getTotalincome() + "") + "元");
        mTvIncome1.setText(StringUtils.formatMoney(apprenticeDetailInfo.getTaskincome() + "") + "元\n任务收入");
        mTvIncome2.setText(StringUtils.formatMoney(getIntent().getExtras().getString("money")) + "元\n学徒收入");
        mTvIncome3.setText(getIntent().getExtras().getString("number") + "\n学徒人数");

    }

    /**
     * Only btn_st is handled; clicks on any other id fall through and do nothing.
     */
    @OnClick({R.id.btn_st})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_st:
                ShareDialog shareDialog = new ShareDialog(this);
                shareDialog.showAtLocation(btnSt, Gravity.BOTTOM, 0, 0);
                shareDialog.setShareCallback(new ShareDialog.ShareCallback() {
                    @Override
                    public ShareInfo getShareInfo() {
                        ShareInfo shareInfo = new ShareInfo();
                        shareInfo.setIcon(shortUrl);
                        shareInfo.setUrl(shortUrl);
                        shareInfo.setTitle("约钱");
                        shareInfo.setInfo("快来一起嗨吧!!");
                        float height = scrollview.getHeight();
                        float width = scrollview.getWidth();
                        // Captures the scroll view at its current on-screen width and height.
                        Bitmap bmp = ScreenshotUtils.captureView(scrollview, (int) width, (int) height);
                        // The file name is always share1.png under the .yq folder in
                        // BitmapUtils2's directory.
                        String shareImagePath = BitmapUtils2.getDir() + File.separator + ".yq" + File.separator + "share1.png";
                        // The image path is set only when saving succeeds; otherwise the share
                        // info is returned without an image.
                        if (BitmapUtils2.saveBitmap(bmp, shareImagePath)) {
                            shareInfo.setImagePath(shareImagePath);
                        }
                        return shareInfo;
                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The QR subscription is null until a short link has been accepted, and it is not part of
        // the composite, so it needs its own check and cancel.
        if (qrCodeSubscription != null)
            qrCodeSubscription.unsubscribe();
        if (subscriptions != null)
            subscriptions.unsubscribe();
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initTitle("晒单收徒");
        // The back arrow simply finishes the activity.
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
    }
}
