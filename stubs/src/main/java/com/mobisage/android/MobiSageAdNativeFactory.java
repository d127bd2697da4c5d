package com.mobisage.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stand-in for MobiSage's native ad factory (not served by any registry; ads are not rebuilt): no
 * ad network answers here, so each load reports a group error on the main thread and the factory
 * holds no ads. Its layout options change nothing.
 */
public class MobiSageAdNativeFactory {
    private final ArrayList<MobiSageAdNative> ads = new ArrayList<>();
    private MobiSageAdNativeFactoryListener listener;

    public MobiSageAdNativeFactory(Activity activity, String slotId, int width, int height) {
    }

    public void setModuleMode(String mode) {
    }

    public void setTags(int index, String[] tags) {
    }

    public void setIsModule(boolean module) {
    }

    public void setMobiSageAdNativeGroupListener(MobiSageAdNativeFactoryListener listener) {
        this.listener = listener;
    }

    public void LoadAds(int count) {
        final MobiSageAdNativeFactoryListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onMobiSageNativeGroupError(MobiSageAdNativeFactory.this, "no ad");
            }
        });
    }

    public ArrayList<MobiSageAdNative> getAdNatives() {
        return ads;
    }
}
