/*
 * Binds twelve TaskApprenticeActivity fields to views found by resource id in the given source. It
 * also sends clicks on the share button and on the two summary layouts to the activity's onClick.
 * bind must run before the activity uses any of those fields, and unbind clears the same twelve
 * references afterwards. Every lookup is required, so ButterKnife's finder fails with the quoted
 * description if an id is not in the layout.
 */
package com.zenvafen.luckygold.ui.taskapprentice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class TaskApprenticeActivity$$ViewBinder<T extends TaskApprenticeActivity>
    implements
      ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for each lookup, so it only ever holds the view found most
   * recently; the quoted strings are used only in error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The description names the field vMySeekBar while the id is mySeekBar; only the id decides
    // which view is found.
    view = finder.findRequiredView(source, R.id.mySeekBar, "field 'vMySeekBar'");
    target.vMySeekBar = finder.castView(view, R.id.mySeekBar, "field 'vMySeekBar'");
    // The share button is both stored in a field and given a click listener, which is why its
    // description names both roles.
    view = finder.findRequiredView(source, R.id.btn_st, "field 'btnSt' and method 'onClick'");
    target.btnSt = finder.castView(view, R.id.btn_st, "field 'btnSt'");
    // The debouncing listener calls doClick only while ButterKnife's click gate is open, so a
    // rapid repeat tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_revenue, "field 'tvRevenue'");
    target.tvRevenue = finder.castView(view, R.id.tv_revenue, "field 'tvRevenue'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.iv_level, "field 'ivLevel'");
    target.ivLevel = finder.castView(view, R.id.iv_level, "field 'ivLevel'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_seekbar_size, "field 'tvSeekbarSize'");
    target.tvSeekbarSize = finder.castView(view, R.id.tv_seekbar_size, "field 'tvSeekbarSize'");
    // The two summary layouts only get click listeners and are not stored in fields, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.layout_money, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_number, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.headbar = null;
    target.listview = null;
    target.swiperefreshlayout = null;
    target.scrollView = null;
    target.vMySeekBar = null;
    target.btnSt = null;
    target.tvRevenue = null;
    target.tvMoney = null;
    target.tvNumber = null;
    target.ivLevel = null;
    target.tvType = null;
    target.tvSeekbarSize = null;
  }
}
