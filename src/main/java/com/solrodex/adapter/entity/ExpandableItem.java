package com.solrodex.adapter.entity;

import java.util.List;

/**
 * An item that can show or hide a list of sub items.
 *
 * @param <T> type of the sub items
 */
public interface ExpandableItem<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
