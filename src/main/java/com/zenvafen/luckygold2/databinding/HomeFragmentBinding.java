/*
 * Binds the home screen layout to a UserInfoBean. The constructor maps the inflated view tree into
 * fields. setUserInfo stores the bean and marks it dirty, and executeBindings later copies the
 * nickname, avatar and formatted balance onto the views. A bit mask in dirtyFlags, guarded by
 * synchronizing on the instance, records what changed between a rebind request and the next
 * binding pass. An included list layout has its own binding, which is invalidated, polled and
 * executed alongside this one.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.UserInfoBean;
import com.zenvafen.luckygold2.ui.main.HomeFragment;
import com.solrodex.utils.NumberFormatUtils;
import com.solrodex.view.AnimationLinearLayout;
import com.solrodex.view.RoundImageView;

public class HomeFragmentBinding extends ViewDataBinding {

    /**
     * Describes the include_list layout nested in the view tree; it is filled in the static block
     * before any instance exists.
     */
    private static final IncludedLayouts includes;

    /**
     * Maps layout view ids to slots in the bindings array, so views that have ids but no bound
     * expressions still get fields.
     */
    private static final SparseIntArray viewsWithIds;

    @NonNull
    public final RoundImageView avatarImage;

    @Nullable
    public final IncludeListBinding includeList;

    @NonNull
    public final AnimationLinearLayout incomeAndExpensesLayout;

    @NonNull
    public final AnimationLinearLayout userLayout;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final FrameLayout avatarFrame;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextView nicknameText;

    /**
     * Held until the next executeBindings. If null, the nickname text gets null and the balance
     * text gets the formatted form of zero.
     */
    private UserInfoBean userInfo;

    /**
     * Bit 2 means userInfo changed and bit 4 means a full rebind. The starting -1 is overwritten
     * by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;

    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR. Bit 4 alone matches the mask 6 in
            // executeBindings, so every view is refreshed.
            dirtyFlags = 4L;
        }
        // Cascades the full invalidation so the included list binding also rebinds.
        includeList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includeList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setUserInfo(@Nullable UserInfoBean userInfo) {
        this.userInfo = userInfo;
        synchronized (this) {
            // Sets bit 2, so the next pass sees 2 & 6 = 2 and rebinds the user views.
            dirtyFlags |= 2L;
        }
        // Tells property listeners that property id 1 changed before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the mask under the lock. A setUserInfo call made during this pass sets
        // a fresh bit and is picked up by a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String nickname = null;
        long balance = 0;
        String avatar = null;
        String number3 = null;

        // Reads the field once so every value in this pass comes from the same bean.
        final UserInfoBean userInfo = this.userInfo;

        // 0x2: user info changed, 0x4: everything invalidated
        if ((dirtyFlags & 6L) != 0) {
            if (userInfo != null) {
                nickname = userInfo.getNickname();
                avatar = userInfo.getAvatar();
                balance = userInfo.getBalance();
            }
            // Runs even when the bean is null, so the balance text shows the formatted form of 0
            // rather than staying blank.
            number3 = NumberFormatUtils.formatCount(String.valueOf(balance));
        }

        if ((dirtyFlags & 6L) != 0) {
            HomeFragment.loadUrlImage(this.avatarImage, avatar);
            TextViewBindingAdapter.setText(this.balanceText, number3);
            TextViewBindingAdapter.setText(this.nicknameText, nickname);
        }
        // Executed on every pass regardless of this binding's own flags, so pending changes in the
        // included list are flushed in the same pass.
        executeBindingsOn(includeList);
    }

    public HomeFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Builds an 8-slot array: index 0 is the root, 1 to 4 are the bound views and the avatar
        // frame, 5 is the included binding, and 6 and 7 are the views found through viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);

        this.includeList = (IncludeListBinding) bindings[5];
        setContainedBinding(includeList);
        this.avatarImage = (RoundImageView) bindings[3];
        // Views at indices 0 to 4 have their tags reset to null after capture; the layouts at 6
        // and 7 are left as found.
        this.avatarImage.setTag(null);
        this.incomeAndExpensesLayout = (AnimationLinearLayout) bindings[6];
        this.userLayout = (AnimationLinearLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarFrame = (FrameLayout) bindings[4];
        this.avatarFrame.setTag(null);
        this.balanceText = (TextView) bindings[1];
        this.balanceText.setTag(null);
        this.nicknameText = (TextView) bindings[2];
        this.nicknameText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills all views even before setUserInfo is
        // called.
        invalidateAll();
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        //fragment_home
        Object tag = view.getTag();
        // Only a root whose tag is exactly this string is accepted. A null or different tag throws
        // before any field is assigned.
        if (!"layout/fragment_home_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeFragmentBinding(component, view);
    }

    static {
        includes = new IncludedLayouts(8);
        // include_list sits inside the view at index 4, and its binding occupies index 5.
        includes.setIncludes(4, new String[]{"include_list"}, new int[]{5}, new int[]{R.layout.include_list});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layoutIncomeAndExpenses, 6);
        viewsWithIds.put(R.id.layoutUser, 7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so setUserInfo is the only way to supply the bean here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no field change ever requests a rebind.
        return false;
    }
}
