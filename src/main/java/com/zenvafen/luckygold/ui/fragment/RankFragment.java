package com.zenvafen.luckygold.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.event.BaseEvent;
import com.zenvafen.luckygold.event.RankStringEvent;
import com.zenvafen.luckygold.event.RankTabEvent;
import com.zenvafen.luckygold.ui.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one of three ranking lists (income, effect, total) in a child container. Which one is
 * chosen by RankTabEvent, and the header text comes from RankStringEvent.
 */
public class RankFragment extends BaseFragment {

    @Bind(R.id.flContainer)
    FrameLayout mFlContainer;
    @Bind(R.id.flBg)
    FrameLayout flBg;
    @Bind(R.id.tvRank)
    TextView mTvRank;

    /**
     * Fixed ARGB colours. colorSelected starts out equal to colorBase.
     */
    private int colorHighlight = 0xffB645EB;
    private int colorAccent = 0xffFF9D68;
    private int colorBase = 0xffFD816C;
    private int colorSelected = colorBase;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank, container, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters here because registration happens in initData. This pairs the subscription
        // with the view's life, so events never reach views that have been torn down.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

        //注册事件
        EventBus.getDefault().register(this);
        // The income list is the default shown on first load.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        RankIncomeFragment rankIncomeFragment = getFragment("income", RankIncomeFragment.class);
        // The tag passed here must match the getFragment key, so a later lookup finds the same
        // instance.
        ft.replace(R.id.flContainer, rankIncomeFragment, "income");
        ft.commit();
    }


    /**
     * Runs on the main thread, because both branches touch views or fragment transactions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event instanceof RankStringEvent) {
            String content = ((RankStringEvent) event).content;
            // The content is parsed as HTML, so markup in the string is rendered rather than shown
            // as text.
            mTvRank.setText(Html.fromHtml(content));
        } else if (event instanceof RankTabEvent) {
            String name = ((RankTabEvent) event).name;

            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // Animations must be set before replace for them to apply to that change.
            ft.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out);
            if ("income".equals(name)) {
                //收益榜
                RankIncomeFragment rankIncomeFragment = getFragment("income", RankIncomeFragment.class);
                ft.replace(R.id.flContainer, rankIncomeFragment, "income");
            } else if ("effect".equals(name)) {
                //有效榜
                RankeffectiveFragment rankeffectiveFragment = getFragment("effect", RankeffectiveFragment.class);
                ft.replace(R.id.flContainer, rankeffectiveFragment, "effect");
            } else {
                //总榜
                RankTotalFragment rankTotalFragment = getFragment("total", RankTotalFragment.class);
                ft.replace(R.id.flContainer, rankTotalFragment, "total");
            }
            ft.commit();

        }

    }

}
