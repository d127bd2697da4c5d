package com.zenvafen.luckygold.utils;

import android.app.Activity;
import android.widget.Toast;

import com.zenvafen.luckygold.model.CpaInf;

/**
 * 打开积分墙。本构建不带积分墙平台，只提示暂不可用。
 */
public class WallHelper {

    public static void openWall(Activity activity, CpaInf.WallEnum wall, String uid) {
        LogUtils.log("wall " + wall + " uid " + uid);
        Toast.makeText(activity, "该任务平台暂不可用", Toast.LENGTH_SHORT).show();
    }
}
