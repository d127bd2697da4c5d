/*
 * Binds the activity_information_details layout: a LinearLayout root holding a WebView, a
 * ProgressBar, a CircleTextProgressbar and an AdView from the adhub library. The constructor
 * resolves the four views once, from the static slot table, into public final fields. The binding
 * keeps a single locked dirty flag for its rebind cycle. With no variables declared, a rebind pass
 * writes nothing to the views and only clears that flag.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.hubcloud.adhubsdk.AdView;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.views.CircleTextProgressbar;

public class ActivityInformationDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds ;
    private  long dirtyFlags;
    @NonNull
    public final AdView adView;
    @NonNull
    public final CircleTextProgressbar circleTextProgressbar;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;
    public ActivityInformationDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull  View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // There are five slots: the root plus four ids. adView is slot 4 and circleTextProgressbar
        // is slot 3, so the casts read bindings[4] and bindings[3] even though those fields are
        // declared first.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.adView = (AdView) bindings[4];
        this.circleTextProgressbar = (CircleTextProgressbar) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping.
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.webView = (WebView) bindings[1];
        setRootTag(root);
        // Marks the binding dirty and requests the first pass. Until that pass runs,
        // hasPendingBindings returns true.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass has no expressions to apply and only resets the flag.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityInformationDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's exact root tag throws before any view is cast.
        if (!"layout/activity_information_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInformationDetailsBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 4 in layout order, starting with webView, because slot 0 belongs
        // to the root.
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.circleTextProgressbar, 3);
        sViewsWithIds.put(R.id.adView, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
