/*
 * Base fragment for presenter-driven screens that wraps the subclass layout in a shared
 * fragment_base frame holding a loading area and a tappable top area, and switches between loading
 * and content by toggling visibility. Setup runs in initData once LazyFragment decides to load.
 * That step inflates both layouts, optionally registers with EventBus, picks the starting state
 * and then calls initViews. The presenter is created on the first getPresenter call and detached
 * when the view is destroyed. Helpers cover finding or creating fragments, toasts, opening
 * activities with a transition, debounced clicks and page start and end reporting.
 */
package com.solrodex.mvp.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.analytics.page.PageAnalytics;
import com.solrodex.BaseApplication;
import com.solrodex.R;
import com.solrodex.binding.FragmentBaseBinding;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.utils.ToastUtils;
import com.solrodex.utils.transition.TransitionManager;
import com.solrodex.utils.transition.TransitionType;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;


public abstract class BaseMvpFragment<BV extends ViewDataBinding, P extends Presenter> extends LazyFragment<BV> implements View.OnClickListener {
    /**
     * Created lazily by getPresenter and cleared in onViewDestroyed, so each view lifetime gets a
     * fresh presenter attached to this fragment.
     */
    private P presenter;

    /**
     * Binding for the shared fragment_base frame; createContentView sets it when setContentLayout
     * runs, so it is null until initData has inflated the layout.
     */
    protected FragmentBaseBinding binding2;

    /**
     * Uses the class's public no-argument constructor; any reflection failure is printed and null
     * is returned instead of throwing.
     */
    public static <T extends Fragment> T createFragment(Class<T> classArr) {
        T fm = null;
        try {
            fm = classArr.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fm;
    }

    /**
     * Looks the tag up in this fragment's FragmentManager; args only go to a newly created
     * instance, so a fragment found by tag keeps the arguments it already has.
     */
    public <T extends BaseMvpFragment> T findOrCreateFragment(String key, Class<T> classArr,Bundle args) {
        T fragment = (T) getFragmentManager().findFragmentByTag(key);
        if (fragment == null) {
            fragment = createFragment(classArr);
            fragment.setArguments(args);
        }
        return fragment;
    }

    public void showToast(String msg) {
        ToastUtils.showShort(getContext(), msg);
    }

    public void showLongToast(String msg) {
        ToastUtils.showLong(getContext(), msg);
    }


    public void openActivity(Class<?> clz) {
        openActivity(clz, BaseApplication.defaultTransitionType);
    }

    public void openActivity(Class<?> clz, Bundle bundle) {
        openActivity(clz, bundle, BaseApplication.defaultTransitionType);
    }

    public void openActivity(Class<?> clz, TransitionType from) {
        openActivity(clz, null, from);
    }

    /**
     * Registers the transition type for the target class with TransitionManager before starting
     * it; the shorter overloads fill in a null bundle and BaseApplication.defaultTransitionType.
     */
    public void openActivity(Class<?> clz, Bundle bundle, TransitionType from) {
        TransitionManager manager = TransitionManager.getInstance();
        manager.register(clz, from);
        Intent intent = new Intent(getContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // overridePendingTransition has to follow startActivity to affect this launch; types
        // without a case keep the platform's default animation.
        switch (from) {
            case UP:
                getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                break;
            case FADEIN:
                getActivity().overridePendingTransition(R.anim.fadein_in, R.anim.fadein_out);
                break;
            case RIGHT:
                getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;
            case LEFT:
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                break;
            default:
                break;
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // setContentLayout must run first because it creates binding2 and binding, which the
        // listener below and showLoading and showContent use.
        if (getLayoutId() > 0)
            setContentLayout(getLayoutId());

        // Checking isRegistered first avoids registering the same subscriber twice, which EventBus
        // refuses with an exception.
        if (!EventBus.getDefault().isRegistered(this) && useEventBus())
            EventBus.getDefault().register(this);
        // Tapping the top area goes back to the loading state and asks the subclass to reload
        // through onRefresh.
        binding2.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                onRefresh();
            }
        });
        // Subclasses override isLoadingFirst to start in the loading state; initViews runs last so
        // the inflated views already exist.
        if (isLoadingFirst()) {
            showLoading();
        } else {
            showContent();
        }
        initViews();
    }

    public boolean isLoadingFirst() {
        return false;
    }

    /**
     * If createPresenter returns null, nothing is cached and every later call asks createPresenter
     * again.
     */
    protected P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
        return presenter;
    }

    /**
     * LazyFragment calls this from onDestroyView only when initData has run, so this cleanup pairs
     * with the EventBus registration and presenter made there.
     */
    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }

        if (getPresenter() != null)
            getPresenter().detachView();
        presenter = null;
    }

    public boolean useEventBus() {
        return false;
    }

    /**
     * setContentLayout places the subclass layout inside the root returned here.
     */
    @Override
    protected ViewGroup createContentView(LayoutInflater inflater) {
        binding2 = DataBindingUtil.inflate(inflater, R.layout.fragment_base, null, false);
        return (ViewGroup) binding2.getRoot();
    }


    /**
     * Loading state shows bottomLayout and hides the subclass content and topLayout; each change
     * is skipped when the view already has the wanted visibility.
     */
    protected void showLoading() {
        if (binding2.bottomLayout.getVisibility() != View.VISIBLE)
            binding2.bottomLayout.setVisibility(View.VISIBLE);

        if (binding.getRoot().getVisibility() != View.GONE)
            binding.getRoot().setVisibility(View.GONE);

        if (binding2.topLayout.getVisibility() != View.GONE)
            binding2.topLayout.setVisibility(View.GONE);

    }

    protected void onRefresh() {
    }

    /**
     * Content state shows only the subclass layout; neither this method nor showLoading makes
     * topLayout visible.
     */
    protected void showContent() {
        if (binding2.bottomLayout.getVisibility() != View.GONE)
            binding2.bottomLayout.setVisibility(View.GONE);

        if (binding2.topLayout.getVisibility() != View.GONE)
            binding2.topLayout.setVisibility(View.GONE);

        if (binding.getRoot().getVisibility() != View.VISIBLE)
            binding.getRoot().setVisibility(View.VISIBLE);
    }




    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initViews();

    /**
     * Time and view id of the last click passed on to onViewClicked; -1 means no click has been
     * accepted yet.
     */
    private long lastClickTime = 0;
    private int lastClickId = -1;

    // Ignores repeated clicks on the same view within one second.
    @Override
    public void onClick(View v) {
        long currentClickTime = Calendar.getInstance().getTimeInMillis();
        int currentId = v.getId();
        // A click on a different view fires at once. A repeat on the same view fires only when
        // more than 1000 ms have passed since the last accepted click, because ignored clicks
        // leave lastClickTime unchanged. Example: the same view at 0, 800 and 1200 ms fires at 0
        // and 1200.
        if (lastClickId != currentId) {
            lastClickId = currentId;
            lastClickTime = currentClickTime;
            onViewClicked(v);
        } else if (currentClickTime - lastClickTime > 1000) {
            lastClickTime = currentClickTime;
            onViewClicked(v);
        }

    }

    /**
     * Subclasses handle clicks here so the debounce applies; their views must use this fragment as
     * their OnClickListener.
     */
    protected void onViewClicked(View view) {
    }

    /**
     * super.onResume runs first so LazyFragment still dispatches onLazyResume; onPause mirrors
     * this with onPageEnd.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The page name is the runtime subclass's simple name, so each subclass is reported
        // separately.
        PageAnalytics.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        PageAnalytics.onPageEnd(this.getClass().getSimpleName());
    }


}
