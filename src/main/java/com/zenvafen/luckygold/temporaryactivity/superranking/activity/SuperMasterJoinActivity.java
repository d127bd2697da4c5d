/*
 * Builds a screen in code with a title bar and one centred text. On initData it requests the
 * account's apprentice info once and writes today's count and the total count into the text.
 * BaseActivity's order matters: setRootView creates tvInfo and headBar before initData and
 * initHeadBar use them. The request lives in a CompositeSubscription that onDestroy unsubscribes.
 */
package com.zenvafen.luckygold.temporaryactivity.superranking.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.TaskApprenticeInfo;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.JsonUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * The "super master ranking" campaign of the home screen: the account's apprentices today and in
 * all, which rank it among the masters.
 */
public class SuperMasterJoinActivity extends BaseActivity {

    private HeadBar headBar;
    private TextView tvInfo;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void setRootView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        headBar = new HeadBar(this);
        root.addView(headBar);
        tvInfo = new TextView(this);
        tvInfo.setGravity(Gravity.CENTER);
        tvInfo.setTextSize(16);
        // The text fills everything under the title bar, so its centred gravity puts the two lines
        // in the middle of the screen.
        root.addView(tvInfo, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    @Override
    protected void initData() {
        subscriptions.add(ApiClient.getInstance().getTaskApprenticeInfo(this)
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // The JSON object is serialised back to a string and parsed again into
                        // TaskApprenticeInfo; e.g. today_count 3 and count 20 give one line for
                        // the 3 today and one for the 20 in total.
                        TaskApprenticeInfo info = JsonUtils.parseObject(data.toJSONString(), TaskApprenticeInfo.class);
                        tvInfo.setText("今日收徒" + info.getToday_count() + "名\n累计收徒" + info.getCount() + "名");
                    }
                }));
    }

    @Override
    protected void initHeadBar() {
        headBar.initTitle("超级收徒榜");
        headBar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
