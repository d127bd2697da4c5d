/*
 * Runs the offer wall SDK. init and start set it up, and start turns enabled on only when a
 * context was given; show then opens Browser with a flag choosing the wall or the app list.
 * dispatch handles Browser's events by code. On create it builds a WebView that loads the server
 * page with appId, userId and test flag and exposes onActive to page JavaScript as "bbdd".
 * Balances for the current userId live in LocalStore; addMoney, reduceMoney and getMoney answer
 * their listeners synchronously on the caller's thread. The webView field is shared by the create,
 * key and destroy events.
 */
package com.bb.dd.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bb.dd.Browser;
import com.bb.dd.listener.IActiveListener;
import com.bb.dd.listener.IAddListener;
import com.bb.dd.listener.IGetListener;
import com.bb.dd.listener.IReduceListener;
import com.bb.dd.util.AppContextHolder;

/**
 * 积分墙 SDK 的核心：用户余额的记账，以及 {@link Browser} 里显示的积分墙页面。
 */
public class OfferManager {

    /**
     * Intent extra that carries isWall from show to the create event in dispatch.
     */
    private static final String EXTRA_WALL = "bbdd_wall";
    private static final OfferManager instance = new OfferManager();

    private Context context;
    private String appId;
    private String appSecret;
    private int testFlag;
    /**
     * Starts empty, and setUserId maps null to empty, so balance lookups never use a null key.
     */
    private String userId = "";
    private boolean enabled = false;
    private IActiveListener activeListener;
    private WebView webView;

    public static OfferManager getInstance() {
        return instance;
    }

    static String getServerUrl() {
        // An unset property gives an empty base, so URLs become bare paths such as "/register".
        return System.getProperty("sdk.bbddServerUrl", "");
    }

    public void init(Context context, String appId, String appSecret, int testFlag) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.appSecret = appSecret;
        this.testFlag = testFlag;
    }

    public void start() {
        // If init has not set a context, start leaves the SDK disabled and show does nothing.
        enabled = context != null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    public void setActiveAppListener(IActiveListener listener) {
        this.activeListener = listener;
    }

    public void addMoney(int amount, IAddListener listener) {
        // Zero or negative amounts are rejected before the store is touched, so this method never
        // lowers a balance.
        if (amount <= 0) {
            if (listener != null) listener.addFailed("amount must be positive");
            return;
        }
        // Example: a balance of 50 plus an amount of 30 stores 80 and reports 80 to the listener.
        int balance = LocalStore.getInstance().getBalance(userId) + amount;
        LocalStore.getInstance().setBalance(userId, balance);
        if (listener != null) listener.addSuccess(balance);
    }

    public void reduceMoney(int amount, IReduceListener listener) {
        int balance = LocalStore.getInstance().getBalance(userId);
        // Asking for more than the balance fails with "balance too low". For example, with a
        // balance of 80, an amount of 100 fails and leaves 80, while an amount of 80 leaves 0.
        if (amount <= 0 || amount > balance) {
            if (listener != null) listener.reduceFailed(amount <= 0 ? "amount must be positive" : "balance too low");
            return;
        }
        LocalStore.getInstance().setBalance(userId, balance - amount);
        if (listener != null) listener.reduceSuccess(balance - amount);
    }

    public void getMoney(IGetListener listener) {
        if (listener != null) listener.getSuccess(LocalStore.getInstance().getBalance(userId));
    }

    /** An app of the wall was activated (the wall page tells so): credits the user and tells the listener. */
    public void onAppActivated(String packageName, int amount) {
        // With a null listener, a rejected credit such as a non-positive amount passes silently;
        // the active listener is told either way.
        addMoney(amount, null);
        if (activeListener != null) activeListener.onActive(packageName, amount);
    }

    /**
     * Opens the list in {@link Browser}: the offer wall (isWall) or the list of more apps.
     */
    public void show(Context myContext, String tag, boolean isWall) {
        // Falls back to the holder's context when none is passed in.
        Context ctx = myContext != null ? myContext : AppContextHolder.get();
        if (ctx == null || !enabled) {
            return;
        }
        Intent intent = new Intent(ctx, Browser.class);
        intent.putExtra(EXTRA_WALL, isWall);
        // A context that is not an Activity has no task to start into, so NEW_TASK is required
        // there.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /**
     * Lifecycle events of {@link Browser}, by code: 17 create (activity), 18 key down (code, event;
     * answers whether the key was used), 14 destroy; the others need nothing here.
     */
    public Object dispatch(Object[] params) {
        int code = (Integer) params[0];
        switch (code) {
            case 17: {
                Activity activity = (Activity) params[1];
                // A missing extra defaults to the wall.
                boolean isWall = activity.getIntent().getBooleanExtra(EXTRA_WALL, true);
                webView = new WebView(activity);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Only pages of the server stay in this view; others open outside it.
                        if (url != null && url.startsWith(getServerUrl() + "/")) {
                            return false;
                        }
                        try {
                            // Other URLs go to whichever app handles ACTION_VIEW; if none exists
                            // the link is dropped, and it is still not loaded here.
                            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException ignored) {
                        }
                        return true;
                    }
                });
                webView.getSettings().setJavaScriptEnabled(true);
                // The object's onActive is callable from page JavaScript as bbdd.onActive and
                // credits the user through onAppActivated.
                webView.addJavascriptInterface(new Object() {
                    @JavascriptInterface
                    public void onActive(String packageName, int amount) {
                        onAppActivated(packageName, amount);
                    }
                }, "bbdd");
                activity.setContentView(webView);
                webView.loadUrl(Uri.parse(getServerUrl() + (isWall ? "/wall" : "/apps")).buildUpon()
                        .appendQueryParameter("appId", appId)
                        .appendQueryParameter("userId", userId)
                        .appendQueryParameter("test", String.valueOf(testFlag)).build().toString());
                return null;
            }
            case 18: {
                int keyCode = (Integer) params[1];
                // Back is consumed only when the page has history; TRUE tells the caller the key
                // was used, and FALSE leaves it to the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
            case 14:
                // Clearing the field after destroy means a later key event finds null and returns
                // FALSE.
                if (webView != null) {
                    webView.destroy();
                    webView = null;
                }
                return null;
            default:
                return null;
        }
    }
}
