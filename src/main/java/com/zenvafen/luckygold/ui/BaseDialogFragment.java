/*
 * Sets the lifecycle for the app's dialog fragments. onAttach keeps the context, onCreate calls
 * loadArguments only when arguments were set, onCreateView removes the dialog title and gets and
 * binds the view, and onViewCreated runs initView. Each hook has a fallback chain,
 * createContentView to createView and initView to setupViews, so a subclass overrides whichever
 * level it likes.
 */
package com.zenvafen.luckygold.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * Base of the app's dialog fragments: arguments are read in loadArguments, the subclass inflates
 * its view in createContentView (or createView), the views are bound, then initView (or
 * setupViews) runs.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            loadArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is null when the fragment is shown embedded rather than as a dialog, so the
        // title is removed only when a dialog exists.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // createView returns null by default, so a subclass must override one of the two create
        // hooks to supply the view.
        View view = createContentView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    protected void loadArguments() {
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected void initView() {
        setupViews();
    }

    protected void setupViews() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed drops the bound view references while the fragment
        // itself may live on.
        ButterKnife.unbind(this);
    }
}
