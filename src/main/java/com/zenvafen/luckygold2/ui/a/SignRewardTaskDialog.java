/*
 * Dialog placed at the top of the window that shows a fixed award picture and forwards taps on its
 * OK image to a RewardTaskListener.
 */
package com.zenvafen.luckygold2.ui.a;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.DialogSignRewardTaskBinding;
import com.solrodex.dialog.BaseDialog;
import com.solrodex.image.GlideImageLoader;

public class SignRewardTaskDialog extends BaseDialog<DialogSignRewardTaskBinding> {
    private RewardTaskListener listener;

    public SignRewardTaskDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sign_reward_task;
    }

    @Override
    protected void initViews() {
        // Gravity is set while the views are built, so each instance appears at the top.
        getWindow().setGravity(Gravity.TOP);
        binding.okRewardImage.setOnClickListener(this);
        GlideImageLoader.getInstance().loadResource(binding.awardImage, R.mipmap.dialog_information_award_icon_content);
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_ok_reward_task:
                listener.onRewardOk(this);
                break;
        }
    }

    /**
     * Unlike the other setters in these dialogs it returns nothing and cannot be chained; it must
     * be called before the OK image is tapped.
     */
    public void setListener(RewardTaskListener listener) {
        this.listener = listener;
    }

    public interface RewardTaskListener {
        void onRewardOk(SignRewardTaskDialog dialog);
    }

}
