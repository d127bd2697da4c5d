/*
 * Popup that shows a time text and fills its ad container with banner ads while its views are
 * built. Callers set and read the text through setText and showAnimator, and call dismissAnimator
 * to empty the ad container again.
 */
package com.zenvafen.luckygold2.ui.a;

import android.content.Context;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.adsadviewlibrary.AdLoader;
import com.zenvafen.luckygold2.adsadviewlibrary.AdManager;
import com.zenvafen.luckygold2.databinding.PopupwindowAdTaskBinding;
import com.solrodex.dialog.BasePopup;

public class AdTaskPopup extends BasePopup<PopupwindowAdTaskBinding> {

    public AdTaskPopup(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_ad_task;
    }

    @Override
    protected void initViews() {
        initPopup();
    }

    public void setText(String text){
        binding.timeText.setText(text);
    }


    /**
     * Returns whatever the time view currently shows, usually the last setText value; no animation
     * runs here.
     */
    public String showAnimator() {
        return binding.timeText.getText().toString();
    }

    private void initPopup() {
        // Both ad sources are asked to add a banner into the same container.
        AdLoader.getInstance(getContext()).addBannerAd(binding.adTaskLayout);
        AdManager.getInstance(getContext()).addBannerAd(binding.adTaskLayout);
    }

    public void dismissAnimator() {
        if (binding.adTaskLayout != null) {
            binding.adTaskLayout.removeAllViews();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

    }
}
