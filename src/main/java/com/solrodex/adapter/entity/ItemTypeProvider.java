package com.solrodex.adapter.entity;

/**
 * Implemented by items that report their own view type.
 */
public interface ItemTypeProvider {
    /**
     * Returns the view type of this item.
     */
    int getItemType();
}
