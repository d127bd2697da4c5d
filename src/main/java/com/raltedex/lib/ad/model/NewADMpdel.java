package com.raltedex.lib.ad.model;

import java.util.List;

/**
 * The decrypted content of an ad order: the ads to show and how to show them.
 */
public class NewADMpdel {
    private String ad_ids;
    private List<AdItem> ad_list;
    /**
     * Banner height as a share of the screen width: [portrait, landscape].
     */
    private List<Double> banner_high;
    private int roll_time;
    private String is_show__close;

    public String getAd_ids() {
        return ad_ids;
    }

    public List<AdItem> getAd_list() {
        return ad_list;
    }

    public void setAd_list(List<AdItem> ad_list) {
        this.ad_list = ad_list;
    }

    public List<Double> getBanner_high() {
        return banner_high;
    }

    public int getRoll_time() {
        return roll_time;
    }

    public String getIs_show__close() {
        return is_show__close;
    }

    /**
     * One ad. jumpType 0 opens jumpUrl in the system, 1 hands it to the app, 2 downloads it.
     */
    public static class AdItem {
        private String adId;
        private String positionId;
        private String adCode;
        private String adTitle;
        private String exposureCode;
        private int jumpType;
        private String jumpUrl;
        private int countdown;
        private String splashImage;
        private String portraitImage;
        private String landscapeImage;
        private boolean shown;

        public String getAdId() {
            return adId;
        }

        public String getPositionId() {
            return positionId;
        }

        public String getAdCode() {
            return adCode;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public String getExposureCode() {
            return exposureCode;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getCountdown() {
            return countdown;
        }

        public String getSplashImage() {
            return splashImage;
        }

        public String getPortraitImage() {
            return portraitImage;
        }

        public String getLandscapeImage() {
            return landscapeImage;
        }

        public boolean isShown() {
            return shown;
        }

        public void setShown(boolean shown) {
            this.shown = shown;
        }
    }
}
