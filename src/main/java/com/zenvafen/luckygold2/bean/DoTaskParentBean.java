package com.zenvafen.luckygold2.bean;

import com.solrodex.adapter.entity.ExpandableItem;
import com.solrodex.adapter.entity.ItemTypeProvider;

/**
 * Expandable group row whose children are DoTaskChildBean items.
 */
public class DoTaskParentBean extends ExpandableItem<DoTaskChildBean> implements ItemTypeProvider {
  public DoTaskBean doTaskBean;

  public DoTaskBean getDoTaskBean() {
    return doTaskBean;
  }

  public void setDoTaskBean(DoTaskBean doTaskBean) {
    this.doTaskBean = doTaskBean;
  }

  /**
   * Always level 0, the top level of the expandable list.
   */
  public int getLevel() {
    return 0;
  }

  /**
   * Fixed view type 0 for every parent row.
   */
  @Override
  public int getItemType() {
    return 0;
  }
}
