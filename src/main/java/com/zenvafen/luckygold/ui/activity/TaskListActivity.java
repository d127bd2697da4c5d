/*
 * Shows the daily task screen: six tappable task rows, a header with a back button and a looping
 * banner. initData first resets the per-day flags in SharedPrefs when the stored day differs from
 * today. It then fills each row from three parallel arrays, decides whether the row's dot marker
 * is visible, and attaches a click handler that opens the task's activity. The three ad rows also
 * store a flag when tapped, so their dot stays hidden until the next day's reset. initData reads
 * the bound views, so binding must already have happened.
 */
package com.zenvafen.luckygold.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.AdsImage;
import com.zenvafen.luckygold.ui.adapter.BannerAdapter;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.viewpagerindicator.CirclePageIndicator;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.LoopViewPager;
import com.zenvafen.luckygold.utils.DateUtils;
import com.zenvafen.luckygold.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 每日任务
 */
public class TaskListActivity extends BaseActivity {

    /**
     * Created in initData and unsubscribed in onDestroy; the null check there covers onDestroy
     * running before initData.
     */
    CompositeSubscription subscriptions;

    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.include1)
    LinearLayout include1;
    @Bind(R.id.include2)
    LinearLayout include2;
    @Bind(R.id.include3)
    LinearLayout include3;
    @Bind(R.id.include4)
    LinearLayout include4;
    @Bind(R.id.include5)
    LinearLayout include5;
    @Bind(R.id.include6)
    LinearLayout include6;
    @Bind(R.id.loopViewPager)
    LoopViewPager mLoopViewPager;
    @Bind(R.id.indicator)
    CirclePageIndicator mIndicator;

    /**
     * Index i of iconResIds, titles and descriptions fills row i of the includes array built in
     * initData, so each array needs six entries in the order include1 to include6.
     */
    int[] iconResIds = new int[]{
            R.mipmap.icon_task_qiandao,
            R.mipmap.icon_task_kuaisu,
            R.mipmap.icon_task_lianmen,
            R.mipmap.icon_watchadv1,
            R.mipmap.icon_watchadv2,
            R.mipmap.icon_clickadv
    };
    String[] titles = new String[]{
            "每日签到",
            "快速任务",
            "联盟任务",
            "看广告任务1",
            "看广告任务2",
            "点广告任务"
    };
    String[] descriptions = new String[]{
            "坚持就是胜利",
            "丰厚奖励等你来拿",
            "一座宝藏在等你挖掘",
            "浏览广告赚钱",
            "再次浏览广告赚钱",
            "点击广告也能赚钱"

    };

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_task_list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    protected void initData() {
        subscriptions = new CompositeSubscription();

        // One eight-digit string per day, compared as text with the stored value.
        String date = DateUtils.format(System.currentTimeMillis(), "yyyyMMdd");
        // When the stored day differs from today, or no matching day is stored, the ad rows'
        // clicked flags are cleared and both watch counters are zeroed before the new day is
        // saved. The flag keys append the row's numeric view id, so they change if the resource
        // ids change.
        if (!date.equals(SharedPrefs.getInstance(getApplicationContext()).getString("current_date"))) {
            //更新点击任务标志
            SharedPrefs.getInstance(getApplicationContext()).putBoolean("is_click_ad_opt".concat(include4.getId() + ""), false);
            SharedPrefs.getInstance(getApplicationContext()).putBoolean("is_click_ad_opt".concat(include5.getId() + ""), false);
            SharedPrefs.getInstance(getApplicationContext()).putBoolean("is_click_ad_opt".concat(include6.getId() + ""), false);
            //重置看广告任务计数
            SharedPrefs.getInstance(getApplicationContext()).putInt("look_mission1", 0);
            SharedPrefs.getInstance(getApplicationContext()).putInt("look_mission2", 0);
            //更新日期
            SharedPrefs.getInstance(getApplicationContext()).putString("current_date", date);
        }

        final LinearLayout[] includes = {include1, include2, include3, include4, include5, include6};
        for (int i = 0; i < includes.length; i++) {
            ((ImageView) includes[i].findViewById(R.id.ivIcon)).setImageResource(iconResIds[i]);
            ((TextView) includes[i].findViewById(R.id.tvTitle)).setText(titles[i]);
            ((TextView) includes[i].findViewById(R.id.tvDesc)).setText(descriptions[i]);

            // The dot is only ever made visible here; otherwise it keeps the visibility set in the
            // row layout.
            View view = includes[i].findViewById(R.id.viewDot);
            // The quick-task row shows its dot every time the screen is built.
            if (R.id.include2 == includes[i].getId()) {
                view.setVisibility(View.VISIBLE);
            }
            // Ad rows show a dot only while their flag is false, meaning the row has not been
            // tapped since the last daily reset.
            if ((R.id.include4 == includes[i].getId()
                    || R.id.include5 == includes[i].getId()
                    || R.id.include6 == includes[i].getId())
                    && !SharedPrefs.getInstance(getApplicationContext()).getBoolean("is_click_ad_opt".concat(includes[i].getId() + ""))) {
                view.setVisibility(View.VISIBLE);
            }

            includes[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    final Bundle bundle = new Bundle();
                    // Tapping any row hides its dot for the life of this screen. Only the ad rows
                    // keep that state in a flag, so the quick-task dot is shown again the next
                    // time initData runs.
                    view.findViewById(R.id.viewDot).setVisibility(View.INVISIBLE);
                    switch (view.getId()) {
                        case R.id.include1: // 每日签到
                            showActivity(SignInActivity.class);
                            break;
                        case R.id.include2: // 快速任务
                            showActivity(QuickActivity.class);
                            break;
                        case R.id.include3: // 联盟任务
                            showActivity(TaskActivity.class);
                            break;
                        case R.id.include4: // 看广告任务1
                            // The type extra is the only difference between what rows 4 and 5 pass
                            // to AdvWatchActivity.
                            bundle.putInt("type", 1);
                            showActivity(AdvWatchActivity.class, bundle);
                            // The flag is set when the row is tapped, not when the task is
                            // finished. Its key matches the one read above when deciding whether
                            // to show the dot.
                            SharedPrefs.getInstance(getApplicationContext()).putBoolean("is_click_ad_opt" + view.getId(), true);
                            break;
                        case R.id.include5: // 看广告任务2
                            bundle.putInt("type", 2);
                            showActivity(AdvWatchActivity.class, bundle);
                            SharedPrefs.getInstance(getApplicationContext()).putBoolean("is_click_ad_opt" + view.getId(), true);
                            break;
                        case R.id.include6: // 点广告任务
                            showActivity(AdvClickActivity.class);
                            SharedPrefs.getInstance(getApplicationContext()).putBoolean("is_click_ad_opt" + view.getId(), true);
                            break;
                    }

                }
            });
        }
        // Set up the banner once the rows are ready.
        initBanner();
    }

    private void initBanner() {
        // Reads the banner data already held by the application object. A null day_task list
        // becomes an empty list, so the adapter and indicator are still set up.
        List<AdsImage> images = mApplication.bannerInfo.getDay_task();
        if (images == null)
            images = new ArrayList<>();
        BannerAdapter adapter = new BannerAdapter(this, images);
        mLoopViewPager.setAdapter(adapter);
        // Keeps up to four pages on each side of the current page in memory.
        mLoopViewPager.setOffscreenPageLimit(4); // 缓存图片个数
        mIndicator.setViewPager(mLoopViewPager);
    }


    @Override
    protected void initHeadBar() {
        mHeadbar.initTitle("每日任务");
        // The back arrow only finishes this activity.
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, R.mipmap.icon_back);
    }

}
