/*
 * Shows the user's invitation counts and reward rules, and opens the friends list, the special
 * invite page and two sharing screens. initData starts two presenter loads, then sets up the rule
 * text, pull-to-refresh and click listeners. Results come back later through setAwardRule,
 * showInviteData and setRefreshing. The award rule kept in awardRule gates every click, and the
 * sharing screens receive either its URL or the whole bean.
 */
package com.zenvafen.luckygold2.ui.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.ActivityMyInviteBinding;
import com.zenvafen.luckygold2.bean.InviteAwardRuleBean;
import com.zenvafen.luckygold2.bean.MyInviteDataBean;
import com.zenvafen.luckygold2.presenter.MyInvitePresenter;
import com.zenvafen.luckygold2.ui.invite.ShareImageActivity;
import com.zenvafen.luckygold2.ui.invite.ShareLinkActivity;
import com.zenvafen.luckygold2.utils.NetworkUtils;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.BarUtils;
import com.solrodex.utils.NumberFormatUtils;
import com.solrodex.utils.transition.TransitionType;

/**
 * 我的邀请
 */
public class MyInviteActivity extends BaseActivity<ActivityMyInviteBinding, MyInvitePresenter> {

    /**
     * Set only through setAwardRule; while it is null, onNoDoubleClick ignores every click, so no
     * navigation works until the rule load has returned.
     */
    InviteAwardRuleBean awardRule;

    @Override
    protected MyInvitePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initStatusBar() {
        BarUtils.setStatusBarColor(this, null);
    }

    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invite;
    }

    protected MyInvitePresenter newPresenter() {
        return new MyInvitePresenter();
    }

    @Override
    protected void initData() {
        // Both requests are sent here and again on every pull-to-refresh; their results arrive
        // later through setAwardRule and showInviteData.
        getPresenter().loadInviteIndex();
        getPresenter().loadMyInvite();

        initDescriptionText();
        initSwipeRefresh();
        bindClickListeners();
    }

    @Override
    protected void onNoDoubleClick(View v) {
        // This guard covers every button, not only the sharing ones that read awardRule, so even
        // the friends list cannot open before the rule arrives.
        if (awardRule == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvClose:
                // The label itself holds the expanded or collapsed state: '+更多详情' shows the three
                // rule lines and changes the label to '收起', and '收起' hides them and changes it
                // back; any other label text changes nothing.
                if ("+更多详情".equals(mDataBinding.tvClose.getText().toString())) {
                    mDataBinding.tvClose.setText("收起");

                    mDataBinding.tvRule1.setVisibility(View.VISIBLE);
                    mDataBinding.tvRule2.setVisibility(View.VISIBLE);
                    mDataBinding.tvRule3.setVisibility(View.VISIBLE);

                } else if ("收起".equals(mDataBinding.tvClose.getText().toString())) {
                    mDataBinding.tvClose.setText("+更多详情");

                    mDataBinding.tvRule1.setVisibility(View.GONE);
                    mDataBinding.tvRule2.setVisibility(View.GONE);
                    mDataBinding.tvRule3.setVisibility(View.GONE);
                }
                break;

            case R.id.tvInviteFriends://我的好友
                showActivity(MyInviteFriendsActivity.class);
                break;

            case R.id.tvInviteDes://邀请有礼
                showActivity(SpecialInviteActivity.class);
                break;

            case R.id.tvLink://链接
                // The sharing screen opens only when NetworkUtils.checkBlocked returns false;
                // otherwise this click does nothing.
                if (!NetworkUtils.checkBlocked(getContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", awardRule.getUrl());
                    showActivity(ShareLinkActivity.class, bundle, TransitionType.UP);
                }
                break;

            case R.id.tvShare://邀请

                if (!NetworkUtils.checkBlocked(getContext())) {
                    Bundle bundle = new Bundle();
                    // The whole rule bean goes in as a Parcelable under 'bean', while the link
                    // screen receives only its URL under 'url'.
                    bundle.putParcelable("bean", awardRule);
                    showActivity(ShareImageActivity.class, bundle, TransitionType.UP);
                }
                break;

        }
    }

    private void bindClickListeners() {
        mDataBinding.tvClose.setOnClickListener(this);
        mDataBinding.tvLink.setOnClickListener(this);
        mDataBinding.tvShare.setOnClickListener(this);
        mDataBinding.tvInviteFriends.setOnClickListener(this);
        mDataBinding.tvInviteDescription.setOnClickListener(this);
    }

    private void initSwipeRefresh() {
        mDataBinding.swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mDataBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same pair of loads as initData; the spinner keeps running until
                // setRefreshing(false) is called.
                getPresenter().loadInviteIndex();
                getPresenter().loadMyInvite();
            }
        });
    }

    private void initDescriptionText() {
        // The line is built from inline HTML so that its middle span can take a different colour
        // from the text around it.
        mDataBinding.tvRule3.setText(Html.fromHtml("<font color='#4D0505'>·本次活动最终解释权归示例运营团队所有，如有疑问请加群</font><font color='#FF3E18'>123456789</font><font color='#4D0505'>咨询客服。</font>"));
    }

    public void setRefreshing(boolean isRefreshing) {
        mDataBinding.swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    public void setAwardRule(InviteAwardRuleBean data) {
        this.awardRule = data;
    }

    public void showInviteData(MyInviteDataBean dataBean) {
        // Each count is written only when it is non-empty, and TextUtils.isEmpty also treats null
        // as empty. A missing field therefore leaves whatever the view already showed, including a
        // value from an earlier refresh.
        if (!TextUtils.isEmpty(dataBean.getToday_user_num())) {
            mDataBinding.tvMyInvite1.setText(NumberFormatUtils.formatCount(dataBean.getToday_user_num()));
        }
        if (!TextUtils.isEmpty(dataBean.getTotal_user_num())) {
            mDataBinding.tvMyInvite2.setText(NumberFormatUtils.formatCount(dataBean.getTotal_user_num()));
        }
        if (!TextUtils.isEmpty(dataBean.getToday_award_num())) {
            mDataBinding.tvMyInvite3.setText(NumberFormatUtils.formatCount(dataBean.getToday_award_num()));
        }
        if (!TextUtils.isEmpty(dataBean.getTotal_award_num())) {
            mDataBinding.tvMyInvite4.setText(NumberFormatUtils.formatCount(dataBean.getTotal_award_num()));
        }
    }
}
