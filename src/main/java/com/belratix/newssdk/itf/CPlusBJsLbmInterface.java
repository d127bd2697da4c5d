/*
 * Exposes native callbacks to pages in a WebView under the script name _CPLUSB, in two variants:
 * the first constructor serves a list page whose item clicks open targetActivity, the second
 * serves a detail page whose item clicks open another instance of the hosting activity and which
 * can close that activity. JavaScript calls arrive on a WebView background thread, so every
 * callback that touches views or starts activities posts a Runnable to the WebView. Event payloads
 * are parsed as JSON and passed to MAgent.a. reloadList probes the network with OkHttp and then
 * loads either the page url or a bundled failure page. Both constructors end by installing
 * DelegatingWebChromeClient, which a successful reloadList later replaces.
 */
package com.belratix.newssdk.itf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.belratix.android.MAgent;
import com.belratix.newssdk.NewsAgent;
import com.belratix.newssdk.activity.ContentViewActivity;
import com.belratix.newssdk.tools.TLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CPlusBJsLbmInterface {


    private Context context;


    /**
     * Sets up the list-page bridge. JavaScript must be enabled for the injected object to be
     * reachable, and an object added with addJavascriptInterface becomes visible to scripts from
     * the next page load on. url is loaded only after a successful reloadList probe, and
     * targetActivity receives item clicks.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public CPlusBJsLbmInterface(String url, final Context context, final WebView webView, final Class targetActivity, final String mid, final ContentViewActivity activity) {

        webView.getSettings().setJavaScriptEnabled(true);

        // Every public method on this anonymous object that carries @JavascriptInterface can be
        // called from page script as _CPLUSB.methodName; unannotated methods stay hidden.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String getItemInfo(String a) {
                // Expects JSON with string keys itemid and uri, e.g. {"itemid":"42","uri":"u"}
                // opens targetActivity with url "u" and records a click. If either key is missing,
                // getString throws, the catch swallows it and nothing opens; the script always
                // gets "{}".
                TLog.log("ttt getItemInfo a=" + a);
                Log.e("TAG", "getItemInfo");
                try {
                    JSONObject jsonObject = new JSONObject(a);
                    final String itemId = jsonObject.getString("itemid");
                    final String uri = jsonObject.getString("uri");
                    System.out.println("ttt itemId=" + itemId + ",uri=" + uri);

                    // Bridge methods do not run on the UI thread, so the activity start is posted
                    // to the WebView's thread.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {

                            Intent intent = new Intent();
                            intent.setClass(context.getApplicationContext(), targetActivity);
                            intent.putExtra("url", uri);
                            intent.putExtra("spot", "");
                            intent.putExtra("mid", mid);
                            intent.putExtra("set", "");
                            // The intent is started from the application context rather than an
                            // activity, which requires FLAG_ACTIVITY_NEW_TASK; without it
                            // startActivity throws. spot and set are always sent empty.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.getApplicationContext().startActivity(intent);
                        }
                    });

                    // getString never yields null, so this guard only filters an empty itemid: an
                    // empty id still opens the page but sends no click event.
                    if (itemId != null && !"".equals(itemId)) {
                        MAgent.a(context, "click", "Recomm_cli", jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONObject jo = new JSONObject();
                return jo.toString();
            }

            @JavascriptInterface
            public String _getIntegratedInfo() {
                // Returns app identity to the page, e.g.
                // {"uuid":…,"appkey":…,"locations":0,"appid":…,"adspot":mid,"mobType":1};
                // locations and mobType are fixed. A null value from NewsAgent makes put drop that
                // key, and if a put throws, the keys added before it are still returned.
                TLog.log("ttt _getIntegratedInfo ");

                System.out.println("lbm _getIntegratedInfo=");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("uuid", NewsAgent.getUuid());
                    jsonObject.put("appkey", NewsAgent.getAppKey());
                    jsonObject.put("locations", 0);
                    jsonObject.put("appid", NewsAgent.getAppid());
                    jsonObject.put("adspot", mid);
                    jsonObject.put("mobType", 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                System.out.println("_getIntegratedINfo re json=" + jsonObject.toString());
                return jsonObject.toString();

            }

            @JavascriptInterface
            public void sendEvent(String a) {

                // Expects itemid and eventTag. "close" is checked first, so "btn_close" becomes
                // "unlike" even if it also holds the share marker; any other tag containing the
                // share marker is cut to exactly that marker. The raw string a, not the parsed
                // object, is forwarded, and only when itemid is non-empty.
                System.out.println("sendEvent 列表页 =" + a);

                try {
                    JSONObject jsonObject = new JSONObject(a);
                    String itemId = jsonObject.getString("itemid");
                    String tag = jsonObject.getString("eventTag");
                    if (tag.contains("close")) {
                        tag = "unlike";
                    }else  if (tag.contains("belratix_share")) {
                        tag = "belratix_share";
                    }

                    if (itemId != null && !"".equals(itemId)) {
                        MAgent.a(context, tag, "Recomm_cli", a);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @JavascriptInterface
            public void sendMarketMes(String a) {

                System.out.println("sendMarketMes=" + a);

                try {
                    JSONObject jsonObject = new JSONObject(a);
                    String marketId = jsonObject.getString("marketId");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @JavascriptInterface
            public String getLocation() {
                // Always answers {"location":0}.
                System.out.println("getLocation=");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("location", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return jsonObject.toString();
            }

            @JavascriptInterface
            public String _getCurrentList(String a) {

                // This and _getTabList only log their argument and return an empty string.
                System.out.println("lbm _getCurrentList json =" + a);

                return "";
            }

            @JavascriptInterface
            public String _getTabList(String a) {

                System.out.println("lbm _getTabList json =" + a);

                return "";
            }

            @JavascriptInterface
            public String reloadList() {
                // Returns "" at once; the outcome shows only as a later page load. The probe goes
                // to NewsAgent.getWebviewUrl(), while success loads this constructor's url, so the
                // checked and the shown address can differ.
                TLog.log("reloadList1111111111111111..");

                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(NewsAgent.getWebviewUrl()).build();
                client.newCall(request).enqueue(new Callback() {
                    // Only transport failures such as no connection or a timeout arrive here; any
                    // HTTP status, even 500, goes to onResponse and loads url.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        TLog.log("CPlusBJsInterface onFailure=");
                        // OkHttp calls back on its own thread, and loadUrl must run on the UI
                        // thread, hence the post.
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("file:///android_asset/headnews_netfail.html");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        TLog.log("CPlusBJsInterface response=" + response);

                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Replaces the delegating client with one that sets the WebView
                                // VISIBLE once progress reaches 100; at 99 nothing changes.
                                webView.setWebChromeClient(new WebChromeClient() {
                                    public void onProgressChanged(WebView view, int newProgress) {

                                        super.onProgressChanged(view, newProgress);
                                        if (newProgress >= 100) {
                                            webView.setVisibility(View.VISIBLE);
                                        }

                                    }
                                });
                                webView.loadUrl(url);
                            }
                        });
                    }
                });

                return "";
            }


        }, "_CPLUSB");

        // Installed last with a null delegate, so every callback gets stock WebChromeClient
        // behaviour until a successful reloadList swaps in the visibility client.
        webView.setWebChromeClient(new CPlusBJsLbmInterface.DelegatingWebChromeClient(null));
    }


    /**
     * 打开详情页的-js接口
     *
     * @param url
     * @param webView
     * @param mid
     */
    @SuppressLint("SetJavaScriptEnabled")
    public CPlusBJsLbmInterface(final String url, final Context context, final WebView webView, final String mid, final ContentViewActivity activity) {

        webView.getSettings().setJavaScriptEnabled(true);

        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String pageBack() {

                // Finishes the hosting activity on the UI thread; null is returned to the script
                // at once, before finish runs.
                System.out.println("pageBack--------lbm.............");

                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                });


                return null;
            }

            @JavascriptInterface
            public void sendEvent(String a) {

                // Unlike the list variant there is no itemid check, but shareType must be present:
                // without it getString throws and the event is dropped. Tag mapping matches the
                // list page.
                System.out.println("sendEvent 详情页=" + a);
                try {
                    JSONObject jsonObject = new JSONObject(a);
                    String tag = jsonObject.getString("eventTag");
                    String shareType = jsonObject.getString("shareType");
                    if (tag.contains("close")) {
                        tag = "unlike";
                    } else  if (tag.contains("belratix_share")) {
                        tag = "belratix_share";
                    }

                    MAgent.a(context, tag, "Recomm_cli", a);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @JavascriptInterface
            public String getItemInfo(String a) {

                // Same parsing and "{}" result as the list page, but the target is
                // activity.getClass(), so a related item opens a further instance of the hosting
                // activity, and the event name is "clk" rather than "click".
                TLog.log("ttt getItemInfo a=" + a);

                try {
                    JSONObject jsonObject = new JSONObject(a);
                    final String itemId = jsonObject.getString("itemid");
                    final String uri = jsonObject.getString("uri");
                    System.out.println("ttt itemId=" + itemId + ",uri=" + uri);

                    webView.post(new Runnable() {
                        @Override
                        public void run() {

                            Intent intent = new Intent();
                            intent.setClass(context.getApplicationContext(), activity.getClass());
                            intent.putExtra("url", uri);
                            intent.putExtra("spot", "");
                            intent.putExtra("mid", mid);
                            intent.putExtra("set", "");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.getApplicationContext().startActivity(intent);
                        }
                    });

                    if (itemId != null && !"".equals(itemId)) {

                        MAgent.a(context, "clk", "Recomm_cli", jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONObject jo = new JSONObject();
                return jo.toString();
            }

            @JavascriptInterface
            public String reloadList() {
                // Here the probe and the load use the same url; the script gets "no" whatever the
                // outcome.
                TLog.log("reloadList2222222222222222222..");

                //加载详情页时，请求当前列表页的详情页，如果网路连接不正常，就显示无网页面
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(url).build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        TLog.log("CPlusBJsInterface onFailure=");
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("file:///android_asset/headnews_netfail.html");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        TLog.log("CPlusBJsInterface response=" + response);

                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.setWebChromeClient(new WebChromeClient() {
                                    public void onProgressChanged(WebView view, int newProgress) {

                                        super.onProgressChanged(view, newProgress);
                                        if (newProgress >= 100) {
                                            webView.setVisibility(View.VISIBLE);
                                        }

                                    }
                                });
                                webView.loadUrl(url);
                            }
                        });
                    }
                });

                return "no";
            }

        }, "_CPLUSB");

        // Same default chrome client as the list constructor, replaced the same way on a
        // successful reloadList.
        webView.setWebChromeClient(new DelegatingWebChromeClient(null));
    }


    public static void main(String args[]) {
        // "aaa_bb".split("_") gives ["aaa","bb"], so index 1 prints "bb"; input without "_" would
        // throw ArrayIndexOutOfBoundsException.
        String aa = "aaa_bb";

        String res = aa.split("_")[1];
        System.out.println(res);
    }

    /**
     * Forwards each overridden callback unchanged to delegate. A null constructor argument is
     * replaced by a plain WebChromeClient, so after construction every call has a target.
     * Callbacks not overridden here, such as onShowCustomView, use the base-class defaults, not
     * the delegate's.
     */
    final class DelegatingWebChromeClient extends WebChromeClient {
        WebChromeClient delegate = null;

        public DelegatingWebChromeClient(WebChromeClient delegate) {
            if (delegate == null) {
                this.delegate = new WebChromeClient();
            } else {
                this.delegate = delegate;
            }
        }

        @Override
        public void onCloseWindow(WebView window) {
            delegate.onCloseWindow(window);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            return delegate.onCreateWindow(view, isDialog, isUserGesture,
                    resultMsg);
        }

        @Override
        public void onExceededDatabaseQuota(String url,
                                            String databaseIdentifier, long currentQuota, long estimatedSize,
                                            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            delegate.onExceededDatabaseQuota(url, databaseIdentifier,
                    currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            delegate.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onHideCustomView() {
            delegate.onHideCustomView();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // The delegate's boolean is passed through: false lets WebView show its own dialog,
            // true means the delegate handles the JsResult.
            return delegate.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url,
                                        String message, JsResult result) {
            return delegate.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            return delegate.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsTimeout() {
            return delegate.onJsTimeout();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Unlike the client set in reloadList, this one never changes the WebView's
            // visibility.
            delegate.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
                                             WebStorage.QuotaUpdater quotaUpdater) {
            delegate.onReachedMaxAppCacheSize(requiredStorage, quota,
                    quotaUpdater);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            delegate.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            delegate.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url,
                                           boolean precomposed) {
            delegate.onReceivedTouchIconUrl(view, url, precomposed);
        }

        @Override
        public void onRequestFocus(WebView view) {
            delegate.onRequestFocus(view);
        }

    }
}
