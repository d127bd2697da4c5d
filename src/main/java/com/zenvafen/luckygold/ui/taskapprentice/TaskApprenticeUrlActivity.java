/*
 * Shows an invite link, copies it to the clipboard on tap, and tries to replace it with a
 * shortened form. initData reads the long link from the launching intent, shows it at once and
 * starts the shortening chain. A successful response overwrites url, so later copies use the short
 * link. Copies made before that, or after every attempt fails, use the long one. onDestroy cancels
 * the chain if it was started.
 */
package com.zenvafen.luckygold.ui.taskapprentice;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ShortUrlApi;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.LogUtils;
import com.zenvafen.luckygold.utils.StringUtils;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class TaskApprenticeUrlActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.iv_url)
    TextView iv_url;

    /**
     * Starts as the long link from the intent extra and is replaced by the short link once one is
     * found. onClick copies whatever url holds at that moment.
     */
    String url;

    private CompositeSubscription subscriptions;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_task_apprentice_url);
    }

    @Override
    protected void initHeadBar() {
        headbar.initTitle("收徒链接");
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
    }

    @OnClick({R.id.iv_url_logo, R.id.iv_url})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_url_logo:
            case R.id.iv_url:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is fixed; the copied text is the current url.
                ClipData clip = ClipData.newPlainText("msg", url);
                clipboard.setPrimaryClip(clip);
                toast("已经复制到剪切板");
                break;
        }
    }

    @Override
    protected void initData() {
        // The launching intent must carry extras with a "url" string, because getExtras() returns
        // null when there are none.
        url = getIntent().getExtras().getString("url");
        subscriptions = new CompositeSubscription();
        iv_url.setText(url);
        loadShortUrl();
    }

    // Tries each app key in turn and keeps the first response that carries a short url
    private void loadShortUrl() {
        Observable one = ShortUrlApi.getInstance().shorten(this, "YOUR_APP_KEY_1", url);
        Observable two = ShortUrlApi.getInstance().shorten(this, "YOUR_APP_KEY_2", url);
        Observable three = ShortUrlApi.getInstance().shorten(this, "YOUR_APP_KEY_3", url);
        Observable four = ShortUrlApi.getInstance().shorten(this, "YOUR_APP_KEY_4", url);
        // concat subscribes to the next request only after the previous one completes. first(...)
        // unsubscribes as soon as a response passes the check, so later keys are not requested. An
        // error from any request ends the chain without trying the rest. If no response passes,
        // first sends NoSuchElementException to the error handler.
        subscriptions.add(Observable.concat(one, two, three, four)
                .first(new Func1<String, Boolean>(){
                    @Override
                    public Boolean call(String s) {
                        LogUtils.log(s);
                        // Any parse failure counts as no match. A non-JSON body, a missing "urls"
                        // array (a null, then a NullPointerException) or an empty array (an index
                        // error) all end in return false.
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(s);
                            JSONArray urls = jsonObject.getJSONArray("urls");
                            String shortUrl = urls.getJSONObject(0).getString("url_short");
                            if (!StringUtils.isEmpty(shortUrl)) {
                                return true;
                            }
                        } catch (Exception e) {
                        }
                        return false;
                    }
                }).subscribe(new Action1<String>() {
                    @Override
                    public void call(String jsonData) {
                        // Reparses the same string the predicate accepted, so these lookups have
                        // already succeeded once.
                        JSONObject jsonObject = JSONObject.parseObject(jsonData);
                        JSONArray urls = jsonObject.getJSONArray("urls");
                        String shortUrl = urls.getJSONObject(0).getString("url_short");
                        url = shortUrl;
                        iv_url.setText(shortUrl);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Keep showing the long link when no short one can be obtained.
                        LogUtils.log(String.valueOf(e));
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only when initData, the sole place that creates it, has not run.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
