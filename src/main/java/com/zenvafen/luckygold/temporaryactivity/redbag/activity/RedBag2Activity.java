/*
 * Builds a screen in code with a title bar, a centred result text and a full-width button; each
 * tap sends a grab request and, on success, writes the reward into the result text. BaseActivity
 * calls setRootView first, then initData (empty here) and initHeadBar, which relies on the headBar
 * created in setRootView. Requests are kept in a CompositeSubscription that onDestroy
 * unsubscribes, so no callback touches the views after the screen is gone.
 */
package com.zenvafen.luckygold.temporaryactivity.redbag.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.views.HeadBar;

import rx.subscriptions.CompositeSubscription;

/**
 * The "daily red packets" campaign of the home screen: one red packet a day, opened here, its
 * amount shown.
 */
public class RedBag2Activity extends BaseActivity {

    private HeadBar headBar;
    private TextView tvResult;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void setRootView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        headBar = new HeadBar(this);
        root.addView(headBar);
        tvResult = new TextView(this);
        tvResult.setGravity(Gravity.CENTER);
        tvResult.setTextSize(18);
        tvResult.setTextColor(0xffeb413d);
        tvResult.setText("每天可拆一个红包");
        // Height 0 with weight 1 lets the result text take all the space the button leaves, which
        // pushes the button to the bottom.
        root.addView(tvResult, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        TextView tvOpen = new TextView(this);
        tvOpen.setGravity(Gravity.CENTER);
        tvOpen.setTextSize(18);
        tvOpen.setTextColor(0xffffffff);
        tvOpen.setBackgroundColor(0xffeb413d);
        // This padding is in raw pixels, not dp.
        tvOpen.setPadding(0, 40, 0, 40);
        tvOpen.setText("拆红包");
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap sends a new request; nothing here blocks repeated taps while one is
                // pending.
                openRedbag();
            }
        });
        root.addView(tvOpen);
        setContentView(root);
    }

    @Override
    protected void initData() {
    }

    private void openRedbag() {
        subscriptions.add(ApiClient.getInstance().grabRedbag(this)
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // the reward is in 1/10000 yuan, as RedBagActivity reads it
                        tvResult.setText("恭喜获得" + (data.getFloatValue("reward") / 10000f) + "元");
                    }
                }));
    }

    @Override
    protected void initHeadBar() {
        headBar.initTitle("红包天天乐");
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
