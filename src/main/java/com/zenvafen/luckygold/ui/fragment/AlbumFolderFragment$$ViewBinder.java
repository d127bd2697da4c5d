package com.zenvafen.luckygold.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

/**
 * Binds mRv to R.id.rv in the fragment's view; a layout without that id makes findRequiredView
 * throw.
 */
public class AlbumFolderFragment$$ViewBinder<T extends com.zenvafen.luckygold.ui.fragment.AlbumFolderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = (RecyclerView) finder.castView(view, R.id.rv, "field 'mRv'");
  }

  @Override
  public void unbind(T target) {
    // Releases the view reference once the fragment's view is gone.
    target.mRv = null;
  }
}
