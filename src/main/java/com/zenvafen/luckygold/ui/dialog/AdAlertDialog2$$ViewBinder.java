/*
 * Performs the same binding as the AdAlertDialog binder, but for AdAlertDialog2: the close icon,
 * content text, both buttons and the ad list are looked up and cast into the dialog's fields, and
 * the close icon and buttons forward clicks to its onClick. This runs only when Butter Knife's
 * bind is called on a dialog of this type; unbind clears the five fields.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

// Generated code from Butter Knife. Do not modify!
public class AdAlertDialog2$$ViewBinder<T extends AdAlertDialog2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: if this id is missing from the layout, Butter Knife raises an error
    // carrying the quoted description.
    view = finder.findRequiredView(source, R.id.ivClose, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = finder.castView(view, R.id.ivClose, "field 'mIvClose'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(
            clickedView
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tvContent, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tvContent, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.btOK, "field 'mBtOK' and method 'onClick'");
    target.mBtOK = finder.castView(view, R.id.btOK, "field 'mBtOK'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(
            clickedView
          );
        }
      });
    view = finder.findRequiredView(source, R.id.btCancel, "field 'mBtCancel' and method 'onClick'");
    target.mBtCancel = finder.castView(view, R.id.btCancel, "field 'mBtCancel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(
            clickedView
          );
        }
      });
    // The ad list only gets its field; no click handling is attached to it.
    view = finder.findRequiredView(source, R.id.llAdv, "field 'llAdv'");
    target.llAdv = finder.castView(view, R.id.llAdv, "field 'llAdv'");
  }

  /**
   * Listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.mIvClose = null;
    target.mTvContent = null;
    target.mBtOK = null;
    target.mBtCancel = null;
    target.llAdv = null;
  }
}
