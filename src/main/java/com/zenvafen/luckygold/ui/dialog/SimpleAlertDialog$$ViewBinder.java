/*
 * Wires SimpleAlertDialog's views into its fields and sends clicks on the close icon and both
 * buttons to its single onClick. bind looks up each id in source and fails if a view is missing or
 * has the wrong type. Each click handler is wrapped in ButterKnife's debouncing listener, so a
 * rapid repeat tap is dropped. unbind only clears the four fields and leaves the click listeners
 * on the views.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.AnimationButton;

public class SimpleAlertDialog$$ViewBinder<T extends SimpleAlertDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The close icon both fills a field and gets a click handler, so the same looked-up view gets
    // the listener before view is reassigned.
    view = finder.findRequiredView(source, R.id.ivClose, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = finder.castView(view, R.id.ivClose, "field 'mIvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvContent, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tvContent, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.btOK, "field 'mBtOK' and method 'onClick'");
    target.mBtOK = finder.castView(view, R.id.btOK, "field 'mBtOK'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btCancel, "field 'mBtCancel' and method 'onClick'");
    target.mBtCancel = finder.castView(view, R.id.btCancel, "field 'mBtCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIvClose = null;
    target.mTvContent = null;
    target.mBtOK = null;
    target.mBtCancel = null;
  }
}
