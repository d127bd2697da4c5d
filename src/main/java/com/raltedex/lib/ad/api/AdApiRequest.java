/*
 * Request parameters whose URL is the base address plus the api path. The base is read once, when
 * the class loads, so later changes to the property have no effect on it.
 */
package com.raltedex.lib.ad.api;

import org.xutils.http.RequestParams;

/**
 * A request to the ad server: its address is the server's plus the api path. The server's address
 * is the system property luckygold2.adUrl.
 */
public class AdApiRequest extends RequestParams {
    private static final String BASE_URL = System.getProperty("luckygold2.adUrl", "http://ad.host.example");

    /**
     * The tag the request is sent under.
     */
    private String path;

    public AdApiRequest(String api) {
        super(BASE_URL + api);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
