/*
 * Feeds raw JSON strings to ApiCallback's String onSuccess, and a failed request to onError.
 * Whatever reaches the two overridden methods is recorded in seen, so one string shows both the
 * order and the content of the calls.
 */
package com.raltedex.lib.ad.cache.response;

import com.raltedex.lib.ad.model.ADMEncodeMpdel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.ex.HttpException;

import static org.junit.Assert.assertEquals;

/**
 * An ad order's answer as xUtils hands it over: status 200 delivers the order, another status
 * reports its message, an expired token (3008, 3009, HTTP 402) reaches neither.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {
    private final StringBuilder seen = new StringBuilder();
    /**
     * Only the typed onSuccess and onStatusError are overridden; the String onSuccess parses the
     * JSON and decides which of them, if either, is called.
     */
    private final ApiCallback<ADMEncodeMpdel> callback = new ApiCallback<ADMEncodeMpdel>() {
        @Override
        public void onSuccess(ADMEncodeMpdel result) {
            // getData is the data field as sent, so the first test expects abc,iv.
            seen.append("order:").append(result.getData());
        }

        @Override
        public void onStatusError(String msg) {
            seen.append(" error:").append(msg);
        }
    };

    @Test
    public void statusDecidesBetweenOrderAndError() {
        callback.onSuccess("{\"status_code\":200,\"data\":\"abc,iv\"}");
        callback.onSuccess("{\"status_code\":500,\"status_msg\":\"no ads\"}");
        assertEquals("order:abc,iv error:no ads", seen.toString());
    }

    @Test
    public void expiredTokenReachesNeitherOrderNorError() {
        callback.onSuccess("{\"status_code\":3008,\"status_msg\":\"token expired\"}");
        callback.onSuccess("{\"status_code\":3009,\"status_msg\":\"token invalid\"}");
        // The 402 comes as an HttpException through onError rather than as a JSON body.
        callback.onError(new HttpException(402, "Payment Required"), false);
        assertEquals("", seen.toString());
    }
}
