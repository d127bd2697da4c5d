/*
 * Shows the user's account page. Once user info is available, bindUserInfo fills in the name, id,
 * avatar and version, starts a rocking animation on a promo icon and shows the user-center ad. It
 * also creates a presenter that later pushes balance figures back through showMoneyInfo. Taps on
 * the page's rows and buttons are routed through onClick by view id, and six of the ten targets
 * send guests (getVistor() == 1) or a missing user record to login instead. The animator and
 * presenter are fields shared by binding, resume and onDestroyView, which cancels the one and
 * detaches the other.
 */
package com.zenvafen.luckygold.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nineoldandroids.animation.ObjectAnimator;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.mvp.presenter.MyInfoPresenter;
import com.zenvafen.luckygold.mvp.view.MyInfoView;
import com.zenvafen.luckygold.model.AdDisplayBean;
import com.zenvafen.luckygold.model.MoneyInfo;
import com.zenvafen.luckygold.ui.BaseFragment2;
import com.zenvafen.luckygold.ui.activity.FeedbackActivity1;
import com.zenvafen.luckygold.ui.activity.MyBillActivity;
import com.zenvafen.luckygold.ui.activity.MyDataActivity;
import com.zenvafen.luckygold.ui.activity.SystemMsgActivity;
import com.zenvafen.luckygold.ui.activity.WebLinkActivity;
import com.zenvafen.luckygold.ui.activity.WebOriginActivity;
import com.zenvafen.luckygold.ui.exchange.ExchangeActivity;
import com.zenvafen.luckygold.ui.exchange.ExchangeRecordActivity2;
import com.zenvafen.luckygold.ui.views.RoundImageView;
import com.zenvafen.luckygold.utils.AdUtils;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.LoginUtils;
import com.zenvafen.luckygold.utils.StringUtils;

public class MyFragment extends BaseFragment2 implements MyInfoView {
    @Bind(R.id.tvName)
    TextView mTvName;
    @Bind(R.id.ivAvatar)
    RoundImageView mIvAvatar;
    @Bind(R.id.tvRemain)
    TextView mTvRemain;
    @Bind(R.id.tvToday)
    TextView mTvToday;
    @Bind(R.id.tvTotal)
    TextView mTvTotal;
    @Bind(R.id.tvVersion)
    TextView mTvVersion;
    /**
     * Null until bindUserInfo runs, which is why onPageResume and onDestroyView check it first.
     */
    MyInfoPresenter presenter;
    @Bind(R.id.tvId)
    TextView mTvId;
    @Bind(R.id.tvComplete)
    TextView mTvComplete;
    @Bind(R.id.ivJuhuitui)
    ImageView mIvJuhuitui;
    /**
     * Kept so that a repeated startRotateAnimation or onDestroyView can cancel the running endless
     * animation.
     */
    private ObjectAnimator mRotateAnimator;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_myinfo, container, false);
    }

    /**
     * The presenter is created and attached before the null check, so it exists even when no user
     * info is loaded; in that case the header fields keep their layout defaults.
     */
    @Override
    protected void bindUserInfo() {

        presenter = new MyInfoPresenter(this);
        presenter.attachView(activity);

        if (activity.mApplication.userInfo != null) {
            mTvName.setText(activity.mApplication.userInfo.getNick_name());
            mTvId.setText("ID：" + activity.mApplication.userInfo.getUid());
            ImageLoader.load(activity, activity.mApplication.userInfo.getImage(), mIvAvatar, 0);
            startRotateAnimation();
            String version = LoginUtils.getVersionName(activity);
            mTvVersion.setText("当前版本号：" + version);

            // Guests keep the complete-profile prompt and lose the ID line, while everyone else
            // keeps the ID and loses the prompt, so exactly one of the two stays visible.
            if (activity.mApplication.userInfo.getVistor() == 1) {
                mTvId.setVisibility(View.GONE);
            } else {
                mTvComplete.setVisibility(View.GONE);
            }

            // Only reached when user info is present, so guests and members both see the ad, but a
            // missing user record shows none.
            showUcenterAd();
        }
    }

    /**
     * Returning to the page re-attaches the presenter to the activity; before bindUserInfo has run
     * there is no presenter to attach.
     */
    @Override
    protected void onPageResume() {
        super.onPageResume();
        if (presenter != null) {
            presenter.attachView(activity);
        }
    }

    /**
     * Any level of the config can be null, and a missing config, screen-ads block or user-center
     * entry each skips the ad without any message.
     */
    private void showUcenterAd() {
        BaseApplication baseApplication = (BaseApplication) activity.getApplication();
        AdDisplayBean adDisplayBean = baseApplication.getConfig();
        if (adDisplayBean != null) {
            if (adDisplayBean.getScreenAds() != null && adDisplayBean.getScreenAds().getUcenter() != null) {
                AdUtils.showAd(activity, 0, adDisplayBean.getScreenAds().getUcenter(), null);
            }
        }
    }

    private void startRotateAnimation() {
        // The icon URL is the luckygold.juhuituiUrl system property, or the fixed base when it is
        // unset, with a fixed path appended. The click handler builds its link the same way with a
        // different suffix.
        ImageLoader.load(activity, System.getProperty("luckygold.juhuituiUrl", "http://c.juhuitui.cn/") + "ee77817a", mIvJuhuitui);

        // rock the icon back and forth endlessly
        if (mRotateAnimator != null) {
            // Cancelling the previous animator first stops two endless animations from fighting
            // over the same view's rotation.
            mRotateAnimator.cancel();
        }
        // One cycle rotates from 0 to -100 degrees and back to 0 within the 1000 ms duration, and
        // the linear interpolator keeps the speed even.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvJuhuitui, "rotation", new float[]{0.0F, -100.0F, 0.0F});
        mRotateAnimator = animator;
        // -1 here and on the next call configure an endless repeat; the animation is stopped
        // when rebound or when the view is destroyed.
        animator.setRepeatMode(-1);
        animator.setRepeatCount(-1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000L);
        animator.start();
    }

    /**
     * Handles all ten click targets bound to this fragment; an id outside the switch does nothing.
     */
    @OnClick({R.id.tvExchange, R.id.ivJuhuitui, R.id.llPhone, R.id.tvComplete, R.id.llMyBill, R.id.llMydata, R.id.llExchangeRecord, R.id.llMessage, R.id.llCallback, R.id.btnLogout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvComplete:
                //完善资料
                BaseApplication application = (BaseApplication) activity.getApplication();
                // Missing user info is treated like a guest here, so these clicks go to login
                // until user info is loaded.
                if (application.userInfo == null || application.userInfo.getVistor() == 1) {//游客
                    LoginUtils.toLogin(activity);
                } else {
                    // Members land on the same profile screen as the llMydata row.
                    openActivity(MyDataActivity.class);
                }
                break;
            case R.id.ivJuhuitui:
                //聚惠推跳转
                Bundle bundle = new Bundle();
                // Opened in WebOriginActivity, with the link passed under the "url" key and no
                // login check.
                bundle.putString("url", System.getProperty("luckygold.juhuituiUrl", "http://c.juhuitui.cn/") + "9da34b67");
                openActivity(WebOriginActivity.class, bundle);
                break;
            case R.id.tvExchange:
                //提现
                application = (BaseApplication) activity.getApplication();
                if (application.userInfo == null || application.userInfo.getVistor() == 1) {//游客
                    LoginUtils.toLogin(activity);
                } else {
                    openActivity(ExchangeActivity.class);
                }
                break;
            case R.id.llPhone:
                //在线客服
                bundle = new Bundle();
                // The support page opens without a login check, unlike the account screens.
                bundle.putString("url", "http://www.service.example/mobile/contactUs");
                openActivity(WebLinkActivity.class, bundle);
                break;
            case R.id.llMyBill:
                //我的余额明细
                application = (BaseApplication) activity.getApplication();
                if (application.userInfo == null || application.userInfo.getVistor() == 1) {//游客
                    LoginUtils.toLogin(activity);
                } else {
                    openActivity(MyBillActivity.class);
                }
                break;
            case R.id.llMydata:
                //我的资料
                application = (BaseApplication) activity.getApplication();
                if (application.userInfo == null || application.userInfo.getVistor() == 1) {//游客
                    LoginUtils.toLogin(activity);
                } else {
                    openActivity(MyDataActivity.class);
                }
                break;
            case R.id.llExchangeRecord:
                //兑换记录
                application = (BaseApplication) activity.getApplication();
                if (application.userInfo == null || application.userInfo.getVistor() == 1) {//游客
                    LoginUtils.toLogin(activity);
                } else {
                    openActivity(ExchangeRecordActivity2.class);
                }
                break;
            // System messages also open for guests, with no user check.
            case R.id.llMessage:
                //系统消息
                openActivity(SystemMsgActivity.class);
                break;
            case R.id.llCallback:
                //问题反馈
                application = (BaseApplication) activity.getApplication();
                if (application.userInfo == null || application.userInfo.getVistor() == 1) {//游客
                    LoginUtils.toLogin(activity);
                } else {
                    openActivity(FeedbackActivity1.class);
                }
                break;
            // Only shows a confirmation dialog that tapping outside does not dismiss; logging out
            // is left to whatever receives the answer for request code 1000.
            case R.id.btnLogout:
                //退出登录
                SimpleDialogFragment
                        .createBuilder(activity, getFragmentManager())
                        .setMessage("是否退出登录?")
                        .setTitle("提醒")
                        .useDarkTheme()
                        .setRequestCode(1000)
                        .setCancelableOnTouchOutside(false)
                        .setPositiveButtonText("确认")
                        .setNegativeButtonText("取消")
                        .show();
                break;
        }
    }

    /**
     * Called through MyInfoView and expects a non-null moneyInfo. Each figure (current balance,
     * today's income, total income) goes through StringUtils.formatMoney before being shown.
     */
    @Override
    public void showMoneyInfo(MoneyInfo moneyInfo) {
        mTvRemain.setText(StringUtils.formatMoney(moneyInfo.getRmb()));
        mTvToday.setText(StringUtils.formatMoney(moneyInfo.getIncome_today()));
        mTvTotal.setText(StringUtils.formatMoney(moneyInfo.getIncome_total()));
    }

    /**
     * The animator is cancelled and dropped so the endless animation stops driving the destroyed
     * icon view. The presenter is detached but the field keeps it, so onPageResume can attach it
     * again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRotateAnimator != null) {
            mRotateAnimator.cancel();
            mRotateAnimator = null;
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
