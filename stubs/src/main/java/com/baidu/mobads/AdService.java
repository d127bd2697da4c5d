package com.baidu.mobads;

/** Stand-in for Baidu's ad service settings (not served by any registry; ads are not rebuilt): the channel changes nothing here. */
public class AdService {
    public static void setChannelId(String channelId) {
    }
}
