package com.zenvafen.luckygold.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.R;

public class HotGameFragment$$ViewBinder<T extends HotGameFragment> implements ButterKnife.ViewBinder<T> {
    public HotGameFragment$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRv = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rv, "field \'mRv\'"), R.id.rv, "field \'mRv\'");
    }

    @Override
    public void unbind(T target) {
        target.mRv = null;
    }
}
