/*
 * Acts as the Activity that the points SDK calls back. showList hands DataInit this screen with a
 * fixed key and user id. Each of the three IntegralInterface callbacks then appends a line of its
 * kind, status and points to heard, in arrival order.
 */
package com.zenvafen.luckygold.sdk;

import android.app.Activity;

import com.android.main.ads.DataInit;
import com.android.main.ads.IntegralInterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Library example of the points SDK com.android.main: a screen that implements {@link IntegralInterface} and opens
 * the task list of its key for its user. The results it hears are kept in {@link #heard}: "check", "add" or
 * "minus", the status and the points.
 */
public class IntegralExample extends Activity implements IntegralInterface {

    static final String KEY = "example-key";
    static final String USER = "100001";

    /**
     * A copy-on-write list, so a callback on any thread can append while a test reads or iterates
     * it without a ConcurrentModificationException.
     */
    public final List<String> heard = new CopyOnWriteArrayList<>();

    /** Opens the task list: asks for usage access first, else the user's points. */
    public void showList() {
        DataInit.showList(this, KEY, USER);
    }

    @Override
    public void getCheckIntegral(int status, String integral) {
        heard.add("check " + status + " " + integral);
    }

    @Override
    public void getAddIntegral(int status, String integral) {
        heard.add("add " + status + " " + integral);
    }

    @Override
    public void getMinusIntegral(int status, String integral) {
        heard.add("minus " + status + " " + integral);
    }
}
