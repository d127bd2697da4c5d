/*
 * Wraps BeiduoPlatform's static calls the way a host app uses them. The constructor registers the
 * fixed app id with the given secret and then sets the user. add, balance and take pass this
 * object as the listener, and every callback appends one line to heard; addSuccess(15), for
 * example, appends "added 15", and a failure line ends with the reason.
 */
package com.zenvafen.luckygold.sdk;

import android.content.Context;

import com.bb.dd.BeiduoPlatform;
import com.bb.dd.listener.IAddListener;
import com.bb.dd.listener.IGetListener;
import com.bb.dd.listener.IReduceListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Library example of the balance wall com.bb.dd: a host that starts the SDK with its app id, sets its user, adds,
 * reads and takes balance, and opens the offer wall. What the listeners hear is kept in {@link #heard}.
 */
public class BeiduoExample implements IAddListener, IGetListener, IReduceListener {

    /**
     * The app id is fixed, while the secret is passed to the constructor; SECRET is the value for
     * callers to pass.
     */
    static final String APP_ID = "bbdd-example";
    static final String SECRET = "bbdd-example-secret";

    /**
     * A copy-on-write list can take appends from a callback thread while a test is reading or
     * iterating it.
     */
    public final List<String> heard = new CopyOnWriteArrayList<>();

    /** Starts the SDK (it registers the app id at its server unless a recent cache holds it) for the user. */
    public BeiduoExample(Context context, String secret, String userId) {
        // The app id is set before the user, in that order.
        BeiduoPlatform.setAppId(context, APP_ID, secret);
        BeiduoPlatform.setUserId(userId);
    }

    public void add(int amount) {
        BeiduoPlatform.addMoney(amount, this);
    }

    public void balance() {
        BeiduoPlatform.getMoney(this);
    }

    public void take(int amount) {
        BeiduoPlatform.reduceMoney(amount, this);
    }

    public void openWall(Context context) {
        BeiduoPlatform.showOfferWall(context);
    }

    @Override
    public void addSuccess(int balance) {
        heard.add("added " + balance);
    }

    @Override
    public void addFailed(String reason) {
        heard.add("add failed " + reason);
    }

    @Override
    public void getSuccess(int balance) {
        heard.add("balance " + balance);
    }

    @Override
    public void getFailed(String reason) {
        heard.add("balance failed " + reason);
    }

    @Override
    public void reduceSuccess(int balance) {
        heard.add("taken " + balance);
    }

    @Override
    public void reduceFailed(String reason) {
        heard.add("take failed " + reason);
    }
}
