/*
 * Wraps a DoTaskBean as an expandable parent row whose children are DoTaskChildBean items,
 * starting collapsed with an empty child list.
 */
package com.zenvafen.luckygold2.bean;

import com.solrodex.adapter.entity.ExpandableItem;
import com.solrodex.adapter.entity.ItemTypeProvider;

import java.util.ArrayList;
import java.util.List;

public class DoTaskParentBean implements ExpandableItem<DoTaskChildBean>, ItemTypeProvider {
  public DoTaskBean doTaskBean;
  private boolean expanded;
  /**
   * Never null, since it is created empty and has no setter; getSubItems hands out this same list,
   * so edits by callers change the item.
   */
  private List<DoTaskChildBean> subItems = new ArrayList<>();

  public boolean isExpanded() {
    return expanded;
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  public List<DoTaskChildBean> getSubItems() {
    return subItems;
  }

  public void addSubItem(DoTaskChildBean subItem) {
    subItems.add(subItem);
  }

  public DoTaskBean getDoTaskBean() {
    return doTaskBean;
  }

  public void setDoTaskBean(DoTaskBean doTaskBean) {
    this.doTaskBean = doTaskBean;
  }

  /**
   * Level and item type are both fixed at 0 for every instance.
   */
  public int getLevel() {
    return 0;
  }

  @Override
  public int getItemType() {
    return 0;
  }
}
