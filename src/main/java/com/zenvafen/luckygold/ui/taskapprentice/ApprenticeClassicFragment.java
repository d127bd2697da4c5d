/*
 * Shows a user's apprentice income and a QR code they can share. When the view is set up, the
 * "url" argument is sent through a chain of URL-shortening calls, and a QR bitmap is encoded from
 * the result. The apprentice details are fetched from the API after a one-second delay and again
 * on each pull-to-refresh. The share button opens a dialog that gets the short link and a
 * screenshot of the scroll view. All of this Rx work sits in one CompositeSubscription, which
 * onDestroyView cancels before it recycles the QR bitmap.
 */
package com.zenvafen.luckygold.ui.taskapprentice;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenvafen.luckygold.ui.BaseFragment;
import com.zenvafen.luckygold.ui.dialog.ShareDialog;
import com.zenvafen.luckygold.ui.views.AnimationButton;
import com.zenvafen.luckygold.ui.views.RoundImageView;
import com.zenvafen.luckygold.utils.BitmapUtils2;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.LogUtils;
import com.zenvafen.luckygold.utils.ScreenshotUtils;
import com.zenvafen.luckygold.utils.StorageUtils;
import com.zenvafen.luckygold.utils.StringUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ApprenticeClassicFragment extends BaseFragment {
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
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
     * Filled by refreshData's success callback and read only by showIncome, so it stays null until
     * the first fetch succeeds.
     */
    ApprenticeDetailInfo detailInfo;
    /**
     * Starts as the "url" argument and is overwritten with the short URL once one is found; both
     * the QR encoder and the share payload read whatever it holds at that moment.
     */
    String shareUrl;
    /**
     * Owned by this fragment: set when the QR is delivered and recycled in onDestroyView.
     */
    Bitmap qrBitmap;
    CompositeSubscription subscriptions;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Guards the case where initView never ran, so the container was never created.
        if (subscriptions != null)
            subscriptions.unsubscribe();

        if (qrBitmap != null) {
            // Frees the bitmap's pixel memory; nulling the field keeps a recycled bitmap from
            // being used again.
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_apprentice_detail, container, false);
    }

    @Override
    protected void initView() {
        // Has to exist before loadShareData and refreshData, because both add their subscriptions
        // to it.
        subscriptions = new CompositeSubscription();
        swiperefreshlayout.setColorSchemeResources(R.color.red);

        String url = getArguments().getString("url");
        // Storing the original URL here first gives the QR encoder something to use if no short
        // URL is ever found.
        loadShareData(shareUrl = url);

        // Runs the first refresh as a posted message rather than straight away inside initView.
        swiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        });

        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    private void loadShareData(String url) {

        // Several app keys are tried in turn until one yields a short url
        final Observable<String> wbObservable1 = ShortUrlApi.getInstance().shorten(activity, "YOUR_APP_KEY_1", url);
        final Observable<String> wbObservable2 = ShortUrlApi.getInstance().shorten(activity, "YOUR_APP_KEY_2", url);
        final Observable<String> wxObservable = ShortUrlApi.getInstance().shorten(activity, "YOUR_APP_KEY_3", url);
        final Observable<String> pengyouObservable = ShortUrlApi.getInstance().shorten(activity, "YOUR_APP_KEY_4", url);


        // Encodes shareUrl into a square bitmap of 200dp on an io thread and delivers it on the
        // main thread; it emits one bitmap and never calls onCompleted.
        final Observable<Bitmap> qr = Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                int qrBitmapSize = DensityUtils.dp2px(activity, 200.0F);
                Encoder encoder = (new Encoder.Builder())
                        .setBackgroundColor(-1)
                        .setCodeColor(-16777216)
                        .setOutputBitmapPadding(0)
                        .setOutputBitmapHeight(qrBitmapSize)
                        .setOutputBitmapWidth(qrBitmapSize)
                        .build();

                // shareUrl is read when this observable is subscribed, which is after the flatMap
                // has stored the short URL, or is still the original URL on the error fallback.
                subscriber.onNext(encoder.encode(shareUrl));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // concat subscribes to each shortening call only after the one before it completes, so a
        // later key is tried only while no earlier response has passed the filter below.
        subscriptions.add(

                Observable.concat(wbObservable1, wbObservable2, wxObservable, pengyouObservable)
                        .first(new Func1<String, Boolean>() {
                            @Override
                            public Boolean call(String s) {
                                // Accepts a response only if it parses and its urls[0].url_short
                                // is non-empty; any exception, such as a missing "urls" array,
                                // rejects it. If all four are rejected, first() signals an error,
                                // which onErrorResumeNext turns into the QR fallback.
                                LogUtils.log(s);
                                try {
                                    com.alibaba.fastjson.JSONObject obj = JSONObject.parseObject(s);
                                    JSONArray arr = obj.getJSONArray("urls");
                                    s = arr.getJSONObject(0).getString("url_short");
                                    return !(StringUtils.isEmpty(s));
                                } catch (Exception e) {
                                    return false;
                                }
                            }
                        })
                        .flatMap(new Func1<String, Observable<Bitmap>>() {
                            @Override
                            public Observable<Bitmap> call(String s) {
                                // Parses the accepted response again to store the short URL, then
                                // loads the avatar and switches to the QR observable so the code
                                // encodes the short link.
                                com.alibaba.fastjson.JSONObject obj = JSONObject.parseObject(s);
                                JSONArray arr = obj.getJSONArray("urls");
                                shareUrl = arr.getJSONObject(0).getString("url_short");
                                ImageLoader.load(activity, ((BaseApplication) activity.getApplication()).userInfo.getImage(), mIvAvatar, 0);
                                // Drawable alpha runs from 0 to 255, so 150 leaves the button
                                // background at about 59% opacity; this only happens when a short
                                // URL was found.
                                btnSt.getBackground().setAlpha(150);
                                return qr;
                            }
                        })
                        .onErrorResumeNext(qr)
                        .subscribe(new Action1<Bitmap>() {
                            // Runs for either path: after a short URL was found, or through
                            // onErrorResumeNext, when an error from the shortening calls or the
                            // parsing leads to the QR being encoded from the original URL, with no
                            // avatar load and no dimming.
                            @Override
                            public void call(Bitmap bitmap) {
                                qrBitmap = bitmap;
                                mIvQrCode.setImageBitmap(qrBitmap);
                            }
                        })
        );
    }

    /**
     * Waits one second on the main thread, fetches the apprentice details and, on success, stores
     * them and redraws the income texts. Each call, whether from initView or a pull, adds a new
     * subscription.
     */
    private void refreshData() {

        subscriptions.add(
                Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                // Turns the spinner on as soon as the chain is subscribed, before
                                // the one-second wait begins.
                                swiperefreshlayout.setRefreshing(true);
                            }
                        })
                        .flatMap(new Func1<Long, Observable<String>>() {
                            @Override
                            public Observable<String> call(Long aLong) {
                                return ApiClient.getInstance().getApprenticeDetail(activity);
                            }
                        })
                        .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                                // Clears the spinner after both success and error, so a failed
                                // fetch does not leave it spinning.
                                swiperefreshlayout.setRefreshing(false);
                            }
                        })
                        .subscribe(new JsonSubscriber(activity) {
                            @Override
                            public void onSuccess(JSONObject result) {
                                // The JSON object is turned back into text and parsed into the
                                // model class.
                                detailInfo = JsonUtils.parseObject(result.toString(), ApprenticeDetailInfo.class);
                                showIncome();
                            }
                        })
        );

    }

    private void showIncome() {

        // Reads the uid from the userInfo held by the application object.
        PersonalInfo account = ((BaseApplication) activity.getApplicationContext()).userInfo;

        ApprenticeDetailInfo info = detailInfo;

        mTvId.setText("ID:" + account.getUid());

        // Appending "" turns the numeric income into a string for formatMoney, which then has "元"
        // appended.
        mTvTotal.setText("累计收入 " + StringUtils.formatMoney(info.getTotalincome() + "") + "元");
        mTvIncome1.setText(StringUtils.formatMoney(info.getTaskincome() + "") + "元\n任务收入");

        // Apprentice income and count come from the fragment's "money" and "number" arguments, not
        // from the fetched details, so a refresh does not change them.
        mTvIncome2.setText(StringUtils.formatMoney(getArguments().getString("money")) + "元\n学徒收入");
        // The count is shown as passed in, with no formatting.
        mTvIncome3.setText(getArguments().getString("number") + "\n学徒人数");
    }

    @OnClick({R.id.btn_st})
    public void onClick(View v) {
        // btn_st is the only id handled; other ids do nothing.
        switch (v.getId()) {
            case R.id.btn_st:
                ShareDialog dialog = new ShareDialog(activity);
                dialog.showAtLocation(btnSt, Gravity.BOTTOM, 0, 0);
                dialog.setShareCallback(new ShareDialog.ShareCallback() {
                    @Override
                    public ShareInfo getShareInfo() {

                        // Built each time the dialog asks for it, so it uses the current shareUrl
                        // (short once resolved) as both the icon and the link.
                        ShareInfo shareInfo = new ShareInfo();

                        shareInfo.setIcon(shareUrl);
                        shareInfo.setUrl(shareUrl);
                        shareInfo.setTitle("约钱");
                        shareInfo.setInfo("快来一起嗨吧!");

                        // Uses the scroll view's own measured width and height for the capture
                        // size.
                        float h = scrollview.getHeight();
                        float w = scrollview.getWidth();
                        Bitmap bitmap = ScreenshotUtils.captureView(scrollview, (int) w, (int) h);
                        String path = StorageUtils.getImageDir(activity) + File.separator + "yueqian_fenxiang3.png";
                        // The image path is set only if saving succeeds, but the bitmap is
                        // attached in both cases; the same file name is used on every share.
                        if (BitmapUtils2.saveBitmap(bitmap, path))
                            shareInfo.setImagePath(path);

                        shareInfo.setBitmap(bitmap);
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
}
