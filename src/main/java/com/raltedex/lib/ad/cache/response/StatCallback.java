/*
 * Callback for event reports whose success handler does nothing with the result.
 */
package com.raltedex.lib.ad.cache.response;

import com.raltedex.lib.ad.model.BaseActModel;

/**
 * The answer to an event report, which carries nothing more than its status.
 */
public class StatCallback extends ApiCallback<BaseActModel> {
    @Override
    public void onSuccess(BaseActModel result) {
    }
}
