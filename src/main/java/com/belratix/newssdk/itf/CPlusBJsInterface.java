/*
 * Builds the JavaScript bridge that a news WebView page calls under the name _CPLUSB, with one
 * constructor per page kind. Each constructor enables JavaScript, registers an anonymous object
 * whose @JavascriptInterface methods parse JSON strings sent by the page, and installs a
 * pass-through chrome client. Bridge calls reach Android UI work only through webView.post or
 * runOnUiThread, and OkHttp results come back the same way. The detail-page bridge also drives the
 * comment reply dialog and submits replies over HTTP. It passes loaded and content events back to
 * the owning ContentViewActivity. The list-page bridge instead supplies app identity values and
 * touch-intercept control.
 */
package com.belratix.newssdk.itf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import com.belratix.android.MAgent;
import com.belratix.newssdk.NewsAgent;
import com.belratix.newssdk.R;
import com.belratix.newssdk.activity.AdvertActivity;
import com.belratix.newssdk.activity.CommentReyActivity;
import com.belratix.newssdk.activity.ContentViewActivity;
import com.belratix.newssdk.bean.UserInfo;
import com.belratix.newssdk.custom.CommentDialog;
import com.belratix.newssdk.tools.DeviceInfoUtils;
import com.belratix.newssdk.tools.TLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state beyond the dialog field; the work happens in the bridge objects registered from
 * the constructors.
 */
public class CPlusBJsInterface {
    /**
     * The comment dialog most recently opened by doCommentReply; each reply overwrites it, and the
     * delayed submit task reads it when it runs.
     */
    private CommentDialog dialog;
    private Long topic_id;

    /**
     * Detail-page bridge: url is the article address used for reload probing and for comment
     * submission, spot, mid and set tag click events, and activity receives loaded and content
     * events.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public CPlusBJsInterface(UserInfo userInfo, final String url, final String spot, final String mid, final String set, final Activity context, final WebView webView, final String set1, final ContentViewActivity activity, final FragmentManager supportFragmentManager) {
        // JavaScript must be on for the page to see the object registered below; the WebView
        // injects that object on its next page load.
        webView.getSettings().setJavaScriptEnabled(true);
        // Only methods marked @JavascriptInterface are reachable from page script; they run on a
        // WebView worker thread, not the UI thread.
        Object javascriptObj = new Object() {//详情页回调
            // Returns the constant "yes" to the page on every call.
            @JavascriptInterface
            public String isInApp() {
                TLog.log(" 详情页 isInApp..");
                return "yes";
            }

            // Reads the user from NewsAgent at call time, not the userInfo constructor argument,
            // so a login made after construction is reflected.
            @JavascriptInterface
            public String _getSDKUserInfo() {
                TLog.log("_getSDKUserInfo...........");
                UserInfo userInfo = NewsAgent.getUserInfo();
                JSONObject jsonObject = new JSONObject();
                try {
                    // org.json drops a key that is put with a null value, so a null uid yields
                    // "{}" rather than {"uid":null}.
                    jsonObject.put("uid", userInfo.getUid());
                    TLog.log("_getSDKUserInfo......=" + jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return jsonObject.toString();
            }
            // Sends a GET to url only to test reachability; the response body is never read.
            @JavascriptInterface
            public void reloadList() {//C+B点击网络异常页刷新 重新请求页面
                TLog.log("详情页 reloadList..");
                OkHttpClient okHttpClient = new OkHttpClient();
                Request requestUrl = new Request.Builder().url(url).build();
                Call call = okHttpClient.newCall(requestUrl);
                call.enqueue(new Callback() {
                    @Override//网络异常
                    public void onFailure(Call call, IOException e) {
                        TLog.log("CPlusBJsInterface onFailure=");
                        // OkHttp callbacks run on its own worker thread, so the WebView is touched
                        // only through post, which queues onto the UI thread.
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
                        // Any HTTP response, even an error status, counts as reachable and reloads
                        // the article.
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Replaces the chrome client installed at construction, so the
                                // pass-through client is gone after the first successful reload.
                                webView.setWebChromeClient(new WebChromeClient() {
                                    @Override
                                    public void onProgressChanged(WebView view, int newProgress) {
                                        super.onProgressChanged(view, newProgress);
                                        // The WebView is made visible once loading reports 100
                                        // percent; it stays in whatever visibility state it had
                                        // until then.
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
            }
            // Expects {"url": ...}; a missing url key throws JSONException, which is only printed,
            // and no screen opens.
            @JavascriptInterface
            public void openAdvert(String s) {
                TLog.log("openAdvert..............===" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    final String url = jsonObject.getString("url");
                    // The intent is built and started on the UI thread via post, because bridge
                    // calls arrive on a worker thread.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setClass(context.getApplicationContext(), AdvertActivity.class);
                            intent.putExtra("url", url);
                            // Starting an activity from the application context requires
                            // FLAG_ACTIVITY_NEW_TASK, since that context has no task of its own.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.getApplicationContext().startActivity(intent);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Passes the whole parsed JSON from the page to activity.onLoaded; malformed input is
            // printed and the activity is never called.
            @JavascriptInterface
            public void itemLoadedBroadcast(String s) {
                TLog.log("ttt 详情页 itemLoadedBroadcast..a1111111111111111=" + s);
                try {
                    final JSONObject jsonObject = new JSONObject(s);
                    activity.onLoaded(jsonObject);
                    TLog.log("ttt itemLoadedBroadcast..json=" + jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The comment count is refreshed before the JSON is parsed, so it refreshes even when
            // the payload is malformed.
            @JavascriptInterface
            public void doCommentDelete(String s) {
                TLog.log("doCommentDelete..........." + s);
                activity.refreshCommentNum();
                try {
                    // commentId is parsed only to be logged; nothing else uses it.
                    JSONObject jsonObject = new JSONObject(s);
                    String commentId = jsonObject.getString("commentId");
                    TLog.log("doCommentDelete..........commentId." + commentId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Payload keys are lower-case commentid, userid, username, itemid and mainCommentid;
            // any missing one throws before a dialog is shown.
            @JavascriptInterface
            //回复评论：弹出评论框，已登录则提交评论
            public void doCommentReply(String s) {
                TLog.log("ttt doCommentReply..======" + s);
                //若是第三方页面没登陆 则跳转到第三方登录页面
                try {
                    JSONObject jsonObject = new JSONObject(s);
                     final String commentId = jsonObject.getString("commentid");
                    final String userId = jsonObject.getString("userid");
                    final String userName = jsonObject.getString("username");
                    final String reItemId = jsonObject.getString("itemid");
                    final String reMainCommentId = jsonObject.getString("mainCommentid");
                    View inflate = View.inflate(context, R.layout.belratix_comment_dialog_layout, null);
                    EditText et = (EditText) inflate.findViewById(R.id.dialog_comment_content);
                    et.setHint("回复:@"+userName);
                    // The listener's onSubmit receives the text typed into the dialog and drives
                    // the login check and the HTTP submission.
                    dialog = new CommentDialog("我来说两句：",  new CommentDialog.CommentDialogListener() {
                        @Override
                        public void onSubmit(final String comment) {//点击发布  是 点击发布按钮获取输入框里的评论
                            // Handler() binds to the looper of the thread calling onSubmit, and
                            // the task runs on that thread after 1000 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Reads the dialog field at run time, so it acts on the most
                                    // recently created dialog, not necessarily the one that fired
                                    // onSubmit.
                                    dialog.showLoading();
                                    TLog.log("登录对象是否为空userInfo=======");
                                    TLog.log("登录状态=======" + NewsAgent.getUserInfo().isLogin());
                                    // Login is checked when the delayed task runs, not when the
                                    // reply dialog opened.
                                    if (NewsAgent.getUserInfo().isLogin()) {
                                        dialog.dismiss();
                                        TLog.log("已经登录  提交评论");
                                        // Builds the submit request from the app key, the current
                                        // uid, the typed text, and the replied-to item and comment
                                        // ids taken from the page payload.
                                        String appkey = NewsAgent.getAppKey();
                                        String uid = NewsAgent.getUserInfo().getUid();
                                        String encodeComment = comment;
                                        String itemid = reItemId;
                                        String encodeItemUrl = null;
                                        String mainReplyId = reMainCommentId;
                                        String reviewId = commentId;
                                        try {
                                            // If encoding fails, the raw comment is kept but the
                                            // item URL stays null and is sent as the text "null".
                                            encodeComment = URLEncoder.encode(comment, "UTF-8");
                                            encodeItemUrl = URLEncoder.encode(url, "UTF-8");
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                        // The base comes from the luckygold2.newsCommentsUrl
                                        // system property, with a built-in fallback. Example:
                                        // appkey k, uid 7, text "a b", itemid 9, replyId 3,
                                        // mainReplyId 1 gives
                                        // ...api/item/comment?appkey=k&uid=7&content=a+b&itemId=9&url=<encoded
                                        // article>&do=submit&replyId=3&mainReplyId=1.
                                        final String commentUrl = System.getProperty("luckygold2.newsCommentsUrl", "https://comments.example/") + "api/item/comment?appkey=" + appkey + "&uid=" + uid + "&content=" + encodeComment + "&itemId=" + itemid + "&url=" + encodeItemUrl + "&do=submit&replyId=" + reviewId + "&mainReplyId=" + mainReplyId;
                                        String encode = URLEncoder.encode(commentUrl);
                                        TLog.log("提交评论CommentUrl=======" + commentUrl);
                                        // The comment is submitted as a GET with every field in
                                        // the query string.
                                        OkHttpClient okHttpClient = new OkHttpClient();
                                        Request build = new Request.Builder().url(commentUrl).build();
                                        Call call = okHttpClient.newCall(build);
                                        call.enqueue(new Callback() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                TLog.log("评论提交Comment onFailure .........");
                                                // Failure callbacks also arrive off the UI thread,
                                                // so the Toast is shown through the Activity's
                                                // runOnUiThread.
                                                context.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(context, "评论失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onResponse(Call call, Response response) {
                                                TLog.log("评论提交Comment onResponse .........");
                                                // A non-2xx status, such as 500, goes through the
                                                // same failure path and shows the failure toast; a
                                                // null exception is passed because none occurred.
                                                if (!response.isSuccessful()) {
                                                    onFailure(call, null);
                                                    return;
                                                }
                                                context.runOnUiThread(new Runnable() {//回到主线程更新界面
                                                    @Override
                                                    public void run() {
                                                        // Calls the page's loadComments('init') so the new
                                                        // reply appears without reloading the whole page.
                                                        webView.loadUrl("javascript:loadComments('init')");
                                                        Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        TLog.log("没有登录");
                                        // With no login, the comment is not sent; the host app's
                                        // login Activity class, taken from NewsAgent, is started
                                        // instead.
                                        Class loginClass = NewsAgent.getLoginClass();
                                        TLog.log("Class=======================" + loginClass);
                                        Intent intent = new Intent(context, loginClass);
                                        context.startActivity(intent);//跳转到 第三方登录页面
                                    }
                                }
                            }, 1000);
                        }


                    });
                    // The dialog is shown through the host's fragment manager under the tag
                    // "dialog".
                    dialog.show(supportFragmentManager, "dialog");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Expects clickUrl, itemId, replyName and commentId; all four are copied into the
            // reply screen's extras.
            @JavascriptInterface
            public void openComments(String s) {
                //打开评论回复页
                TLog.log("openComments========" + s);

                try {
                    JSONObject object = new JSONObject(s);
                    String clickUrl = object.getString("clickUrl");
                    String itemId = object.getString("itemId");
                    String replyName = object.getString("replyName");
                    String commentId = object.getString("commentId");
                    Intent intent = new Intent();
                    intent.setClass(context.getApplicationContext(), CommentReyActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url",clickUrl);
                    intent.putExtra("item",itemId);
                    intent.putExtra("replyName",replyName);
                    intent.putExtra("commentId",commentId);
                    TLog.log("openItem.........url======" + clickUrl);
                    // Started for a result with request code 0 from the page's Activity.
                    context.startActivityForResult(intent, 0);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            // Always returns "{}" to the page, whether or not navigation happened.
            @JavascriptInterface
            public String openItem(String s) {
                TLog.log("ttt 详情页 openItem a=" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String itemid = jsonObject.getString("itemid");
                    String url = jsonObject.getString("url");
                    String set = jsonObject.getString("set");
                    final String url1 = url;
                    final String set1 = set;
                    TLog.log("itemid=" + itemid + ",url=" + url1);

                    // An empty itemid skips both the click record and the navigation.
                    if (itemid != null && !"".equals(itemid)) {
                        // Click record example: itemid "42", set "s1" gives itemid 42, adspot
                        // spot, event click, set s1, empty s and q, mid, sdkv "android-" plus the
                        // lib version, os Android and the device model.
                        JSONObject params = new JSONObject();
                        params.put("itemid", itemid);
                        params.put("adspot", spot);
                        params.put("event", "click");
                        params.put("set", set1);
                        params.put("s", "");
                        params.put("q", "");
                        params.put("mid", mid);
                        String libV = NewsAgent.getLibv();
                        params.put("sdkv", "android-" + libV);
                        params.put("os", "Android");
                        params.put("dev", DeviceInfoUtils.getDeviceModel());
                        // The click parameters are passed to MAgent.a as a JSON string.
                        MAgent.a(context, "click", "Recomm_cli", params.toString());
                        webView.post(new Runnable() {
                            @Override
                            public void run() {

                                // The query object holds the target url, spot, mid and the item's
                                // set, not the set passed to the constructor.
                                JSONObject queryObj = new JSONObject();
                                try {
                                    queryObj.put("url", url1);//url
                                    queryObj.put("spot", spot);
                                    queryObj.put("mid", mid);
                                    queryObj.put("set", set1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The current activity is given the new item's info before a fresh
                                // instance of its class is launched with the same values as
                                // extras.
                                activity.onLoadContentInfo(queryObj.toString());

                                Intent intent = new Intent();
                                intent.setClass(context.getApplicationContext(), activity.getClass());
                                // Launched through the application context, so
                                // FLAG_ACTIVITY_NEW_TASK is required.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("url", url1);
                                intent.putExtra("spot", spot);
                                intent.putExtra("mid", mid);
                                intent.putExtra("set", set1);
                                TLog.log("openItem.........url======" + url1);
                                context.getApplicationContext().startActivity(intent);

                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A JSONException is only printed; the page still receives "{}".
                return new JSONObject().toString();
            }
        };
        // Both constructors register under _CPLUSB, so a WebView set up by both would keep only
        // the later object.
        webView.addJavascriptInterface(javascriptObj, "_CPLUSB");
        // Installs the pass-through client with a default WebChromeClient delegate; reloadList
        // later replaces it.
        webView.setWebChromeClient(new DelegatingChromeClient(null));
    }

    /**
     * List-page bridge: url is what reloadList loads, q and set1 are reported to the page by
     * _getAppInfo, and activity supplies the class launched on item clicks.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public CPlusBJsInterface(final String url, final Context context, final WebView webView, final String spot, final String mid, final String q, final String set1, final ContentViewActivity activity) {
        // Must precede page loads so the registered object is visible to script.
        webView.getSettings().setJavaScriptEnabled(true);
        // Unlike the detail bridge, this object has no comment handling and never calls activity
        // methods; it uses activity only for its class.
        Object javascriptObj = new Object() {//列表页回调

            // Returns "yes", like the detail bridge.
            @JavascriptInterface
            public String isInApp() {
                TLog.log("列表页isInApp..");
                return "yes";
            }

            // A null uid gives "{}", because org.json drops null values.
            @JavascriptInterface
            public String _getSDKUserInfo() {
                TLog.log("_getSDKUserInfo...........");
                UserInfo userInfo = NewsAgent.getUserInfo();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("uid", userInfo.getUid());
                    TLog.log("_getSDKUserInfo......=" + jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return jsonObject.toString();
            }

            // Probes NewsAgent.getWebviewUrl() for reachability but then loads the constructor's
            // url.
            @JavascriptInterface
            public void reloadList() {//C+B sdk 自身的网络请求，重新加载列表页

                TLog.log("列表页 reloadList..");
                OkHttpClient okHttpClient = new OkHttpClient();
                Request requestUrl = new Request.Builder().url(NewsAgent.getWebviewUrl()).build();
                Call call = okHttpClient.newCall(requestUrl);
                // An IO failure shows the bundled net-failure asset page; any HTTP response, even
                // an error status, reloads url.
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
                                // Replaces the pass-through chrome client with one that reveals
                                // the WebView at 100 percent progress.
                                webView.setWebChromeClient(new WebChromeClient() {
                                    @Override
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
            }

            // Same click record as the detail bridge, then opens a new instance of activity's
            // class; it never calls activity.onLoadContentInfo.
            @JavascriptInterface
            public String openItem(String s) {
                TLog.log("ttt 列表页 openItem a111=" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String itemid = jsonObject.getString("itemid");
                    String url = jsonObject.getString("url");
                    String set = jsonObject.getString("set");
                    final String url1 = url;
                    final String set1 = set;
                    TLog.log("itemid=" + itemid + ",url=" + url1);

                    // Empty itemid means no click record and no navigation; the page still gets
                    // "{}".
                    if (itemid != null && !"".equals(itemid)) {
                        JSONObject params = new JSONObject();
                        params.put("itemid", itemid);
                        params.put("adspot", spot);
                        params.put("event", "click");
                        params.put("set", set1);
                        params.put("s", "");
                        params.put("q", "");
                        params.put("mid", mid);
                        String libV = NewsAgent.getLibv();
                        params.put("sdkv", "android-" + libV);
                        params.put("os", "Android");
                        params.put("dev", DeviceInfoUtils.getDeviceModel());
                        // The q field is sent empty here even though the constructor has a q
                        // value.
                        MAgent.a(context, "click", "Recomm_cli", params.toString());

                        // Navigation is posted to the UI thread; the click record before it is
                        // made on the bridge thread.
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.setClass(context.getApplicationContext(), activity.getClass());
                                intent.putExtra("url", url1);
                                intent.putExtra("spot", spot);
                                intent.putExtra("mid", mid);
                                intent.putExtra("set", set1);
                                // Required because the activity is started from the application
                                // context.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.getApplicationContext().startActivity(intent);

                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new JSONObject().toString();
            }

            // Returns identity values for the page: uuid, spot, ak (app key), s (the constructor's
            // set1), q, mid and env.
            @JavascriptInterface
            public String _getAppInfo() {
                TLog.log("ttt 列表页_getAppInfo..");
                JSONObject objs = new JSONObject();
                try {
                    objs.put("uuid", NewsAgent.getUuid());
                    objs.put("spot", spot);
                    objs.put("ak", NewsAgent.getAppKey());
                    // The page sees set1 under the key s.
                    objs.put("s", set1);
                    objs.put("q", q);
                    objs.put("mid", mid);
                    objs.put("env", NewsAgent.getEnv_type());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TLog.log("ttt _getAppInfo..=" + objs.toString());
                return objs.toString();
            }

            // The flag is forwarded as-is: true makes the WebView's ancestors stop intercepting
            // touch events, false lets them intercept again.
            @JavascriptInterface
            public void requestEvent(boolean flag) {
                TLog.log("列表页 requestDisallowInterceptTouchEvent " + flag);
                // Called on the bridge thread, not posted to the UI thread like the other view
                // work here.
                webView.requestDisallowInterceptTouchEvent(flag);
            }

            // Same as the detail bridge: reads url from the JSON and opens AdvertActivity in a new
            // task.
            @JavascriptInterface
            public void openAdvert(String s) {
                TLog.log("点击列表页openAdvert..............===" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    final String url = jsonObject.getString("url");
                    // Posting moves the launch onto the UI thread.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setClass(context.getApplicationContext(), AdvertActivity.class);
                            intent.putExtra("url", url);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.getApplicationContext().startActivity(intent);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Same name as the detail bridge, so page script calls either bridge the same way.
        webView.addJavascriptInterface(javascriptObj, "_CPLUSB");
        // Installed last, so the page starts with default chrome behaviour until reloadList swaps
        // in the progress client.
        webView.setWebChromeClient(new DelegatingChromeClient(null));
    }

    /**
     * Forwards each overridden chrome callback, unchanged, to one wrapped client; callbacks it
     * does not override keep WebChromeClient's own behaviour.
     */
    final class DelegatingChromeClient extends WebChromeClient {
        /**
         * Never null after construction, so the forwarding methods need no null checks.
         */
        WebChromeClient delegate = null;

        /**
         * Passing null, as both constructors do, wraps a plain WebChromeClient, so every forwarded
         * call gets the default behaviour.
         */
        public DelegatingChromeClient(WebChromeClient delegate) {
            if (delegate == null) {
                this.delegate = new WebChromeClient();
            } else {
                this.delegate = delegate;
            }
        }

        /**
         * Each override below passes its arguments straight through and returns the delegate's
         * result unchanged.
         */
        @Override
        public void onCloseWindow(WebView window) {
            delegate.onCloseWindow(window);
        }

        /**
         * The delegate's boolean decides whether the WebView opens a new window.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            return delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }


        @Override
        public void onGeolocationPermissionsHidePrompt() {
            delegate.onGeolocationPermissionsHidePrompt();
        }


        @Override
        public void onHideCustomView() {
            delegate.onHideCustomView();
        }


        /**
         * The JS dialog callbacks return the delegate's answer; a default delegate returns false,
         * so the WebView handles the dialog itself.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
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


        /**
         * Only forwards progress; making the WebView visible is left to the client that reloadList
         * installs.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            delegate.onProgressChanged(view, newProgress);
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


        /**
         * Last forwarded callback.
         */
        @Override
        public void onRequestFocus(WebView view) {
            delegate.onRequestFocus(view);
        }


    }

}
