/*
 * Application subclass that, when the process starts, publishes itself to ContextHolder and loads
 * the ad-display configuration. Its public fields are shared state that screens read and write
 * directly: the logged-in account, ad switches, banners, marquee titles and several flags.
 */
package com.zenvafen.luckygold;

import android.app.Application;

import com.zenvafen.luckygold.http.base.ContextHolder;
import com.zenvafen.luckygold.model.AdDisplayBean;
import com.zenvafen.luckygold.model.BannerInfo;
import com.zenvafen.luckygold.model.PersonalInfo;
import com.zenvafen.luckygold.model.Title;

import java.util.List;

/**
 * 应用入口，保存登录账号和各页面共用的配置
 */
public class BaseApplication extends Application {

    /** 当前登录的账号，登录、注册或自动登录成功后写入 */
    public PersonalInfo userInfo;
    /** 各页面的广告开关 */
    public AdDisplayBean adDisplayBean;
    /** 各页面的横幅图片 */
    public BannerInfo bannerInfo;
    /** 跑马灯标题 */
    public List<Title> marqueeTitles;
    /**
     * displayAd, adShown, adLoaded, gameHallNoticeShown and isStarted are plain flags that start
     * false; nothing here sets them.
     */
    public boolean displayAd;
    public boolean adShown;
    public boolean adLoaded;
    public boolean gameHallNoticeShown;
    public boolean isStarted;

    @Override
    public void onCreate() {
        super.onCreate();
        initApplication(this);
    }

    public void initApplication(Application application) {
        // ContextHolder is set before anything else, because other code such as BaseDownloadTask
        // gets its context from there rather than from this object.
        ContextHolder.setContext(application);
        adDisplayBean = AdDisplayBean.load(application);
    }

    /**
     * Returns the adDisplayBean field as loaded in initApplication or as later reassigned by a
     * screen.
     */
    public AdDisplayBean getConfig() {
        return adDisplayBean;
    }
}
