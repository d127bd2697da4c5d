/*
 * Maps a host type to a base URL; each URL can be overridden through a system property.
 */
package com.zenvafen.luckygold2.net;

public class BaseUrls {
    /**
     * Read once when the class loads, so later property changes do not affect host type 1.
     */
    private static String defaultBaseUrl = System.getProperty("luckygold2.baseUrl", "http://new.host.example/api/");

    public static String getBaseUrl(@HostType.HostTypeChecker int type) {
        String baseUrl = "";
        // Any type other than 0, 1 or 2 yields an empty string.
        switch (type) {
            case 0:
                baseUrl = System.getProperty("luckygold2.ipUrl", "http://203.0.113.10:8089/api/");
                break;
            case 1:
                baseUrl = defaultBaseUrl;
                break;
            case 2:
                baseUrl = System.getProperty("luckygold2.adUrl", "https://api.bianxianmao.com/");
                break;
        }
        return baseUrl;
    }
}
