/*
 * An immutable tab description handed to the tab layout library through its CustomTabEntity
 * interface: a title plus one icon for the selected state and one for the unselected state.
 */
package com.zenvafen.luckygold.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * tab 的标题和选中、未选中的图标
 */
public class TabEntity implements CustomTabEntity {

    private final String title;
    /**
     * Set once in the constructor and returned unchanged by the getters below, so a tab's icons
     * cannot change after creation.
     */
    private final int selectedIcon;
    private final int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
