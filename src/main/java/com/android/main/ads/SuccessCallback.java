/*
 * Runs on DataInit.handler after a code-200 reply, and reports status 0 with the server's Integral
 * value to the IntegralInterface method that matches the current DataInit.or.
 */
package com.android.main.ads;

final class SuccessCallback implements Runnable {
    final IntegralRequestThread request;
    private final String integral;
    SuccessCallback(IntegralRequestThread request, String integral) {
        this.request = request;
        this.integral = integral;
    }
    @Override
    public final void run() {
        // The mode is read when this runs, not when the request started; values other than 0, 1
        // and 2 call nothing.
        if (DataInit.or == 0) {
            ((IntegralInterface) request.activity).getCheckIntegral(0, integral);
        } else if (DataInit.or == 2) {
            ((IntegralInterface) request.activity).getMinusIntegral(0, integral);
        } else if (DataInit.or == 1) {
            ((IntegralInterface) request.activity).getAddIntegral(0, integral);
        }
    }
}
