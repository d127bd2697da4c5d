/*
 * Fragment that delays building its real content until it is visible to the user, as reported by
 * setUserVisibleHint. onCreateView runs initLazy, which either calls initData at once or returns
 * an empty FrameLayout placeholder. A later visible hint then calls initData, and its
 * setContentLayout or setContentView swaps the real views into that placeholder. The dataLoaded
 * flag guards initData and gates the lazy resume, pause and visibility hooks. onDestroyView resets
 * it, so a recreated view goes through the same path.
 */
package com.solrodex.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

public class LazyFragment<BV extends ViewDataBinding> extends Fragment {
    protected LayoutInflater inflater;
    protected BV binding;
    private View rootView;
    protected Activity activity;
    /**
     * True once initData has run for the current view; onDestroyView clears it.
     */
    private boolean dataLoaded = false;
    // -1: not set yet, 1: visible to the user, 0: hidden
    private int userVisibleState = -1;
    /**
     * Kept so a deferred initData from setUserVisibleHint gets the same state onCreateView
     * received.
     */
    private Bundle savedBundle;
    private boolean lazyEnabled = true;
    /**
     * Placeholder returned while loading is deferred; later content is added inside it.
     */
    private FrameLayout rootFrame;
    /**
     * Records whether onVisible was the last visibility hook sent, so setUserVisibleHint, onStart
     * and onStop never send the same one twice in a row.
     */
    private boolean isShown = false;

    /**
     * Returns whatever initLazy left in rootView, which stays null if initData sets no content.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        initLazy(savedInstanceState);
        return rootView;
    }

    private void initLazy(Bundle savedInstanceState) {
        this.savedBundle = savedInstanceState;
        // A hint that arrived before the view existed is read from userVisibleState; otherwise the
        // fragment's current hint is used.
        boolean userVisibleHint;
        if (userVisibleState == -1)
            userVisibleHint = getUserVisibleHint();
        else
            userVisibleHint = userVisibleState == 1;
        if (lazyEnabled) {
            // Visible and not yet loaded: content is built now, and with no placeholder yet it
            // becomes rootView directly.
            if (userVisibleHint && !dataLoaded) {
                initData(savedInstanceState);
                dataLoaded = true;
            } else {
                // rootView is still null here, so setContentView stores this frame as rootView and
                // it becomes the view given to the container; activity was set in onAttach, which
                // runs before onCreateView.
                rootFrame = new FrameLayout(activity);
                rootFrame.setTag("tag_root_framelayout");
                rootFrame.setClipToPadding(false);
                rootFrame.setClipChildren(false);
                rootFrame.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                setContentView(rootFrame);
            }
        } else {
            initData(savedInstanceState);
            dataLoaded = true;
        }
    }



    protected View getContentView() {
        return rootView;
    }


    /**
     * Needs createContentView to return a non-null ViewGroup; the layout is inflated with the
     * activity's inflater, without a parent, and added to that group at full size.
     */
    protected void setContentLayout(int layoutId) {
        ViewGroup contentView = createContentView(inflater);
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), layoutId, null, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentView.addView(binding.getRoot(), params);
        // Once the placeholder is in the hierarchy it has already been returned from onCreateView,
        // so its children are replaced instead; otherwise the wrapper becomes rootView.
        if (lazyEnabled && getContentView() != null && getContentView().getParent() != null) {
            rootFrame.removeAllViews();
            rootFrame.addView(contentView);
        } else {
            this.rootView = contentView;
        }
    }

    /**
     * Same placement rule as setContentLayout, for a ready-made view.
     */
    protected void setContentView(View view) {
        if (lazyEnabled && getContentView() != null && getContentView().getParent() != null) {
            rootFrame.removeAllViews();
            rootFrame.addView(view);
        } else {
            this.rootView = view;
        }
    }

    /**
     * May arrive before onCreateView, when only userVisibleState is stored for initLazy. With a
     * view present, the first visible hint runs initData and then onLazyResume, because onResume
     * skipped onLazyResume while nothing was loaded.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisibleState = isVisibleToUser ? 1 : 0;
        if (isVisibleToUser && !dataLoaded && getContentView() != null) {
            dataLoaded = true;
            initData(savedBundle);
            onLazyResume();
        }
        // Visibility hooks fire only after loading; the first visible hint therefore yields
        // initData, onLazyResume, then onVisible.
        if (dataLoaded && getContentView() != null) {
            if (isVisibleToUser) {
                isShown = true;
                onVisible();
            } else {
                isShown = false;
                onInvisible();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before initData has run, resume and pause are not forwarded to subclasses.
        if (dataLoaded) {
            onLazyResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dataLoaded) {
            onLazyPause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart and onStop report visibility only while the hint is true; isShown stops a repeat
        // of a hook setUserVisibleHint already sent.
        if (dataLoaded && !isShown && getUserVisibleHint()) {
            isShown = true;
            onVisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dataLoaded && isShown && getUserVisibleHint()) {
            isShown = false;
            onInvisible();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
        // Resets the fragment's child fragment manager through reflection.
        try {
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            // If Fragment has no such declared field, or it can't be set, detach fails with an
            // unchecked exception.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void onVisible() {

    }

    protected void onInvisible() {

    }

    protected void onLazyResume() {

    }

    protected void onLazyPause() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping rootView makes the next onCreateView build a new view, and clearing dataLoaded
        // sends it down the lazy path again.
        rootView = null;
        inflater = null;
        if (dataLoaded) {
            onViewDestroyed();
        }

        dataLoaded = false;
    }

    protected void onViewDestroyed() {

    }

    /**
     * Default returns null; subclasses that call setContentLayout must override it.
     */
    protected ViewGroup createContentView(LayoutInflater inflater) {
        return null;
    }
}
