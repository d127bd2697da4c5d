/*
 * Builds the home screen: avatar and nickname, three balance figures, a sign-in or newcomer-task
 * button, four task shortcuts, a flipping strip of notice titles, a banner, two activity entries
 * and a list of recent withdrawals. initViews creates a HomePresenter, fills the static parts from
 * the application's user info and asks the presenter for money, recent items, titles and
 * activities. The presenter answers through the HomeView callbacks, which fill the bound views. A
 * per-user SharedPrefs flag stored under dialogKey records that the activity dialog has been
 * tapped, and setDialogPending and showActivityDialogIfNeeded use it to decide whether to show or
 * schedule the dialog.
 */
package com.zenvafen.luckygold.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.mvp.presenter.HomePresenter;
import com.zenvafen.luckygold.mvp.view.HomeView;
import com.zenvafen.luckygold.event.SwitchTaskTabEvent;
import com.zenvafen.luckygold.model.AdsImage;
import com.zenvafen.luckygold.model.HomeActivityListBean;
import com.zenvafen.luckygold.model.MoneyInfo;
import com.zenvafen.luckygold.model.RecentModel;
import com.zenvafen.luckygold.model.Title;
import com.zenvafen.luckygold.temporaryactivity.dialog.ActivityDialog;
import com.zenvafen.luckygold.temporaryactivity.redbag.activity.RedBag2Activity;
import com.zenvafen.luckygold.temporaryactivity.superranking.activity.SuperMasterJoinActivity;
import com.zenvafen.luckygold.ui.BaseFragment2;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter2;
import com.zenvafen.luckygold.ui.adapter.BaseViewHolder;
import com.zenvafen.luckygold.ui.adapter.BannerAdapter;
import com.zenvafen.luckygold.ui.activity.MainActivity2;
import com.zenvafen.luckygold.ui.activity.MyBillActivity;
import com.zenvafen.luckygold.ui.activity.MyDataActivity;
import com.zenvafen.luckygold.ui.activity.RookieTaskActivity;
import com.zenvafen.luckygold.ui.activity.SignInActivity;
import com.zenvafen.luckygold.ui.activity.SystemMsgDetailActivity;
import com.zenvafen.luckygold.ui.activity.WebLinkActivity;
import com.zenvafen.luckygold.ui.exchange.ExchangeActivity;
import com.zenvafen.luckygold.ui.views.LoopViewPager;
import com.zenvafen.luckygold.ui.views.MarqueeTextView;
import com.zenvafen.luckygold.ui.views.NestRecyclerView;
import com.zenvafen.luckygold.ui.views.RoundImageView;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.LoginUtils;
import com.zenvafen.luckygold.utils.SharedPrefs;
import com.zenvafen.luckygold.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class HomeFragment extends BaseFragment2 implements HomeView {

    @Bind(R.id.ivAvatar)
    RoundImageView mIvAvatar;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.tvTitle)
    TextView mTvTitle;
    @Bind(R.id.tvToday)
    TextView mTvToday;
    @Bind(R.id.tvRemain)
    TextView mTvRemain;
    @Bind(R.id.tvTotal)
    TextView mTvTotal;
    @Bind(R.id.tvSign)
    TextView mTvSign;
    @Bind(R.id.tvLimit)
    TextView mTvLimit;
    @Bind(R.id.vpBanner)
    LoopViewPager mVpBanner;
    @Bind(R.id.rv)
    NestRecyclerView mRv;
    /**
     * Replaced by a new instance on every showRecentList call.
     */
    RecentAdapter adapter;
    /**
     * Created in initViews, so it is null before that point. onDestroyView and onVisibleRefresh
     * check for this.
     */
    HomePresenter presenter;
    /**
     * taskNames, taskBonuses and taskIcons are read in parallel by index 0 to 3, one entry per
     * layout1..layout4. All three must keep at least four entries or initViews fails with an index
     * error.
     */
    String[] taskNames = new String[]{"快速任务", "高额任务", "理财任务", "广告任务"};
    String[] taskBonuses = new String[]{"+978元", "+1080元", "+9888元", "+360元"};
    int[] taskIcons = new int[]{R.mipmap.icon_home_quick, R.mipmap.icon_home_money,
            R.mipmap.icon_home_fina, R.mipmap.icon_home_share};
    @Bind(R.id.layout1)
    LinearLayout layout1;
    @Bind(R.id.layout2)
    LinearLayout layout2;
    @Bind(R.id.layout3)
    LinearLayout layout3;
    @Bind(R.id.layout4)
    LinearLayout layout4;
    @Bind(R.id.vpInfo)
    ViewFlipper mVpInfo;
    @Bind(R.id.tvActivity)
    TextView tvActivity;
    @Bind(R.id.tvInvite)
    TextView tvInvite;
    /**
     * Set in initViews from the user's uid. It is empty until then, so the dialog checks are only
     * meaningful after initViews has run.
     */
    private String dialogKey = "";
    /**
     * Only stored by setDialogPending. It is read by showActivities and showActivityDialogIfNeeded
     * to choose how the dialog is produced.
     */
    private boolean dialogPending = false;

    /**
     * Inflates without attaching; the container only supplies layout parameters, and the fragment
     * manager adds the view itself.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * Releases the presenter after the views are torn down. The null check covers a fragment whose
     * initViews never ran.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null)
            presenter.release();
    }

    @Override
    protected void initViews() {
        presenter = new HomePresenter(this);
        // The four shortcut rows share one item layout, so each child view is found by the same
        // ids inside its own row.
        LinearLayout[] layouts = new LinearLayout[]{layout1, layout2, layout3, layout4};
        for (int i = 0; i < layouts.length; i++) {
            TextView tvName = (TextView) layouts[i].findViewById(R.id.tvName);
            TextView tvDesc = (TextView) layouts[i].findViewById(R.id.tvDesc);
            ImageView ivIcon = (ImageView) layouts[i].findViewById(R.id.ivIcon);
            ivIcon.setImageResource(taskIcons[i]);
            tvName.setText(taskNames[i]);
            tvDesc.setText(taskBonuses[i]);
            // The index is copied into a final local so each listener keeps its own row number, 0
            // to 3, instead of the loop variable.
            final int index = i;
            layouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event tells the task screen which sub-tab to show, and the main activity
                    // then moves to tab and page 1. The casts require the host activity to be
                    // MainActivity2, otherwise the tap throws a ClassCastException.
                    EventBus.getDefault().post(new SwitchTaskTabEvent(index));
                    ((MainActivity2) activity).mTabLayout.setCurrentTab(1);

                    ((MainActivity2) activity).mViewPager.setCurrentItem(1);
                }
            });
        }
        // All four loads are started here. Their results arrive later through the show callbacks,
        // which must not be relied on to run in any fixed order.
        presenter.loadMoney(activity);
        presenter.loadRecent(activity);
        presenter.loadTitles(activity);
        presenter.loadActivities(activity);
        // Reads the user info held by the application directly, so it must already be loaded
        // before this fragment builds its views.
        ImageLoader.load(activity, activity.mApplication.userInfo.getImage(), mIvAvatar, 0);
        mTvName.setText(activity.mApplication.userInfo.getNick_name());
        // A newcomer (is_rookie 1) sees the limit label and the newcomer-task caption. onClick
        // repeats the same test to choose which page the button opens.
        if (((BaseApplication) activity.getApplication()).userInfo.getIs_rookie() == 1) {
            mTvLimit.setVisibility(View.VISIBLE);
            mTvSign.setText("新人任务");
        } else {
            mTvSign.setText("每日签到");
            mTvLimit.setVisibility(View.GONE);
        }
        // Makes the dialog flag per account: for uid 42 the key is know_double_activity_42, so
        // another user on the same device still sees the dialog.
        dialogKey = "know_double_activity_" + activity.mApplication.userInfo.getUid();
        // A placeholder marquee with blank text keeps the flipper from being empty until
        // showTitles replaces it.
        MarqueeTextView marqueeTextView = new MarqueeTextView(activity);
        marqueeTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        marqueeTextView.setSingleLine();
        marqueeTextView.setTextSize(12);
        marqueeTextView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        marqueeTextView.setText("   ");
        mVpInfo.addView(marqueeTextView);
    }

    @OnClick({R.id.ivAvatar, R.id.tvExchange, R.id.llBills, R.id.tvSign, R.id.tvAmuse})
    public void onClick(View view) {
        // Each case except tvAmuse first sends a visitor (getVistor 1) to login and skips the
        // page. The break inside the if ends the whole case.
        switch (view.getId()) {
            case R.id.ivAvatar:
                if (((BaseApplication) activity.getApplication()).userInfo.getVistor() == 1) {
                    LoginUtils.toLogin(activity);
                    break;
                }
                openPage(MyDataActivity.class);
                break;
            case R.id.tvExchange:
                if (((BaseApplication) activity.getApplication()).userInfo.getVistor() == 1) {
                    LoginUtils.toLogin(activity);
                    break;
                }
                openPage(ExchangeActivity.class);
                break;
            case R.id.llBills:
                if (((BaseApplication) activity.getApplication()).userInfo.getVistor() == 1) {
                    LoginUtils.toLogin(activity);
                    break;
                }
                openPage(MyBillActivity.class);
                break;
            case R.id.tvSign:
                if (((BaseApplication) activity.getApplication()).userInfo.getVistor() == 1) {
                    LoginUtils.toLogin(activity);
                    break;
                }
                // Newcomers go to the newcomer tasks and keep the limit label; other users have
                // the label hidden before the sign-in page opens.
                if (((BaseApplication) activity.getApplication()).userInfo.getIs_rookie() == 1) {
                    openPage(RookieTaskActivity.class);
                    break;
                }
                mTvLimit.setVisibility(View.GONE);
                openPage(SignInActivity.class);
                break;
            case R.id.tvAmuse:
                Toast.makeText(getActivity(), "正在升级中，敬请关注", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void showMoneyInfo(MoneyInfo model) {
        // All three figures go through StringUtils.formatMoney, so any change to the money format
        // only needs to happen there.
        mTvRemain.setText(StringUtils.formatMoney(model.getRmb()));
        mTvToday.setText(StringUtils.formatMoney(model.getIncome_today()));
        mTvTotal.setText(StringUtils.formatMoney(model.getIncome_total()));
    }

    @Override
    public void showTitles(List<Title> titles) {
        // Removing all children drops the placeholder and any earlier titles, so repeated calls
        // replace the list instead of adding duplicates.
        mVpInfo.removeAllViews();
        for (final Title title : titles) {
            MarqueeTextView marqueeTextView = new MarqueeTextView(activity);
            marqueeTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            marqueeTextView.setSingleLine();
            marqueeTextView.setTextSize(12);
            marqueeTextView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
            marqueeTextView.setText(title.getTitle());
            marqueeTextView.setTextColor(0xff9a9a9a);
            marqueeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The detail page receives the id as a string; for example, id 7 is passed as
                    // "7" under messageId.
                    bundle.putString("messageId", title.getId() + "");
                    openPage(SystemMsgDetailActivity.class, bundle);
                }
            });
            marqueeTextView.setSingleLine();
            mVpInfo.addView(marqueeTextView);
        }
        // Flipping starts even if the list was empty, in which case the strip shows nothing.
        mVpInfo.startFlipping();
    }

    @Override
    public void showRecentList(List<RecentModel> recentLists) {
        // The recycler sits inside the page's ScrollView. With vertical scrolling switched off in
        // the layout manager, the list lays out all its rows and moves with the page instead of
        // scrolling on its own.
        adapter = new RecentAdapter(R.layout.item_recent, recentLists);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);
    }

    @Override
    public void showActivities(final List<HomeActivityListBean> activities) {
        // An empty list falls back to the two built-in pages. A list with a single entry uses it
        // for the first entry and the built-in red bag page for the second.
        if (activities.size() == 0) {
            tvActivity.setText("超级收徒榜");
            tvActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPage(SuperMasterJoinActivity.class);
                }
            });
            tvInvite.setText("红包天天乐");
            tvInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPage(RedBag2Activity.class);
                }
            });
        } else {
            // Only the first two entries are used; for example, with three activities the third is
            // ignored.
            tvActivity.setText(activities.get(0).getName());
            if (activities.size() > 1)
                tvInvite.setText(activities.get(1).getName());
            else
                tvInvite.setText("红包天天乐");
            tvActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", activities.get(0).getLink());
                    openPage(WebLinkActivity.class, bundle);
                }
            });
            tvInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The size check runs at tap time on the same list passed in, so a one-entry
                    // list falls back to the red bag page.
                    if (activities.size() < 2) {
                        openPage(RedBag2Activity.class);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("url", activities.get(1).getLink());
                    openPage(WebLinkActivity.class, bundle);
                }
            });
        }
        // The dialog is prepared only when it is pending and the flag is still unset. The
        // global-layout listener waits until tvActivity has been laid out, so getLocationInWindow
        // returns real coordinates, and then removes itself so it runs a single time.
        boolean has = SharedPrefs.getInstance(getActivity()).getBoolean(dialogKey, false);
        if (dialogPending && !has) {
            tvActivity.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int location[] = new int[2];
                    tvActivity.getLocationInWindow(location);
                    ActivityDialog.create(getActivity())
                            .setLocation(location)
                            .setListener(dialogListener);

                    tvActivity.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    public void setDialogPending(boolean pending) {
        this.dialogPending = pending;
    }

    /**
     * Returns true whenever the flag is unset, whether or not anything could be shown, and false
     * once the user has tapped the dialog. When pending, the dialog is shown at once without a
     * location or click listener. Otherwise it is scheduled for the next layout pass, anchored to
     * tvActivity and wired to dialogListener. If tvActivity is null, nothing is scheduled, yet the
     * method still returns true.
     */
    public boolean showActivityDialogIfNeeded() {
        boolean has = SharedPrefs.getInstance(getActivity()).getBoolean(dialogKey, false);
        if (!has) {
            if (dialogPending) {
                ActivityDialog dialog = ActivityDialog.create(getActivity());
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } else {
                if (tvActivity != null) {
                    tvActivity.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int location[] = new int[2];
                            tvActivity.getLocationInWindow(location);
                            ActivityDialog dialog = ActivityDialog.create(getActivity())
                                    .setLocation(location)
                                    .setListener(dialogListener);
                            // The isShowing check guards against showing the same dialog twice if
                            // one is already on screen.
                            if (!dialog.isShowing()) {
                                dialog.show();
                            }
                            tvActivity.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onVisibleRefresh() {
        super.onVisibleRefresh();
        // Only the balance is refreshed when the page becomes visible again; the presenter is null
        // if this happens before initViews.
        if (presenter != null) {
            presenter.loadMoney(activity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The flag is written before the switch, so a tap on any view that reports to this listener
     * marks the dialog as seen. Only the two listed ids also open a page.
     */
    private ActivityDialog.DialogClickListener dialogListener = new ActivityDialog.DialogClickListener() {
        @Override
        public void onClick(View view) {
            SharedPrefs.getInstance(HomeFragment.this.getContext())
                    .putBoolean(dialogKey, true);
            switch (view.getId()) {
                case R.id.tvSuperRank:
                    openPage(SuperMasterJoinActivity.class);
                    break;
                case R.id.tvRedBag2:
                    openPage(RedBag2Activity.class);
                    break;
            }
        }
    };

    @Override
    public void loadBanner() {
        // bannerInfo on the application must already be loaded before this is called, because the
        // banner reads from it directly.
        List<AdsImage> list = activity.mApplication.bannerInfo.getDay_task();
        // A fresh adapter is built on each call from the day_task list. Keeping three pages on
        // each side loaded stops auto-scroll from rebuilding neighbouring banners.
        BannerAdapter adapter = new BannerAdapter(activity, list);
        mVpBanner.setAdapter(adapter);
        mVpBanner.setOffscreenPageLimit(3);
        mVpBanner.startAutoScroll();
    }

    /**
     * The inner class keeps a reference to the fragment. Each row shows one withdrawal: avatar,
     * amount, date and nickname.
     */
    class RecentAdapter extends BaseRecyclerAdapter2<RecentModel> {


        public RecentAdapter(int layoutResId, List<RecentModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, int position) {
            RecentModel model = data.get(position);
            // Html.fromHtml renders the font tag, so only the face price appears in red after the
            // fixed prefix text.
            helper.setImage(R.id.ivAvatar, model.getUserAvatar())
                    .setText(R.id.tvContent, Html.fromHtml("成功提现了<font color=\"#eb413d\">" + model.getFacePrice() + "</font>"))
                    .setText(R.id.tvDate, model.getUpdate_at())
                    .setText(R.id.tvName, model.getUserNick());
        }
    }
}
