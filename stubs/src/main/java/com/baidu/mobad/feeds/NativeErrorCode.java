package com.baidu.mobad.feeds;

/** Stand-in for Baidu's native-ad error codes (not served by any registry). */
public enum NativeErrorCode {
    LOAD_AD_FAILED
}
