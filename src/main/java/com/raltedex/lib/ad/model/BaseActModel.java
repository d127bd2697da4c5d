package com.raltedex.lib.ad.model;

/**
 * The status every answer of the ad server carries: 200 is success.
 */
public class BaseActModel {
    private int status_code;
    private String status_msg;

    public int getStatus_code() {
        return status_code;
    }

    public String getStatus_msg() {
        return status_msg;
    }
}
