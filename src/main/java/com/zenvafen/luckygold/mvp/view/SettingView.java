/*
 * onAutoDataLoaded passes the current settings; onSetSuccess confirms a save.
 */
package com.zenvafen.luckygold.mvp.view;

import com.zenvafen.luckygold.model.AutoBean;

/**
 * 自动投注的设置
 */
public interface SettingView {

    void onAutoDataLoaded(AutoBean data);

    void onSetSuccess();
}
