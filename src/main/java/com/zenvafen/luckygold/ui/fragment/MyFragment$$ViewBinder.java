/*
 * Connects MyFragment's layout to its fields and its click handler. bind looks up each view by id
 * in source and stores nine of them in the target's fields. It also gives ten views a debouncing
 * click listener, and every listener forwards to target.onClick, which then branches on the view
 * id. tvComplete and ivJuhuitui are both stored and clickable, while the other clickable views
 * only get a listener. After unbind the nine fields are null until the next bind, but the click
 * listeners stay on the views.
 */
package com.zenvafen.luckygold.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class MyFragment$$ViewBinder<T extends com.zenvafen.luckygold.ui.fragment.MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, and the quoted text names the
   * field or method in that failure message. castView then converts the view to the field's
   * declared type and fails if the types do not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tvName, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.ivAvatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tvRemain, "field 'mTvRemain'");
    target.mTvRemain = finder.castView(view, R.id.tvRemain, "field 'mTvRemain'");
    view = finder.findRequiredView(source, R.id.tvToday, "field 'mTvToday'");
    target.mTvToday = finder.castView(view, R.id.tvToday, "field 'mTvToday'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'mTvTotal'");
    target.mTvTotal = finder.castView(view, R.id.tvTotal, "field 'mTvTotal'");
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.tvVersion, "field 'mTvVersion'");
    view = finder.findRequiredView(source, R.id.tvId, "field 'mTvId'");
    target.mTvId = finder.castView(view, R.id.tvId, "field 'mTvId'");
    // The same view object serves as both the stored field and the click source, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.tvComplete, "field 'mTvComplete' and method 'onClick'");
    target.mTvComplete = finder.castView(view, R.id.tvComplete, "field 'mTvComplete'");
    // DebouncingOnClickListener drops further clicks until the main thread has re-enabled it, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivJuhuitui, "field 'mIvJuhuitui' and method 'onClick'");
    target.mIvJuhuitui = finder.castView(view, R.id.ivJuhuitui, "field 'mIvJuhuitui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views only get a listener and have no field in the fragment, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvExchange, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llMyBill, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llMydata, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llMessage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llCallback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llPhone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnLogout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llExchangeRecord, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind remain on the views and still
   * reference target.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mIvAvatar = null;
    target.mTvRemain = null;
    target.mTvToday = null;
    target.mTvTotal = null;
    target.mTvVersion = null;
    target.mTvId = null;
    target.mTvComplete = null;
    target.mIvJuhuitui = null;
  }
}
