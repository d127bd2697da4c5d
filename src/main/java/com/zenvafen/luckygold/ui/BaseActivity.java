/*
 * Fixes the creation order for every screen. onCreate calls setRootView, then handleEvent binds
 * ButterKnife views, stores the application, applies the status bar colour and runs initView,
 * initData and initHeadBar. Screens that build views in code must create them in setRootView,
 * since the hooks run right after. Helpers start screens, show short toasts, filter double taps
 * and reuse tagged fragments.
 */
package com.zenvafen.luckygold.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.utils.StatusBarUtils;

/**
 * Base of the app's screens: the subclass sets its layout in setRootView, then the views are bound
 * and initView, initData and initHeadBar run in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public BaseApplication mApplication;
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView();
        handleEvent(savedInstanceState);
    }

    protected abstract void setRootView();

    protected void handleEvent(Bundle savedInstanceState) {
        // Binding must follow setRootView, because ButterKnife looks views up in the content that
        // is already set.
        ButterKnife.bind(this);
        mApplication = (BaseApplication) getApplication();
        setStatusBarColor(getStatusColor());
        initView();
        initData();
        initHeadBar();
    }

    protected void initView() {
    }

    protected abstract void initData();

    protected void initHeadBar() {
    }

    /**
     * The status bar colour of this screen; 0 leaves the bar transparent.
     */
    public int getStatusColor() {
        // Every screen gets this red unless it overrides the method.
        return 0xffeb413d;
    }

    protected void setStatusBarColor(int color) {
        StatusBarUtils.setStatusBarColor(this, color);
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showActivity(Class<?> cls) {
        showActivity(cls, null);
    }

    public void showActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * Opens the screen and closes this one.
     */
    public void skipActivity(Class<?> cls) {
        showActivity(cls);
        finish();
    }

    /**
     * A second tap within 500 ms counts as a double tap and is to be ignored.
     */
    public boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // E.g. taps at 1000 and 1300 ms: the second is 300 ms later and counts as double, and
        // lastClickTime stays 1000, so a third tap at 1600 is 600 ms later and passes. A clock set
        // back gives a negative gap, which also passes.
        if (0L < now - lastClickTime && now - lastClickTime < 500L) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * The fragment added under the tag, or a new one of the class.
     */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T getFragment(String tag, Class<T> cls) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // A new instance is not added to the manager here; the caller must add it under the same
        // tag for later calls to find it, and the class needs a public no-argument constructor.
        return (T) (fragment != null ? fragment : Fragment.instantiate(this, cls.getName()));
    }
}
