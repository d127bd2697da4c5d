/*
 * Shows a promotion screen made of a large zoomable background image and a join button whose state
 * comes from the server. initData fetches the join status and greys out the button when the server
 * reports the user as joined. A tap sends the join request, which ends in the same greyed state,
 * while visitors are sent to log in instead. Both requests share one CompositeSubscription, which
 * onDestroy unsubscribes.
 */
package com.zenvafen.luckygold.ui.activity;

import android.graphics.PointF;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.LoginUtils;

import rx.subscriptions.CompositeSubscription;

public class ExpandActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.imageView)
    SubsamplingScaleImageView mImageView;
    @Bind(R.id.ivJoin)
    TextView mIvJoin;
    /**
     * Created in initData, and joinExpand adds to it, so initData must run before any join tap.
     * onDestroy checks for null in case initData never ran.
     */
    CompositeSubscription subscriptions;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_expand);
    }

    @Override
    protected void initData() {
        subscriptions = new CompositeSubscription();
        this.subscriptions.add(ApiClient.getInstance().requestExpandStatus(this).subscribe(new LoadingSubscriber<String>(this, true) {

            @Override
            public void onNext(String s) {
                onJoinStatus(s);
            }

            public void onJoinStatus(String str) {
                // Only an is_join value of 1 marks the user as joined; any other value leaves the
                // button clickable.
                if (JSON.parseObject(str).getInteger("is_join").intValue() == 1) {
                    ExpandActivity.this.mIvJoin.setText("已参加");
                    // Turning off clickability stops further taps, so the join request cannot be
                    // sent again from this button.
                    ExpandActivity.this.mIvJoin.setClickable(false);
                    ExpandActivity.this.mIvJoin.setBackgroundResource(R.drawable.shape_cornner_grey);
                }
            }
        }));
        mImageView.setImage(ImageSource.resource(R.mipmap.bg_expand));
        mImageView.setMinimumScaleType(2);
        // Requests scale 0, centred on the image's top-left source point.
        mImageView.setScaleAndCenter(0f, new PointF(0, 0));
    }

    private void joinExpand() {
        this.subscriptions.add(ApiClient.getInstance().requestJoinExpand(this).subscribe(new LoadingSubscriber<String>(this, true) {

            @Override
            public void onNext(String s) {
                onJoined(s);
            }

            public void onJoined(String str) {
                ExpandActivity.this.toast("参与成功，赶紧邀请好友赚钱吧");
                ExpandActivity.this.mIvJoin.setText("已参加");
                ExpandActivity.this.mIvJoin.setClickable(false);
                ExpandActivity.this.mIvJoin.setBackgroundResource(R.drawable.shape_cornner_grey);
            }
        }));
    }

    @OnClick(R.id.ivJoin)
    public void onClick() {
        // A getVistor() value of 1 goes to login without calling the server. For everyone else,
        // isFastDoubleClick decides whether the request is sent.
        if (this.mApplication.userInfo.getVistor() == 1) {
            LoginUtils.toLogin(this);
        } else if (!isFastDoubleClick()) {
            joinExpand();
        }
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initLeftImage(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ExpandActivity.this.finish();
            }
        }, R.mipmap.icon_back);
        mHeadbar.initTitle("推广红包");
    }
}
