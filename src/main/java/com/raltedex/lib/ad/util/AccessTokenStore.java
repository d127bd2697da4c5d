package com.raltedex.lib.ad.util;

/**
 * The ad server's access token of this process; a token the server reports invalid is cleared.
 */
public class AccessTokenStore {
    private static String accessToken;

    public static boolean hasAccessToken() {
        return accessToken != null;
    }

    public static void clearAccessToken() {
        accessToken = null;
    }
}
