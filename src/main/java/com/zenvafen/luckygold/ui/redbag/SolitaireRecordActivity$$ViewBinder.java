/*
 * Binds the record screen's two tab labels, their underline views and the pager into
 * SolitaireRecordActivity, and sends the back button and both tab containers to its onClick. The
 * underline views are assigned without a cast because those fields are plain View. unbind clears
 * all five fields but leaves the click listeners in place.
 */
package com.zenvafen.luckygold.ui.redbag;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class SolitaireRecordActivity$$ViewBinder<T extends SolitaireRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the layout must contain each of these ids.
    view = finder.findRequiredView(source, R.id.tvRedbag_get, "field 'tvGetRedbag'");
    target.tvGetRedbag = finder.castView(view, R.id.tvRedbag_get, "field 'tvGetRedbag'");
    view = finder.findRequiredView(source, R.id.tvRedbag_send, "field 'tvSendRedbag'");
    target.tvSendRedbag = finder.castView(view, R.id.tvRedbag_send, "field 'tvSendRedbag'");
    view = finder.findRequiredView(source, R.id.viewRedbag_get, "field 'viewGetRedbag'");
    target.viewGetRedbag = view;
    view = finder.findRequiredView(source, R.id.viewRedbag_send, "field 'viewSendRedbag'");
    target.viewSendRedbag = view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The containers llRedbag_get and llRedbag_send are the tap areas, not the labels inside them;
    // onClick switches on these ids.
    view = finder.findRequiredView(source, R.id.llRedbag_get, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llRedbag_send, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvGetRedbag = null;
    target.tvSendRedbag = null;
    target.viewGetRedbag = null;
    target.viewSendRedbag = null;
    target.viewPager = null;
  }
}
