/*
 * Fills TaskDetailActivity's view fields from its inflated layout and sends clicks on three of
 * those views to the activity's single onClick(View) handler. bind has to run after the content
 * view exists, because every lookup is required. A missing id or a view of another type makes the
 * finder fail, and the description string passed with each lookup names the field involved. unbind
 * clears the same sixteen fields, so the field types and names here must match the declarations in
 * the activity.
 */
package com.zenvafen.luckygold.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.RoundImageView;
import com.zenvafen.luckygold.ui.views.UITextView;

/**
 * T is bounded by TaskDetailActivity so the binder can write its package-private fields and call
 * its public onClick directly.
 */
public class TaskDetailActivity$$ViewBinder<T extends TaskDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mHeadbar = (HeadBar) finder.castView((View) finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'"), R.id.headbar, "field 'mHeadbar'");
    target.mIvIcon = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivIcon, "field 'mIvIcon'"), R.id.ivIcon, "field 'mIvIcon'");
    target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'mTvName'"), R.id.tvName, "field 'mTvName'");
    target.mTvSize = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSize, "field 'mTvSize'"), R.id.tvSize, "field 'mTvSize'");
    target.mTvReward = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvReward, "field 'mTvReward'"), R.id.tvReward, "field 'mTvReward'");
    // One local holds each clickable view, so the same instance gets both the cast field and the
    // click listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvSafe, "field 'mTvSafe' and method 'onClick'");
    target.mTvSafe = (TextView) finder.castView(view, R.id.tvSafe, "field 'mTvSafe'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a fast double tap on the open button does not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view through, and onClick tells them apart by view
        // id.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvIntro, "field 'mTvIntro' and method 'onClick'");
    target.mTvIntro = (TextView) finder.castView(view, R.id.tvIntro, "field 'mTvIntro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTips, "field 'mTvTips'"), R.id.tvTips, "field 'mTvTips'");
    target.mTvWarn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvWarn, "field 'mTvWarn'"), R.id.tvWarn, "field 'mTvWarn'");
    target.mLlStep = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llStep, "field 'mLlStep'"), R.id.llStep, "field 'mLlStep'");
    target.llWarn = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llWarn, "field 'llWarn'"), R.id.llWarn, "field 'llWarn'");
    view = (View) finder.findRequiredView(source, R.id.tvOpen, "field 'mTvOpen' and method 'onClick'");
    target.mTvOpen = (UITextView) finder.castView(view, R.id.tvOpen, "field 'mTvOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pbDownload, "field 'mProgressBar'"), R.id.pbDownload, "field 'mProgressBar'");
    target.ivMsg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivMsg, "field 'ivMsg'"), R.id.ivMsg, "field 'ivMsg'");
    target.btnExamplePicture = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_examplePickture, "field 'btnExamplePicture'"), R.id.btn_examplePickture, "field 'btnExamplePicture'");
    target.mRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'mRv'"), R.id.rv, "field 'mRv'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay attached to the views
    // themselves.
    target.mHeadbar = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvSize = null;
    target.mTvReward = null;
    target.mTvSafe = null;
    target.mTvIntro = null;
    target.mTvTips = null;
    target.mTvWarn = null;
    target.mLlStep = null;
    target.llWarn = null;
    target.mTvOpen = null;
    target.mProgressBar = null;
    target.ivMsg = null;
    target.btnExamplePicture = null;
    target.mRv = null;
  }
}
