/*
 * Holds view references for the home header layout and owns one included banner binding, but binds
 * no data of its own. The constructor captures sixteen slots into fields. invalidateAll marks the
 * whole binding dirty and cascades to the banner. Each binding pass just clears the local flag and
 * runs the banner's bindings, and hasPendingBindings reports true while either this binding or the
 * banner still has work.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenvafen.luckygold2.R;
import com.solrodex.view.AnimationLinearLayout;
import com.solrodex.view.RoundImageView;

public class HomeHeadFragmentBinding extends ViewDataBinding {

    /**
     * Declares the include_banner layout nested directly under the root; it is set up in the
     * static block.
     */
    private static final IncludedLayouts includes;

    /**
     * Maps fourteen view ids to indices 2 through 15 of the bindings array.
     */
    private static final SparseIntArray viewsWithIds;

    @Nullable
    public final IncludeBannerBinding bannerInclude;

    @NonNull
    public final RoundImageView roundImageOne;

    @NonNull
    public final RoundImageView roundImageTwo;

    @NonNull
    public final LinearLayout layoutActivity;

    @NonNull
    public final AnimationLinearLayout layoutActivityLeft;

    @NonNull
    public final AnimationLinearLayout layoutActivityRight;

    @NonNull
    public final AnimationLinearLayout layoutAppExperience;

    @NonNull
    public final AnimationLinearLayout layoutGameCity;

    @NonNull
    public final AnimationLinearLayout layoutManageMoney;

    @NonNull
    public final AnimationLinearLayout llHomeNews;

    @NonNull
    public final TextView taskText;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView activityLeftText;

    @NonNull
    public final TextView activityRightText;

    @NonNull
    public final TextView newsText;

    @NonNull
    public final ViewFlipper viewFlipper;

    /**
     * Only bit 2 is ever set here, by invalidateAll; any nonzero value means a pass is pending.
     */
    private long dirtyFlags = -1;

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // Forces the banner to rebind too, since this binding has no values of its own to refresh.
        bannerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked only after the local flag is found clear, so a pending banner alone still makes
        // this return true.
        if (bannerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and resets the flag under the lock. Nothing in this method branches on the
        // copied value.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The banner's bindings run on every pass.
        executeBindingsOn(bannerInclude);
    }

    public HomeHeadFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Sixteen slots: 0 is the root, 1 is the banner binding, and 2 to 15 are the views listed
        // in viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, includes, viewsWithIds);

        this.bannerInclude = (IncludeBannerBinding) bindings[1];
        // Registers the banner as a contained binding of this one.
        setContainedBinding(bannerInclude);
        this.roundImageOne = (RoundImageView) bindings[9];
        this.roundImageTwo = (RoundImageView) bindings[12];
        this.layoutActivity = (LinearLayout) bindings[6];
        this.layoutActivityLeft = (AnimationLinearLayout) bindings[7];
        this.layoutActivityRight = (AnimationLinearLayout) bindings[10];
        this.layoutAppExperience = (AnimationLinearLayout) bindings[3];
        this.layoutGameCity = (AnimationLinearLayout) bindings[5];
        this.layoutManageMoney = (AnimationLinearLayout) bindings[4];
        this.taskText = (TextView) bindings[15];
        this.llHomeNews = (AnimationLinearLayout) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root has its tag cleared; the other views are captured by id and keep their
        // tags.
        this.rootLayout.setTag(null);
        this.activityLeftText = (TextView) bindings[8];
        this.activityRightText = (TextView) bindings[11];
        this.newsText = (TextView) bindings[14];
        this.viewFlipper = (ViewFlipper) bindings[2];
        setRootTag(root);
        // Marks the binding dirty so the banner is bound on the first pass.
        invalidateAll();
    }

    @NonNull
    public static HomeHeadFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        //fragment_home_head
        Object tag = view.getTag();
        // Rejects any root whose tag is not exactly this string, including a null tag, by throwing
        // a RuntimeException.
        if (!"layout/fragment_home_head_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeHeadFragmentBinding(component, view);
    }

    static {
        includes = new IncludedLayouts(16);
        // include_banner hangs off the root at index 0, and its binding takes index 1.
        includes.setIncludes(0, new String[]{"include_banner"}, new int[]{1}, new int[]{R.layout.include_banner});
        viewsWithIds = new SparseIntArray();
        // These indices must match the casts in the constructor. For example, tvActivityLeft at 8
        // becomes activityLeftText and ivActivityLeft at 9 becomes roundImageOne.
        viewsWithIds.put(R.id.viewFlipper, 2);
        viewsWithIds.put(R.id.layoutAppExperience, 3);
        viewsWithIds.put(R.id.layoutManageMoney, 4);
        viewsWithIds.put(R.id.layoutGameCity, 5);
        viewsWithIds.put(R.id.layoutActivity, 6);
        viewsWithIds.put(R.id.layoutActivityLeft, 7);
        viewsWithIds.put(R.id.tvActivityLeft, 8);
        viewsWithIds.put(R.id.ivActivityLeft, 9);
        viewsWithIds.put(R.id.layoutActivityRight, 10);
        viewsWithIds.put(R.id.tvActivityRight, 11);
        viewsWithIds.put(R.id.ivActivityRight, 12);
        viewsWithIds.put(R.id.ll_home_news, 13);
        viewsWithIds.put(R.id.tvNews, 14);
        viewsWithIds.put(R.id.layoutTask, 15);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never schedules a rebind.
        return false;
    }
}
