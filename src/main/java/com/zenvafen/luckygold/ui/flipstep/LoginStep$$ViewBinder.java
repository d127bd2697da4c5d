/*
 * Connects a LoginStep to its layout. bind looks up each required view in the source through the
 * ButterKnife finder and casts it into the matching field. Clicks on the login, register, forget
 * and one-key views all go to the single target.onClick through debouncing listeners. unbind
 * clears only the four fields, and the click listeners stay on the views.
 */
package com.zenvafen.luckygold.ui.flipstep;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.AnimationButton;

public class LoginStep$$ViewBinder<T extends LoginStep> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, so every view listed here
    // must exist in the layout before bind is called.
    view = finder.findRequiredView(source, R.id.etAccount, "field 'mEtAccount'");
    target.mEtAccount = finder.castView(view, R.id.etAccount, "field 'mEtAccount'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.etPassword, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.tvLogin, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = finder.castView(view, R.id.tvLogin, "field 'mTvLogin'");
    // DebouncingOnClickListener forwards one click to doClick and drops further clicks until it
    // re-enables, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRegist, "field 'mTvRegist' and method 'onClick'");
    target.mTvRegist = finder.castView(view, R.id.tvRegist, "field 'mTvRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvForget and tvOnekey are wired only for clicks; no field holds them, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.tvForget, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOnekey, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mTvLogin = null;
    target.mTvRegist = null;
  }
}
