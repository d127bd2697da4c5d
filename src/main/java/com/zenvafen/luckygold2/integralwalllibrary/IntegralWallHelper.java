/*
 * Lists the offer-wall platforms the app can show and opens one of them for a user. getPlatforms
 * builds a new list of IntegralWallItem entries, each with a display name, tagline, logo resource,
 * app id and app key. launchWall switches on the item's name and calls that platform's SDK with
 * the item's credentials and the given userId. Matching is by exact name string, so each listed
 * name must equal its case label, and a name with no case does nothing.
 */
package com.zenvafen.luckygold2.integralwalllibrary;

import android.app.Activity;
import android.content.Context;

import com.android.main.ads.DataInit;
import com.sydedor.AdPublisher.AppConfig;
import com.sydedor.AdPublisher.AppConnect;
import com.dc.wall.DianCai;
import com.dlnetwork.DevInit;
import com.xianwan.sdklibrary.util.XWUtils;
import com.zy.phone.SDKInit;

import java.util.ArrayList;
import java.util.List;

public class IntegralWallHelper{

        public static List<IntegralWallItem> getPlatforms() {
                // A new list is built on every call, so a caller may change it without affecting
                // other callers.
                List<IntegralWallItem> listItem = new ArrayList<>();
                listItem.add(new IntegralWallItem("点乐",
                        "赚钱娱乐 轻松兼得",
                        R.mipmap.integral_wall_logo_dl,
                        "YOUR_DIANLE_APP_ID",
                        "YOUR_DIANLE_APP_KEY"));
                listItem.add(new IntegralWallItem("有米",
                        "五花八门 财富满满",
                        R.mipmap.integral_wall_logo_ym,
                        "YOUR_YOUMI_APP_ID",
                        "YOUR_YOUMI_APP_KEY"));

                listItem.add(new IntegralWallItem("大头鸟",
                        "点击开启快速赚钱通道",
                        R.mipmap.integral_wall_logo_dtn,
                        "YOUR_SYDEDOR_APP_ID",
                        "YOUR_SYDEDOR_APP_KEY"));

                listItem.add(new IntegralWallItem("点财",
                        "四海八荒 任务多多",
                        R.mipmap.integral_wall_logo_dc,
                        "YOUR_DIANCAI_APP_ID",
                        "YOUR_DIANCAI_APP_KEY"));

                // launchWall's "中亿" case passes only the appKey and userId, so this entry's appId
                // is never read there.
                listItem.add(new IntegralWallItem("中亿",
                        "动动手指 日入斗金",
                        R.mipmap.integral_wall_logo_zy,
                                "",
                        "YOUR_ZHONGYI_APP_KEY"));

                listItem.add(new IntegralWallItem("闲玩",
                        "游戏集结 轻松赚钱",
                        R.mipmap.integral_wall_logo_xw,
                        "YOUR_XIANWAN_APP_ID",
                        "YOUR_XIANWAN_APP_KEY"));
                return listItem;

        }

        public static void launchWall(Context context, String userId, IntegralWallItem item) {
                // A switch on a String compares with equals and throws NullPointerException if
                // getName() returns null.
                switch (item.getName()) {
                        case "点乐":
                                // The cast requires context to be an Activity; any other Context
                                // throws ClassCastException here.
                                DevInit.initGoogleContext(((Activity) context), item.getAppId());//初始化Context
                                DevInit.setCurrentUserID(context, userId); // 设置当前用户ID
                                DevInit.showOffers(context); // 调出积分墙
                                break;
                        case "有米":
                                aerf.ewg.dzd.a_2.a(context)
                                        .a(item.getAppId(), item.getAppKey(), true);
                                aerf.ewg.dzd.a.a_2.a(context).a(userId);
                                aerf.ewg.dzd.a.a_2.a(context).a();
                                aerf.ewg.dzd.a.a_2.a(context).b();
                                break;
                        case "大头鸟":
                                // All four settings are filled in before getInstance, since the
                                // AppConnect instance is built from this config.
                                AppConfig appConfig = new AppConfig();
                                appConfig.setAppID(item.getAppId());
                                appConfig.setSecretKey(item.getAppKey());
                                appConfig.setCtx(context);
                                appConfig.setClientUserID(userId);
                                AppConnect appConnect = AppConnect.getInstance(appConfig);

                                appConnect.ShowAdsOffers();
                                break;
                        case "点财":
                                DianCai.initApp(context, item.getAppId(), item.getAppKey());
                                DianCai.setUserId(userId);
                                DianCai.showOfferWall();
                                break;
                        case "中亿":
                                // initAd receives the key and userId before initAdList is called
                                // on the same context.
                                SDKInit.initAd(context, item.getAppKey(), userId);
                                SDKInit.initAdList(context);
                                break;
                        case "趣多":
                                // Also casts context to Activity, and passes only the appKey and
                                // userId.
                                DataInit.showList((Activity) context, item.getAppKey(), userId);
                                break;
                        case "闲玩":
                                // init receives the id, key and userId before jumpToAd runs on the
                                // instance fetched again from the same context.
                                XWUtils.getInstance(context)
                                        .init(item.getAppId(), item.getAppKey(), userId);
                                XWUtils.getInstance(context).jumpToAd();
                }
        }


}
