/*
 * Fills SummerFightDialog's three view fields from the dialog's layout and nulls the same three on
 * unbind, so bind needs the content view already set.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.views.AnimationButton;

public class SummerFightDialog$$ViewBinder<T extends SummerFightDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Both finder calls throw if the id is missing or the view has another type, so a layout
    // change fails at bind time.
    target.ivBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivBg, "field 'ivBg'"), R.id.ivBg, "field 'ivBg'");
    target.ivSundae = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivSundae, "field 'ivSundae'"), R.id.ivSundae, "field 'ivSundae'");
    target.btOk = (AnimationButton) finder.castView((View) finder.findRequiredView(source, R.id.btOk, "field 'btOk'"), R.id.btOk, "field 'btOk'");
  }

  @Override
  public void unbind(T target) {
    // Nulling lets the dialog drop its view references once it is dismissed.
    target.ivBg = null;
    target.ivSundae = null;
    target.btOk = null;
  }
}
