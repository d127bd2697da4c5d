/*
 * Shows a monthly sign-in calendar surrounded by ads and lets the user claim the daily sign-in.
 * initData starts the banner pager, and loadSignInfo fetches the month from the server.
 * buildCalendar then lays out a TableLayout of week rows and fills dayIndexes, and updateCalendar
 * paints each day's status into those cells. A tap on the sign-in text passes a login check and an
 * ad countdown dialog before signIn posts the request and marks today's cell. All requests live in
 * one CompositeSubscription that onDestroy cancels, and loadSignInfo and signIn share one
 * LoadingDialog.
 */
package com.zenvafen.luckygold.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alldk.juhe_sdk.SDKConfiguration;
import com.alldk.juhe_sdk.manager.AdViewBannerManager;
import com.alldk.juhe_sdk.manager.AdViewNativeManager;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.callback.AdCallback;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.AdsImage;
import com.zenvafen.luckygold.model.SignDayBean;
import com.zenvafen.luckygold.model.TaskApprenticeInfo;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BannerAdapter;
import com.zenvafen.luckygold.ui.dialog.AdSignInDialog;
import com.zenvafen.luckygold.ui.dialog.LoadingDialog;
import com.zenvafen.luckygold.ui.viewpagerindicator.CirclePageIndicator;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.LoopViewPager;
import com.zenvafen.luckygold.utils.AdUtils;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.LoginUtils;
import com.zenvafen.luckygold.utils.StringUtils;
import com.galribex.manager.AdViewInstlManager;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 签到控制类
 */
public class SignInActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.tbCalendar)
    TableLayout mTbCalendar;
    @Bind(R.id.tvSignIn)
    TextView mTvSignIn;
    @Bind(R.id.tvInfo2)
    TextView mTvInfo2;
    @Bind(R.id.llSignIn)
    LinearLayout mLlSignIn;
    @Bind(R.id.llRoot)
    LinearLayout mLlRoot;
    @Bind(R.id.loopViewPager)
    LoopViewPager mLoopViewPager;
    @Bind(R.id.indicator)
    CirclePageIndicator mIndicator;
    @Bind(R.id.adLayot)
    LinearLayout adLayout;
    @Bind(R.id.layoutAd)
    LinearLayout layoutAd;

    /**
     * Per-day records from the server; each entry's date is a day of the month used to find its
     * cell, and its status picks the icon.
     */
    private List<SignDayBean> signDays;
    // 每个日期对应的日历上面的项
    private int[] dayIndexes = new int[32];
    /**
     * Today's day of the month from the server, or 0 when current_date is empty; signIn uses it to
     * find today's cell.
     */
    private int currentDay;
    /**
     * Holds every request started here so onDestroy can cancel them together; it must exist before
     * loadSignInfo runs.
     */
    private CompositeSubscription subscriptions;
    /**
     * Created lazily and shared by loadSignInfo and signIn.
     */
    private LoadingDialog loadingDialog;

    private List<AdsImage> ads;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_sign);
    }

    @Override
    protected void initData() {
        // Created first because loadSignInfo and loadTaskInfo both add to it.
        subscriptions = new CompositeSubscription();

        mLoopViewPager.startAutoScroll();

        loadSignInfo();

        loadAd();

        initBanners();

    }

    /**
     * Asks AdUtils for the ad slot configured for check-in and, once a key is ready, adds the
     * matching interstitial view to adLayout if the manager returns one.
     */
    private void loadAd() {

        AdUtils.loadAd(this, 0, ((BaseApplication) getApplication()).getConfig().getCheckin(), new AdCallback() {
            @Override
            public void onAdReady(String key) {
                View adView = AdViewInstlManager.getInstance(SignInActivity.this).getInstlView(key);
                if (adView != null) {
                    adLayout.addView(adView);
                }
            }
        });

    }

    /**
     * 加载当月的签到信息
     */
    private void loadSignInfo() {
        // A 500 ms timer on the main thread delays the request. doOnSubscribe runs as soon as
        // subscribe is called, so the button is disabled and the dialog shown before the timer
        // fires, and doAfterTerminate dismisses the dialog after success or error.
        subscriptions.add(Observable.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // 禁止签到
                        mTvSignIn.setEnabled(false);
                        if (loadingDialog == null) {
                            loadingDialog = new LoadingDialog();
                        }
                        //防止弹多个dialog
                        if (!loadingDialog.isAdded() && !loadingDialog.isVisible())
                            loadingDialog.show(getSupportFragmentManager(), "loading");
                    }
                })
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return request((Long) o);
                    }

                    // The timer's tick value is ignored; the response observable replaces the
                    // single tick.
                    public Observable<String> request(Long aLong) {
                        return ApiClient.getInstance().getSignInfo(SignInActivity.this);
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (loadingDialog.isVisible()) {
                            loadingDialog.dismissAllowingStateLoss();
                        }
                    }
                })
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        int year = 0, month = 0;
                        String currentDate = jsonObject.getString("current_date");
                        currentDay=0;
                        if (!TextUtils.isEmpty(currentDate)) {
                            // current_date is read as three dash-separated numbers y-m-d, giving
                            // year y, month m - 1 because Calendar months start at 0, and
                            // currentDay d.
                            String[] split = currentDate.split("-");
                            year = Integer.parseInt(split[0]);
                            month = Integer.parseInt(split[1]) - 1;
                            currentDay = Integer.parseInt(split[2]);
                        }
                        // A rank of 0 means the user has not signed in today, so the button is
                        // enabled and styled red; any other rank shows the user's place in today's
                        // order.
                        int rank = Integer.parseInt(jsonObject.getString("rank"));
                        if (rank != 0) {
                            mTvSignIn.setText("今天是第" + rank + "位签到");
                        } else {
                            mLlSignIn.setBackgroundResource(R.drawable.shape_cornner_red);
                            // 启用签到
                            mTvSignIn.setEnabled(true);
                            mTvSignIn.setText("签到");
                        }
                        // 构建日历
                        String days = jsonObject.getString("days");
                        signDays = JsonUtils.parseArray(days, SignDayBean.class);
                        // buildCalendar must run before updateCalendar because it creates the rows
                        // and fills the dayIndexes that updateCalendar reads.
                        buildCalendar(year, month);
                        updateCalendar(currentDay);

                        initLoopPager();
                        info=jsonObject.getString("info");
                    }
                }));
        // Called right after the sign-in request is subscribed, so the two requests run
        // independently and task info does not wait for the timer.
        loadTaskInfo();
    }

    private void initLoopPager() {
        // Uses the check-in banner list already held by the application; the indicator is attached
        // after the adapter is set so it sees the pages.
        ads=mApplication.bannerInfo.getCheckin();
        BannerAdapter adapter = new BannerAdapter(this, ads);
        mLoopViewPager.setAdapter(adapter);
        mLoopViewPager.setOffscreenPageLimit(1);
        mIndicator.setViewPager(mLoopViewPager);
    }

    /**
     * Reads ids from the adview_click array and, for the first three, initializes and requests a
     * banner, then attaches its layout to layoutAd. The native ad manager is initialized once,
     * with the first ad_alert id.
     */
    private void initBanners() {
        String[] adviewClick = getResources().getStringArray(R.array.adview_click);
        SDKConfiguration config = new SDKConfiguration.Builder(this)
                .setBannerSwitcher(SDKConfiguration.BannerSwitcher.CANCLOSED).build();
        String[] ad_alert = getResources().getStringArray(R.array.ad_alert);
        AdViewNativeManager.getInstance(this).init(config, ad_alert[0]);
        for (int i = 0; i < 3; i++) {
            final String adID = adviewClick[i];
            AdViewBannerManager.getInstance(this).init(config, adID);
            AdViewBannerManager.getInstance(this).requestAd(this, adID,
                    null);
            final View adViewLayout = AdViewBannerManager.getInstance(this)
                    .getAdViewLayout(this, adID);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, DensityUtils.dp2px(this, 10), 0, 0);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A view can have only one parent, so any previous container is emptied before
                    // the banner layout is added to layoutAd.
                    ViewGroup adp = (ViewGroup) adViewLayout.getParent();
                    if (adp != null) {
                        adp.removeAllViews();
                    }
                    layoutAd.addView(adViewLayout);
                }
            });
        }
    }

    /**
     * 更新日历
     */
    private void updateCalendar(int day) {
        // Paints each server record: status 0 gets icon_qdno, status 2 gets icon_qdprice, and any
        // other value gets icon_qdok.
        for (int i = 0; i < signDays.size(); i++) {
            SignDayBean signInDay = signDays.get(i);
            int date = signInDay.getDate();
            int status = signInDay.getStatus();
            int index = dayIndexes[date];
            // A cell index maps onto a seven-column week grid, and the +1 skips the table's first
            // child, so week rows start at position 1. For example, index 10 gives row 2, column
            // 3.
            int rowIndex = index / 7 + 1;
            int columnIndex = index % 7;
            TableRow tableRow = (TableRow) mTbCalendar.getChildAt(rowIndex);
            View child = tableRow.getVirtualChildAt(columnIndex);
            ImageView ivStatus = (ImageView) child.findViewById(R.id.ivStatus);
            if (status == 0) {
                ivStatus.setImageResource(R.mipmap.icon_qdno);
            } else if (status == 2) {
                ivStatus.setImageResource(R.mipmap.icon_qdprice);
            } else {
                ivStatus.setImageResource(R.mipmap.icon_qdok);
            }
        }
        // Today's cell then gets the highlighted background; day must be a date that buildCalendar
        // recorded.
        int index = dayIndexes[day];
        int rowIndex = index / 7 + 1;
        int columnIndex = index % 7;
        TableRow tableRow = (TableRow) mTbCalendar.getChildAt(rowIndex);
        View child = tableRow.getVirtualChildAt(columnIndex);
        RelativeLayout rlRoot = (RelativeLayout) child.findViewById(R.id.rl_root);
        rlRoot.setBackgroundResource(R.drawable.shape_white_solid_red_stroke2);
    }

    /**
     * 构建日历表
     */
    private void buildCalendar(int year, int month) {
        // Columns start on Sunday because DAY_OF_WEEK is 1 for Sunday, and that value decides how
        // many leading cells are padding.
        Calendar calendar = GregorianCalendar.getInstance(Locale.CHINA);
        calendar.set(year, month, 1);
        int currentMaxDate = calendar.getActualMaximum(Calendar.DATE);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        // Moves back to the Sunday on or before day 1, so the first cells can belong to the
        // previous month.
        calendar.add(Calendar.DAY_OF_MONTH, 1 - calendar.get(Calendar.DAY_OF_WEEK));
        int totalRow = 0;
        // Rows equal the padding cells (week - 1) plus the month's days, rounded up to whole
        // weeks. A 31-day month starting on Wednesday has week 4, and 34 is not a multiple of 7,
        // so it gets 34 / 7 + 1 = 5 rows; a 28-day month starting on Sunday fills exactly 4.
        if ((currentMaxDate + week - 1) % 7 == 0) {
            totalRow = (currentMaxDate + (week - 1)) / 7;
        } else {
            totalRow = (currentMaxDate + week - 1) / 7 + 1;
        }
        for (int i = 0; i < totalRow; i++) {
            TableRow tableRow = new TableRow(this);
            for (int j = 0; j < 7; j++) {
                int month1 = calendar.get(Calendar.MONTH);
                // Padding cells are inflated as well, so every row holds seven views and the index
                // arithmetic in updateCalendar matches the grid.
                View inflate = LayoutInflater.from(this).inflate(R.layout.view_calendar_day_cell, null);
                TextView tvDate = (TextView) inflate.findViewById(R.id.tvDate);
                int index = i * 7 + j;
                int currentDate = calendar.get(Calendar.DATE);
                // 不属于当月的日期不显示
                boolean disabled = index < week - 1 || month1 != month;
                // Padding cells keep an empty date and leave dayIndexes untouched.
                if (!disabled) {
                    tvDate.setText(currentDate + "");
                    // 记录每个日期对应的日历项
                    dayIndexes[currentDate] = index;
                }
                // The calendar advances one day per cell, walking from the leading Sunday through
                // to the end of the last row.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                tableRow.addView(inflate);
            }
            mTbCalendar.addView(tableRow);
        }
    }

    TaskApprenticeInfo taskInfo;

    /**
     * Fetches the apprentice task info and stores the parsed object in taskInfo; nothing here
     * waits for it.
     */
    private void loadTaskInfo() {
        subscriptions.add(ApiClient.getInstance().getTaskApprenticeInfo(this)
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        TaskApprenticeInfo info = JsonUtils.parseObject(jsonObject.toString(), TaskApprenticeInfo.class);
                        taskInfo = info;
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the banner views, cancels every pending request so no callback touches views
        // after destroy, and stops the pager's auto scroll.
        layoutAd.removeAllViews();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        mLoopViewPager.stopAutoScroll();
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initTitle("签到");
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
    }

    String info;

    @OnClick(R.id.tvSignIn)
    public void onClick() {
        // A visitor, marked by getVistor() returning 1, is sent to log in instead of signing in.
        if (mApplication.userInfo.getVistor() == 1) {
            LoginUtils.toLogin(this);
        } else {
            // isFastDoubleClick filters repeated taps; otherwise the ad dialog is created, and
            // signIn runs only when its countdown finishes.
            if(!isFastDoubleClick()) {
                new AdSignInDialog(this,
                        new AdSignInDialog.SignInListener() {
                            @Override
                            public void onCountdownFinished() {
                                signIn();

                            }
                        });
            }
        }
    }

    private void signIn() {
        // Uses the same 500 ms timer, dialog and request chain as loadSignInfo, here calling the
        // sign-in endpoint.
        subscriptions.add(Observable.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (loadingDialog == null) {
                            loadingDialog = new LoadingDialog();
                        }
                        loadingDialog.show(getSupportFragmentManager(), "loading");
                    }
                })
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return request((Long) o);
                    }

                    public Observable<String> request(Long aLong) {
                        return ApiClient.getInstance().signIn(SignInActivity.this);
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (loadingDialog.isVisible()) {
                            loadingDialog.dismissAllowingStateLoss();
                        }
                    }
                })
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        String rank = jsonObject.getString("rank");
                        String reward = jsonObject.getString("reward");
                        // The screen changes only when both rank and reward are non-empty; any
                        // other response leaves it as it was.
                        if (!StringUtils.isEmpty(rank) && !StringUtils.isEmpty(reward)) {
                            toast("签到成功,奖励" + reward + "元");
                            mTvSignIn.setText("今天是第" + rank + "位签到");
                            mTvSignIn.setEnabled(false);
                            mLlSignIn.setBackgroundResource(R.drawable.shape_cornner_grey);
                            // 签到状态变为已签到
                            int index = dayIndexes[currentDay];
                            // Uses the same cell lookup as updateCalendar: today's cell is found
                            // through currentDay and switched to the signed icon without reloading
                            // the month.
                            int rowIndex = index / 7 + 1;
                            int columnIndex = index % 7;

                            TableRow tableRow = (TableRow) mTbCalendar.getChildAt(rowIndex);
                            View child = tableRow.getVirtualChildAt(columnIndex);
                            ImageView ivStatus = (ImageView) child.findViewById(R.id.ivStatus);
                            ivStatus.setImageResource(R.mipmap.icon_qdok);
                        }
                    }
                }));
    }
}
