/*
 * Dialog that shows an award amount prefixed with a plus sign and a fixed picture, and closes when
 * the operation view is tapped. Every close that goes through dismiss first notifies the optional
 * DismissListener, then closes.
 */
package com.zenvafen.luckygold2.ui.a;

import android.content.Context;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.DialogInformationAwardBinding;
import com.solrodex.dialog.BaseDialog;
import com.solrodex.image.GlideImageLoader;

public class InformationAwardDialog extends BaseDialog<DialogInformationAwardBinding> {
    String text;
    DismissListener listener;

    public InformationAwardDialog setListener(DismissListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The listener is called before super.dismiss, so its callback runs while the dialog is still
     * open.
     */
    @Override
    public void dismiss() {
        if (listener != null) {
            listener.onDismiss();
        }
        super.dismiss();
    }

    public interface DismissListener{
        void onDismiss();
    }

    public InformationAwardDialog(Context context,String text) {
        super(context);
        this.text = text;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_information_award;
    }

    @Override
    protected void initViews() {
        binding.tvOperation.setOnClickListener(this);
        // For example, text "50" is shown as "+50"; a null text would show "+null".
        binding.tvAward.setText("+" + text);
        GlideImageLoader.getInstance().loadResource(binding.ivPicture, R.mipmap.dialog_information_award_icon_content);
    }


    @Override
    protected void onViewClicked(View v) {
        dismiss();
    }

}
