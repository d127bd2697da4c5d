/*
 * Runs on DataInit.handler after the server answers code 409, and reports status 1 with integral
 * "0" to the activity's IntegralInterface method that matches the current DataInit.or.
 */
package com.android.main.ads;

final class ConflictCallback implements Runnable {
    final IntegralRequestThread request;
    ConflictCallback(IntegralRequestThread request) {
        this.request = request;
    }
    @Override
    public final void run() {
        // The mode is read again here at run time, so if DataInit.or has changed since the
        // request, a different method is called; values other than 0, 1 and 2 call nothing.
        if (DataInit.or == 0) {
            ((IntegralInterface) request.activity).getCheckIntegral(1, "0");
        } else if (DataInit.or == 2) {
            ((IntegralInterface) request.activity).getMinusIntegral(1, "0");
        } else if (DataInit.or == 1) {
            ((IntegralInterface) request.activity).getAddIntegral(1, "0");
        }
    }
}
