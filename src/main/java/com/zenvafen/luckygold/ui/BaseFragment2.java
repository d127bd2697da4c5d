/*
 * Base of the tab fragments. onAttach keeps the host activity, onCreateView gets the view through
 * the createView chain and binds it with ButterKnife, and onViewCreated runs the initViews chain
 * before marking the fragment prepared. setUserVisibleHint refreshes only while the fragment is
 * prepared, so a hint that comes before the view exists or after onDestroyView is ignored. Every
 * open… method ends in openPage, which starts an activity from the host.
 */
package com.zenvafen.luckygold.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Base of the main screen's tabs. The subclass inflates its view in createView (or
 * inflateContentView / createContentView), the views are bound, and initViews (or setupViews /
 * initView / bindUserInfo) runs once the view exists. onVisibleRefresh runs each time the tab
 * becomes visible after that, onPageResume on each resume.
 */
public abstract class BaseFragment2 extends Fragment {

    protected BaseActivity activity;
    protected BaseActivity mActivity;
    protected boolean isPrepared;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both fields hold the same host; the cast throws ClassCastException if the fragment is
        // attached to an activity that is not a BaseActivity.
        activity = mActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // Binding runs after the subclass has inflated, so the bound fields exist by the time
        // initViews runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Set only after initViews, so a visibility hint that arrives during setup does not call
        // onVisibleRefresh on a tab that is not yet set up.
        isPrepared = true;
    }

    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateContentView(inflater, container, savedInstanceState);
    }

    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    /**
     * End of the inflate chain; a subclass overrides one of these three methods to return its
     * view, since this default returns null.
     */
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected void initViews() {
        setupViews();
    }

    protected void setupViews() {
        initView();
    }

    protected void initView() {
        bindUserInfo();
    }

    protected void bindUserInfo() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before onViewCreated is skipped, and initViews does the first setup
        // instead.
        if (isVisibleToUser && isPrepared) {
            onVisibleRefresh();
        }
    }

    protected void onVisibleRefresh() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageResume();
    }

    protected void onPageResume() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding, so a later hint does not refresh views that are no longer
        // bound.
        isPrepared = false;
        ButterKnife.unbind(this);
    }

    public void toast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public void openPage(Class<?> cls) {
        openPage(cls, null);
    }

    /**
     * Null extras start the page with no extras; every open… overload below comes here.
     */
    public void openPage(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void openActivity(Class<?> cls) {
        openPage(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        openPage(cls, extras);
    }

    public void openActivityWithBundle(Class<?> cls, Bundle extras) {
        openPage(cls, extras);
    }

    public void launchActivity(Class<?> cls, Bundle extras) {
        openPage(cls, extras);
    }
}
