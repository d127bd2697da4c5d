/*
 * Binds a HotGameActivity's views once its layout exists. Each required id is found through the
 * Finder, cast to the field's type and stored on the target. The record button's clicks are routed
 * to the activity's onClick through a debouncing listener. unbind clears the five view fields so
 * the activity stops holding those views, but the click listener stays attached to the button.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

public class HotGameActivity$$ViewBinder<T extends HotGameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headBar'");
    target.headBar = finder.castView(view, R.id.headbar, "field 'headBar'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.srv, "field 'mSrv'");
    target.mSrv = finder.castView(view, R.id.srv, "field 'mSrv'");
    view = finder.findRequiredView(source, R.id.adLayot, "field 'adLayot'");
    target.adLayot = finder.castView(view, R.id.adLayot, "field 'adLayot'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    // The record button gets no field, only a listener. The message string names the method in the
    // error findRequiredView reports if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tvHotgameRecord, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.headBar = null;
    target.mRv = null;
    target.mSrv = null;
    target.adLayot = null;
    target.llEmpty = null;
  }
}
