/*
 * Shows the invite screen: today's and total counts of invited friends and their earnings, a
 * ranking list, a scrolling line of text built from application-wide titles, and a rotating image
 * that opens a web page. initViews creates the presenter and asks it for the rank list and the
 * apprentice info, while showRankList and showApprenticeInfo are the InviteView callbacks that
 * fill the screen; the second also stores the info that later clicks read. Every bound click goes
 * to onClick, which first sends visitor accounts to login. onDestroyView detaches the presenter
 * and stops the endless animation.
 */
package com.zenvafen.luckygold.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nineoldandroids.animation.ObjectAnimator;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.AdDisplayBean;
import com.zenvafen.luckygold.model.RankListBean;
import com.zenvafen.luckygold.model.TaskApprenticeInfo;
import com.zenvafen.luckygold.model.Title;
import com.zenvafen.luckygold.mvp.presenter.InvitePresenter;
import com.zenvafen.luckygold.mvp.view.InviteView;
import com.zenvafen.luckygold.ui.BaseFragment2;
import com.zenvafen.luckygold.ui.activity.WebOriginActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter2;
import com.zenvafen.luckygold.ui.adapter.BaseViewHolder;
import com.zenvafen.luckygold.ui.dialog.SimpleAlertDialog;
import com.zenvafen.luckygold.ui.taskapprentice.ApprenticeNumberActivity;
import com.zenvafen.luckygold.ui.taskapprentice.ApprenticeRewardDetailActivity;
import com.zenvafen.luckygold.ui.taskapprentice.BaskTemplateActivity;
import com.zenvafen.luckygold.ui.taskapprentice.TaskApprenticeUrlActivity;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.MarqueeTextView;
import com.zenvafen.luckygold.ui.views.NestRecyclerView;
import com.zenvafen.luckygold.utils.AdUtils;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.LoginUtils;
import com.zenvafen.luckygold.utils.StringUtils;

import java.util.List;

public class InviteFragment extends BaseFragment2 implements InviteView {


    @Bind(R.id.tvTodayNumber)
    TextView mTvTodayNumber;
    @Bind(R.id.llFriendToday)
    LinearLayout mLlFriendToday;
    @Bind(R.id.tvTodayProfit)
    TextView mTvTodayProfit;
    @Bind(R.id.llTodayReward)
    LinearLayout mLlTodayReward;
    @Bind(R.id.tvTotalNumber)
    TextView mTvTotalNumber;
    @Bind(R.id.llFriend)
    LinearLayout mLlFriend;
    @Bind(R.id.tvTotalProfit)
    TextView mTvTotalProfit;
    @Bind(R.id.tvMarquee)
    MarqueeTextView mTvMarquee;
    @Bind(R.id.llTotalReward)
    LinearLayout mLlTotalReward;
    @Bind(R.id.rv)
    NestRecyclerView mRv;
    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.ivJuhuitui)
    ImageView mIvJuhuitui;
    /**
     * Null until showApprenticeInfo runs; onClick substitutes default values for llBask and llLink
     * while it is still null.
     */
    private TaskApprenticeInfo apprenticeInfo;
    /**
     * Created in initViews, so refreshData and onDestroyView check it for null in case they run
     * before it exists.
     */
    InvitePresenter presenter;
    /**
     * Kept so onDestroyView can cancel the repeating rotation; null when no animation has been
     * started or after it was cancelled.
     */
    private ObjectAnimator mRotationAnimator;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite, container, false);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detach();
        }
        // The rotation repeats without end, so it has to be cancelled here or it keeps running
        // against the destroyed image view; clearing the field makes a second call do nothing.
        if (mRotationAnimator != null) {
            mRotationAnimator.cancel();
            mRotationAnimator = null;
        }
    }

    private void startRotationAnimation() {
        // The image base comes from the luckygold.juhuituiUrl system property, falling back to the
        // built-in base when the property is unset, with a fixed path appended.
        ImageLoader.load(activity, System.getProperty("luckygold.juhuituiUrl", "http://c.juhuitui.cn") + "/ee77817a", mIvJuhuitui);
        // Keyframes 0, -100 and 0 degrees over the one-second duration swing the image 100 degrees
        // counter-clockwise and back on each cycle.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvJuhuitui, "rotation", 0, -100f, 0);
        animator.setRepeatMode(-1);
        // A repeat count of -1 is the animator's infinite setting, which is why onDestroyView must
        // cancel it.
        animator.setRepeatCount(-1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000L);
        animator.start();
        mRotationAnimator = animator;
    }

    @Override
    protected void initViews() {
        // The presenter must exist before the two requests below, and before refreshData can do
        // anything.
        presenter = new InvitePresenter(this);
        startRotationAnimation();
        mHeadbar.initTitle("邀请得红包");
        presenter.requestRankList(activity);
        presenter.requestApprenticeInfo(activity);

        // The right header icon opens a dialog listing four ways to share the invite, with a
        // single confirm label.
        mHeadbar.initRightImage(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleAlertDialog infoDialog = new SimpleAlertDialog(activity);
                infoDialog.setMessage("如何邀请好友：\n\n" +
                        "1、分享二维码或者链接到QQ好友、QQ群、微信好友；\n" +
                        "2、分享二维码或者链接加广告语到微信朋友圈、QQ空间、新浪微博、腾讯微博等社交网络；\n" +
                        "3、分享到百度贴吧、天涯、猫扑、豆瓣等各种论坛；百度知道、新浪爱问、知乎等问答社区；\n" +
                        "4、利用个人网站、流量渠道等");
                infoDialog.setButtonLabels("知道了", "");
                infoDialog.show();
            }
        }, R.mipmap.icon_question_mark);

        // marqueeTitles is read from the application object; when it is null the marquee keeps its
        // layout text, and an empty list sets an empty string.
        List<Title> titles = ((BaseApplication) activity.getApplicationContext()).marqueeTitles;
        if (titles != null) {
            // Titles are joined with a space after each one, e.g. titles A and B give "A B " with
            // a trailing space.
            StringBuffer sb = new StringBuffer();
            for (Title title : titles) {
                sb.append(title.getTitle()).append(" ");
            }
            mTvMarquee.setText(sb.toString());
        }
        showScreenAd();

    }

    /**
     * Requests the apprentice info again so the counts can be updated; does nothing before
     * initViews has created the presenter.
     */
    public void refreshData() {
        if (presenter != null) {
            presenter.requestApprenticeInfo(activity);
        }
    }


    /**
     * 展示开屏广告
     */
    private void showScreenAd() {
        AdDisplayBean bean = ((BaseApplication) activity.getApplication()).getConfig();

        // Each level of the config is checked because any of them may be absent; the ad is shown
        // only when an invite entry exists.
        if (bean == null || bean.getScreenAds() == null || bean.getScreenAds().getInvite() == null) {
            return;
        }

        AdUtils.showAd(activity, 0, bean.getScreenAds().getInvite(), null);

    }


    @OnClick({R.id.llFriend, R.id.llTotalReward, R.id.llBask, R.id.llLink, R.id.ivJuhuitui})
    public void onClick(View view) {

        Bundle bundle = new Bundle();

        // Visitor accounts (getVistor() == 1) are sent to login before any view id is handled, so
        // none of the cases below run for them.
        if (((BaseApplication) activity.getApplication()).userInfo.getVistor() == 1) {
            //游客登录
            LoginUtils.toLogin(activity);
            return;
        }

        switch (view.getId()) {
            case R.id.ivJuhuitui:
                bundle.putString("url", System.getProperty("luckygold.juhuituiUrl", "http://c.juhuitui.cn") + "/9da34b67");
                launchActivity(WebOriginActivity.class, bundle);
                break;
            case R.id.llFriend:
                openActivity(ApprenticeNumberActivity.class);
                break;
            case R.id.llTotalReward:
                openActivity(ApprenticeRewardDetailActivity.class);
                break;
            case R.id.llBask:

                // Values are passed as strings; without apprentice info the money and count fall
                // back to "0" and the url to an empty string.
                bundle.putString("money", apprenticeInfo == null ? "0" : apprenticeInfo.getIncome() + "");
                bundle.putString("number", apprenticeInfo == null ? "0" : apprenticeInfo.getCount() + "");
                bundle.putString("url", apprenticeInfo == null ? "" : apprenticeInfo.getApprentice_url() + "");

                launchActivity(BaskTemplateActivity.class, bundle);
                break;
            case R.id.llLink:
                // Here the url falls back to "0" when no info has arrived yet.
                bundle.putString("url", apprenticeInfo == null ? "0" : apprenticeInfo.getApprentice_url() + "");
                launchActivity(TaskApprenticeUrlActivity.class, bundle);
                break;
        }


    }

    /**
     * @param info 师徒信息：人数、收益
     */
    @Override
    public void showApprenticeInfo(TaskApprenticeInfo info) {
        // info must not be null, since its getters are called without a check; it is stored first
        // so onClick can read it later.
        this.apprenticeInfo = info;
        mTvTodayNumber.setText(info.getToday_count() + "名");
        // Incomes are turned into strings and passed through StringUtils.formatMoney before the
        // unit suffix is appended.
        mTvTodayProfit.setText(StringUtils.formatMoney(info.getToday_income() + "") + "元");
        mTvTotalNumber.setText(info.getCount() + "名");
        mTvTotalProfit.setText(StringUtils.formatMoney(info.getIncome() + "") + "元");
    }

    @Override
    public void showRankList(List<RankListBean> rankListBeens) {
        // A new adapter and layout manager are built on each call, replacing whatever list was
        // shown before.
        RankAdapter adapter = new RankAdapter(R.layout.item_rank_daniu, rankListBeens);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);
    }


    /**
     * Fills one rank row per RankListBean and marks the first three positions with crown icons.
     */
    class RankAdapter extends BaseRecyclerAdapter2<RankListBean> {
        public RankAdapter(int layoutResId, List<RankListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, int position) {
            RankListBean bean = getItem(position);


            helper.setImageUrl(R.id.ivAvatar, bean.getUserAvatar())
                    .setText(R.id.tvName, bean.getUserNick())
                    .setText(R.id.tvTotalCount, "总好友" + bean.getCount() + "人")
                    .setText(R.id.tvTotalReward, Html.fromHtml("总收益<font color=\"#eb413d\">" + StringUtils.formatMoney(bean.getIncome()) + "</font>元"));

            ImageView imageView = (ImageView) helper.getView(R.id.ivCrown);
            // Positions 0, 1 and 2 show crowns 1, 2 and 3; position 4, for example, falls through
            // to the else branch.
            if (position == 0) {
                helper.setVisibility(R.id.ivCrown, View.VISIBLE);
                imageView.setImageResource(R.mipmap.icon_crown1);
            } else if (position == 1) {
                helper.setVisibility(R.id.ivCrown, View.VISIBLE);
                imageView.setImageResource(R.mipmap.icon_crown2);
            } else if (position == 2) {
                helper.setVisibility(R.id.ivCrown, View.VISIBLE);
                imageView.setImageResource(R.mipmap.icon_crown3);
            } else {
                // GONE is set explicitly because a recycled row may still show a crown from a
                // top-three position it held before.
                helper.setVisibility(R.id.ivCrown, View.GONE);
            }
        }
    }
}
