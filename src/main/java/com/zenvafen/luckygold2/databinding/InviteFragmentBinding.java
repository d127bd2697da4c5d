/*
 * Binds the invite screen's reward figures from an InviteAwardRuleBean into five text views, and
 * exposes the layout's other views as fields. The constructor captures eleven slots.
 * executeBindings reads the daily and total friend counts, the daily and total rewards and the
 * rule text, formatting the two reward amounts with NumberFormatUtils. dirtyFlags, guarded by the
 * instance lock, decides whether a pass writes to the views.
 */
package com.zenvafen.luckygold2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.InviteAwardRuleBean;
import com.solrodex.utils.NumberFormatUtils;
import com.solrodex.view.AnimationLinearLayout;
import com.solrodex.view.AnimationTextView;

public class InviteFragmentBinding extends ViewDataBinding {

    /**
     * Null because this layout contains no included layouts.
     */
    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    @NonNull
    public final AnimationLinearLayout imageLayout;

    /**
     * Read at the start of each binding pass. A null value leaves the counts at 0 and the rule
     * text null.
     */
    @Nullable
    private InviteAwardRuleBean inviteAwardRule;

    @NonNull
    public final AnimationLinearLayout linkLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView dailyFriendsText;

    @NonNull
    public final TextView dailyRewardText;

    @NonNull
    public final TextView ruleText;

    @NonNull
    public final AnimationTextView ruleLabel;

    @NonNull
    public final TextView totalFriendsText;

    @NonNull
    public final TextView totalRewardText;

    /**
     * Any set bit within mask 3 makes executeBindings refresh the texts; invalidateAll sets bit 2.
     */
    private long dirtyFlags = -1;

    public void invalidateAll() {
        synchronized (this) {
            // 2 & 3 = 2, so a full invalidation passes the check in executeBindings.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until the next executeBindings clears the mask.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock lets a concurrent invalidation set a new bit
            // that survives this pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        long dailyReward = 0L;
        long totalFriends = 0L;
        long totalReward = 0L;
        String rule = null;
        // Read once so all five values come from the same bean instance.
        InviteAwardRuleBean inviteAwardRule = this.inviteAwardRule;
        long dailyFriends = 0L;
        String number3 = null;
        String number5 = null;
        String number4 = null;
        String number2 = null;

        if ((dirtyFlags & 3L) != 0) {
            if (inviteAwardRule != null) {
                dailyFriends = inviteAwardRule.getDaily_friends();
                rule = inviteAwardRule.getRule();
                totalFriends = inviteAwardRule.getTotal_friends();
                dailyReward = inviteAwardRule.getDaily_reward();
                totalReward = inviteAwardRule.getTotal_reward();
            }
            // Friend counts are shown as plain decimal strings; only the two reward amounts go
            // through formatCount below. With a null bean, all four strings start as "0".
            number4 = String.valueOf(dailyFriends);
            number5 = String.valueOf(totalFriends);
            number2 = String.valueOf(dailyReward);
            number3 = String.valueOf(totalReward);
            // number2 and number3 are overwritten with their formatted form, so the raw reward
            // strings never reach the views.
            number2 = NumberFormatUtils.formatCount(number2);
            number3 = NumberFormatUtils.formatCount(number3);
        }

        if ((dirtyFlags & 3L) != 0) {
            // number4 holds daily friends, number2 daily reward, number5 total friends and number3
            // total reward. This pairing must stay aligned with the assignments above.
            TextViewBindingAdapter.setText(this.dailyFriendsText, number4);
            TextViewBindingAdapter.setText(this.dailyRewardText, number2);
            TextViewBindingAdapter.setText(this.ruleText, rule);
            TextViewBindingAdapter.setText(this.totalFriendsText, number5);
            TextViewBindingAdapter.setText(this.totalRewardText, number3);
        }
    }

    public InviteFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: 0 is the refresh layout root, 1 to 5 are the bound text views, and 6 to 10
        // are the views listed in viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewsWithIds);

        this.imageLayout = (AnimationLinearLayout) bindings[7];
        this.linkLayout = (AnimationLinearLayout) bindings[8];
        this.recyclerView = (RecyclerView) bindings[9];
        this.scrollView = (ScrollView) bindings[6];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        // The root and the views that receive bound text have their tags reset; the id-located
        // views keep theirs.
        this.swipeRefreshLayout.setTag(null);
        this.dailyFriendsText = (TextView) bindings[1];
        this.dailyFriendsText.setTag(null);
        this.dailyRewardText = (TextView) bindings[3];
        this.dailyRewardText.setTag(null);
        this.ruleText = (TextView) bindings[5];
        this.ruleText.setTag(null);
        this.ruleLabel = (AnimationTextView) bindings[10];
        this.totalFriendsText = (TextView) bindings[2];
        this.totalFriendsText.setTag(null);
        this.totalRewardText = (TextView) bindings[4];
        this.totalRewardText.setTag(null);
        setRootTag(root);
        // Sets bit 2 so the first pass writes the texts even with no bean.
        invalidateAll();
    }

    @NonNull
    public static InviteFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        //fragment_invite
        Object tag = view.getTag();
        // Rejects any root whose tag is not exactly this string, including a null tag, with a
        // RuntimeException.
        if (!"layout/fragment_invite_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InviteFragmentBinding(component, view);
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.scrollView, 6);
        viewsWithIds.put(R.id.layoutImg, 7);
        viewsWithIds.put(R.id.layoutLink, 8);
        viewsWithIds.put(R.id.recyclerView, 9);
        // tvRule is captured as ruleLabel at index 10. It is separate from ruleText at index 5,
        // which receives the rule string.
        viewsWithIds.put(R.id.tvRule, 10);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so the bean field cannot be set through this method.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change notification triggers a rebind.
        return false;
    }
}
