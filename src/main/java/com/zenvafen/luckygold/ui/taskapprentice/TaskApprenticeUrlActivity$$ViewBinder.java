/*
 * Binds TaskApprenticeUrlActivity's head bar and link text view from source. Clicks on the link
 * text and on the logo view go through debouncing listeners to the activity's onClick. unbind
 * clears the two fields; the logo has a listener but no field.
 */
package com.zenvafen.luckygold.ui.taskapprentice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;

public class TaskApprenticeUrlActivity$$ViewBinder<T extends TaskApprenticeUrlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headbar, "field 'headbar'");
    target.headbar = finder.castView(view, R.id.headbar, "field 'headbar'");
    view = finder.findRequiredView(source, R.id.iv_url, "field 'iv_url' and method 'onClick'");
    target.iv_url = finder.castView(view, R.id.iv_url, "field 'iv_url'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // findRequiredView makes the logo id mandatory in the layout, even though nothing keeps a
    // reference to it.
    view = finder.findRequiredView(source, R.id.iv_url_logo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.headbar = null;
    target.iv_url = null;
  }
}
