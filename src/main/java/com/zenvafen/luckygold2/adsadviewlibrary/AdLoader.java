/*
 * Keeps one lazily created AdLoader holding the context from its first getInstance call, and
 * declares the click and load listener interfaces that its banner and listener methods accept.
 */
package com.zenvafen.luckygold2.adsadviewlibrary;

import android.content.Context;
import android.widget.LinearLayout;

public class AdLoader {

    static AdLoader instance = null;

    Context appContext;

    public AdLoader(Context context) {
        this.appContext = context;
    }

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static AdLoader getInstance(Context context){
        if(instance==null){
            instance = new AdLoader(context);
        }
        return instance;
    }



    public void init() {




    }



    public void addBannerAd(final LinearLayout layoutBanner){




    }
    public void addBannerAdWithListener(final LinearLayout layoutBanner, final AdLoadListener listener){




    }



    public void setListener(final AdClickListener listener){




    }

    // 点击广告监听
    public interface AdClickListener{
    }

    // 加载广告监听
    public interface AdLoadListener{
    }


}
