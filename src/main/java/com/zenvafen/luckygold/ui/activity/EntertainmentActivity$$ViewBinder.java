package com.zenvafen.luckygold.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

/**
 * Binds each annotated field of the activity to its view by id. findRequiredView fails if the
 * layout lacks any of these ids.
 */
public class EntertainmentActivity$$ViewBinder<T extends EntertainmentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up and then cast to the field's type, so an id that points to a view
        // of the wrong class fails here at bind time.
        view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
        target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
        target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
        view = finder.findRequiredView(source, R.id.srv, "field 'mSrv'");
        target.mSrv = finder.castView(view, R.id.srv, "field 'mSrv'");
    }

    @Override
    public void unbind(T target) {
        target.mHeadbar = null;
        target.mTabLayout = null;
        target.mVp = null;
        target.mSrv = null;
    }
}
