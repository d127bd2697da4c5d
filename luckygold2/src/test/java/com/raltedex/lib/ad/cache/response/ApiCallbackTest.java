package com.raltedex.lib.ad.cache.response;

import com.raltedex.lib.ad.model.ADMEncodeMpdel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * An ad order's answer as xUtils hands it over: status 200 delivers the order, another status
 * reports its message.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {
    @Test
    public void statusDecidesBetweenOrderAndError() {
        final StringBuilder seen = new StringBuilder();
        ApiCallback<ADMEncodeMpdel> callback = new ApiCallback<ADMEncodeMpdel>() {
            @Override
            public void onSuccess(ADMEncodeMpdel result) {
                seen.append("order:").append(result.getData());
            }

            @Override
            public void onStatusError(String msg) {
                seen.append(" error:").append(msg);
            }
        };
        callback.onSuccess("{\"status_code\":200,\"data\":\"abc,iv\"}");
        callback.onSuccess("{\"status_code\":500,\"status_msg\":\"no ads\"}");
        assertEquals("order:abc,iv error:no ads", seen.toString());
    }
}
