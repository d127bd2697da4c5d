/*
 * Tests the galribex ads: a banner whose only network cannot load, interstitial views built from
 * HTML, and four native adapters reached through GalribexNativeExample. Robolectric shadows
 * replace the Baidu, GDT, MobiSage and a_2 native SDK classes. Their constructors or load calls
 * store the adapter's listener and the requested count in static fields, and they send no request.
 * Each test waits until a field is filled, calls the stored listener as the SDK would, then idles
 * the main looper and checks what the example heard and the ads it collected. setUp clears the
 * captured listeners so that each wait sees only this test's request.
 */
package com.zenvafen.luckygold.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.galribex.interfaces.AdViewBannerListener;
import com.galribex.manager.AdViewBannerManager;
import com.galribex.manager.AdViewInstlManager;
import com.galribex.natives.NativeAdInfo;
import com.kuaiyou.b.a_2;
import com.kuaiyou.callback.NativeAdCallback;
import com.mobisage.android.MobiSageAdNative;
import com.mobisage.android.MobiSageAdNativeFactory;
import com.mobisage.android.MobiSageAdNativeFactoryListener;
import com.mobisage.android.MobiSageAdNativeListener;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.zenvafen.luckygold.AppRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The galribex ads on the stand-in server's rations: banners (the InMobi adapter can't load on the host), interstitial
 * views, and the native adapters 23, 24, 6 and 998 through the library example. The native SDKs' requests are held
 * here (shadows of their stand-ins keep the callback the adapter set) and each test answers through that callback,
 * as the SDK would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GalribexAdTest.Baidu.class, GalribexAdTest.Gdt.class, GalribexAdTest.MobiSage.class, GalribexAdTest.AdView.class})
public class GalribexAdTest {

    @Implements(BaiduNative.class)
    public static class Baidu {
        /**
         * Static so that the test can reach the listener captured from inside the replaced
         * constructor.
         */
        static BaiduNative.BaiduNativeNetworkListener listener;

        @Implementation
        protected void __constructor__(Activity activity, String placeId, BaiduNative.BaiduNativeNetworkListener l) {
            listener = l;
        }

        /**
         * Left empty, so no request leaves the device; the test answers through the stored
         * listener instead.
         */
        @Implementation
        protected void makeRequest(RequestParameters parameters) {
        }
    }

    @Implements(NativeAD.class)
    public static class Gdt {
        static NativeAD.NativeAdListener listener;
        static int count;

        @Implementation
        protected void __constructor__(Activity activity, String appId, String posId, NativeAD.NativeAdListener l) {
            listener = l;
        }

        @Implementation
        protected void loadAD(int n) {
            // Records how many ads the adapter asked GDT for.
            count = n;
        }
    }

    @Implements(MobiSageAdNativeFactory.class)
    public static class MobiSage {
        static MobiSageAdNativeFactory factory;
        static MobiSageAdNativeFactoryListener listener;
        static int count;
        /**
         * The factory being shadowed, so the test can fill its ad list.
         */
        @RealObject
        MobiSageAdNativeFactory real;

        @Implementation
        protected void setMobiSageAdNativeGroupListener(MobiSageAdNativeFactoryListener l) {
            listener = l;
        }

        /**
         * The factory is stored only when loading starts, so a wait on it follows the actual load
         * and not just the listener registration.
         */
        @Implementation
        protected void LoadAds(int n) {
            factory = real;
            count = n;
        }
    }

    @Implements(a_2.class)
    public static class AdView {
        static NativeAdCallback callback;
        static int count;

        @Implementation
        protected void __constructor__(Activity activity, String appId, String posId, NativeAdCallback c) {
            callback = c;
        }

        @Implementation
        protected void requestAd(int n) {
            // Records how many ads the adapter asked for.
            count = n;
        }
    }

    private final AppRunner runner = new AppRunner();
    private Activity screen;
    // Collects a line for each callback in heard and every native ad received in ads.
    private final GalribexNativeExample host = new GalribexNativeExample();

    @Before
    public void setUp() {
        AppRunner.startServer();
        screen = Robolectric.setupActivity(Activity.class);
        // Clearing the captured callbacks means asked() waits for this test's request rather than
        // finding an earlier one.
        Baidu.listener = null;
        Gdt.listener = null;
        MobiSage.factory = null;
        AdView.callback = null;
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    // Builds the four fields in the order title, icon URL, description, image URL; the image for a
    // given title is {base}img/<title>.png, where {base} is literal text.
    private static String[] ad(String title) {
        return new String[]{title, "{base}img/" + title + "_icon.png", title + "的介绍", "{base}img/" + title + ".png"};
    }

    private void assertAd(String[] expected, NativeAdInfo info) {
        // Reads the getters in the same order that ad builds its fields.
        assertEquals(Arrays.asList(expected), Arrays.asList(info.getTitle(), info.getIconUrl(), info.getDescription(), info.getImageUrl()));
    }

    /** A GDT ad as its SDK hands it over. */
    private static NativeADDataRef gdtAd(final String[] fields, final int appStatus) {
        return new NativeADDataRef() {
            public String getTitle() {
                return fields[0];
            }

            public String getIconUrl() {
                return fields[1];
            }

            public String getDesc() {
                return fields[2];
            }

            public String getImgUrl() {
                return fields[3];
            }

            public int getAPPStatus() {
                return appStatus;
            }
        };
    }

    /** Runs until the adapter of the next ration has asked its SDK. */
    private void asked(java.util.function.Supplier<Object> callback) {
        // Waits up to 30 s of real time for the adapter to reach its SDK.
        assertTrue(runner.runUntil(() -> callback.get() != null, 10000));
    }

    private void answered() {
        // Runs whatever the adapter posted to the main thread after the SDK's callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerKeyEndsFailedWhenItsOnlyNetworkCannotLoadOnTheHost() {
        final List<String> heard = new ArrayList<>();
        AdViewBannerManager.getInstance(screen).requestAd(screen, "banner_click2_1", new AdViewBannerListener() {
            public void onAdClick(String name) {
                heard.add("click");
            }

            public void onAdDisplay(String name) {
                heard.add("display");
            }

            public void onAdClose(String name) {
                heard.add("close");
            }

            public void onAdFailed(String name) {
                heard.add("failed " + name);
            }

            public void onAdReady(String name) {
                heard.add("ready");
            }
        });
        assertTrue(runner.runUntil(() -> !heard.isEmpty(), 10000));
        // Failure is the only thing heard, and it carries the ad key.
        assertEquals(Collections.singletonList("failed banner_click2_1"), heard);
        // The failed banner leaves its layout with no children.
        assertEquals(0, ((android.view.ViewGroup) AdViewBannerManager.getInstance(screen).getAdViewLayout(screen, "banner_click2_1")).getChildCount());
    }

    @Test
    public void interstitialIsAPageOfTheAdHtmlOrNone() {
        AdViewInstlManager instl = AdViewInstlManager.getInstance(screen);
        assertTrue(instl.getInstlView("<p>ad</p>") instanceof WebView);
        // Empty HTML gives no view at all.
        assertNull(instl.getInstlView(""));
    }

    @Test
    public void eachNativeAdapterTurnsItsSdkAdsIntoNativeAds() {
        host.requestAds(screen, "native_baidu", 3);
        asked(() -> Baidu.listener);
        final String[] baidu = ad("百度");
        Baidu.listener.onNativeLoad(Collections.singletonList(new NativeResponse() {
            public String getTitle() {
                return baidu[0];
            }

            public String getIconUrl() {
                return baidu[1];
            }

            public String getImageUrl() {
                return baidu[3];
            }

            public String getDesc() {
                return baidu[2];
            }
        }));
        answered();

        host.requestAds(screen, "native_gdt", 3);
        asked(() -> Gdt.listener);
        // The adapter passes the requested count of 3 on to GDT.
        assertEquals(3, Gdt.count);
        String[] gdt = ad("广点通");
        NativeADDataRef gdtAd = gdtAd(gdt, 0);
        // The same ad twice, so GDT adds two entries, at indexes 1 and 2.
        Gdt.listener.onADLoaded(Arrays.asList(gdtAd, gdtAd));
        answered();

        host.requestAds(screen, "native_mobisage", 3);
        asked(() -> MobiSage.factory);
        // The MobiSage adapter asks for 1 ad, even though 3 were requested.
        assertEquals(1, MobiSage.count);
        final String[] mobisage = ad("艾德思奇");
        // The ad is put into the real factory's list before the success callback, which reads that
        // list.
        MobiSage.factory.getAdNatives().add(new MobiSageAdNative() {
            public void setMobiSageAdNativeListener(MobiSageAdNativeListener l) {
            }

            public String getTitle() {
                return mobisage[0];
            }

            public String getLogo() {
                return mobisage[1];
            }

            public String getDesc() {
                return mobisage[2];
            }

            public String getImage() {
                return mobisage[3];
            }
        });
        MobiSage.listener.onMobiSageNativeGroupLoadSuccess(MobiSage.factory);
        answered();

        host.requestAds(screen, "native_adview", 3);
        asked(() -> AdView.callback);
        assertEquals(3, AdView.count);
        String[] adview = ad("快友");
        HashMap<String, String> map = new HashMap<>();
        map.put("adId", "ad-1");
        map.put("adLogoFlag", "logo");
        map.put("adIconFlag", "icon");
        map.put("title", adview[0]);
        // The icon and the images arrive as JSON text, from which the adapter reads the url
        // values.
        map.put("icon", "{\"url\":\"" + adview[1] + "\"}");
        map.put("desc", adview[2]);
        map.put("images", "[{\"url\":\"" + adview[3] + "\"}]");
        AdView.callback.onNativeAdReceived(Collections.singletonList(map));
        answered();

        assertEquals(Arrays.asList("received native_baidu", "received native_gdt", "received native_mobisage", "received native_adview"), host.heard);
        // Five ads: one from Baidu, two from GDT, one from MobiSage and one from AdView.
        assertEquals(5, host.ads.size());
        assertAd(baidu, host.ads.get(0));
        assertAd(gdt, host.ads.get(2));
        assertAd(mobisage, host.ads.get(3));
        assertAd(adview, host.ads.get(4));
        // The AdView ad keeps its id and both flags, as well as the four common fields.
        assertEquals(Arrays.asList("ad-1", "logo", "icon"), Arrays.asList(host.ads.get(4).getId(), host.ads.get(4).getAdLogoFlag(), host.ads.get(4).getAdIconFlag()));
    }

    @Test
    public void eachFailedNativeRationGivesWayToTheNextUntilNoneIsLeft() {
        // The native_feed key falls through its rations in order: Baidu, GDT, MobiSage and then
        // AdView.
        host.requestAds(screen, "native_feed", 2);
        asked(() -> Baidu.listener);
        Baidu.listener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
        // GDT's answer holds something that is no ad: the whole answer is dropped
        asked(() -> Gdt.listener);
        // The list holds a String, so the adapter gets an element that is not a NativeADDataRef.
        Gdt.listener.onADLoaded(Collections.singletonList("no ad"));
        asked(() -> MobiSage.factory);
        MobiSage.listener.onMobiSageNativeGroupError(MobiSage.factory, "no ad");
        asked(() -> AdView.callback);
        AdView.callback.onNativeAdReceiveFailed("no ad");
        answered();
        // Only the last failure reaches the host; each earlier failure moves on to the next
        // ration.
        assertEquals(Collections.singletonList("failed native_feed"), host.heard);
        assertTrue(host.ads.isEmpty());
    }

    @Test
    public void downloadStatusesReachTheHostOnlyThoseGdtKnows() {
        host.requestAds(screen, "native_gdt", 1);
        asked(() -> Gdt.listener);
        // GDT reports the statuses 4, 2 and 16; the expected list shows 4 and 16 passed on and 2
        // not.
        for (int status : new int[]{4, 2, 16}) {
            Gdt.listener.onADStatusChanged(gdtAd(ad("广点通"), status));
        }
        host.requestAds(screen, "native_adview", 1);
        asked(() -> AdView.callback);
        AdView.callback.onDownloadStatusChange(2);
        // The final status 2 is the one from AdView, which is passed on.
        assertEquals(Arrays.asList("status 4", "status 16", "status 2"), host.heard);
    }
}
