/*
 * Wraps an inflated fragment_day_task view tree. bind checks the root's layout tag, the
 * constructor finds each view by the id-to-slot table built in the static block, and invalidateAll
 * marks a single dirty bit and asks for a rebind. executeBindings only clears that bit, because
 * the layout binds no variables; setVariable and onFieldChange always answer false for the same
 * reason. The flag field is only read or written while holding the object's lock.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvafen.luckygold2.R;

/**
 * View binding for fragment_day_task with no variables; it exposes the refresh layout and the
 * list.
 */
public class FragmentDayTaskBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    private static final IncludedLayouts includes = null;

    /**
     * Maps view ids to slot indexes in the bindings array. The static block fills it once, before
     * any constructor runs.
     */
    private static final SparseIntArray viewsWithIds;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * All bits set until the constructor calls markAllDirty, which leaves only bit 1.
     */
    private long dirtyFlags = -1;

    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is the only dirty bit in use, since the layout has no variables.
            dirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings, which resets the flags to zero.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings first runs, and true again after each
            // invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the field under the lock is what turns hasPendingBindings false; with no
            // variables there is nothing else to bind.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public FragmentDayTaskBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root, 1 is the refresh layout, 2 is the list, as set in
        // viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);

        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag then ties this binding to the root
        // view.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        // Slot 1 is the refresh layout and slot 2 the list, opposite to the field order; swapping
        // them breaks the casts.
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        setRootTag(root);
        // Marks the binding dirty, so executeBindings runs on the next rebind.
        invalidateAll();
    }

    @NonNull
    public static FragmentDayTaskBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        //fragment_day_task
        Object tag = view.getTag();
        // Rejects any view not inflated from fragment_day_task, since the slot layout would not
        // match.
        if (!"layout/fragment_day_task_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding for the same view.
        return new FragmentDayTaskBinding(component, view);
    }

    static {
        viewsWithIds = new SparseIntArray();
        // The ids differ from the field names; the slot numbers are what tie each view to its
        // field.
        viewsWithIds.put(R.id.srl_day_task, 1);
        viewsWithIds.put(R.id.rv_do_work_task, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (count 0), so no change ever asks for a rebind.
        return false;
    }
}
