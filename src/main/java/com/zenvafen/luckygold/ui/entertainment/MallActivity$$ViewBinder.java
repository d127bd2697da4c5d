/*
 * Binds a MallActivity's views by finding each required id, casting it and storing it on the
 * target. It attaches a debounced listener that forwards taps on the item-card button to the
 * activity's onClick. unbind nulls the six view fields, and the button keeps its listener.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

public class MallActivity$$ViewBinder<T extends MallActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headBar'");
    target.headBar = finder.castView(view, R.id.headbar, "field 'headBar'");
    view = finder.findRequiredView(source, R.id.recyclerItemCard, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerItemCard, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tvGoldCount, "field 'tvGoldCount'");
    target.tvGoldCount = finder.castView(view, R.id.tvGoldCount, "field 'tvGoldCount'");
    view = finder.findRequiredView(source, R.id.tvUnit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tvUnit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.viewControl, "field 'viewControl'");
    // viewControl is declared as a plain View, so the found view is stored without a cast.
    target.viewControl = view;
    view = finder.findRequiredView(source, R.id.tvAvailable, "field 'tvAvailable'");
    target.tvAvailable = finder.castView(view, R.id.tvAvailable, "field 'tvAvailable'");
    view = finder.findRequiredView(source, R.id.tvMyItemCard, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.headBar = null;
    target.recyclerView = null;
    target.tvGoldCount = null;
    target.tvUnit = null;
    target.viewControl = null;
    target.tvAvailable = null;
  }
}
