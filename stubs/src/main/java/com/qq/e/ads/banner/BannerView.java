package com.qq.e.ads.banner;

/** Stand-in for GDT's banner view class, present so that the bundled adapter's probe for the GDT SDK finds it (not served by any registry). */
public class BannerView {
    private BannerView() {
    }
}
