/*
 * Personal-center screen that, when user info is present, shows the avatar, nickname, user id and
 * app version, builds a fixed list of five menu options and loads an ad into a container. The
 * options come from zipping a title stream with an icon stream; each pair becomes a MyOption
 * collected into options, and on completion setupOptions hands the list to OptionAdapter.
 * OptionAdapter maps a tapped row's position to a target screen, so its switch depends on the
 * order of the titles. Tapping the avatar, name or id opens the profile-editing screen.
 */
package com.zenvafen.luckygold.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.callback.AdCallback;
import com.zenvafen.luckygold.model.MyOption;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;
import com.zenvafen.luckygold.ui.exchange.ExchangeRecordActivity2;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.RoundImageView;
import com.zenvafen.luckygold.utils.AdUtils;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.LoginUtils;
import com.galribex.manager.AdViewInstlManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

public class MySelfActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.ivIcon)
    RoundImageView ivIcon;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvId)
    TextView tvId;
    @Bind(R.id.tvVersionName)
    TextView tvVersionName;
    @Bind(R.id.rv)
    RecyclerView recyclerView;

    /**
     * Filled by the zip subscriber below and read by OptionAdapter; it is complete only once
     * onCompleted runs.
     */
    List<MyOption> options = new ArrayList<>();
    @Bind(R.id.adLayot)
    LinearLayout adLayot;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_myself);
    }

    @Override
    protected void initData() {
        // Without user info nothing is shown, the options list stays empty and no ad is requested.
        if (mApplication.userInfo != null) {
            ImageLoader.load(this, mApplication.userInfo.getImage(), ivIcon, 0);
            tvName.setText(mApplication.userInfo.getNick_name());
            tvId.setText("ID:" + mApplication.userInfo.getUid());
            tvVersionName.setText("当前版本:" + LoginUtils.getVersionName(this));
            // zip pairs items by position, the first title with the first icon and so on, giving
            // five options; if one source were shorter, the extra items of the other would be
            // dropped. Both sources come from just, so the whole sequence runs before subscribe
            // returns.
            Observable.zip(Observable.just("我的账单", "兑换记录", "系统消息", "意见反馈", "联系我们"),
                    Observable.just(R.mipmap.icon_my_wdzd, R.mipmap.icon_my_dhjl,R.mipmap.icon_my_xtxx, R.mipmap.icon_my_yjfk, R.mipmap.icon_my_lxwm),
                    new Func2() {
                        @Override
                        public Object call(Object o, Object o2) {
                            // The raw Func2 needs these casts; they hold because the first source
                            // emits strings and the second emits Integer resource ids.
                            return createOption((String)o, (Integer) o2);
                        }

                        MyOption createOption(String s, Integer integer) {
                            MyOption option = new MyOption();
                            option.setImageRes(integer);
                            option.setTitle(s);
                            return option;
                        }
                    }).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {
                    // The adapter is set up only after all five options are in the list.
                    setupOptions();
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Object o) {
                    addOption((MyOption) o);
                }

                void addOption(MyOption option) {
                    options.add(option);
                }
            });

            loadAd();
        }
    }

    private void loadAd() {
        // Passes 0 and the config's ucenter value to AdUtils; the callback receives a string key
        // that is turned into a view.
        AdUtils.loadAd(this, 0, ((BaseApplication) getApplication()).getConfig().getUcenter(), new AdCallback() {
            @Override
            public void onAdReady(String view) {
                View viewss = AdViewInstlManager.getInstance(MySelfActivity.this).getInstlView(view);
                // A null view means nothing is added and the container stays empty.
                if (viewss == null) {
                    return;
                }
                adLayot.addView(viewss);
            }
        });
    }
    private void setupOptions() {
        // Called once per initData, so the layout manager and adapter are installed a single time.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        OptionAdapter adapter = new OptionAdapter(this, options);
        recyclerView.setAdapter(adapter);
    }
    @OnClick({R.id.tvName,R.id.tvId,R.id.ivIcon})
    public void onClick(View view) {
        // Drops rapid repeats on top of the binder's debouncing.
        if (isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvName:
            case R.id.tvId:
            case R.id.ivIcon:
                showActivity(MyDataActivity.class);
                break;

        }
    }

    @Override
    protected void initHeadBar() {
        headbar.initTitle("个人中心");
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
    }

    /**
     * Adapter for the option rows; inflater, data and context are inherited from
     * BaseRecyclerAdapter.
     */
    static class OptionAdapter extends BaseRecyclerAdapter<MyOption> {

        public OptionAdapter(Context context, List list) {
            super(context, list);
        }

        @Override
        protected ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.activity_myself_item, parent, false);
            return new ViewHolder(view, this);
        }

        @Override
        protected void onBindHolder(ViewHolder holder, final int position) {
            // position is captured as final, so the click listener uses the row index from bind
            // time.
            final MyOption option = data.get(position);
            ImageView ivIcon = (ImageView) holder.getView(R.id.ivIcon);
            TextView tvName = (TextView) holder.getView(R.id.tvName);
            tvName.setText(option.getTitle());
            ivIcon.setImageResource(option.getImageRes());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Indices follow the title order in initData: 0 bill, 1 exchange records, 2
                    // system messages, 3 feedback, 4 contact; reordering the titles without
                    // changing this switch would send taps to the wrong screen.
                    switch (position) {
                        case 0:
                            intent.setClass(context, MyBillActivity.class);
                            context.startActivity(intent);
                            break;
                        case 1:
                            // The exchange record screen receives an empty extras bundle.
                            intent.putExtras(new Bundle());
                            intent.setClass(context, ExchangeRecordActivity2.class);
                            context.startActivity(intent);
                            break;
                        case 2:
                            intent.setClass(context, SystemMsgActivity.class);
                            context.startActivity(intent);
                            break;
                        case 3:
                            intent.setClass(context, FeedbackActivity.class);
                            context.startActivity(intent);
                            break;
                        case 4:
                            intent.setClass(context, WebLinkActivity.class);
                            // The base address comes from the luckygold.appUrl system property,
                            // falling back to the given default, with /mobile/contactUs appended;
                            // the result is passed as the url extra.
                            intent.putExtra("url", System.getProperty("luckygold.appUrl", "http://www.app.example") + "/mobile/contactUs");
                            context.startActivity(intent);
                            break;
                    }
                }
            });
        }
    }

}
