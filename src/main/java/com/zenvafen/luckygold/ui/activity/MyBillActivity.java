/*
 * Shows a paged bill list of money or beans, with a header row holding a summary, a relief link
 * and three tabs, and a top menu copy of those tabs that is pinned once the header scrolls away.
 * initView inflates the header, wires the tabs, sizes the cursors and attaches the refresh,
 * load-more and scroll callbacks. initData then posts the first load, and it relies on views and
 * the layout manager that initView set up. Refresh, load-more, tab changes and relief claims all
 * end in loadBills, which reads page, listType and selectedTab. Its loading flag and requestId
 * make sure only the newest response changes the shared bills list.
 */
package com.zenvafen.luckygold.ui.activity;

import android.graphics.Matrix;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.MyBillInfo;
import com.zenvafen.luckygold.ui.adapter.MyBillAdapter;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.dialog.PromptDialog;
import com.zenvafen.luckygold.ui.dialog.ReliefDialog;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.StringUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

public class MyBillActivity extends BaseActivity implements ReliefDialog.ReliefListener {
    @Override protected void setRootView () {
        setContentView (R.layout.activity_mybill);
    }

    @Override protected void initHeadBar () {
        // With no extras, the fixed title is used. With extras but no "title" key,
        // Bundle.getString yields null and that null is passed on.
        headbar.initTitle (getIntent ().getExtras () != null ? getIntent ().getExtras ().getString ("title") : "我的账单");
        headbar.initLeftImage (new View.OnClickListener () {
            @Override public void onClick (View v) {
                finish ();
            }
        }, R.mipmap.icon_back);
    }

    @Bind(R.id.headbar)
    HeadBar headbar;

    @Bind(R.id.urv)
    SuperRecyclerView vSuperRecyclerView;
    @Bind(R.id.includeTopMenu)
    LinearLayout includeTopMenu;

    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.radioTab1)
    RadioButton radioTab1;
    @Bind(R.id.radioTab2)
    RadioButton radioTab2;
    LinearLayout headLayout;
    RadioButton headRadioButton1;
    RadioButton headRadioButton2;
    RadioButton headRadioButton3;
    @Bind(R.id.menu_radioButton1)
    RadioButton menuRadioButton1;
    @Bind(R.id.menu_radioButton2)
    RadioButton menuRadioButton2;
    @Bind(R.id.menu_radioButton3)
    RadioButton menuRadioButton3;
    ImageView headCursor;
    @Bind(R.id.menu_cursor)
    ImageView menuCursor;
    ImageView headCursor1;
    ImageView headCursor2;
    ImageView headCursor3;
    TextView moneyTypeText;
    TextView todayProfitText;
    TextView totalProfitText;
    TextView reliefText;

    CompositeSubscription subscriptions;
    MyBillAdapter adapter;

    /**
     * Vertical scroll in pixels accumulated since the last reset to position 0; it is compared
     * with headTop to decide whether the top menu shows.
     */
    private int scrollOffset;
    /**
     * A third of the screen width, e.g. 360 on a 1080-pixel screen.
     */
    private int tabWidth;
    private int headTop;
    /**
     * Computed in initView as (screenW / 3 - tabWidth) / 3. Since tabWidth is screenW / 3, this
     * comes to 0, e.g. (360 - 360) / 3.
     */
    private int cursorOffset = 0;
    /**
     * The tab the cursors currently rest on. It starts at tabFirst, so selecting the first tab
     * before any other does not animate.
     */
    private int animatedTab = 0;
    private final int tabFirst = 0;
    private final int tabSecond = 1;
    private final int tabThird = 2;
    LinearLayoutManager layoutManager;
    List<MyBillInfo> bills = new ArrayList<> ();

    /**
     * Next page to request. It is reset to 1 by refresh, tab changes and relief claims, and
     * advanced only after a response that carries "incomelog".
     */
    int page = 1;
    boolean loading;
    /**
     * Raised once per request; callbacks compare their captured value with it and drop their work
     * when it has moved on.
     */
    int requestId;

    /**
     * Tab index passed to the bill endpoints; changed only when selectTab picks a tab other than
     * animatedTab.
     */
    int selectedTab = 0;
    // 1 = money list, 2 = bean list
    int listType = 1;
    /**
     * Unit that the summary and adapter currently use; selectTab reloads whenever it lags behind
     * listType.
     */
    int unitType = 1;

    @Override protected void initData () {
        // When extras hold "current" = 1, only the bean list is offered. Checking radioTab2 fires
        // the group listener from initView, which sets listType to 2, and selectTab then posts a
        // reload with unitType set to 2.
        if (getIntent ().getExtras () != null && getIntent ().getExtras ().getInt ("current",0) == 1) {
            radioTab1.setVisibility(View.GONE);
            radioTab2.setChecked(true);
            reliefText.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.GONE);
        }
        // Created here, so loadBills and onTakeClicked must not run before initData.
        subscriptions = new CompositeSubscription ();
        // Posting defers the first load to a later main-thread pass, after the rest of setup has
        // finished.
        vSuperRecyclerView.post (new Runnable () {
            @Override
            public void run () {
                loadBills ();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because subscriptions is only created in initData. Unsubscribing stops
        // pending requests from touching views after destruction.
        if(subscriptions != null){
            subscriptions.unsubscribe();
        }
    }

    @Override protected void initView () {
        radioGroup.setOnCheckedChangeListener (new RadioGroup.OnCheckedChangeListener () {
            @Override
            public void onCheckedChanged (final RadioGroup group, final int checkedId) {
                // Switching between the money and bean lists resets scrolling and returns to the
                // first tab. selectTab reloads when the tab or the unit changes.
                scrollOffset = 0;
                layoutManager.scrollToPosition (0);
                switch (group.getCheckedRadioButtonId ()) {
                    case R.id.radioTab1:
                        listType = 1;
                        selectTab (tabFirst);
                        break;
                    case R.id.radioTab2:
                        listType = 2;
                        selectTab (tabFirst);
                        break;
                }
            }
        });
        // The header is inflated with the recycler as parent, so it gets proper layout params, but
        // it is not attached. The adapter receives it below, which is why its views are found by
        // hand.
        View headerView = LayoutInflater.from (this).inflate (R.layout.activity_mybill_head, vSuperRecyclerView, false);

        headLayout = (LinearLayout) headerView.findViewById (R.id.layout);
        headRadioButton1 = (RadioButton) headerView.findViewById (R.id.radioButton1);
        headRadioButton2 = (RadioButton) headerView.findViewById (R.id.radioButton2);
        headRadioButton3 = (RadioButton) headerView.findViewById (R.id.radioButton3);
        headCursor = (ImageView) headerView.findViewById (R.id.cursor);
        headCursor1 = (ImageView) headerView.findViewById (R.id.cursor1);
        headCursor2 = (ImageView) headerView.findViewById (R.id.cursor2);
        headCursor3 = (ImageView) headerView.findViewById (R.id.cursor3);
        headRadioButton1.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (final View v) {
                selectTab (tabFirst);
            }
        });
        headRadioButton2.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (final View v) {
                selectTab (tabSecond);
            }
        });
        headRadioButton3.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (final View v) {
                selectTab (tabThird);
            }
        });

        moneyTypeText = (TextView) headerView.findViewById (R.id.tvMoneyType);
        todayProfitText = (TextView) headerView.findViewById (R.id.tvTodayProfit);
        totalProfitText = (TextView) headerView.findViewById (R.id.tvTotalProfit);
        reliefText = (TextView) headerView.findViewById (R.id.tvRelief);
        // This activity implements ReliefDialog.ReliefListener, whose take and go actions are
        // handled in onTakeClicked and onGoClicked.
        reliefText.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (final View v) {
                new ReliefDialog ().show (getSupportFragmentManager (), "ReliefDialog");
            }
        });
        DisplayMetrics dm = new DisplayMetrics ();
        getWindowManager ().getDefaultDisplay ().getMetrics (dm);
        int screenW = dm.widthPixels;
        tabWidth = screenW / 3;

        // One params object is given to both cursors, so both end up with the same width and share
        // that instance.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headCursor.getLayoutParams ();
        params.width = tabWidth;
        headCursor.setLayoutParams (params);
        menuCursor.setLayoutParams (params);
        cursorOffset = (screenW / 3 - tabWidth) / 3;
        // Shifts both cursor images right by cursorOffset (0 with the current tabWidth), which is
        // the start point the animations use for the first tab.
        Matrix matrix = new Matrix ();
        matrix.postTranslate (cursorOffset, 0);
        headCursor.setImageMatrix (matrix);
        menuCursor.setImageMatrix (matrix);
        // Hidden at first; the scroll listener shows it once the header tabs leave the screen.
        includeTopMenu.setVisibility (View.GONE);

        layoutManager = new LinearLayoutManager (this);

        vSuperRecyclerView.setRefreshingColorResources (android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        vSuperRecyclerView.getRecyclerView ().setOverScrollMode (View.OVER_SCROLL_NEVER);

        vSuperRecyclerView.setLayoutManager (layoutManager);
        vSuperRecyclerView.setRefreshListener (new SwipeRefreshLayout.OnRefreshListener () {
            @Override public void onRefresh () {
                // Resetting page to 1 lets loadBills pass its guard even while a load-more is in
                // flight. Clearing the loading-more state re-enables load-more after a short last
                // page.
                page = 1;
                vSuperRecyclerView.setLoadingMore (false);
                loadBills ();
            }
        });
        // The 1 tells SuperRecyclerView how close to the list end it asks for more.
        vSuperRecyclerView.setupMoreListener (new OnMoreListener () {
            @Override public void onMoreAsked (final int i, final int i1, final int i2) {
                loadBills ();
            }
        }, 1);
        vSuperRecyclerView.setOnScrollListener (new RecyclerView.OnScrollListener () {
            @Override
            public void onScrolled (final RecyclerView recyclerView, final int dx, final int dy) {
                // Tracks the top of the header's tab layout within its parent; it is compared with
                // the accumulated offset on every scroll event.
                if (headTop != headLayout.getTop ()) {
                    headTop = headLayout.getTop ();
                }

                // pin the top menu once the header tabs have scrolled out of view
                if (scrollOffset >= headTop) {
                    includeTopMenu.setVisibility (View.VISIBLE);
                } else {
                    includeTopMenu.setVisibility (View.GONE);
                }
                scrollOffset += dy;
            }
        });
        adapter = new MyBillAdapter (this, bills, headerView);
        vSuperRecyclerView.setAdapter (adapter);
    }

    private void loadBills () {
        // The loading flag stops overlapping load-more requests, while a first-page request from
        // refresh or a tab change replaces any request in flight. It is cleared only in
        // doAfterTerminate, so it is cleared after both success and error.
        if (!loading || page == 1) {
            loading = true;
            // The request captures its own id. If a tab change starts request 5 while request 4 is
            // pending, request 4's success returns early, and its terminate step leaves loading
            // and refreshing alone.
            final int request = ++requestId;

            if (listType == 1) {
                subscriptions.add (ApiClient.getInstance ().getMoneyBills (this, selectedTab, page).doAfterTerminate (new Action0 () {
                    @Override
                    public void call () {
                        if (request == requestId) {
                            vSuperRecyclerView.setRefreshing (false);
                            loading = false;
                        }
                    }
                }).subscribe (new JsonSubscriber (this) {
                    @Override public void onSuccess (final JSONObject jsonObject) {
                        if (request != requestId) {
                            return;
                        }
                        // The map stays empty when "money_info" is absent, and it is still handed
                        // to showSummary.
                        HashMap<String, String> map = new HashMap<String, String> ();
                        JSONObject moneyinfo = jsonObject.getJSONObject ("money_info");
                        if (moneyinfo != null) {
                            map.put ("user_rmb", moneyinfo.getString ("rmb"));
                            map.put ("user_bean", moneyinfo.getString ("bean"));
                            map.put ("income_today", moneyinfo.getString ("income_today"));
                            map.put ("income_total", moneyinfo.getString ("income_total"));
                        }
                        JSONArray incomelogInfoArray = jsonObject.getJSONArray ("incomelog");
                        if (incomelogInfoArray != null) {
                            // The first page replaces the list and later pages append to it. A
                            // response without "incomelog" leaves the list, page and summary
                            // untouched.
                            if (page == 1) {
                                bills.clear ();
                            }
                            List<MyBillInfo> reBills = JsonUtils.parseArray (incomelogInfoArray.toJSONString (), MyBillInfo.class);
                            bills.addAll (reBills);
                            page++;

                            showSummary (map);
                            // A page with fewer than 10 entries is taken as the last one.
                            // setLoadingMore(true) is what holds off further onMoreAsked calls,
                            // and refresh and tab changes set it back to false.
                            if (incomelogInfoArray.size () < 10) {
                                vSuperRecyclerView.setLoadingMore (true);
                            }
                        }
                    }
                }));
            }else if (listType == 2) {
                // Same handling as the money branch above; only the endpoint differs.
                subscriptions.add (ApiClient.getInstance ().getBeanBills (this, selectedTab, page).doAfterTerminate (new Action0 () {
                    @Override
                    public void call () {
                        if (request == requestId) {
                            vSuperRecyclerView.setRefreshing (false);
                            loading = false;
                        }
                    }
                }).subscribe (new JsonSubscriber (this) {
                    @Override public void onSuccess (final JSONObject jsonObject) {
                        if (request != requestId) {
                            return;
                        }
                        HashMap<String, String> map = new HashMap<String, String> ();
                        JSONObject moneyinfo = jsonObject.getJSONObject ("money_info");
                        if (moneyinfo != null) {
                            map.put ("user_rmb", moneyinfo.getString ("rmb"));
                            map.put ("user_bean", moneyinfo.getString ("bean"));
                            map.put ("income_today", moneyinfo.getString ("income_today"));
                            map.put ("income_total", moneyinfo.getString ("income_total"));
                        }
                        JSONArray incomelogInfoArray = jsonObject.getJSONArray ("incomelog");
                        if (incomelogInfoArray != null) {
                            if (page == 1) {
                                bills.clear ();
                            }
                            List<MyBillInfo> reBills = JsonUtils.parseArray (incomelogInfoArray.toJSONString (), MyBillInfo.class);
                            bills.addAll (reBills);
                            page++;

                            showSummary (map);
                            if (incomelogInfoArray.size () < 10) {
                                vSuperRecyclerView.setLoadingMore (true);
                            }
                        }
                    }
                }));
            }
        }
    }

    /**
     * Picks the formatter and suffix from unitType: 1 formats with formatMoney, any other value
     * with formatBean. The adapter gets the same unit. The list is redrawn even when map is null.
     */
    private void showSummary (HashMap<String, String> map) {
        if (map != null) {
            adapter.setUnitType (unitType);
            if(unitType == 1){
                moneyTypeText.setText ("今日收益");
                todayProfitText.setText (StringUtils.formatMoney (map.get ("income_today")) + "元");
                totalProfitText.setText (StringUtils.formatMoney (map.get ("income_total")) + "元");
            }else{
                moneyTypeText.setText ("今日收益");
                todayProfitText.setText (StringUtils.formatBean (map.get ("income_today")) + "个");
                totalProfitText.setText (StringUtils.formatBean (map.get ("income_total")) + "个");
            }
        }
        adapter.notifyDataSetChanged ();
    }

    @OnClick({R.id.menu_radioButton1, R.id.menu_radioButton2, R.id.menu_radioButton3})
    public void onClick (View view) {
        switch (view.getId()) {
            case R.id.menu_radioButton1:
                selectTab (tabFirst);
                break;
            case R.id.menu_radioButton2:
                selectTab (tabSecond);
                break;
            case R.id.menu_radioButton3:
                selectTab (tabThird);
                break;
        }
    }

    @Override
    public void onTakeClicked () {
        // The relief claim's reply comes after at least 500 ms. On success, the response's "reward"
        // is shown as beans, and the bill is reloaded from its first page.
        subscriptions.add (ApiClient.getInstance().takeRelief(this,500L).subscribe(new LoadingSubscriber(this,true) {
            @Override
            public void onNext(Object o) {
                handleResult((String)o);
            }

            public void handleResult(String re){
                    // Expects the response string to be a JSON object with a "reward" field.
                    // Resetting page to 1 makes loadBills replace the list even while another load
                    // is pending.
                    JSONObject object = JSONObject.parseObject(re);
                    new PromptDialog(MyBillActivity.this).showMessage("+"+object.getString("reward")+"金豆", new int[0]);
                    page = 1;
                    loadBills();
            }
        }));
    }

    @Override
    public void onGoClicked () {
        // Opens TaskActivity through BaseActivity's showActivity helper.
        showActivity (TaskActivity.class);
    }

    private void selectTab (int tabType) {
        // Jumping to position 0 resets the scroll tracking to match, so the pinned menu state is
        // worked out again from the top.
        scrollOffset = 0;
        layoutManager.scrollToPosition (0);
        // Re-selecting the current tab skips the check updates, the animation and its reload; only
        // the unit check at the end still runs.
        if (tabType != animatedTab) {
            selectedTab = tabType;
            // The header and menu rows are checked in step, because either row can start the
            // change.
            if (tabType == tabFirst) {
                headRadioButton1.setChecked (true);
                headRadioButton2.setChecked (false);
                headRadioButton3.setChecked (false);

                menuRadioButton1.setChecked (true);
                menuRadioButton2.setChecked (false);
                menuRadioButton3.setChecked (false);
            } else if (tabType == tabSecond) {
                headRadioButton2.setChecked (true);
                headRadioButton1.setChecked (false);
                headRadioButton3.setChecked (false);

                menuRadioButton2.setChecked (true);
                menuRadioButton1.setChecked (false);
                menuRadioButton3.setChecked (false);
            } else if (tabType == tabThird) {
                headRadioButton3.setChecked (true);
                headRadioButton1.setChecked (false);
                headRadioButton2.setChecked (false);

                menuRadioButton3.setChecked (true);
                menuRadioButton1.setChecked (false);
                menuRadioButton2.setChecked (false);
            }

            // Start of the second tab's slot is tabWidth plus twice cursorOffset, and the third's
            // is double that. On a 1080-pixel screen that gives pos1 360 and pos2 720.
            int pos1 = cursorOffset + cursorOffset + tabWidth;
            int pos2 = pos1 * 2;
            Animation animation = null;
            // TranslateAnimation takes fromX, toX, fromY, toY as offsets from the cursor's
            // laid-out place. Moving from the second to the first tab, for example, slides from
            // 360 to 0.
            switch (tabType) {
                case tabFirst:
                    if (animatedTab == tabSecond) {
                        animation = new TranslateAnimation (pos1, 0, 0, 0);
                    } else if (animatedTab == tabThird) {
                        animation = new TranslateAnimation (pos2, 0, 0, 0);
                    }
                    break;
                case tabSecond:
                    if (animatedTab == tabFirst) {
                        animation = new TranslateAnimation (cursorOffset, pos1, 0, 0);
                    } else if (animatedTab == tabThird) {
                        animation = new TranslateAnimation (pos2, pos1, 0, 0);
                    }
                    break;
                case tabThird:
                    if (animatedTab == tabFirst) {
                        animation = new TranslateAnimation (cursorOffset, pos2, 0, 0);
                    } else if (animatedTab == tabSecond) {
                        animation = new TranslateAnimation (pos1, pos2, 0, 0);
                    }
                    break;
            }
            // animatedTab is updated before the animation starts, so onAnimationEnd reads the new
            // tab. Each call passes one of the three tab constants and differs from the old value,
            // so a branch above has set animation.
            animatedTab = tabType;
            // fillAfter keeps both cursors at the target slot once the 300 ms slide ends.
            animation.setFillAfter (true);
            animation.setDuration (300);
            animation.setAnimationListener (new Animation.AnimationListener () {
                @Override
                public void onAnimationStart (final Animation animation) {
                    // During the slide only the moving cursor is shown; at the end it is hidden
                    // and the chosen tab's fixed cursor is shown instead.
                    headCursor.setVisibility (View.VISIBLE);
                    headCursor1.setVisibility (View.INVISIBLE);
                    headCursor2.setVisibility (View.INVISIBLE);
                    headCursor3.setVisibility (View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd (final Animation animation) {
                    headCursor.setVisibility (View.INVISIBLE);
                    switch (animatedTab) {
                        case tabFirst:
                            headCursor1.setVisibility (View.VISIBLE);
                            headCursor2.setVisibility (View.INVISIBLE);
                            headCursor3.setVisibility (View.INVISIBLE);
                            break;
                        case tabSecond:
                            headCursor2.setVisibility (View.VISIBLE);
                            headCursor1.setVisibility (View.INVISIBLE);
                            headCursor3.setVisibility (View.INVISIBLE);
                            break;
                        case tabThird:
                            headCursor3.setVisibility (View.VISIBLE);
                            headCursor1.setVisibility (View.INVISIBLE);
                            headCursor2.setVisibility (View.INVISIBLE);
                            break;
                    }

                    // The reload waits until the slide ends. Clearing the list and notifying
                    // removes the old tab's rows before the first page for the new tab is
                    // requested.
                    vSuperRecyclerView.post (new Runnable () {
                        @Override
                        public void run () {
                            vSuperRecyclerView.setRefreshing (true);
                            page = 1;
                            vSuperRecyclerView.setLoadingMore (false);
                            bills.clear ();
                            adapter.notifyDataSetChanged ();
                            loadBills ();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat (final Animation animation) {

                }
            });
            // One Animation object drives both cursors, so the header and pinned menu move
            // together.
            headCursor.startAnimation (animation);
            menuCursor.startAnimation (animation);
        }
        // the list type changed, so reload with the new unit
        if(unitType != listType) {
            // unitType is updated before the posted reload, so showSummary and the adapter use the
            // new unit. If both this and the animation reload run, the later loadBills gets the
            // higher requestId, and only its results are kept.
            unitType = listType;
            vSuperRecyclerView.post (new Runnable () {
                @Override
                public void run () {
                    vSuperRecyclerView.setRefreshing (true);
                    page = 1;
                    vSuperRecyclerView.setLoadingMore (false);
                    bills.clear ();
                    adapter.notifyDataSetChanged ();
                    loadBills ();
                }
            });
        }
    }
}
