/*
 * Base screen for the app's activities. onCreate wraps the subclass's data-bound layout in a
 * shared frame that holds a toolbar, a loading view and an error view, then calls initData; the
 * show methods switch between loading, content and error. getPresenter creates a presenter lazily
 * and onDestroy detaches it, while overridable boolean hooks turn on EventBus, the toolbar and
 * double-back exit. showActivity registers a transition type with TransitionManager and plays its
 * opening animation, and finish looks up this activity's record to play the reverse one.
 */
package com.solrodex.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.analytics.agent.PageAnalytics;
import com.solrodex.BaseApplication;
import com.solrodex.R;
import com.solrodex.binding.ActivityBaseBinding;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.utils.ActivityStack;
import com.solrodex.utils.BarUtils;
import com.solrodex.utils.ToastUtils;
import com.solrodex.utils.transition.TransitionManager;
import com.solrodex.utils.transition.TransitionRecord;
import com.solrodex.utils.transition.TransitionType;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * 基类Activity，用来初始化一些东西
 */
public abstract class BaseActivity<BV extends ViewDataBinding, P extends Presenter> extends AppCompatActivity implements View.OnClickListener {

    /**
     * Stays null when getLayoutId returns 0, because onCreate then skips initContentView.
     */
    protected BV mDataBinding;//用这个来获取主布局内容即getLayoutId里面的布局
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    /**
     * Null until the first getPresenter call fills it; onDestroy sets it back to null.
     */
    protected P mPresenter;

    private long lastClickTime = 0L;
    public final static int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starts at -1, the same value as View.NO_ID; a first click on a view with no id still passes,
     * because lastClickTime is still 0.
     */
    private int lastClickViewId = -1;


    /**
     * Registers the activity with ActivityStack first. The frame, the toolbar and the first state
     * are set up only when getLayoutId is non-zero, yet initData runs in every case, so with a
     * zero id initData must not reach mDataBinding, mBaseBinding, the toolbar or the show methods.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //将该活动添加到活动管理器中
        ActivityStack.getInstance().addActivity(this);
        setScreenOrientation();
        initStatusBar();
        if (getLayoutId() != 0) {
            // Must run before initToolBar and the show calls, since it creates the bindings they
            // read.
            initContentView();
            initToolBar();
            // useLoading true opens in the loading state for the subclass to leave later; false
            // shows the content at once.
            if (useLoading()) {
                showLoading();
            } else {
                showContentView();
            }
        }
        initData();
    }

    private void initContentView() {
        // Inflated with no parent and attachToRoot false, so the root is free to be added to
        // layoutContent below.
        mDataBinding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), null, false);
        mBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_base, null, false);
        RelativeLayout.LayoutParams dataParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mDataBinding.getRoot().setLayoutParams(dataParams);
        RelativeLayout relativeLayout = (RelativeLayout) mBaseBinding.getRoot().findViewById(R.id.layoutContent);
        relativeLayout.addView(mDataBinding.getRoot());
        getWindow().setContentView(mBaseBinding.getRoot());

        // leftLayout is the view showErrorView shows. onRefresh runs before showLoading, so a view
        // switch made synchronously inside onRefresh is replaced by the loading state.
        mBaseBinding.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
                showLoading();
            }
        });
    }

    /**
     * Binding of the shared frame: pagerLoadingInclude holds the toolbar views, rightLayout the
     * loading view and leftLayout the error view. It is null when getLayoutId returns 0.
     */
    protected ActivityBaseBinding mBaseBinding;


    protected void initStatusBar() {
        // Uses the same BaseApplication.themeColor that initToolBar gives the toolbar; subclasses
        // can override this method to change it.
        BarUtils.setStatusBarColor(this, BaseApplication.themeColor, 0);
    }

    /**
     * 获取界面主要布局内容ID
     *
     * @return 布局ID，主要用于DataBinding
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData();


    /**
     * May return null; getPresenter then leaves mPresenter null and calls this again the next time
     * it is used.
     */
    protected abstract P createPresenter();

    /**
     * 设置屏幕方向
     */
    public void setScreenOrientation() {
        // Called from onCreate before any layout is set; subclasses override it to allow other
        // orientations.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 子类复写该方法来决定是否需要要使用EventBus
     */
    public boolean useEventBus() {
        return false;
    }

    public Context getContext() {
        return this;
    }


    /**
     * 是否需要设置ToolBar,默认设置
     *
     * @return true 使用ToolBar
     */
    public boolean useToolBar() {
        // Read once, by initToolBar during onCreate; false hides the whole toolbar include.
        return true;
    }


    /**
     * 是否需要二次退出应用
     *
     * @return true 子类继承该方法并返回true，则开启二次退出
     */
    public boolean useExit() {
        return false;
    }

    protected P getPresenter() {
        if (mPresenter == null) {
            // Creates the presenter on first use and attaches this activity as its view, so the
            // subclass must be the view type the presenter expects.
            mPresenter = createPresenter();
            if (mPresenter != null) {
                mPresenter.attachView(this);
            }
        }
        return mPresenter;
    }

    /**
     * 子类复写useEventBus并返回true，则注册一个EventBus
     */
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity comes back into view, and EventBus rejects a second
        // register of the same subscriber, hence the isRegistered check.
        if (!EventBus.getDefault().isRegistered(this) && useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        /*页面统计*/
        PageAnalytics.onPageResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        /*页面统计*/
        PageAnalytics.onPagePause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }

        // getPresenter returns the existing presenter or, if none was made yet, creates and
        // attaches one; detachView is then called on it before the reference is dropped.
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
        mPresenter = null;
    }


    //------------------------------设置MainToolBar
    private void initToolBar() {
        if (useToolBar()) {
            // The toolbar becomes the support action bar with its own title and home-up arrow
            // hidden, so tvTitle and the left and right layouts take their place.
            mBaseBinding.pagerLoadingInclude.toolbar.setBackgroundColor(BaseApplication.themeColor);
            setSupportActionBar(mBaseBinding.pagerLoadingInclude.toolbar);
            ActionBar bar = getSupportActionBar();
            if (bar != null) {
                bar.setDisplayShowTitleEnabled(false);
                bar.setDisplayHomeAsUpEnabled(false);
            }
            // Defaults: an empty title and a back icon on the left that calls onBackPressed.
            toolBarTitle("");
            toolBarLeft(R.mipmap.icon_back_white, "", -1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Drawable 0 with empty text shows an empty tvRight and attaches no listener, so this
            // onBackPressed listener is never set; a subclass fills the right side by calling
            // toolBarRight again. The colour -1 is opaque white (0xFFFFFFFF).
            toolBarRight(0, "", -1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            mBaseBinding.pagerLoadingInclude.getRoot().setVisibility(View.GONE);
        }
    }


    /**
     * Both left views are hidden first; drawableId <= 0 then shows the text and a positive id
     * shows the icon. The listener is set only when drawableId is non-zero or the text is
     * non-empty, and an earlier listener is never cleared. Example: (0, "Done", c, l) shows the
     * text and sets l; (-1, "", c, l) shows empty text and still sets l.
     */
    protected void toolBarLeft(int drawableId, String text, int textColor, View.OnClickListener click) {
        mBaseBinding.pagerLoadingInclude.tvLeft.setVisibility(View.INVISIBLE);
        mBaseBinding.pagerLoadingInclude.ivLeft.setVisibility(View.INVISIBLE);
        if (drawableId <= 0) {
            mBaseBinding.pagerLoadingInclude.tvLeft.setVisibility(View.VISIBLE);
            mBaseBinding.pagerLoadingInclude.tvLeft.setText(text);
            mBaseBinding.pagerLoadingInclude.tvLeft.setTextColor(textColor);
        } else {
            mBaseBinding.pagerLoadingInclude.ivLeft.setVisibility(View.VISIBLE);
            mBaseBinding.pagerLoadingInclude.ivLeft.setImageResource(drawableId);
        }
        if (drawableId != 0 || !TextUtils.isEmpty(text)) {
            mBaseBinding.pagerLoadingInclude.layoutLeft.setOnClickListener(click);
        }
    }

    /**
     * Same rules as toolBarLeft, applied to tvRight, ivRight and layoutRight.
     */
    protected void toolBarRight(int drawableId, String text, int textColor, View.OnClickListener click) {
        mBaseBinding.pagerLoadingInclude.tvRight.setVisibility(View.INVISIBLE);
        mBaseBinding.pagerLoadingInclude.ivRight.setVisibility(View.INVISIBLE);
        if (drawableId <= 0) {
            mBaseBinding.pagerLoadingInclude.tvRight.setVisibility(View.VISIBLE);
            mBaseBinding.pagerLoadingInclude.tvRight.setText(text);
            mBaseBinding.pagerLoadingInclude.tvRight.setTextColor(textColor);
        } else {
            mBaseBinding.pagerLoadingInclude.ivRight.setVisibility(View.VISIBLE);
            mBaseBinding.pagerLoadingInclude.ivRight.setImageResource(drawableId);
        }
        if (drawableId != 0 || !TextUtils.isEmpty(text)) {
            mBaseBinding.pagerLoadingInclude.layoutRight.setOnClickListener(click);
        }
    }

    /**
     * 设置标题
     */
    protected void toolBarTitle(String text) {
        mBaseBinding.pagerLoadingInclude.tvTitle.setText(text);
    }


    /**
     * 短时间显示Toast
     *
     * @param info 显示的内容
     */
    public void toast(String info) {
        ToastUtils.showShort(this, info);
    }

    /**
     * 长时间显示Toast
     *
     * @param info 显示的内容
     */
    public void toastLong(String info) {
        ToastUtils.showLong(this, info);
    }

    /**
     * With useExit true, back presses within 2000 ms of each other finish the activity: a press at
     * time t shows the toast, one at t+1500 finishes, and one at t+2500 shows the toast again and
     * starts a new window. Returning true consumes the key, so the default back handling does not
     * run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK && useExit()) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                toast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * 根据tag查找Fragment，找不到时创建新的实例
     *
     * @param fragmentTag Fragment的tag
     * @param clazz       Fragment的类型
     * @return 找到或新建的Fragment
     */
    public <T extends Fragment> T getFragment(String fragmentTag, Class<T> clazz) {
        // findFragmentByTag finds a fragment only after it has been added to this FragmentManager
        // under that tag; otherwise a new instance comes back and the caller still has to add it.
        // The cast assumes that the tag holds a T.
        FragmentManager manager = getSupportFragmentManager();
        //匹配当前显示的Fragment
        Fragment fragment = manager.findFragmentByTag(fragmentTag);
        //当前 fragment 为 null，才需要重新创建持有
        return fragment == null ? BaseMvpFragment.createFragment(clazz) : (T) fragment;
    }

    /**
     * The bundle becomes the arguments of a newly created fragment only; a fragment found by tag
     * keeps the arguments it already has.
     */
    public <T extends BaseMvpFragment> T getFragment(String fragmentTag, Class<T> clazz, Bundle bundle) {
        FragmentManager manager = getSupportFragmentManager();
        //匹配当前显示的Fragment
        BaseMvpFragment fragment = (BaseMvpFragment) manager.findFragmentByTag(fragmentTag);
        //当前 fragment 为 null，才需要重新创建持有
        if (fragment == null) {
            fragment = BaseMvpFragment.createFragment(clazz);

            fragment.setArguments(bundle);
        }
        return (T) fragment;
    }

    /**
     * Debounces clicks per view: a click on a view other than the last one is always handled, and
     * a repeat on the same view is handled only after more than MIN_CLICK_DELAY_TIME. Example: A
     * at 0 ms handled, A at 500 dropped, A at 1200 handled, B at 1300 handled, A at 1400 handled
     * because the last view was B.
     */
    @Override
    public void onClick(View v) {
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        int viewId = v.getId();
        if (lastClickViewId != viewId) {
            lastClickViewId = viewId;
            lastClickTime = currentTimeMillis;
            onNoDoubleClick(v);
            return;
        } else {
            // A dropped click leaves lastClickTime alone, so the wait counts from the last handled
            // click, and a repeat exactly 1000 ms later is still dropped.
            if ((currentTimeMillis - lastClickTime) > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTimeMillis;
                onNoDoubleClick(v);
                return;
            }
        }
    }

    /**
     * Receives only the clicks that onClick lets through; empty by default.
     */
    protected void onNoDoubleClick(View v) {

    }

    /**
     * 子类需要用,复写返回true，获取改布局控件，做加载loading 操作,默认是false,自己需求做loading
     */
    public boolean useLoading() {
        return false;
    }

    /**
     * Loading, content and error are three exclusive states over rightLayout, leftLayout and the
     * content root. Each method checks visibility first, so views that are already right are not
     * set again. All three need the bindings made by initContentView.
     */
    protected void showLoading() {
        if (mBaseBinding.rightLayout.getVisibility() != View.VISIBLE) {
            mBaseBinding.rightLayout.setVisibility(View.VISIBLE);
        }
        if (mBaseBinding.leftLayout.getVisibility() != View.GONE) {
            mBaseBinding.leftLayout.setVisibility(View.GONE);
        }
        if (mDataBinding.getRoot().getVisibility() != View.GONE) {
            mDataBinding.getRoot().setVisibility(View.GONE);
        }
    }

    protected void showContentView() {
        if (mBaseBinding.rightLayout.getVisibility() != View.GONE) {
            mBaseBinding.rightLayout.setVisibility(View.GONE);
        }
        if (mBaseBinding.leftLayout.getVisibility() != View.GONE) {
            mBaseBinding.leftLayout.setVisibility(View.GONE);
        }
        if (mDataBinding.getRoot().getVisibility() != View.VISIBLE) {
            mDataBinding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    protected void showErrorView() {
        if (mBaseBinding.rightLayout.getVisibility() != View.GONE) {
            mBaseBinding.rightLayout.setVisibility(View.GONE);
        }
        if (mBaseBinding.leftLayout.getVisibility() != View.VISIBLE) {
            mBaseBinding.leftLayout.setVisibility(View.VISIBLE);
        }
        if (mDataBinding.getRoot().getVisibility() != View.GONE) {
            mDataBinding.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Called when the error view is tapped, just before showLoading; empty by default.
     */
    protected void onRefresh() {
    }


    /********************************************************************************************************************************************************************
     * @功能描述 Activity之间的跳转使用这一组方法，启动、关闭之间都分配一个动画跳转类型 * 启动一个Activity使用ShowActivity
     * 结果回调startActivityForResult 关闭一个Activity使用finish
     ******************************************************************************************************************************************************************/
    /**
     * 该方法用于销毁当前的活动，并显示一个新活动，支持切换动画
     *
     * @param clazz          新的活动
     * @param transitionType 转换类型
     */
    public void skipActivity(Class<?> clazz, TransitionType transitionType) {
        //创建一个新的活动
        showActivity(clazz, transitionType);
        //从回退栈中注销当前的注册的活动信息
        TransitionManager.getInstance().unregisterActivity(this);
        //关闭当前活动
        finish();
    }

    /**
     * 该方法用于销毁当前的活动，并显示一个新活动，支持切换动画
     *
     * @param clazz          新的活动
     * @param bundle         携带的数据信息
     * @param transitionType 转换类型
     */
    public void skipActivity(Class<?> clazz, Bundle bundle, TransitionType transitionType) {
        //创建一个新的活动
        showActivity(clazz, bundle, transitionType);
        //从回退栈中注销当前的注册的活动信息
        TransitionManager.getInstance().unregisterActivity(this);
        //关闭当前活动
        finish();
    }

    /**
     * 该方法用于销毁当前的活动，并以默认跳转类型显示一个新活动
     *
     * @param clazz 新的活动class
     */
    public void skipActivity(Class<?> clazz) {
        //创建一个新的活动
        showActivity(clazz);
        //从回退栈中注销当前的注册的活动信息
        TransitionManager.getInstance().unregisterActivity(this);
        //关闭当前活动
        finish();
    }


    /**
     * 该重载函数使用默认跳转类型
     *
     * @param clazz 新的活动对象
     */
    public void showActivity(Class<?> clazz) {
        // Falls back to BaseApplication.defaultTransitionType, as the bundle overload below also
        // does.
        showActivity(clazz, BaseApplication.defaultTransitionType);
    }

    /**
     * 该重载函数使用默认跳转类型
     *
     * @param clazz  新的活动对象
     * @param bundle 携带的数据
     */
    public void showActivity(Class<?> clazz, Bundle bundle) {
        showActivity(clazz, bundle, BaseApplication.defaultTransitionType);
    }


    /**
     * 该方法用于启动一个新的活动
     *
     * @param clazz          新的活动class
     * @param transitionType 转换类型
     */
    public void showActivity(Class<?> clazz, TransitionType transitionType) {
        // Passes a null bundle on to the bundle overload, which then adds no extras.
        showActivity(clazz, null, transitionType);
    }

    /**
     * 该方法用于启动一个新的活动 并获取新活动返回的结果
     *
     * @param clazz          新的活动class
     * @param requestId      请求的代码，用来分辨不同页面的返回数据
     * @param bundle         传递新的活动的数据
     * @param transitionType 转换类型
     */
    public void showActivity(Class<?> clazz, int requestId, Bundle bundle, TransitionType transitionType) {

        //向管理器中注册一个新的促使对象
        TransitionManager.getInstance().register(clazz, transitionType);
        //声明一个Intent对象，并向其附加数据信息
        Intent intent = new Intent(this, clazz);
        //向Intent中添加数据
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        //开始跳转
        startActivityForResult(intent, requestId);
        // overridePendingTransition has to follow the start call directly to apply to it; a type
        // that matches none of these cases keeps the system default animation. A negative
        // requestId brings no result back, just as plain startActivity does.
        switch (transitionType) {
            case UP:
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                break;
            case RIGHT:
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;
            case LEFT:
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                break;
            case FADEIN:
                overridePendingTransition(R.anim.fadein_in, R.anim.fadein_out);
                break;
        }

    }

    /**
     * 该方法用于启动一个新的活动 并获取新活动返回的结果 不携带bundle
     *
     * @param clazz          新的活动class
     * @param requestId      请求的代码，用来分辨不同页面的返回数据
     * @param transitionType 转换类型
     */
    public void showActivity(Class<?> clazz, int requestId, TransitionType transitionType) {
        //向管理器中注册一个新的促使对象
        TransitionManager.getInstance().register(clazz, transitionType);
        //声明一个Intent对象
        Intent intent = new Intent(this, clazz);
        //开始跳转
        startActivityForResult(intent, requestId);
        switch (transitionType) {
            case UP:
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                break;
            case RIGHT:
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;
            case LEFT:
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                break;
            case FADEIN:
                overridePendingTransition(R.anim.fadein_in, R.anim.fadein_out);
                break;
        }
    }

    /**
     * 该方法用于启动一个新的活动
     *
     * @param clazz          新的活动class
     * @param bundle         传递新的活动的数据
     * @param transitionType 转换类型
     */
    public void showActivity(Class<?> clazz, Bundle bundle, TransitionType transitionType) {
        //向管理器中注册一个新的促使对象
        TransitionManager.getInstance().register(clazz, transitionType);
        //声明一个Intent对象，并向其附加数据信息
        Intent intent = new Intent(this, clazz);
        //向Intent中添加数据
        if (bundle != null) {
            // A null bundle is skipped here, as in the requestId overload that takes a bundle.
            intent.putExtras(bundle);
        }
        //开始跳转
        startActivity(intent);
        // Plain startActivity, so no result comes back; the animations match those of the
        // requestId overloads.
        switch (transitionType) {
            case UP:
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                break;
            case RIGHT:
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;
            case LEFT:
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                break;
            case FADEIN:
                overridePendingTransition(R.anim.fadein_in, R.anim.fadein_out);
                break;
        }
    }


    /**
     * 关闭当前活动
     */
    public void finish(int resultCode, Bundle bundle) {
        //关闭之前创建一个Intent，设置其携带的数据
        Intent intent = new Intent();
        //向Intent中添加数据
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        //结束并返回数据
        setResult(resultCode, intent);
        // setResult comes before finish so that the result reaches the caller; finish is the
        // override below, so the closing animation runs as well.
        finish();
    }

    public void finish(int resultCode) {
        //创建一个空数据的Intent
        Intent intent = new Intent();
        //结束并返回数据
        setResult(resultCode, intent);
        finish();
    }

    /**
     * super.finish runs first because overridePendingTransition applies to the finish call just
     * before it. With no record for this activity, the system default animation plays and nothing
     * is unregistered.
     */
    @Override
    public void finish() {
        //请求父类关闭
        super.finish();
        //从管理器中找到我们的纪录对象
        TransitionRecord record = TransitionManager.getInstance().findRecord(this);
        //获取该记录的过渡动画类型
        if (record != null) {
            // Each type plays the reverse of what showActivity plays for it: RIGHT opens with
            // slide_right_in/slide_left_out and closes with slide_left_in/slide_right_out, and UP
            // opens with push_up and closes with push_bottom.
            switch (record.getType()) {
                case UP:
                    overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                    break;
                case RIGHT:
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                    break;
                case LEFT:
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                    break;
                case FADEIN:
                    overridePendingTransition(R.anim.fadein_in, R.anim.fadein_out);
                    break;
            }
            //将该记录从队列中注销
            TransitionManager.getInstance().unregister(record);
        }
    }

}
