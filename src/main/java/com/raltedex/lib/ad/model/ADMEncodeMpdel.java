package com.raltedex.lib.ad.model;

/**
 * An ad order as the server sends it: data is "<encrypted content>,<iv>".
 */
public class ADMEncodeMpdel extends BaseActModel {
    private String data;

    public String getData() {
        return data;
    }
}
