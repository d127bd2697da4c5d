/*
 * Holds one host screen and implements both SDK listeners, so the interstitial and the banner
 * report into the same heard list: load success, load failure and close, in arrival order. The
 * interstitial goes through the AdSpot singleton for the fixed app id and secret. The banner is
 * built here, given this object as its listener and added to the screen.
 */
package com.zenvafen.luckygold.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.sydedor.AdPublisher.banner.AdBannerListener;
import com.sydedor.AdPublisher.banner.AdBannerView;
import com.sydedor.AdPublisher.banner.AdSize;
import com.sydedor.AdPublisher.spot.AdSpot;
import com.sydedor.AdPublisher.spot.AdSpotListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Library example of the com.sydedor ad publisher's parts that no screen of the apps calls: an interstitial
 * ({@link AdSpot}) over a host screen and a web banner ({@link AdBannerView}) on it. What its listeners hear is kept
 * in {@link #heard}, in order.
 */
public class SydedorAdExample implements AdSpotListener, AdBannerListener {

    static final String APP_ID = "example-app";
    static final String SECRET = "example-secret";

    public final List<String> heard = new ArrayList<>();
    private final Activity screen;

    public SydedorAdExample(Activity screen) {
        this.screen = screen;
    }

    /** Asks an interstitial over the screen (the SDK shows it when its page has loaded). */
    public void showInterstitial() {
        // The AdSpot singleton for this id and secret; the later showAd call passes this object as
        // the listener.
        AdSpot.getInstance(screen, APP_ID, SECRET).showAd(screen, this);
    }

    /** Puts a web banner on the screen; it loads its page once shown. */
    public AdBannerView showBanner() {
        // Uses the same app id and secret as the interstitial, at the SDK's 50 high size.
        AdBannerView banner = new AdBannerView(screen, AdSize.SIZE_H_50, APP_ID, SECRET);
        banner.setAdListener(this);
        ((ViewGroup) screen.findViewById(android.R.id.content)).addView(banner);
        return banner;
    }

    @Override
    public void onAdLoadOK() {
        heard.add("loaded");
    }

    @Override
    public void onAdLoadFail() {
        heard.add("failed");
    }

    @Override
    public void onAdClose() {
        heard.add("closed");
    }
}
