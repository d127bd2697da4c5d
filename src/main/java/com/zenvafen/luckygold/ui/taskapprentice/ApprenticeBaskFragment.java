/*
 * Shows a summary of an apprentice's earnings and lets the user share it. initData creates the
 * subscription container and requests the detail record. The record's task and total income fill
 * two text views, and the head count comes from the fragment arguments. A tap on the join view
 * waits half a second, fetches the share configuration and opens a share dialog at the bottom.
 * When the dialog asks for share info, it is built from the config's url and title plus a
 * screenshot of the root layout.
 */
package com.zenvafen.luckygold.ui.taskapprentice;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.ApprenticeDetailInfo;
import com.zenvafen.luckygold.model.ShareInfo;
import com.zenvafen.luckygold.ui.BaseFragment;
import com.zenvafen.luckygold.ui.dialog.ShareDialog;
import com.zenvafen.luckygold.ui.views.UITextView;
import com.zenvafen.luckygold.utils.BitmapUtils2;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.ScreenshotUtils;
import com.zenvafen.luckygold.utils.StorageUtils;
import com.zenvafen.luckygold.utils.StringUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class ApprenticeBaskFragment extends BaseFragment {
    @Bind(R.id.tvJoin)
    UITextView mTvJoin;
    @Bind(R.id.tvTaskIncome)
    TextView mTvTaskIncome;
    @Bind(R.id.tvNumber)
    TextView mTvNumber;
    @Bind(R.id.tvTotal)
    TextView mTvTotal;

    @Bind(R.id.llRoot)
    FrameLayout llRoot;

    ApprenticeDetailInfo detailInfo;
    private CompositeSubscription subscriptions;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bask, container, false);
    }

    @Override
    protected void initData() {
        String url = getArguments().getString("url");
        // Must exist before loadApprenticeDetail and onClick add their subscriptions to it.
        subscriptions = new CompositeSubscription();
        loadApprenticeDetail();
    }

    private void loadApprenticeDetail() {
        // The request is held in subscriptions, which are cleared when the view is destroyed, so a
        // late response does not touch the bound views.
        subscriptions.add(ApiClient.getInstance().getApprenticeDetail(mContext).subscribe(new JsonSubscriber(mContext) {
            @Override
            public void onSuccess(JSONObject json) {
                // The whole response is reparsed into ApprenticeDetailInfo. Concatenating each
                // income with an empty string turns the number into the string formatMoney takes,
                // and the unit suffix is appended after formatting.
                detailInfo = JsonUtils.parseObject(json.toString(), ApprenticeDetailInfo.class);
                mTvTaskIncome.setText(StringUtils.formatMoney(detailInfo.getTaskincome() + "") + "元");
                mTvTotal.setText(StringUtils.formatMoney(detailInfo.getTotalincome() + "") + "元");
                // The head count is not part of the response; it is read from the arguments the
                // fragment was created with.
                mTvNumber.setText(getArguments().getString("number") + "人");
            }
        }));

    }

    @Override
    public void onDestroyView() {
        if (subscriptions != null) {
            // clear unsubscribes pending requests but, unlike unsubscribe, leaves the container
            // usable, so subscriptions added afterwards still run.
            subscriptions.clear();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.tvJoin)
    public void onClick() {
        // The timer emits once after 500 ms on the main thread, and flatMap swaps that tick for
        // the share-config request, so the request starts half a second after the tap. Each tap
        // adds another such chain.
        subscriptions.add(Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).flatMap(
                new Func1<Long, Observable<String>>() {
                    @Override
                    public Observable<String> call(Long aLong) {
                        return ApiClient.getInstance().getShareConfig(mContext);
                    }
                }
        ).subscribe(new JsonSubscriber(mContext) {
            @Override
            public void onSuccess(JSONObject json) {
                final String url = json.getString("url");
                String imgUrl = json.getString("img_url");
                final String shareTitle = json.getString("share_title");
                // A new dialog is created and shown for every successful config response.
                final ShareDialog shareDialog = new ShareDialog(ApprenticeBaskFragment.this.mContext, true);
                shareDialog.showAtLocation(mTvJoin, Gravity.BOTTOM, 0, 0);
                shareDialog.setShareCallback(new ShareDialog.ShareCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public ShareInfo getShareInfo() {
                        // Built when the dialog calls getShareInfo, so the screenshot shows the
                        // root layout as it is at that moment, not at tap time.
                        ShareInfo shareInfo = new ShareInfo();
                        shareInfo.setUrl(url);
                        shareInfo.setIcon(url);
                        shareInfo.setTitle(shareTitle);
                        shareInfo.setInfo(shareTitle + "\n" + url);
                        Bitmap bitmap = ScreenshotUtils.captureView(llRoot);
                        // Each share overwrites the same file name. The path is attached only when
                        // saving succeeds, while the bitmap is attached either way.
                        String path = StorageUtils.getImageDir(ApprenticeBaskFragment.this.mContext) + File.separator + "yueqian_fenxiang2.png";
                        if (BitmapUtils2.saveBitmap(bitmap, path)) {
                            shareInfo.setImagePath(path);
                        }
                        shareInfo.setBitmap(bitmap);
                        return shareInfo;
                    }
                });
            }
        }));
    }
}
