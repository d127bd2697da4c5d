/*
 * Holds one offer-wall entry as built by IntegralWallHelper.getPlatforms. Its name is matched
 * against launchWall's case labels, its description and logo resource are for display, and its app
 * id and key are passed to the platform's SDK.
 */
package com.zenvafen.luckygold2.integralwalllibrary;

public class IntegralWallItem{

        String name;
        String description;
        int logoRes;
        String appId;
        String appKey;

        public IntegralWallItem(String name,String description,int logoRes,String appId, String appKey) {
                this.name = name;
                this.description = description;
                this.logoRes = logoRes;
                this.appId = appId;
                this.appKey = appKey;
        }

        public String getDescription() {
                return description;
        }

        public String getAppId() {
                return appId;
        }

        public String getAppKey() {
                return appKey;
        }

        public int getLogoRes() {
                return logoRes;
        }

        public String getName() {
                return name;
        }
}
