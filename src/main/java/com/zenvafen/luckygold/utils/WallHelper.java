/*
 * Each call sets up the chosen platform's SDK from scratch, using the keys written in its case and
 * uid. Nothing is kept between calls; wall and uid come only from the caller.
 */
package com.zenvafen.luckygold.utils;

import android.app.Activity;
import android.widget.Toast;

import com.android.main.ads.DataInit;
import com.dc.wall.DianCai;
import com.elnodex.DevInit;
import com.sydedor.AdPublisher.AppConfig;
import com.sydedor.AdPublisher.AppConnect;
import com.zenvafen.luckygold.model.CpaInf;
import com.zy.phone.SDKInit;

import cn.dow.android.DOW;
import cn.gm.tasklist.OpenIntegralWall;

/**
 * 打开积分墙：交给该平台的 SDK（闪屏页初始化的那些），先设置用户再调出它的积分墙；没有 SDK 的平台提示暂不可用。
 */
public class WallHelper {

    public static void openWall(Activity activity, CpaInf.WallEnum wall, String uid) {
        LogUtils.log("wall " + wall + " uid " + uid);
        // A null wall makes the enum switch throw NullPointerException before any case runs.
        switch (wall) {
            case DIANLE:
                DevInit.initGoogleContext(activity, "YOUR_DEV_ID");
                // The user ID is set after the context and before showOffers, so the offers opened
                // are tied to uid.
                DevInit.setCurrentUserID(activity, uid);
                DevInit.showOffers(activity);
                break;
            case YOUMI:
                ddd.eee.fff.a_2.a(activity).a("YOUR_APP_ID", "YOUR_APP_SECRET", true);
                ddd.eee.fff.b.a_2.a(activity).a(uid);
                ddd.eee.fff.b.a_2.a(activity).c();
                break;
            case ZHONGYI:
                // Here uid is passed with the key at initialisation, not in a separate call.
                SDKInit.initAd(activity, "YOUR_ZHONGYI_APP_KEY", uid);
                SDKInit.initAdList(activity);
                break;
            case DOW:
                // This case passes no uid to the platform.
                DOW.getInstance(activity).init();
                DOW.getInstance(activity).show(activity);
                break;
            case QUDUO:
                DataInit.showList(activity, "YOUR_QUDUO_APP_KEY", uid);
                break;
            case DATOUNIAO:
                // The config carries the keys, the activity and uid; the instance is then fetched
                // for this config and shows the offers.
                AppConfig config = new AppConfig();
                config.setAppID("YOUR_SYDEDOR_APP_ID");
                config.setSecretKey("YOUR_SYDEDOR_APP_KEY");
                config.setCtx(activity);
                config.setClientUserID(uid);
                AppConnect.getInstance(config).ShowAdsOffers();
                break;
            case DIANCAI:
                DianCai.initApp(activity, "YOUR_APP_ID", "YOUR_APP_KEY");
                DianCai.setUserId(uid);
                DianCai.showOfferWall();
                break;
            case GUOMENG:
                OpenIntegralWall.setGbKeyCode(activity, "YOUR_KEY_CODE");
                OpenIntegralWall.show(activity, uid);
                break;
            default:
                Toast.makeText(activity, "该任务平台暂不可用", Toast.LENGTH_SHORT).show();
        }
    }
}
