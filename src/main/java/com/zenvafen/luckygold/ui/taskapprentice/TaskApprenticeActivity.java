/*
 * Shows the user's apprentice-recruiting summary. After a one-second delay it requests the info
 * from ApiClient, parses it into TaskApprenticeInfo, and fills the list adapter, counters,
 * progress bar, level badge and today's summary line. A load starts once via a posted runnable and
 * again on every pull-to-refresh. Each request goes into a shared CompositeSubscription that
 * onDestroy unsubscribes. Taps on the two summary layouts open detail screens, and the share
 * button opens a popup whose choices pass fields of the last loaded info to other screens.
 */
package com.zenvafen.luckygold.ui.taskapprentice;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.TaskApprenticeInfo;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.TaskApprenticeAdapter;
import com.zenvafen.luckygold.ui.activity.WebLinkActivity;
import com.zenvafen.luckygold.ui.dialog.SharePopupWindow;
import com.zenvafen.luckygold.ui.views.AnimationButton;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.MySeekBar;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.StringUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class TaskApprenticeActivity extends BaseActivity {
  @Bind(R.id.headbar) HeadBar headbar;
  @Bind(R.id.listview) ListView listview;
  @Bind(R.id.swiperefreshlayout) SwipeRefreshLayout swiperefreshlayout;
  @Bind(R.id.scrollView) ScrollView scrollView;
  @Bind(R.id.mySeekBar) MySeekBar vMySeekBar;
  TaskApprenticeAdapter adapter;
  @Bind(R.id.btn_st) AnimationButton btnSt;
  @Bind(R.id.tv_revenue) TextView tvRevenue;
  @Bind(R.id.tv_money) TextView tvMoney;
  @Bind(R.id.tv_number) TextView tvNumber;
  @Bind(R.id.iv_level) ImageView ivLevel;
  @Bind(R.id.tv_type) TextView tvType;
  @Bind(R.id.tv_seekbar_size) TextView tvSeekbarSize;
  /**
   * The array index equals the user level from 0 to 10; getLevelName keeps only the text after the
   * colon.
   */
  private String[] levelNames = {
      "Lv0:不堪一击",
      "Lv1:初学乍练",
      "Lv2:略有小成",
      "Lv3:驾轻就熟",
      "Lv4:融会贯通",
      "Lv5:炉火纯青",
      "Lv6:出类拔萃",
      "Lv7:神乎其技",
      "Lv8:傲视群雄",
      " Lv9:登峰造极",
      "Lv10:所向披靡" };
  /**
   * Parallel to levelNames: both hold 11 entries and are indexed by the same user level, so they
   * must change together.
   */
  int[] levelIcons = {
      R.mipmap.icon_level_0,
      R.mipmap.icon_level_1,
      R.mipmap.icon_level_2,
      R.mipmap.icon_level_3,
      R.mipmap.icon_level_4,
      R.mipmap.icon_level_5,
      R.mipmap.icon_level_6,
      R.mipmap.icon_level_7,
      R.mipmap.icon_level_8,
      R.mipmap.icon_level_9,
      R.mipmap.icon_level_10 };

  /**
   * Created in initData and handed to the adapter too; everything added to it is cancelled in
   * onDestroy.
   */
  CompositeSubscription subscriptions;
  /**
   * Stays null until the first successful response; popupClickListener ignores taps while it is
   * null.
   */
  TaskApprenticeInfo apprenticeInfo;

  @Override protected void setRootView() {
    setContentView(R.layout.activity_task_apprentice);
  }

  @Override protected void initHeadBar() {
    headbar.initTitle("收徒任务");
    headbar.initLeftImage(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    }, R.mipmap.icon_back);
  }

  @Override protected void initData() {
    // An alpha of 150 out of 255 makes the share button's background partly transparent.
    btnSt.getBackground().setAlpha(150);
    subscriptions = new CompositeSubscription();
    swiperefreshlayout.setColorSchemeResources(R.color.red);
    // The first load runs from a posted message rather than directly inside initData.
    swiperefreshlayout.post(new Runnable() {
      @Override public void run() {
        loadData();
      }
    });
    swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        loadData();
      }
    });
  }

  /**
   * The timer emits one tick after one second on the main thread, and flatMap swaps that tick for
   * the API request. doOnSubscribe shows the spinner as soon as the chain is subscribed.
   * doAfterTerminate hides it after either success or error. Each call adds a new subscription, so
   * a pull during a pending load starts a second request.
   */
  private void loadData() {
    subscriptions.add(
        Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .doOnSubscribe(new Action0() {
              @Override public void call() {
                swiperefreshlayout.setRefreshing(true);
              }
            })
            .flatMap(new Func1<Long, Observable<String>>() {
              @Override public Observable<String> call(Long aLong) {
                return ApiClient.getInstance().getTaskApprenticeInfo(TaskApprenticeActivity.this);
              }
            })
            .doAfterTerminate(new Action0() {
              @Override public void call() {
                swiperefreshlayout.setRefreshing(false);
              }
            }).subscribe(new JsonSubscriber(this) {
          @Override public void onSuccess(JSONObject jsonObject) {
            // The JSON is turned back into text so JsonUtils can map it onto the model before the
            // views are refreshed.
            apprenticeInfo = JsonUtils.parseObject(jsonObject.toString(), TaskApprenticeInfo.class);
            refreshViews();
          }
        }));
  }

  private void refreshViews() {
    // The adapter is built on the first response only; later responses give it the new data and
    // notify the list.
    if (adapter == null) {
      adapter = new TaskApprenticeAdapter(this, swiperefreshlayout, subscriptions);
      adapter.setData(apprenticeInfo);
      listview.setAdapter(adapter);
    } else {
      adapter.setData(apprenticeInfo);
      adapter.notifyDataSetChanged();
    }
    tvNumber.setText(apprenticeInfo.getCount() + "");
    tvMoney.setText(StringUtils.formatMoney(StringUtils.toAmount(apprenticeInfo.getIncome() + "")));
    // Progress is counted out of 10; for example, 3 sets the bar to 30 and the label to "3/10".
    vMySeekBar.setProgress(apprenticeInfo.getProgress() * 10);
    tvSeekbarSize.setText(apprenticeInfo.getProgress() + "/10");
    tvType.setText(getLevelName(apprenticeInfo.getUser_level()));
    // user_level indexes both level arrays, so it must lie between 0 and 10.
    ivLevel.setImageResource(levelIcons[apprenticeInfo.getUser_level()]);
    // Builds one line with today's recruit count and today's reward, wrapping the two numbers in
    // the red color value and the surrounding text in the black one.
    String html =
        "<font color=\"" + Color.BLACK
            + "\">今日收徒</font><font color=\""
            + Color.RED + "\">" + apprenticeInfo.getToday_count()
            + "</font><font color=\"" + Color.BLACK + "\">名,合计奖励</font><font color=\""
            + Color.RED + "\">" + StringUtils.formatMoney(StringUtils.toAmount(apprenticeInfo.getToday_income() +""))
            + "</font><font color=\"" + Color.BLACK + "\">元</font>";
    tvRevenue.setText(Html.fromHtml(html + ""));
  }

  // Returns the part of the level label after the colon.
  public String getLevelName(int level) {
    // For example, level 3 yields the text after "Lv3:"; a level outside 0 to 10 throws
    // ArrayIndexOutOfBoundsException.
    return levelNames[level].split(":")[1];
  }

  @OnClick({ R.id.btn_st, R.id.layout_money, R.id.layout_number })
  public void onClick(View v) {
    Bundle bundle = new Bundle();
    // The summary layouts open detail screens with a title extra, and the share button opens the
    // share popup.
    switch (v.getId()) {
      case R.id.layout_money:
        bundle.putString("title", "学徒奖励明细");
        showActivity(ApprenticeRewardDetailActivity.class, bundle);
        break;
      case R.id.layout_number:
        bundle.putString("title", "我的徒弟");
        showActivity(ApprenticeNumberActivity.class, bundle);
        break;
      case R.id.btn_st:
        // A new popup is created on every tap, and its button clicks go to popupClickListener.
        SharePopupWindow window = new SharePopupWindow(this, popupClickListener);
        window.showAtLocation(btnSt, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        break;
    }
  }

  private View.OnClickListener popupClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      if (apprenticeInfo != null) {
        switch (v.getId()) {
          case R.id.bt_apprentice_word:
            Bundle bundle = new Bundle();
            // Numbers are turned into strings by appending an empty string, because the extras are
            // stored with putString.
            bundle.putString("money", apprenticeInfo.getIncome() + "");
            bundle.putString("number", apprenticeInfo.getCount() + "");
            bundle.putString("url", apprenticeInfo.getApprentice_url() + "");
            showActivity(BaskTemplateActivity.class, bundle);
            break;
          case R.id.bt_apprentice_url:
            Bundle bundleUrl = new Bundle();
            bundleUrl.putString("url", apprenticeInfo.getApprentice_url() + "");
            showActivity(TaskApprenticeUrlActivity.class, bundleUrl);
            break;
          case R.id.bt_apprentice_gba:
            Bundle bundleGba = new Bundle();
            // The base address comes from the luckygold.siteUrl system property, falling back to a
            // built-in default, and the strategy page path is appended to it.
            bundleGba.putString("url", System.getProperty("luckygold.siteUrl", "http://www.app-site.example") + "/mobile/recruitStrategy");
            showActivity(WebLinkActivity.class, bundleGba);
            break;
        }
      }
    }
  };

  @Override protected void onDestroy() {
    super.onDestroy();
    // The null check covers a destroy that happens before initData created the subscriptions.
    if (subscriptions != null) subscriptions.unsubscribe();
  }
}
