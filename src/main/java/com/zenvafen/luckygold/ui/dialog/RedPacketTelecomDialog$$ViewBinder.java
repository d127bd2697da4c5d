/*
 * Wires a RedPacketTelecomDialog's exit image, two text fields and two buttons into its fields,
 * and sends clicks to its onClick. bind looks up each view by ID as a required view and casts it
 * into the matching field. The exit image and both buttons also get a debouncing listener that
 * passes the clicked view to target.onClick. The text fields get no listener, and unbind clears
 * all five fields.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class RedPacketTelecomDialog$$ViewBinder<T extends RedPacketTelecomDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused so one lookup serves both the field assignment and the click
    // listener for the same ID.
    view = finder.findRequiredView(source, R.id.iv_exit, "field 'ivExit' and method 'onClick'");
    target.ivExit = finder.castView(view, R.id.iv_exit, "field 'ivExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text fields are only stored; their changes are watched by the dialog itself through
    // RxTextView.
    target.edPhone = finder.castView(finder.<View>findRequiredView(source, R.id.ed_phone, "field 'edPhone'"), R.id.ed_phone, "field 'edPhone'");
    target.edCode = finder.castView(finder.<View>findRequiredView(source, R.id.ed_code, "field 'edCode'"), R.id.ed_code, "field 'edCode'");
    view = finder.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'onClick'");
    target.btCode = finder.castView(view, R.id.bt_code, "field 'btCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_yes, "field 'btYes' and method 'onClick'");
    target.btYes = finder.castView(view, R.id.bt_yes, "field 'btYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.ivExit = null;
    target.edPhone = null;
    target.edCode = null;
    target.btCode = null;
    target.btYes = null;
  }
}
