/*
 * Binds a MyBillActivity2's seven views by finding each required id through the Finder, casting it
 * and storing it on the target. No click listeners are attached here, and unbind nulls all seven
 * fields.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class MyBillActivity2$$ViewBinder<T extends MyBillActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headBar'");
    target.headBar = finder.castView(view, R.id.headbar, "field 'headBar'");
    view = finder.findRequiredView(source, R.id.llIncome, "field 'llIncome'");
    target.llIncome = finder.castView(view, R.id.llIncome, "field 'llIncome'");
    // The layout id tvGoldCount is bound to the field tvGoldBean. The message strings name the
    // field, not the id, so an error points at the Java field.
    view = finder.findRequiredView(source, R.id.tvGoldCount, "field 'tvGoldBean'");
    target.tvGoldBean = finder.castView(view, R.id.tvGoldCount, "field 'tvGoldBean'");
    view = finder.findRequiredView(source, R.id.tvToday, "field 'tvToday'");
    target.tvToday = finder.castView(view, R.id.tvToday, "field 'tvToday'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tabLayout_mybill2, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout_mybill2, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.recycler_mybill2, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_mybill2, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.headBar = null;
    target.llIncome = null;
    target.tvGoldBean = null;
    target.tvToday = null;
    target.tvTotal = null;
    target.tabLayout = null;
    target.recyclerView = null;
  }
}
