/*
 * Builds a two-state ColorStateList. State sets are matched in order, so the empty set after
 * state_checked acts as the default.
 */
package com.zenvafen.luckygold.utils;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * 按选中状态变色的文字颜色
 */
public class ColorStateUtils {

    /** 选中时用 checked，其余时候用 normal */
    public static ColorStateList createColorStateList(Context context, int checked, int normal) {
        return new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{checked, normal});
    }
}
