/*
 * Dialog that shows banner ads in its content area and reports which of two buttons was tapped to
 * an OptionListener. The ads are added while the views are built and removed again on dismiss. The
 * buttons themselves never dismiss the dialog, leaving that to the listener.
 */
package com.zenvafen.luckygold2.ui.a;

import android.content.Context;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.adsadviewlibrary.AdLoader;
import com.zenvafen.luckygold2.adsadviewlibrary.AdManager;
import com.zenvafen.luckygold2.databinding.DialogAdsWatchMsgBinding;
import com.solrodex.dialog.BaseDialog;

/**
 * Description:  看广告弹窗
 */
public class TwoChoiceDialog extends BaseDialog<DialogAdsWatchMsgBinding> {
    OptionListener listener;

    public TwoChoiceDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ads_watch_msg;
    }

    @Override
    protected void initViews() {
        // Both ad sources are asked to add a banner into the same layout.
        AdLoader.getInstance(getContext()).addBannerAd(binding.layoutContent);
        AdManager.getInstance(getContext()).addBannerAd(binding.layoutContent);
        binding.tvLeft.setOnClickListener(this);
        binding.tvRight.setOnClickListener(this);
    }


    @Override
    public void dismiss() {
        // Closing happens first, then the ad views are cleared; an exception while clearing is
        // printed and swallowed, so it does not reach the caller of dismiss.
        super.dismiss();
        try {
            if (binding.layoutContent != null) {
                binding.layoutContent.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onViewClicked(View v) {
        // A listener must be set before either button is tapped.
        switch (v.getId()) {
            case R.id.tvLeft:
                listener.onChoose(this, 0);
                break;
            case R.id.tvRight:
                listener.onChoose(this, 1);
                break;
        }
    }

    public TwoChoiceDialog setListener(OptionListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OptionListener {
        /**
         * @param type   - 0表示左侧按钮，1表示右侧按钮
         */
        void onChoose(TwoChoiceDialog dialog, int type);
    }

}
