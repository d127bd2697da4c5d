/*
 * Single callback that receives only the clicked item's position, not the item.
 */
package com.zenvafen.luckygold.listener;

/**
 * 列表项点击
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
