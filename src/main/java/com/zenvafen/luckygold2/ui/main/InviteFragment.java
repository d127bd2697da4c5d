/*
 * Shows the invite page: a collapsible rule text, two ranking pages in a tabbed pager,
 * pull-to-refresh, and buttons that open a share-link screen and a share-image screen. The
 * presenter made here loads invite info in two cases: when the page becomes visible for a
 * logged-in user, and on every pull. A pull also posts an InviteRankEvent carrying the selected
 * tab index. setAwardRule and setRefreshing are the public hooks for the loaded rule and the
 * spinner state. Clicks are ignored until a non-null rule has been set, because both share screens
 * are fed from it.
 */
package com.zenvafen.luckygold2.ui.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.InviteAwardRuleBean;
import com.zenvafen.luckygold2.databinding.FragmentNewInviteBinding;
import com.zenvafen.luckygold2.event.InviteRankEvent;
import com.zenvafen.luckygold2.presenter.InviteAwardPresenter;
import com.zenvafen.luckygold2.ui.invite.InviteRankFragment;
import com.zenvafen.luckygold2.ui.invite.MissionRankFragment;
import com.zenvafen.luckygold2.ui.invite.ShareImageActivity;
import com.zenvafen.luckygold2.ui.invite.ShareLinkActivity;
import com.zenvafen.luckygold2.utils.AppUtils;
import com.solrodex.adapter.FragmentPagerListAdapter;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseMvpFragment;
import com.solrodex.utils.transition.TransitionType;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class InviteFragment extends BaseMvpFragment {
    /**
     * Package-visible rule set through setAwardRule; it stays null until that call, and every
     * click handler checks it first.
     */
    InviteAwardRuleBean awardRule;


    @Override
    protected Presenter createPresenter() {
        return createInvitePresenter();
    }

    /**
     * Separate factory so createPresenter yields an InviteAwardPresenter, which onVisible and the
     * refresh listener cast getPresenter() back to; an override must still return that type or
     * those casts fail.
     */
    protected InviteAwardPresenter createInvitePresenter() {
        return new InviteAwardPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_invite;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Loads invite info only when AppUtils.isLogin() returns true; a tourist gets no reload
        // when the tab becomes visible.
        if (AppUtils.isLogin())
            ((InviteAwardPresenter) getPresenter()).loadInviteInfo();
    }

    @Override
    protected void initViews() {
        initRuleText();
        initViewPager();
        initRefresh();
        initClickListeners();
    }

    @Override
    protected void onViewClicked(View v) {
        // Every click, the expand/collapse toggle included, is dropped while no rule is set, since
        // the link and share branches read awardRule directly.
        if (awardRule == null)
            return;
        switch (v.getId()) {
            case R.id.tvClose:
                // The button's own label is the expand state: '+更多详情' means collapsed, so the
                // three rule lines are shown and the label becomes '收起', and '收起' reverses it. Any
                // other label leaves everything as it is.
                if ("+更多详情".equals(((FragmentNewInviteBinding) binding).tvClose.getText().toString())) {
                    ((FragmentNewInviteBinding) binding).tvClose.setText("收起");
                    ((FragmentNewInviteBinding) binding).tvRule1.setVisibility(View.VISIBLE);
                    ((FragmentNewInviteBinding) binding).tvRule2.setVisibility(View.VISIBLE);
                    ((FragmentNewInviteBinding) binding).tvRule3.setVisibility(View.VISIBLE);
                } else if ("收起".equals(((FragmentNewInviteBinding) binding).tvClose.getText().toString())) {
                    ((FragmentNewInviteBinding) binding).tvClose.setText("+更多详情");
                    ((FragmentNewInviteBinding) binding).tvRule1.setVisibility(View.GONE);
                    ((FragmentNewInviteBinding) binding).tvRule2.setVisibility(View.GONE);
                    ((FragmentNewInviteBinding) binding).tvRule3.setVisibility(View.GONE);
                }
                break;
            case R.id.tvLink:
                // A tap that comes too soon after the last one leaves the handler at once, so a
                // second share screen is not launched.
                if (AppUtils.isFastClick(getContext()))
                    return;
                Bundle link = new Bundle();
                // ShareLinkActivity gets only the rule's URL under key 'url', while
                // ShareImageActivity gets the whole rule as a Parcelable under 'bean'.
                link.putString("url", awardRule.getUrl());
                openActivity(ShareLinkActivity.class, link, TransitionType.UP);
                break;
            case R.id.tvShare:
                if (AppUtils.isFastClick(getContext()))
                    return;
                Bundle img = new Bundle();
                img.putParcelable("bean", awardRule);
                openActivity(ShareImageActivity.class, img, TransitionType.UP);
                break;
        }
    }


    /**
     * Sets up pull-to-refresh: the spinner scales in, moves from an offset of -20 to 100 pixels,
     * and uses the primary colour.
     */
    private void initRefresh() {
        ((FragmentNewInviteBinding) binding).swipeRefresh.setProgressViewOffset(true, -20, 100);
        ((FragmentNewInviteBinding) binding).swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        ((FragmentNewInviteBinding) binding).swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((InviteAwardPresenter) getPresenter()).loadInviteInfo();
                // After requesting fresh invite info, the listener posts an InviteRankEvent with
                // the selected tab index, 0 for the invite ranking or 1 for the mission ranking,
                // so the page on screen reloads too; any other index posts nothing.
                int tabSelectedPosition = ((FragmentNewInviteBinding) binding).tabLayout.getCurrentTab();
                if (tabSelectedPosition == 0) {
                    EventBus.getDefault().post(new InviteRankEvent(0));
                } else if (tabSelectedPosition == 1) {
                    EventBus.getDefault().post(new InviteRankEvent(1));
                }
            }
        });
    }

    /**
     * Only tvRule3 gets its text in code; it is built from HTML so its parts render in different
     * colours.
     */
    private void initRuleText() {
        ((FragmentNewInviteBinding) binding).tvRule3.setText(Html.fromHtml("<font color='#4D0505'>·本次活动最终解释权归示例运营团队所有，如有疑问请加群</font>" +
                "<font color='#FF3E18'>100000000</font><font color='#4D0505'>咨询客服。</font>"));
    }

    private void initClickListeners() {

        ((FragmentNewInviteBinding) binding).tvClose.setOnClickListener(this);
        ((FragmentNewInviteBinding) binding).tvLink.setOnClickListener(this);
        ((FragmentNewInviteBinding) binding).tvShare.setOnClickListener(this);
    }


    /**
     * 初始化滑动
     */
    private void initViewPager() {
        List fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("type", "invite201807");
        fragments.add(findOrCreateFragment("InviteRank_invite", InviteRankFragment.class, bundle));
        // A fresh Bundle is made for the second page so the two pages do not share one arguments
        // object.
        bundle = new Bundle();
        bundle.putString("type", "mission201807");
        fragments.add(findOrCreateFragment("InviteRank_task", MissionRankFragment.class, bundle));

        ((FragmentNewInviteBinding) binding).viewPager.setOffscreenPageLimit(fragments.size());

        // The offscreen limit equals the page count (2), so both ranking pages stay alive while
        // switching; the adapter uses the child fragment manager, so the pages belong to this
        // fragment.
        FragmentPagerListAdapter adapter = new FragmentPagerListAdapter(getChildFragmentManager(), fragments);
        ((FragmentNewInviteBinding) binding).viewPager.setAdapter(adapter);
        // Titles match pages by index, and the tab listener below also moves the pager when a tab
        // is tapped.
        String[] titles = new String[]{
                "邀请排行",
                "任务排行"
        };
        ((FragmentNewInviteBinding) binding).tabLayout.setViewPager(((FragmentNewInviteBinding) binding).viewPager, titles);
        ((FragmentNewInviteBinding) binding).tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ((FragmentNewInviteBinding) binding).viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        ((FragmentNewInviteBinding) binding).viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Each newly selected index is passed to viewPager.updatePage, and after setup it is
            // called once with 0 so the first page gets the same call at start.
            @Override
            public void onPageSelected(int position) {
                ((FragmentNewInviteBinding) binding).viewPager.updatePage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ((FragmentNewInviteBinding) binding).viewPager.updatePage(0);
    }


    /**
     * Shows or hides the pull-to-refresh spinner; nothing in this class turns it off after a pull,
     * so a caller must.
     */
    public void setRefreshing(boolean refreshing) {
        ((FragmentNewInviteBinding) binding).swipeRefresh.setRefreshing(refreshing);
    }

    /**
     * Stores the rule the link and share buttons need; until it is called with a non-null value,
     * all clicks are ignored.
     */
    public void setAwardRule(InviteAwardRuleBean awardRule) {
        this.awardRule = awardRule;
    }
}
