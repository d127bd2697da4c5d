/*
 * Keeps the app instance and the session fields in statics that requests and screens read
 * directly. getDaoSession opens the database on its first call and reuses it. The two AppUserItf
 * methods answer the news SDK from AppUtils and userInfo.
 */
package com.zenvafen.luckygold2;

import android.content.Context;

import com.belratix.newssdk.bean.UserInfo;
import com.belratix.newssdk.itf.AppUserItf;
import com.zenvafen.luckygold2.bean.UserInfoBean;
import com.zenvafen.luckygold2.dao.DaoMaster;
import com.zenvafen.luckygold2.dao.DaoSession;
import com.zenvafen.luckygold2.utils.AppUtils;
import com.solrodex.BaseApplication;
import com.solrodex.utils.PreferenceCache;

/**
 * The application: holds the session the requests carry (token pair from token/get, the loginKey
 * saved at log-in) and the logged-in account, which it also tells the bundled news SDK.
 */
public class App extends BaseApplication implements AppUserItf {

    private static App instance;

    /**
     * Both token fields start empty, so a request sent before they are filled carries empty
     * values.
     */
    public static String tokenValue = "";
    public static String tokenKey = "";
    public static String loginKey;
    public static UserInfoBean userInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set here, so getInstance and getContext return null before onCreate runs.
        instance = this;
        // a saved log-in lets the splash go straight to the main screen
        loginKey = PreferenceCache.getInstance(this).getString("LOGIN_TOKEN", "");
    }

    private DaoSession daoSession;

    /**
     * The session over the app's database (download records), opened on first use.
     */
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            // The database file is luckygold2.db; the session is created once and reused by every
            // later call.
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "luckygold2.db").getWritableDb()).newSession();
        }
        return daoSession;
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public boolean isLogin() {
        return AppUtils.isLogin();
    }

    @Override
    public UserInfo getUserinfo() {
        // userInfo must already be filled by a log-in; its user ID goes to the SDK with the flag
        // true.
        return new UserInfo(userInfo.getUserId(), true);
    }
}
