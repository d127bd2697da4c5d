/*
 * Gives the list pages a fixed lifecycle. onAttach keeps the host in two Activity fields.
 * onCreateView gets the view through createView, inflateView or inflateContentView and binds it.
 * onViewCreated starts initData, which falls through onInit to initView, so a subclass overrides
 * any one level of each chain. loadData is an empty reload hook, and helpers start screens and
 * reuse tagged child fragments.
 */
package com.zenvafen.luckygold.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the list pages: the subclass inflates its view in createView (or inflateView /
 * inflateContentView), the views are bound, then initData (or onInit / initView) runs.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    protected Activity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires an Activity host; both fields point to it.
        activity = mContext = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflateContentView returns null unless overridden, so some level of this chain must
        // supply the view.
        View view = createView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, savedInstanceState);
    }

    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateContentView(inflater, container, savedInstanceState);
    }

    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected void initData() {
        onInit();
    }

    protected void onInit() {
        initView();
    }

    protected void initView() {
    }

    /**
     * Loads the page's data; a page with a list that reloads overrides it.
     */
    public void loadData() {
    }

    /**
     * The child fragment added under the tag, or a new one of the class.
     */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T getFragment(String tag, Class<T> cls) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        // New instances use the host activity as context and are not added to the child manager
        // here; they need a public no-argument constructor.
        return (T) (fragment != null ? fragment : Fragment.instantiate(activity, cls.getName()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released with the view because the fragment can outlive it, e.g. while it
        // sits on the back stack.
        ButterKnife.unbind(this);
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}
