/*
 * Builds the home tab: a two-column news grid whose header holds a banner pager, up to two
 * activity tiles, a flipping hot-news ticker and shortcut entries, plus a user panel bound to
 * App.userInfo. initViews attaches the click handlers and calls initNewsList, which creates the
 * adapter, inflates the header, keeps its binding in headBinding and then starts the first-run
 * guide. Header views therefore exist only after initNewsList has run. HomePresenter is asked to
 * load data on first load, on refresh and whenever the fragment becomes visible, and the public
 * show, bind and set methods take the loaded data. A FragmentHomeEvent scrolls the list back to
 * the top through the time-capped smooth scroller of ScrollGridLayoutManager.
 */
package com.zenvafen.luckygold2.ui.main;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.LinearGradient;
import android.graphics.PointF;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.a.BannerAdapter;
import com.zenvafen.luckygold2.a.NewsAdapter;
import com.zenvafen.luckygold2.bean.BannerBean;
import com.zenvafen.luckygold2.bean.HomeBean;
import com.zenvafen.luckygold2.bean.NewsBean;
import com.zenvafen.luckygold2.databinding.HomeFragmentBinding;
import com.zenvafen.luckygold2.databinding.HomeHeadFragmentBinding;
import com.zenvafen.luckygold2.event.FragmentHomeEvent;
import com.zenvafen.luckygold2.event.MainActivityEvent;
import com.zenvafen.luckygold2.presenter.HomePresenter;
import com.zenvafen.luckygold2.ui.home.AppExperienceActivity;
import com.zenvafen.luckygold2.ui.home.GameCityActivity;
import com.zenvafen.luckygold2.ui.home.GameDetailsActivity;
import com.zenvafen.luckygold2.ui.home.HomeNewsActivity;
import com.zenvafen.luckygold2.ui.home.ManageMoneyActivity;
import com.zenvafen.luckygold2.ui.home.apptask.AppDetailsActivity;
import com.zenvafen.luckygold2.ui.mine.IncomeAndExpensesActivity;
import com.zenvafen.luckygold2.ui.mine.PersonalDataActivity;
import com.zenvafen.luckygold2.ui.mine.WithDrawActivity;
import com.zenvafen.luckygold2.utils.NetworkUtils;
import com.zenvafen.luckygold2.views.GuideView;
import com.zenvafen.luckygold2.views.MarqueeTextView;
import com.solrodex.adapter.AdapterHelper;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.entity.AdapterEventListener;
import com.solrodex.dialog.HintDialog;
import com.solrodex.image.GlideImageLoader;
import com.solrodex.image.ImageLoader2;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseMvpFragment;
import com.solrodex.utils.DensityUtils;
import com.solrodex.utils.transition.TransitionType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseMvpFragment {

    /**
     * Adapter for the news grid; it also owns the header view, so headBinding is read from it
     * rather than from the fragment layout.
     */
    NewsAdapter newsAdapter;
    /**
     * Binding of the list header inflated in initNewsList; it is null before that, so every method
     * that writes to header views must run after initViews.
     */
    HomeHeadFragmentBinding headBinding;

    @Override
    protected Presenter createPresenter() {
        // Delegates to buildPresenter, which a subclass can override; every getPresenter() cast to
        // HomePresenter in this class relies on it returning one.
        return buildPresenter();
    }

    @Override
    public boolean useEventBus() {
        // The @Subscribe handler below only receives FragmentHomeEvent while the fragment is
        // registered with the bus, and this flag requests that registration.
        return true;
    }

    protected HomePresenter buildPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        ((HomeFragmentBinding) binding).userLayout.setOnClickListener(this);
        ((HomeFragmentBinding) binding).incomeAndExpensesLayout.setOnClickListener(this);

        // Creates the header that the show methods later write into, so it must stay inside
        // initViews after the binding exists.
        initNewsList();
    }

    @Override
    protected void onViewClicked(View view) {
        // Dispatches by view id. The user and income entries are suppressed while
        // NetworkUtils.checkBlocked returns true, but the header shortcuts open their screens
        // unconditionally. Unknown ids are ignored.
        switch (view.getId()) {
            case R.id.layoutUser:
                if (!NetworkUtils.checkBlocked(getContext())) {
                    openActivity(PersonalDataActivity.class, TransitionType.UP);
                }
                break;
            case R.id.layoutIncomeAndExpenses:
                if (!NetworkUtils.checkBlocked(getContext())) {
                    openActivity(IncomeAndExpensesActivity.class, TransitionType.UP);
                }
                break;
            case R.id.layoutAppExperience:
                openActivity(AppExperienceActivity.class, TransitionType.UP);
                break;
            case R.id.layoutManageMoney:
                openActivity(ManageMoneyActivity.class, TransitionType.UP);
                break;
            case R.id.layoutGameCity:
                openActivity(GameCityActivity.class, TransitionType.UP);
                break;
            case R.id.ll_home_news:
                openActivity(HomeNewsActivity.class, TransitionType.UP);
                break;
        }
    }

    /*******************************************************
     *        NewsList
     *******************************************************/
    private void initNewsList() {
        ((HomeFragmentBinding) binding).includeList.recyclerView.setLayoutManager(new ScrollGridLayoutManager(getContext(), 2));

        // Starts empty; showNews supplies the items later.
        newsAdapter = new NewsAdapter(new ArrayList<>());
        // First load and pull-to-refresh both reset the page to 1 and reload the whole home
        // payload. Load-more is empty, so the grid only ever holds what loadHome returns.
        AdapterHelper.getInstance(getContext()).setUpAdapter(newsAdapter, ((HomeFragmentBinding) binding).includeList.swipeRefreshLayout, ((HomeFragmentBinding) binding).includeList.recyclerView, false, new AdapterEventListener() {
            @Override
            public void onFirstLoad() {
                newsAdapter.setPage(1);
                ((HomePresenter) getPresenter()).loadHome();
            }

            @Override
            public void onRefresh() {
                newsAdapter.setPage(1);
                ((HomePresenter) getPresenter()).loadHome();
            }

            @Override
            public void onLoadMore() {
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped item's id is passed to the details screen under the key appId.
                bundle.putString("appId", ((NewsBean) newsAdapter.getData().get(position)).getId());
                openActivity(AppDetailsActivity.class, bundle, TransitionType.UP);
            }
        });

        // The header is added to the adapter rather than the fragment layout, so it scrolls with
        // the news items; getHeaderBinding right after it gives access to its views.
        newsAdapter.addHeaderView(R.layout.fragment_home_head, ((HomeFragmentBinding) binding).includeList.recyclerView);
        headBinding = (HomeHeadFragmentBinding) newsAdapter.getHeaderBinding();
        // Header shortcuts share onViewClicked with the user panel, where their ids are handled.
        headBinding.layoutAppExperience.setOnClickListener(this);
        headBinding.layoutManageMoney.setOnClickListener(this);
        headBinding.layoutGameCity.setOnClickListener(this);
        headBinding.llHomeNews.setOnClickListener(this);

        // Must come after headBinding is set, because both guide steps anchor on header views.
        showGuide();
    }

    public void setRefreshing(boolean refresh) {
        ((HomeFragmentBinding) binding).includeList.swipeRefreshLayout.setRefreshing(refresh);
    }

    /**
     * An empty list hides the banner container. Otherwise a new adapter replaces any previous one
     * and the indicator is rebound to the pager. Auto-scroll runs only with more than one page, so
     * a single banner stays still. A null list throws at size().
     */
    public void showBanners(List<BannerBean> banners) {
        if (banners.size() == 0) {
            headBinding.bannerInclude.bannerContainer.setVisibility(View.GONE);
        } else {
            BannerAdapter mBannerAdapter = new BannerAdapter(getContext(), banners);
            headBinding.bannerInclude.bannerPager.setAdapter(mBannerAdapter);
            headBinding.bannerInclude.indicator.setViewPager(headBinding.bannerInclude.bannerPager);
            if (mBannerAdapter.getCount() > 1) {
                headBinding.bannerInclude.bannerPager.startAutoScroll();
            } else {
                headBinding.bannerInclude.bannerPager.stopAutoScroll();
            }

            // A tap sends the tapped banner's ad id to the presenter through clickAd; the position
            // indexes the same banners list the adapter was built from.
            mBannerAdapter.setOnBannerClickListener(new BannerAdapter.OnBannerClickListener() {
                @Override
                public void onBannerClick(int position) {
                    ((HomePresenter) getPresenter()).clickAd(banners.get(position).getAId());
                }
            });
        }
    }

    /**
     * Fills at most two tiles: index 0 goes to the left tile, index 1 to the right, and any later
     * entries are ignored. With a single entry, the right tile stays hidden because the index 0
     * pass sets it GONE and only index 1 shows it again. Null entries are skipped.
     */
    public void showActivities(List<HomeBean.ActivityBean> activities) {
        if (activities.size() == 0) {
            headBinding.layoutActivity.setVisibility(View.GONE);
        } else {
            headBinding.layoutActivity.setVisibility(View.VISIBLE);
            for (int i = 0; i < activities.size(); i++) {

                final HomeBean.ActivityBean activity = activities.get(i);

                if (i == 0 && activity != null) {
                    headBinding.layoutActivityRight.setVisibility(View.GONE);

                    // Type "1" shows only the banner image and hides the caption. Any other type
                    // shows the icon with margins and uses the name as the caption.
                    if ("1".equals(activity.getActivity_type())) {
                        headBinding.activityLeftText.setVisibility(View.GONE);
                        GlideImageLoader.getInstance().load(headBinding.roundImageOne, activity.getBanner());
                    } else {
                        // Converts 5dp to pixels for the screen density and applies it to the top,
                        // right and bottom edges only.
                        int margin = DensityUtils.dp2px(getContext(), 5);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, margin, margin, margin);

                        headBinding.roundImageOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        headBinding.roundImageOne.setLayoutParams(params);
                        GlideImageLoader.getInstance().load(headBinding.roundImageOne, activity.getIcon());

                        headBinding.activityLeftText.setText(activity.getName());
                    }

                    // Paints the caption with a linear gradient from (0,0) to (text size, 50)
                    // between two fixed colors, and CLAMP extends the end colors past that span.
                    // The shader is set even when the caption is hidden.
                    headBinding.activityLeftText.getPaint().setShader(new LinearGradient(0, 0, headBinding.activityLeftText.getPaint().getTextSize(), 50, 0xffee472e, 0xffe8c12f, Shader.TileMode.CLAMP));
                    // The listener captures this entry's final reference, so each tile opens its
                    // own target.
                    headBinding.layoutActivityLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handleActivityClick(activity);
                        }
                    });
                }

                if (i == 1 && activity != null) {
                    // Only a second entry makes the right tile visible again after the first pass
                    // hid it.
                    headBinding.layoutActivityRight.setVisibility(View.VISIBLE);

                    if ("1".equals(activity.getActivity_type())) {
                        headBinding.activityRightText.setVisibility(View.GONE);
                        GlideImageLoader.getInstance().load(headBinding.roundImageTwo, activity.getBanner());

                    } else {
                        int margin = DensityUtils.dp2px(getContext(), 5);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, margin, margin, margin);

                        // Unlike the left tile, which uses CENTER_CROP, this icon is stretched
                        // with FIT_XY.
                        headBinding.roundImageTwo.setScaleType(ImageView.ScaleType.FIT_XY);
                        headBinding.roundImageTwo.setLayoutParams(params);
                        GlideImageLoader.getInstance().load(headBinding.roundImageTwo, activity.getIcon());

                        headBinding.activityRightText.setText(activity.getName());
                    }
                    // Uses the same gradient scheme as the left caption, with its own pair of
                    // colors.
                    headBinding.activityRightText.getPaint().setShader(new LinearGradient(0, 0, headBinding.activityRightText.getPaint().getTextSize(), 50, 0xff555ceb, 0xffcb40e9, Shader.TileMode.CLAMP));
                    headBinding.layoutActivityRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handleActivityClick(activity);
                        }
                    });
                }
            }
        }
    }

    // Opens the target of an activity entry according to its ident
    private void handleActivityClick(HomeBean.ActivityBean activity) {
        // Nothing opens while checkBlocked returns true.
        if (NetworkUtils.checkBlocked(getContext())) {
            return;
        }
        // ident 1 opens no screen and posts MainActivityEvent(2), leaving the response to whatever
        // subscribes to it. 6 and 7 pass task_id as appId to the app or game details screen. 8 and
        // every unlisted value open the link in WebLinkActivity, so ident 9 behaves exactly like
        // 8.
        switch (activity.getIdent()) {
            case 1:
                EventBus.getDefault().post(new MainActivityEvent(2));
                break;
            case 2:
                openActivity(AppExperienceActivity.class, TransitionType.UP);
                break;
            case 3:
                openActivity(ManageMoneyActivity.class, TransitionType.UP);
                break;
            case 4:
                openActivity(GameCityActivity.class, TransitionType.UP);
                break;
            case 5:
                openActivity(WithDrawActivity.class, TransitionType.UP);
                break;
            case 6: {
                Bundle bundle = new Bundle();
                bundle.putString("appId", activity.getTask_id());
                openActivity(AppDetailsActivity.class, bundle, TransitionType.UP);
                break;
            }
            case 7: {
                Bundle bundle = new Bundle();
                bundle.putString("appId", activity.getTask_id());
                openActivity(GameDetailsActivity.class, bundle, TransitionType.UP);
                break;
            }
            case 8: {
                Bundle bundle = new Bundle();
                bundle.putString("url", activity.getLink());
                openActivity(WebLinkActivity.class, bundle, TransitionType.UP);
                break;
            }
            default: {
                Bundle bundle = new Bundle();
                bundle.putString("url", activity.getLink());
                openActivity(WebLinkActivity.class, bundle, TransitionType.UP);
                break;
            }
        }
    }

    /**
     * Hands the whole list, together with the RecyclerView, to the adapter's setData.
     */
    public void showNews(List<NewsBean> list) {
        newsAdapter.setData(list, ((HomeFragmentBinding) binding).includeList.recyclerView);
    }

    /**
     * Clears the flipper first so repeated loads replace the rows instead of stacking them. It
     * inflates one item_notice row per entry and starts flipping even when the list is empty.
     */
    public void showHotNews(List<HomeBean.HotNewsBean> hotNews) {
        headBinding.viewFlipper.removeAllViews();
        for (HomeBean.HotNewsBean hotNew : hotNews) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_notice, null, false);
            MarqueeTextView content = (MarqueeTextView) itemView.findViewById(R.id.tvContent);
            // Single-line marquee text that scrolls sideways and repeats up to Integer.MAX_VALUE
            // times.
            content.setGravity(Gravity.CENTER_VERTICAL);
            content.setEllipsize(TextUtils.TruncateAt.MARQUEE);//不换行滚动
            content.setSingleLine();
            content.setMarqueeRepeatLimit(Integer.MAX_VALUE);//重复次数
            // A tap opens a dialog titled with the full headline and one button.
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new HintDialog(getContext()).setTitle(hotNew.getTitle()).setButtons(new String[]{"知道了"}).show();
                }
            });
            content.setText(hotNew.getTitle());
            headBinding.viewFlipper.addView(itemView);
        }
        headBinding.viewFlipper.startFlipping();
    }

    /**
     * Pushes the shared App.userInfo into the layout's binding variable, which the user panel
     * reads.
     */
    public void bindData() {
        ((HomeFragmentBinding) binding).setUserInfo(App.userInfo);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reloads user info on every visit unless the device is offline and a cached userInfo
        // already exists. With no cached info it tries even when offline.
        if (!NetworkUtils.isOffline() || App.userInfo == null) {
            ((HomePresenter) getPresenter()).loadUserInfo();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(FragmentHomeEvent event) {
        // The subscriber runs on the main thread, so this Handler posts to the main looper. The
        // scroll runs 50 ms later instead of inside the event dispatch.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((HomeFragmentBinding) binding).includeList.recyclerView.smoothScrollToPosition(0);
            }
        }, 50);
    }

    /**
     * Binding adapter for the "url" attribute on an ImageView; the default avatar serves as both
     * placeholder and error image.
     */
    @BindingAdapter("url")
    public static void loadUrlImage(ImageView view, String url) {
        GlideImageLoader.getInstance().load(view, url, new ImageLoader2.ImageOptions()
                .setError(R.mipmap.iv_default_avatar)
                .setPlaceholder(R.mipmap.iv_default_avatar));
    }

    /**
     * 新手教程
     */
    private GuideView topGuide;
    /**
     * Kept as fields so the dismiss listeners can reach the guides; dismissing topGuide hands over
     * to bottomGuide.
     */
    private GuideView bottomGuide;

    /**
     * Builds two overlays and chains them. The game city hint shows first, and its dismiss
     * listener hides it and then shows and starts the news hint, which only closes itself.
     */
    private void showGuide() {
        // 50dp in pixels, used as the top guide's offset.
        int bottom = DensityUtils.dp2px(getContext(), 50);
        ImageView gameView = new ImageView(getActivity());
        gameView.setImageResource(R.mipmap.home_guide_game);
        gameView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView newsView = new ImageView(getActivity());
        newsView.setImageResource(R.mipmap.home_guide_news);
        newsView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        topGuide = GuideView.Builder.with(getActivity())
                .target(headBinding.layoutGameCity)
                .customView(gameView)
                .position(GuideView.Position.LEFT_BOTTOM)
                .shape(GuideView.Shape.CIRCULAR)
                .backgroundColor(getResources().getColor(R.color.shadow))
                .onDismissListener(new GuideView.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // bottomGuide is already assigned when this runs, because it is built
                        // before topGuide.show() is called.
                        topGuide.dismiss();
                        bottomGuide.show();
                        bottomGuide.start();
                    }
                })
                .offset(bottom)
                .build();

        bottomGuide = GuideView.Builder.with(getActivity())
                .target(headBinding.newsText)
                .customView(newsView)
                .position(GuideView.Position.BOTTOM)
                .shape(GuideView.Shape.CIRCULAR)
                .backgroundColor(getResources().getColor(R.color.shadow))
                .onDismissListener(new GuideView.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        bottomGuide.dismiss();
                    }
                })
                .build();

        topGuide.show();
        topGuide.start();

    }

    /**
     * Grid manager whose smooth scroll caps the duration computed for long distances, so returning
     * to the top of a long grid takes no longer than a 3000 px scroll.
     */
    class ScrollGridLayoutManager extends GridLayoutManager {

        public ScrollGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

                @Override
                public PointF computeScrollVectorForPosition(int i) {
                    // Takes the direction toward the target from the enclosing grid manager.
                    return ScrollGridLayoutManager.this.computeScrollVectorForPosition(i);
                }

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return super.calculateSpeedPerPixel(displayMetrics);
                }

                @Override
                protected int calculateTimeForScrolling(int dx) {
                    // Durations are computed for at most 3000 px, so dx 12000 gets the same time
                    // as dx 3000, while shorter moves keep their normal timing.
                    return super.calculateTimeForScrolling(dx > 3000 ? 3000 : dx);
                }
            };

            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }

}
