/*
 * ButterKnife view binder for SuperMasterBaseDialog: bind looks up six views in the dialog's
 * content and stores each one in the matching dialog field, and unbind clears those fields again.
 * The close, cancel and confirm views also get click listeners, and each listener forwards to the
 * dialog's single onClick.
 */
package com.zenvafen.luckygold.temporaryactivity.superranking.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class SuperMasterBaseDialog$$ViewBinder<T extends SuperMasterBaseDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, so renaming an id in the
    // layout breaks binding at dialog construction.
    view = finder.findRequiredView(source, R.id.rlDialog, "field 'RlDialogView'");
    target.RlDialogView = finder.castView(view, R.id.rlDialog, "field 'RlDialogView'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // The debouncing listener drops further clicks until its posted re-enable runs, so a double
    // tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ivClose, "field 'IvClose' and method 'onClick'");
    target.IvClose = finder.castView(view, R.id.ivClose, "field 'IvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tvTips, "field 'tvTips'");
  }

  /**
   * Clears every bound field so the dialog no longer holds the views; unbind does not touch the
   * click listeners.
   */
  @Override public void unbind(T target) {
    target.RlDialogView = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.IvClose = null;
    target.tvTips = null;
  }
}
