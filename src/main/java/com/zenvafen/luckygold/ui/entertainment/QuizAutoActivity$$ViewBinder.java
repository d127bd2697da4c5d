/*
 * Binds QuizAutoActivity's fields and handlers to the views of its layout. bind looks up each view
 * id in source, stores the cast view in the matching target field, and attaches listeners that
 * forward clicks and text edits to the activity's methods. unbind later clears only those fields.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvafen.luckygold.R;

public class QuizAutoActivity$$ViewBinder<T extends QuizAutoActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // view bound here must exist in the layout that source holds.
    view = finder.findRequiredView(source, R.id.headbar, "field 'mHeadbar'");
    target.mHeadbar = finder.castView(view, R.id.headbar, "field 'mHeadbar'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tvNumber, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.tvCustom, "field 'mTvCustom' and method 'onClick'");
    target.mTvCustom = finder.castView(view, R.id.tvCustom, "field 'mTvCustom'");
    // The debouncing listener ignores a click that arrives while a previous click is still being
    // handled. tvCustom and btnStart both call target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etStart, "field 'mEtStart' and method 'onEtStartChange'");
    target.mEtStart = finder.castView(view, R.id.etStart, "field 'mEtStart'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEtStartChange(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.etPeriods, "field 'mEtPeriods' and method 'onEtPeriodsChange'");
    target.mEtPeriods = finder.castView(view, R.id.etPeriods, "field 'mEtPeriods'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEtPeriodsChange(p0, p1, p2, p3);
      }
    });
    // The handler names for min and max are used exactly as the activity declares them; the
    // activity parses these two fields as long values.
    view = finder.findRequiredView(source, R.id.etMin, "field 'mEtMin' and method 'onetMinChange'");
    target.mEtMin = finder.castView(view, R.id.etMin, "field 'mEtMin'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onetMinChange(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.etMax, "field 'mEtMax' and method 'ontMaxChange'");
    target.mEtMax = finder.castView(view, R.id.etMax, "field 'mEtMax'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.ontMaxChange(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.btnStart, "field 'mBtnStart' and method 'onClick'");
    target.mBtnStart = finder.castView(view, R.id.btnStart, "field 'mBtnStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The win/lose list gets no listener here; the activity's adapter wires its rows.
    view = finder.findRequiredView(source, R.id.rvWinLose, "field 'mRvWinLose'");
    target.mRvWinLose = finder.castView(view, R.id.rvWinLose, "field 'mRvWinLose'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The listeners added in bind stay on the views and
    // still reference target.
    target.mHeadbar = null;
    target.mTvNumber = null;
    target.mTvCustom = null;
    target.mEtStart = null;
    target.mEtPeriods = null;
    target.mEtMin = null;
    target.mEtMax = null;
    target.mBtnStart = null;
    target.mRvWinLose = null;
  }
}
