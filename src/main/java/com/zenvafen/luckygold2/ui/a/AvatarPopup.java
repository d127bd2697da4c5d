/*
 * Popup offering three choices, one per text view, and forwarding each tap to an
 * AvatarActionListener together with the popup itself. The listener must be set with setListener
 * before any tap, since onViewClicked calls it directly.
 */
package com.zenvafen.luckygold2.ui.a;

import android.content.Context;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.PopupwindowAvatarSettingMineBinding;
import com.solrodex.dialog.BasePopup;

public class AvatarPopup extends BasePopup<PopupwindowAvatarSettingMineBinding> {

    /**
     * Package-visible and null until setListener runs; every click case dereferences it.
     */
    AvatarActionListener listener;

    public AvatarPopup(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_avatar_setting_mine;
    }

    @Override
    protected void initViews() {
        binding.photoText.setOnClickListener(this);
        binding.albumText.setOnClickListener(this);
        binding.cancelText.setOnClickListener(this);
    }

    @Override
    protected void onViewClicked(View v) {
        // Ids other than the three text views are ignored; the popup is passed back so the
        // listener can act on it, for example close it.
        switch (v.getId()) {
            case R.id.tv_photo_pop_mine:
                listener.onPhotoClick(this);
                break;
            case R.id.tv_album_pop_mine:
                listener.onAlbumClick(this);
                break;
            case R.id.tv_cancel_pop_mine:
                listener.onCancelClick(this);
                break;
        }
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public AvatarPopup setListener(AvatarActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    public interface AvatarActionListener {
        void onPhotoClick(AvatarPopup popup);

        void onAlbumClick(AvatarPopup popup);

        void onCancelClick(AvatarPopup popup);
    }
}
