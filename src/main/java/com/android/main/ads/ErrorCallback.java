/*
 * Runs on DataInit.handler after a failed request, whether from an unexpected code or any
 * exception, and reports status -1 with integral "0" to the IntegralInterface method matching
 * DataInit.or.
 */
package com.android.main.ads;

final class ErrorCallback implements Runnable {
    final IntegralRequestThread request;
    ErrorCallback(IntegralRequestThread request) {
        this.request = request;
    }
    @Override
    public final void run() {
        // DataInit.or is read at run time; values other than 0, 1 and 2 call nothing.
        if (DataInit.or == 0) {
            ((IntegralInterface) request.activity).getCheckIntegral(-1, "0");
        } else if (DataInit.or == 2) {
            ((IntegralInterface) request.activity).getMinusIntegral(-1, "0");
        } else if (DataInit.or == 1) {
            ((IntegralInterface) request.activity).getAddIntegral(-1, "0");
        }
    }
}
