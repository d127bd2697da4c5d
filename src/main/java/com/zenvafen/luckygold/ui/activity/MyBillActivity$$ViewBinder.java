/*
 * Fills MyBillActivity's bound view fields from a layout source through ButterKnife's Finder, and
 * clears them again in unbind. Each required view is looked up by id, cast to its field's type and
 * stored on the target. The three menu radio buttons also get click listeners that forward to
 * target.onClick. bind must run before the activity touches any of these fields, and unbind nulls
 * exactly the ten fields that bind sets.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class MyBillActivity$$ViewBinder<T extends MyBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is cast and stored before the next lookup
    // overwrites it.
    View view;
    // The description string is only used to name the field in the error ButterKnife raises when
    // the id is absent from the source.
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    view = finder.findRequiredView(source, R.id.urv, "field 'vSuperRecyclerView'");
    target.vSuperRecyclerView = finder.castView(view, R.id.urv, "field 'vSuperRecyclerView'");
    view = finder.findRequiredView(source, R.id.includeTopMenu, "field 'includeTopMenu'");
    target.includeTopMenu = finder.castView(view, R.id.includeTopMenu, "field 'includeTopMenu'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.radioTab1, "field 'radioTab1'");
    target.radioTab1 = finder.castView(view, R.id.radioTab1, "field 'radioTab1'");
    view = finder.findRequiredView(source, R.id.radioTab2, "field 'radioTab2'");
    target.radioTab2 = finder.castView(view, R.id.radioTab2, "field 'radioTab2'");
    // This description names both the field and the click method, because this view also gets a
    // listener below.
    view = finder.findRequiredView(source, R.id.menu_radioButton1, "field 'menuRadioButton1' and method 'onClick'");
    target.menuRadioButton1 = finder.castView(view, R.id.menu_radioButton1, "field 'menuRadioButton1'");
    // ButterKnife's debouncing listener drops a click that follows another too closely, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_radioButton2, "field 'menuRadioButton2' and method 'onClick'");
    target.menuRadioButton2 = finder.castView(view, R.id.menu_radioButton2, "field 'menuRadioButton2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_radioButton3, "field 'menuRadioButton3' and method 'onClick'");
    target.menuRadioButton3 = finder.castView(view, R.id.menu_radioButton3, "field 'menuRadioButton3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_cursor, "field 'menuCursor'");
    target.menuCursor = finder.castView(view, R.id.menu_cursor, "field 'menuCursor'");
  }

  @Override
  public void unbind(T target) {
    target.headbar = null;
    target.vSuperRecyclerView = null;
    target.includeTopMenu = null;
    target.radioGroup = null;
    target.radioTab1 = null;
    target.radioTab2 = null;
    target.menuRadioButton1 = null;
    target.menuRadioButton2 = null;
    target.menuRadioButton3 = null;
    target.menuCursor = null;
  }
}
