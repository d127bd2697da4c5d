/*
 * Lets the user type feedback and send it. A text-change stream updates a character counter and
 * shows the header's submit action only while there is text. Tapping submit waits one second
 * behind a loading dialog, posts the text, then thanks the user and closes the screen. All streams
 * live in one CompositeSubscription, which onDestroy releases.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.dialog.LoadingDialog;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class FeedbackActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.etContent)
    EditText mEtContent;
    @Bind(R.id.tvRemain)
    TextView mTvRemain;
    private CompositeSubscription subscriptions;
    /**
     * Created on the first submit and reused afterwards, so repeated submits show the same dialog
     * instance.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initData() {
        Observable<CharSequence> content = RxTextView.textChanges(mEtContent);
        subscriptions = new CompositeSubscription();
        subscriptions.add(content.subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                // The cap applies only to this local value, so the counter never shows more than
                // 255: with 300 typed characters it reads 255/255.
                if (charSequence.length() >= 255) {
                    charSequence = charSequence.subSequence(0, 255);
                }
                // Empty text hides the submit action, so submitFeedback is reached only while the
                // box holds text.
                if (charSequence.length() == 0) {
                    mHeadbar.setRightTitleVisible(View.GONE);
                } else {
                    mHeadbar.setRightTitleVisible(View.VISIBLE);
                }
                mTvRemain.setText(charSequence.length() + "/255字");
            }
        }));
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
        mHeadbar.initRightTitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback();
            }
        }, "提交");
        // Starts hidden; the text-change subscription in initData reveals it once there is text.
        mHeadbar.setRightTitleVisible(View.GONE);
        // Tapping the title also closes the screen, just like the back icon.
        mHeadbar.initTitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "意见反馈");
    }

    private void submitFeedback() {
        // The text is read once at tap time, so edits made during the one-second delay are not
        // sent.
        final String content = mEtContent.getText().toString();
        subscriptions.add(Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog();
                }
                // Both checks keep the reused dialog from being shown again while it is already
                // attached or on screen.
                if (!loadingDialog.isAdded() && !loadingDialog.isVisible()) {
                    loadingDialog.show(getSupportFragmentManager(), "loading");
                }
            }
        }).flatMap(new Func1<Long, Observable<String>>() {
            @Override
            public Observable<String> call(Long aLong) {
                // The request starts only after the timer emits, so the dialog stays up for at
                // least one second.
                return ApiClient.getInstance().postFeedback(FeedbackActivity.this, content);
            }
        }).doAfterTerminate(new Action0() {
            @Override
            public void call() {
                // Runs after both success and error, so the dialog closes either way.
                // dismissAllowingStateLoss avoids an exception if the activity state has already
                // been saved.
                if (loadingDialog.isVisible()) {
                    loadingDialog.dismissAllowingStateLoss();
                }
            }
        }).subscribe(new JsonSubscriber(this) {
            @Override
            public void onSuccess(JSONObject data) {
                FeedbackActivity.this.toast("感谢您的反馈");
                FeedbackActivity.this.finish();
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
