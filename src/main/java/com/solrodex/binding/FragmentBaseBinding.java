package com.solrodex.binding;

import android.databinding.d_2;
import android.databinding.j;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvafen.luckygold2.R;

/**
 * Data binding for fragment_base: a root with top and bottom layouts and an included pager_loading
 * binding.
 */
public class FragmentBaseBinding extends j {

    @Nullable
    private static final b_2 sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @Nullable
    private final LoadingBinding pagerLoadingInclude;
    private long mDirtyFlags;

    public FragmentBaseBinding(@NonNull d_2 bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Four slots: the root, two layouts and the include at index 3.
        Object[] bindings = this.a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topLayout = (LinearLayout) bindings[1];
        this.topLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[2];
        this.bottomLayout.setTag(null);
        this.pagerLoadingInclude = (LoadingBinding) bindings[3];
        // Registers the included binding as a child so its lifecycle follows this one.
        this.b(this.pagerLoadingInclude);
        this.a(root);
        this.setDirty();
    }

    public void setDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // The included binding is marked dirty too, so it redraws alongside this layout.
        this.pagerLoadingInclude.markAllDirty();
        this.e();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // An included binding with pending work also counts as pending here.
        return this.pagerLoadingInclude.c();
    }

    @Override
    protected void b() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The included binding is executed after this layout's own flags are cleared.
        this.a(this.pagerLoadingInclude);
    }

    @NonNull
    public static FragmentBaseBinding bind(@NonNull View view, @Nullable d_2 bindingComponent) {
        // Only a view tagged as fragment_base is accepted.
        if (!"layout/fragment_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new FragmentBaseBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new b_2(4);
        // The include sits inside the bottom layout at index 2 and fills slot 3.
        sIncludes.a(2, new String[]{"pager_loading"}, new int[]{3}, new int[]{R.layout.pager_loading});
        sViewsWithIds = null;
    }
}
