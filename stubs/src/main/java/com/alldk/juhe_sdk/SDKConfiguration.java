package com.alldk.juhe_sdk;

import android.content.Context;

/** Stand-in for the alldk juhe ad SDK's configuration (not served by any registry; ads are not rebuilt): its options change nothing here. */
public class SDKConfiguration {
    public enum BannerSwitcher { CANCLOSED }

    public enum InstlControlMode { USERCONTROL }

    private SDKConfiguration() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setBannerSwitcher(BannerSwitcher switcher) {
            return this;
        }

        public Builder setInstlControlMode(InstlControlMode mode) {
            return this;
        }

        public SDKConfiguration build() {
            return new SDKConfiguration();
        }
    }
}
