/*
 * Runs the entertainment hub screen: an auto-scrolling ad banner, a one-time game-hall notice, a
 * swinging promotional icon and a three-step intro guide, with taps on its tiles routed to game,
 * exchange, shop and bill screens. initData builds the subscription container and reward presenter
 * and starts the banner, notice, animation and guide. onResume refreshes accountStatus and
 * userBean from the server. onClick reads those two fields to block frozen accounts and to pass
 * the bean balance on, sending visitors to login first. onDestroy releases the request,
 * auto-scroll, animator and presenter.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import co.mobiwise.materialintro.a.c;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.callback.AdCallback;
import com.zenvafen.luckygold.mvp.view.RewardDetailView;
import com.zenvafen.luckygold.mvp.presenter.RewardPresenter;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.AdsImage;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BannerAdapter;
import com.zenvafen.luckygold.ui.activity.WebLinkActivity;
import com.zenvafen.luckygold.ui.dialog.RewardDetailDialog;
import com.zenvafen.luckygold.ui.redbag.JieLongActivity;
import com.zenvafen.luckygold.ui.viewpagerindicator.CirclePageIndicator;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.LoopViewPager;
import com.zenvafen.luckygold.utils.AdUtils;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.LoginUtils;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class EntertainmentHomeActivity extends BaseActivity implements RewardDetailView {

    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.llRoot)
    LinearLayout llRoot;
    @Bind(R.id.loopViewPager)
    LoopViewPager mLoopViewPager;
    @Bind(R.id.adLayot)
    LinearLayout adLayot;
    @Bind(R.id.indicator)
    CirclePageIndicator mIndicator;
    @Bind(R.id.ivJuhuitui)
    ImageView mIvJuhuitui;
    @Bind(R.id.llHomeGame_entertainmentHome)
    LinearLayout llHomeGame;
    @Bind(R.id.ivExchange_entertainmentHome)
    ImageView ivExchange;
    @Bind(R.id.ivShop_entertainmentHome)
    ImageView ivShop;
    @Bind(R.id.ivGoldbean_entertainmentHome)
    ImageView ivGoldbean;

    /**
     * Holds the account-info requests so onDestroy can cancel any still running; loadUserInfo
     * makes no request while this is null.
     */
    CompositeSubscription subscriptions ;
    RewardPresenter presenter ;
    String userBean ;
    /**
     * Starts at 0, which checkAccountNotFrozen treats as frozen, so gated tiles show the frozen
     * toast until the first account reply sets a nonzero status; userBean likewise stays null
     * until then, and child screens receive null.
     */
    int accountStatus = 0;
    private ObjectAnimator juhuituiAnimator;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_entertainment_home);
    }

    @Override
    protected void initData() {
        subscriptions = new CompositeSubscription();
        presenter = new RewardPresenter(this);
        initBanner();

        loadGameHallNotice();

        startJuhuituiAnimation();
        showFirstIntro();
    }

    /**
     * 引导页
     */
    private void showFirstIntro(){
        // 布局完成后显示第一张用户引导
        llRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // The listener fires after layout, when ivExchange has a size and position to
            // highlight; removing it on the first call keeps later layout passes from showing card
            // 1 again.
            @Override
            public void onGlobalLayout() {
                showIntroGuide(ivExchange, "intro_card_1", ShapeType.CIRCLE, FocusGravity.CENTER, R.mipmap.icon_entertainment_guide1);
                llRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Chains the guide: called with intro_card_1 it shows card 2 on ivShop, with intro_card_2 it
     * shows card 3 on llHomeGame as a rectangle; any other id, including intro_card_3, ends the
     * chain.
     */
    private c introListener = new c() {
        @Override
        public void a(String materialIntroViewId) {

            if("intro_card_1".equals(materialIntroViewId)){
                showIntroGuide(ivShop, "intro_card_2", ShapeType.CIRCLE, FocusGravity.CENTER, R.mipmap.icon_entertainment_guide2);
            }else if("intro_card_2".equals(materialIntroViewId)){
                showIntroGuide(llHomeGame, "intro_card_3", ShapeType.RECTANGLE, FocusGravity.CENTER, R.mipmap.icon_entertainment_guide3);
            }
        }
    };

    /**
     * 展示引导页
     */
    public void showIntroGuide(View v, String tag, ShapeType shapeType, FocusGravity focusGravity, int imgResId){
        // Every guide gets the same fixed settings plus introListener, so the tag passed here is
        // what introListener later compares; a tag not among its strings ends the chain.
        new MaterialIntroView.a_2(this)
                .b(true)
                .a(focusGravity)
                .a(Focus.MINIMUM)
                .a(200)
                .a(true)
                .b(false)
                .c(true)
                .a((CharSequence) "")
                .a(v)
                .a(shapeType)
                .a(introListener)
                .b(imgResId)
                .a(tag)
                .b();
    }

    /**
     * 加载游戏大厅通知广告
     */
    private void loadGameHallNotice(){
        // The flag lives on the application and is set only when onAdReady fires, so once a notice
        // has been ready no instance of this screen requests it again; if it never becomes ready,
        // each new instance retries.
        if (!mApplication.gameHallNoticeShown){
            AdUtils.showNotice(this, 1, ((BaseApplication) getApplication()).getConfig().getGamehall(), new AdCallback() {
                @Override
                public void onAdReady(String key) {
                    mApplication.gameHallNoticeShown = true ;
                }
            });
        }
    }

    /**
     * 初始化广告条
     */
    private void initBanner() {
        // The banner images come from bannerInfo already held by the application; this screen
        // reads its amusement entries and does not fetch them.
        List<AdsImage> adsImages = mApplication.bannerInfo.getAmusement();
        BannerAdapter adapter = new BannerAdapter(this, adsImages);
        // Infinite looping plus auto-scroll keeps the pager cycling through the images until
        // onDestroy stops the scroll.
        adapter.setInfiniteLoop(true);
        mLoopViewPager.setAdapter(adapter);
        mLoopViewPager.setOffscreenPageLimit(1);
        mIndicator.setViewPager(mLoopViewPager);
        mLoopViewPager.startAutoScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUserInfo();
    }

    /**
     * 获取账户状态和金豆
     */
    private void loadUserInfo() {
        if (subscriptions != null) {
            // Runs on every resume, so status and balance are read again after returning from a
            // child screen; the subscription joins subscriptions so onDestroy can cancel it.
            subscriptions.add(ApiClient.getInstance().getAccountInfo(this, 600L).subscribe(new LoadingSubscriber<Object>(this,false) {
                @Override
                public void onNext(Object o) {
                    parseAccountInfo((String) o);
                }

                public void parseAccountInfo(String result) {
                    // The reply must be a JSON object string carrying account_status, since
                    // getInteger's result is unboxed into the int field, and user_bean, kept as a
                    // string.
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    accountStatus = jsonObject.getInteger("account_status");
                    userBean = jsonObject.getString("user_bean");
                }
            }));
        }
    }

    /**
     * 聚惠推
     */
    private void startJuhuituiAnimation(){
        // 循环来回摆动
        ImageLoader.load(this,System.getProperty("luckygold.juhuituiUrl", "http://c.juhuitui.cn/YOUR_JUHUITUI_ID"),mIvJuhuitui,0);
        // Keyframes 0, -100, 0 degrees over 1000 ms with linear timing: at 250 ms the icon sits at
        // -50 degrees, at 500 ms at -100, at 1000 ms back at 0; a repeat count of -1
        // (ValueAnimator.INFINITE) keeps it swinging.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvJuhuitui, "rotation", 0f, -100f, 0f);
        animator.setRepeatMode(-1);
        animator.setRepeatCount(-1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000L);
        animator.start();
        // Kept so onDestroy can cancel the endless animation.
        juhuituiAnimator = animator;
    }

    @OnClick({R.id.rlItem, R.id.rlGold, R.id.ivHotGame_entertainment,
            R.id.llgame, R.id.ll28, R.id.llPk, R.id.llOneYuan, R.id.llExchange_entertainmentHome,
            R.id.tvExchange, R.id.llShop_entertainmentHome, R.id.llGoldbean_entertainmentHome, R.id.tvReward_entertainment,
            R.id.ivGuess_entertainment, R.id.ivRedbag_entertainment, R.id.ivJuhuitui})
    public void onClick(View view) {
        // Ignores a tap that comes too soon after the previous one, on top of the binder's own
        // debouncing.
        if (isFastDoubleClick()) return;

        // Visitors (getVistor() == 1) go to login for every tile, including those below that skip
        // the status check.
        if(mApplication.userInfo.getVistor() == 1){
            LoginUtils.toLogin(this);
        }else{
            switch (view.getId()) {
                case R.id.ivHotGame_entertainment:
                case R.id.llgame:
                    // Hot game, quiz, arena, guess and red-bag need a nonzero accountStatus;
                    // one-yuan, reward details, exchange, shop, bean bill and the promotional icon
                    // open regardless.
                    if(checkAccountNotFrozen()){
                        showActivity(HotGameActivity.class);
                    }
                    break;
                case R.id.ll28:
                    if(checkAccountNotFrozen()){
                        Bundle bundle = new Bundle();
                        // Quiz gets the balance under key gold while the other screens use bean; a
                        // user_bean of "1200" gives gold="1200".
                        bundle.putString("gold", userBean);
                        showActivity(QuizActivity.class, bundle);
                    }
                    break;
                case R.id.llPk:
                    if(checkAccountNotFrozen()){
                        showActivity(ArenaActivity.class);
                    }
                    break;
                case R.id.llOneYuan: // 一元接龙
                    Bundle oneBundle = new Bundle();
                    oneBundle.putString("bean",userBean);
                    showActivity(JieLongActivity.class,oneBundle);
                    break;
                case R.id.tvReward_entertainment: // 奖励详情
                    // Nothing opens here; this screen implements RewardDetailView, whose
                    // showRewardDetail displays the list.
                    presenter.loadRewardDetail(this);
                    break;
                case R.id.ivGuess_entertainment: // 竞猜
                    if(checkAccountNotFrozen()){
                        Bundle bundle = new Bundle();
                        bundle.putString("bean", userBean);
                        showActivity(GuessEntryActivity.class, bundle);
                    }
                    break;
                case R.id.ivRedbag_entertainment: // 红包
                    if(checkAccountNotFrozen()){
                        Bundle bundle = new Bundle();
                        bundle.putString("bean", userBean);
                        showActivity(RedbagEntryActivity.class, bundle);
                    }
                    break;
                case R.id.tvExchange:
                case R.id.llExchange_entertainmentHome: // 兑换
                    Bundle exchangeBundle = new Bundle();
                    exchangeBundle.putString("bean", userBean);
                    showActivity(ExchangeHomeActivity.class, exchangeBundle);
                    break;
                case R.id.rlItem:
                case R.id.llShop_entertainmentHome: // 商城
                    showActivity(MallActivity.class);
                    break;
                case R.id.rlGold:
                case R.id.llGoldbean_entertainmentHome: // 我的金豆
                    Bundle myGoldBeanBundle = new Bundle();
                    myGoldBeanBundle.putInt("current",1);
                    myGoldBeanBundle.putString("title","我的金豆");
                    showActivity(MyBillActivity2.class, myGoldBeanBundle);
                    break;
                case R.id.ivJuhuitui: // 聚惠推
                    Bundle bundle = new Bundle();
                    bundle.putString("bean",userBean);
                    showActivity(WebLinkActivity.class,bundle);
                    break;
            }
        }
    }

    private Boolean checkAccountNotFrozen(){
        // Only 0 counts as frozen, and any other value is treated as active; the boxed Boolean is
        // unboxed by the callers' if tests.
        if(accountStatus == 0){
            toast("账户已冻结");
            return false;
        }else{
            return true;
        }
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.setBackgroundResource(R.drawable.shape_corner_bottom_red);
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow only finishes the screen; the teardown happens in onDestroy.
                finish();
            }
        }, R.mipmap.icon_back);
        mHeadbar.initTitle("娱乐中心");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(subscriptions != null){
            // Cancels a pending account request so its reply no longer updates the fields of this
            // finished screen.
            subscriptions.unsubscribe();
        }
        mLoopViewPager.stopAutoScroll();
        // juhuituiAnimator stays null if startJuhuituiAnimation never ran.
        if(juhuituiAnimator != null){
            juhuituiAnimator.cancel();
        }

        if(presenter != null){
            presenter.detachView();
        }
    }

    @Override
    public void showRewardDetail(List<String> rewardList) {

        RewardDetailDialog dialog = new RewardDetailDialog(this);
        dialog.setHeader("奖励详情");
        // Entries are numbered from 1, so ["win", "draw"] becomes "1.win" and "2.draw"; an empty
        // list still shows the dialog with only its header.
        for(int i = 0; i < rewardList.size(); i++){
            String str = (i + 1) + "." + rewardList.get(i);
            dialog.addItem(str);
        }
        dialog.show();
    }
}
