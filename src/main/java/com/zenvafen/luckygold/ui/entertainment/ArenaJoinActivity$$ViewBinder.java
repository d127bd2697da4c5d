/*
 * Binds ten views of the ArenaJoinActivity layout to its fields and sends clicks on tvPractise and
 * tvJoin to its onClick. Each view is looked up as required and then cast to its field's type.
 * Both clickable views get a DebouncingOnClickListener from ButterKnife. unbind nulls every field
 * but leaves the click listeners on the views.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class ArenaJoinActivity$$ViewBinder<T extends ArenaJoinActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
        target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
        view = finder.findRequiredView(source, R.id.ivIcon, "field 'mIvIcon'");
        target.mIvIcon = finder.castView(view, R.id.ivIcon, "field 'mIvIcon'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tvNumber, "field 'mTvNumber'");
        target.mTvNumber = finder.castView(view, R.id.tvNumber, "field 'mTvNumber'");
        // The description names both the field and the method, so an error for a missing
        // tvPractise mentions both of them.
        view = finder.findRequiredView(source, R.id.tvPractise, "field 'mTvPractise' and method 'onClick'");
        target.mTvPractise = finder.castView(view, R.id.tvPractise, "field 'mTvPractise'");
        // The debouncing listener drops a click that comes while an earlier one is still pending,
        // then passes the view to target.onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvReward, "field 'mTvReward'");
        target.mTvReward = finder.castView(view, R.id.tvReward, "field 'mTvReward'");
        view = finder.findRequiredView(source, R.id.llPlayer, "field 'mLlPlayer'");
        target.mLlPlayer = finder.castView(view, R.id.llPlayer, "field 'mLlPlayer'");
        view = finder.findRequiredView(source, R.id.tvJoin, "field 'mTvJoin' and method 'onClick'");
        target.mTvJoin = finder.castView(view, R.id.tvJoin, "field 'mTvJoin'");
        // tvJoin shares the same onClick method, and the view id tells the two buttons apart.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llWinner, "field 'mLlWinner'");
        target.mLlWinner = finder.castView(view, R.id.llWinner, "field 'mLlWinner'");
        view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwiperefreshlayout'");
        target.mSwiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwiperefreshlayout'");
    }

    @Override
    public void unbind(T target) {
        target.mHeadbar = null;
        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvNumber = null;
        target.mTvPractise = null;
        target.mTvReward = null;
        target.mLlPlayer = null;
        target.mTvJoin = null;
        target.mLlWinner = null;
        target.mSwiperefreshlayout = null;
    }
}
