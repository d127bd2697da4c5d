/*
 * Shows a news item through ContentViewActivity and adds a bottom bar for comments, sharing and
 * favourites. onCreate inflates the layout, binds the views and calls showView. When the
 * superclass delivers the item JSON to onLoaded, that JSON becomes the share payload, itemId is
 * filled in, the favourite icon is set, all listeners are wired and a one-second Handler loop
 * starts fetching the comment count. Posting a comment goes through CommentDialog, a login check
 * and an OkHttp GET; toggling a favourite updates the local collect list and, when a uid exists,
 * sends that list to the server. onLoaded relies on views already bound by initView, because its
 * listeners and UI updates use those fields.
 */
package com.belratix.newssdk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belratix.android.MAgent;
import com.belratix.newssdk.NewsAgent;
import com.belratix.newssdk.R;
import com.belratix.newssdk.custom.CommentDialog;
import com.belratix.newssdk.custom.DetailListviews;
import com.belratix.newssdk.sharesdk.NewsSDKShare;
import com.belratix.newssdk.tools.CacheFileUtils;
import com.belratix.newssdk.tools.ResourceUtils;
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
 * Overrides the ContentViewActivity callbacks onLoaded, loadTopicID and refreshCommentNum to drive
 * the comment bar and counter.
 */
public class ShareCommentViewActivity extends ContentViewActivity {

    /**
     * Replaced with a new CommentDialog on each tap of the write-comment view; the delayed submit
     * runnable reads this field, so it acts on the most recently created dialog.
     */
    public CommentDialog dialog;
    /**
     * Preferences file "data", reopened in onResume, where comment counters under keys such as
     * mainReplyId are read.
     */
    private SharedPreferences sp;
    private LinearLayout linearLayout;

    /**
     * Passes the given string to the superclass as its web view client setting.
     */
    public ShareCommentViewActivity(String webViewClient) {
        super(webViewClient);
    }

    /**
     * Android creates activities through a no-argument constructor, so this one is needed and
     * passes an empty string.
     */
    public ShareCommentViewActivity() {
        super("");
    }

    private Context ctx;

    private LinearLayout linear_share;


    // 详情页底部评论
    private TextView write_comment_layout;
    private TextView action_comment_count;
    private ImageView action_repost;
    private LinearLayout mLl_webview_content;
    private ImageView action_favor;
    private ImageView miv_searchcontent_back;
    private DetailListviews lv_listview;
    private ImageView action_view_comment;
    private SharedPreferences comment;
    private SharedPreferences.Editor edit;


    Bitmap enableLogo;
    /**
     * Filled from the "_IMAGES" key in onLoaded when present; otherwise it keeps the empty
     * default.
     */
    String imagesUrl = "";    //from  json
    /**
     * tv and tv_content_title are bound to the same tv_content_title view; onLoaded writes the
     * item's fmedia value through tv.
     */
    private TextView tv_content_title, tv;
    private TextView tv_after;
    private WebView webView;
    private String title;
    /**
     * Set from "item_id" in onLoaded and null before that; it is used in the count URL, the
     * comment URL, the analytics event and every favourite lookup.
     */
    private String itemId;
    /**
     * Written on the OkHttp callback thread in getCommentsNums and read later inside the UI-thread
     * runnable that updates the badge.
     */
    long conmmentsNum;
    /**
     * Binds the header and content views, using compiled R ids when NewsAgent.as equals
     * NewsAgent.getId and name lookups through ResourceUtils otherwise. It must run after
     * setContentView, or every findViewById returns null.
     */
    private void initView() {

        if (NewsAgent.as.equals(NewsAgent.getId)) {
            action_favor = (ImageView) findViewById(R.id.action_favor);
            linear_share = (LinearLayout) findViewById(R.id.linear_share);
            miv_searchcontent_back = (ImageView) findViewById(R.id.iv_searchcontent_back);
            tv = (TextView) findViewById(R.id.tv_content_title);
            tv_after = (TextView) findViewById(R.id.tv_content_after);
            mLl_webview_content = (LinearLayout) findViewById(R.id.ll_webview_content);
            // linearLayout and mLl_webview_content refer to the same ll_webview_content view.
            linearLayout = (LinearLayout) findViewById(R.id.ll_webview_content);
            tv_content_title = (TextView) findViewById(R.id.tv_content_title);
        } else {
            action_favor = (ImageView) findViewById(ResourceUtils.getResourceId(this, "id", "action_favor"));
            linear_share = (LinearLayout) findViewById(ResourceUtils.getResourceId(this, "id", "linear_share"));
            miv_searchcontent_back = (ImageView) findViewById(ResourceUtils.getResourceId(this, "id", "iv_searchcontent_back"));
            tv = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "tv_content_title"));
            tv_after = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "tv_content_after"));
            mLl_webview_content = (LinearLayout) findViewById(ResourceUtils.getResourceId(this, "id", "ll_webview_content"));
            linearLayout = (LinearLayout) findViewById(ResourceUtils.getResourceId(this, "id", "ll_webview_content"));
            tv_content_title = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "tv_content_title"));

        }

        initCommentView();

    }

    /**
     * Binds the bottom comment bar in the same two ways as initView: compiled ids, or ids resolved
     * by name.
     */
    private void initCommentView() {
        //评论
        if (NewsAgent.as.equals(NewsAgent.getId)) {
            write_comment_layout = (TextView) findViewById(R.id.write_comment_layout);
            action_comment_count = (TextView) findViewById(R.id.action_comment_count);
            action_repost = (ImageView) findViewById(R.id.action_repost);
            lv_listview = (DetailListviews) findViewById(R.id.lv_listview);
            action_view_comment = (ImageView) findViewById(R.id.action_view_comment);

        } else {
            write_comment_layout = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "write_comment_layout"));
            action_comment_count = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "action_comment_count"));
            action_repost = (ImageView) findViewById(ResourceUtils.getResourceId(this, "id", "action_repost"));
            lv_listview = (DetailListviews) findViewById(ResourceUtils.getResourceId(this, "id", "lv_listview"));
            action_view_comment = (ImageView) findViewById(ResourceUtils.getResourceId(this, "id", "action_view_comment"));

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TLog.log("onCreate................");
        // Mode 0 is MODE_PRIVATE.
        sp = getSharedPreferences("data", 0);
        NewsAgent.setHas_comment("hc");
        TLog.log("ttt ShareCommentViewActivity has_comment=" + NewsAgent.getHas_comment());
        ctx = getApplicationContext();
        TLog.log("ttt ShareCommentViewActivity onCreate=");
        TLog.log("ttt ShareCommentViewActivity url=" + super.getUrl());
        // setWebContentsDebuggingEnabled exists only from API 19 (KITKAT), and it is turned on
        // here only when the app is built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Starts with an empty object so the field is never null; onLoaded later replaces it with
        // the item JSON.
        object = new JSONObject();
        // Cached page URL, later URL-encoded into the url parameter of the comment submission.
        url = super.getUrl();
        if (NewsAgent.as.equals(NewsAgent.getId)) {
            // The layout has to be inflated before initView, because initView looks up every view
            // in it.
            setContentView(R.layout.belratix_sharecomment_content);
        } else {
            setContentView(ResourceUtils.getResourceId(this, "layout", "belratix_sharecomment_content"));
        }
        initView();
        super.showView();
    }

    private JSONObject object;

    private String url;

    boolean isCollect;
    /**
     * Message 0 fetches the comment count and schedules another message 0 after 1000 ms, so each
     * queued message starts its own one-second chain. onResume, initComment, refreshCommentNum,
     * onNewIntent and a successful comment post each add a message, so several chains can run at
     * once. A successful count parse in getCommentsNums removes every pending message and stops
     * all chains; onDestroy does the same.
     */
    Handler mTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                getCommentsNums();
                sendEmptyMessageDelayed(0, 1000);

            }
        };

    };


    /**
     * Does nothing with the favourite icon while itemId is null. Otherwise it reads the stored
     * collected state and sets the filled or empty icon on the UI thread, since onLoaded may be
     * called from a background thread.
     */
    private void initListener() {
        TLog.log("itemId=============================" + itemId);
        if (itemId != null) {
            isCollect = CacheFileUtils.isItemCollected(ShareCommentViewActivity.this, itemId);
            TLog.log("isCollect========" + isCollect);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (NewsAgent.as.equals(NewsAgent.getId)) {
                        if (isCollect) {
                            action_favor.setImageResource(R.drawable.belratix_shoucang_true);
                        } else {
                            action_favor.setImageResource(R.drawable.belratix_shoucang_false);
                        }

                    } else {
                        if (isCollect) {
                            action_favor.setImageResource(ResourceUtils.getResourceId(ShareCommentViewActivity.this, "drawable", "belratix_shoucang_true"));
                        } else {
                            action_favor.setImageResource(ResourceUtils.getResourceId(ShareCommentViewActivity.this, "drawable", "belratix_shoucang_false"));
                        }
                    }
                }
            });

        }



        //返回
        mLl_webview_content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }


    /**
     * Wires the comment, share, popup and favourite controls and adds url, spot, set and mid to
     * the share payload. It is called from initComment after onLoaded has stored itemId and the
     * item JSON.
     */
    private void initCommentListener() {
        //查看评论
        action_view_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the page's doAnchor script in the web view, then logs a comment event with
                // empty text, id and status.
                getWebView().loadUrl("javascript:doAnchor()");
                CommentEvent("", "", "");
            }
        });
        //发表评论弹框
        write_comment_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submit waits 1000 ms, hides the dialog's loading state and then checks login. A
                // logged-in user gets the dialog dismissed and the comment sent. Otherwise the
                // login activity from NewsAgent.getLoginClass is started and the dialog stays
                // open.
                dialog = new CommentDialog("我来说两句：", new CommentDialog.CommentDialogListener() {
                    @Override
                    public void onSubmit(final String content) {
                        // 使用延迟handler,达到效果
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // 隐藏进度条
                                dialog.hideLoading();
                                TLog.log("登录对象是否为空userInfo=======");
                                TLog.log("登录状态=======" + NewsAgent.getUserInfo().isLogin());
                                if (NewsAgent.getUserInfo().isLogin()) {
                                    dialog.dismiss();

                                    TLog.log("已经登录  提交评论");

                                    //提交评论
                                    String appKey = NewsAgent.getAppKey();
                                    String uid = NewsAgent.getUserInfo().getUid();
                                    String comment = content;
                                    String itemId =ShareCommentViewActivity. this.itemId;
                                    // If encoding were to throw, comment keeps the raw text and
                                    // encode stays null, which then appears as the text "null" in
                                    // the URL; UTF-8 support is required on every Java platform.
                                    String encode = null;
                                    try {
                                        comment = URLEncoder.encode(content, "UTF-8");
                                        encode = URLEncoder.encode(url, "UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    String do_submit = "submit";
                                    // Base URL comes from the system property
                                    // luckygold2.newsFeedhostUrl or a built-in fallback. Only
                                    // content and url are encoded; for example, content "a b" is
                                    // sent as "a+b", while appKey, uid and itemId are appended as
                                    // they are.
                                    String CommentUrl = System.getProperty("luckygold2.newsFeedhostUrl", "https://r.feedhost.example/") + "api/item/comment?appkey=" + appKey + "&uid=" + uid + "&content=" + comment + "&itemId=" + itemId + "&url=" + encode + "&do=" +
                                            do_submit;
                                    TLog.log("提交评论CommentUrl=======" + CommentUrl);

                                    // enqueue runs the callbacks on an OkHttp background thread,
                                    // which is why toasts and web view calls are wrapped in
                                    // runOnUiThread.
                                    OkHttpClient client = new OkHttpClient();
                                    Request request = new Request.Builder()
                                            .url(CommentUrl)
                                            .build();
                                    Callback callback = new Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            TLog.log("评论提交Comment onFailure .........");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(ShareCommentViewActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                                                }
                                            });

                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) {
                                            TLog.log("评论提交Comment onResponse .........");
                                            // A non-2xx status is handed to onFailure with a null
                                            // exception, so the user sees the same failure toast
                                            // as for a network error.
                                            if (!response.isSuccessful()) {
                                                onFailure(call, null);
                                                return;
                                            }
                                            // The count polling is restarted so the badge picks up
                                            // the new comment.
                                            mTimeHandler.sendEmptyMessageDelayed(0, 1000);
                                            // loadComments('init') asks the page script to reload
                                            // its comment list so the new comment appears.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    getWebView().loadUrl("javascript:loadComments('init')");
                                                    Toast.makeText(ShareCommentViewActivity.this, "评论成功", Toast.LENGTH_SHORT).show();

                                                }
                                            });


                                        }
                                    };
                                    Call call = client.newCall(request);
                                    call.enqueue(callback);

                                } else {
                                    TLog.log("没有登录");
                                    Class loginClass = NewsAgent.getLoginClass();

                                    TLog.log("Class=======================" + loginClass);

                                    Intent intent = new Intent(ShareCommentViewActivity.this, loginClass);
                                    startActivity(intent);

                                }

                            }
                            // 一秒后发送结果
                        }, 1000);
                    }
                });
                dialog.show(getSupportFragmentManager(), "dialog");
            }
        });


        //更多分享

        String url = super.getUrl();
        // object at this point is the item JSON stored by onLoaded, so these keys are added to the
        // data that the repost button shares; a later call with the same keys overwrites them. The
        // local url here hides the field of the same name.
        try {
            object.put("url", url);
            object.put("spot", super.getSpotTag());
            object.put("set", super.getSet());
            object.put("mid", super.getMenuId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        linear_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow();
            }
        });

        action_repost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the share handler registered under NewsAgent.contentName and casts it
                // to NewsSDKShare, then passes it the payload as a JSON string.
                NewsSDKShare newsSDKShare = (NewsSDKShare) NewsAgent.getShareMap().get(NewsAgent.contentName);


                newsSDKShare.showShare(object.toString(), ShareCommentViewActivity.this);

            }
        });
        // Reads the stored state again instead of trusting the isCollect field, so the toggle
        // matches the cache even if the state changed elsewhere. Collected items are removed and
        // the empty icon is shown; others are added and the filled icon is shown.
        action_favor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isCollect = CacheFileUtils.isItemCollected(ShareCommentViewActivity.this, itemId);
                TLog.log("action_favor===========" + isCollect);
                TLog.log("item.......==" + itemId);
                if (isCollect) {

                    CacheFileUtils.updateCollectList(ShareCommentViewActivity.this, itemId, "delete"); // 从缓存移除该收藏
                    Toast.makeText(getApplication(), "取消收藏!", Toast.LENGTH_SHORT).show();
                    if (NewsAgent.as.equals(NewsAgent.getId)) {
                        action_favor.setImageResource(R.drawable.belratix_shoucang_false);
                    } else {
                        action_favor.setImageResource(ResourceUtils.getResourceId(ShareCommentViewActivity.this, "drawable", "belratix_shoucang_false"));
                    }
                } else {
                    CacheFileUtils.updateCollectList(ShareCommentViewActivity.this, itemId, "add"); // 改变收藏按钮的样式、并加入收藏
                    Toast.makeText(getApplication(), "收藏成功!", Toast.LENGTH_SHORT).show();
                    if (NewsAgent.as.equals(NewsAgent.getId)) {
                        action_favor.setImageResource(R.drawable.belratix_shoucang_true);
                    } else {
                        action_favor.setImageResource(ResourceUtils.getResourceId(ShareCommentViewActivity.this, "drawable", "belratix_shoucang_true"));
                    }
                }
                // With a uid, the whole local list from itemIdListStr in collect.properties is
                // appended, unencoded, as the item parameter and sent to collectReset.
                if(NewsAgent.getUserInfo().getUid()!=null){
                    //同步网络
                    String accessProperty = CacheFileUtils.accessProperty(ShareCommentViewActivity.this, "", "get", "itemIdListStr", "collect.properties");
                    String uid = NewsAgent.getUserInfo().getUid();
                    String url = System.getProperty("luckygold2.newsFeedhostUrl", "https://r.feedhost.example/") + "api/item/collectReset?"+"appkey=" + NewsAgent.getAppKey() + "&uid=" + uid + "&item=";
                    url += accessProperty;
                    synchronizedCollections(url);
                }

            }
        });

    }

    /**
     * Does nothing without a uid. Any HTTP response, whatever its status, reaches onResponse and
     * shows the success toast; only transport errors reach onFailure.
     */
    private void synchronizedCollections(String synchronizedStr) {
        TLog.log("收藏collectUrl========" + synchronizedStr);
        if (NewsAgent.getUserInfo().getUid() == null) {
            return;
        }
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(synchronizedStr)
                .build();
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                TLog.log("收藏重置 onFailure .........");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ShareCommentViewActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) {

                TLog.log("收藏重置 onResponse ........." + response.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ShareCommentViewActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();

                    }
                });


            }
        };
        Call call = client.newCall(request);
        call.enqueue(callback);
    }

    /**
     * 控制分享菜单显示
     */
    private void showPopWindow() {


        ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
        View views = parent.getChildAt(0);
        final Button btn_camera_cancel;
        final Button btn_camera_album;
        RelativeLayout rl_main;
        View view ;
        if (NewsAgent.as.equals(NewsAgent.getId)) {
            view = View.inflate(this, R.layout.belratix_pop_menu, null);
            rl_main = (RelativeLayout) view.findViewById(R.id.rl_main);
            btn_camera_album = (Button) view.findViewById(R.id.btn_camera_pop_album);
            btn_camera_cancel = (Button) view.findViewById(R.id.btn_camera_pop_cancel);

        } else {
            view = View.inflate(this, ResourceUtils.getResourceId(this, "layout", "belratix_pop_menu"), null);
            rl_main = (RelativeLayout) view.findViewById(ResourceUtils.getResourceId(this, "id", "rl_main"));
            TLog.log("rl_main................==" + rl_main);
            btn_camera_album = (Button) view.findViewById(ResourceUtils.getResourceId(this, "id", "btn_camera_pop_album"));
            btn_camera_cancel = (Button) view.findViewById(ResourceUtils.getResourceId(this, "id", "btn_camera_pop_cancel"));
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // pop相关参数
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (NewsAgent.as.equals(NewsAgent.getId)) {
            popWindow.setAnimationStyle(R.style.AnimBottom);
        } else {
            popWindow.setAnimationStyle(ResourceUtils.getResourceId(this, "style", "AnimBottom"));
        }

        // 点击空白处关闭
        rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        // 选择收藏夹
        btn_camera_album.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(ShareCommentViewActivity.this, CollectViewActivity.class);
                startActivity(intent);
                popWindow.dismiss();
            }
        });

        // 取消
        btn_camera_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popWindow.dismiss();// 关闭pop窗口
            }
        });

        // 设置pop窗口不获取焦点
        popWindow.setFocusable(false);
        popWindow.setOutsideTouchable(true);
        // 设置背景后，点击外部pop窗口才会隐藏
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // Replaces the BitmapDrawable set just above. 0x30000000 is black at alpha 0x30, which is
        // 48 of 255, about 19 percent.
        popWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
        popWindow.showAtLocation(views, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


    }

    /**
     * Runs once the item has loaded: wires the comment controls, then starts one polling chain for
     * the count.
     */
    public void initComment() {
        initCommentListener();
        mTimeHandler.sendEmptyMessageDelayed(0, 1000);

    }


    /**
     * Builds a comment analytics record from the page's spot, set and menu id, the current itemId
     * and the given text, id and status. replyId is fixed to "0" and sdkv is "android_" plus the
     * library version, and the record is passed as a JSON string to MAgent.a. A JSONException is
     * only printed.
     */
    public void CommentEvent(String commentText, String commentId, String status) {
        JSONObject cmtObject = new JSONObject();

        try {
            cmtObject.put("spot", super.getSpotTag());
            cmtObject.put("set", super.getSet());
            cmtObject.put("item", itemId);
            cmtObject.put("mid", super.getMenuId());
            cmtObject.put("replyId", "0");
            cmtObject.put("commentId", commentId);
            cmtObject.put("commentText", commentText);
            cmtObject.put("event", "comment");
            cmtObject.put("stype", "submit");
            cmtObject.put("status", status);
            cmtObject.put("sdkv", "android_" + NewsAgent.getLibv());
            MAgent.a(this, "comment", "Recomm_comment", cmtObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TLog.log("ShareCommentViewActivity     onDestroy");
        // Drops every queued count message so no chain calls getCommentsNums after the activity is
        // destroyed.
        mTimeHandler.removeCallbacksAndMessages(null);

    }

    @Override
    protected void onResume() {
        super.onResume();

        TLog.log("onResume................");

        // Each resume adds a polling chain; see the handler for how chains stop.
        mTimeHandler.sendEmptyMessageDelayed(0, 1000);

        sp = getSharedPreferences("data", 0);
        TLog.log("onResume..sp.............." + sp);
        // Only when mainReplyId has been stored are the counters collected; missing keys read as
        // empty strings. They are sent to the page's refreshCommentNo as one JSON string inside
        // single quotes.
        if (sp.contains("mainReplyId")) {
            String cmtSum = sp.getString("cmtSum", "");// 评论总数量
            String supportCount = sp.getString("supportCount", "");// 点赞总数量
            String opposeCount = sp.getString("opposeCount", "");// 踩总数量
            String mainReplyId = sp.getString("mainReplyId", "");
            String isSupport = sp.getString("isSupport", "");// 当前是否点赞
            String isDelete = sp.getString("isDelete", "");// 当前是否删除
            TLog.log("cmtSum=======" + cmtSum + ",mainReplyId=" + mainReplyId);
            JSONObject json1 = new JSONObject();
            try {
                json1.put("cmtSum", cmtSum);
                json1.put("supportCount", supportCount);
                json1.put("opposeCount", opposeCount);
                json1.put("commentId", mainReplyId);
                json1.put("isSupport", isSupport);
                json1.put("isDelete", isDelete);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String json = json1.toString();
            TLog.log("json=======" + json);
            final String finalJson = json;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getWebView().loadUrl("javascript:refreshCommentNo('" + finalJson + "')");
                }
            });
        }
    }

    @Override
    public void refreshCommentNum() {
        TLog.log("ShareCommentViewActivity......");
        mTimeHandler.sendEmptyMessageDelayed(0, 1000);
    }

    // 回调方法
    @Override
    public void onLoaded(JSONObject json) {
        // Stores the item JSON first, so sharing works even if a later field read fails. domain is
        // fixed to "NEWSSDK", so for any non-null json both inner checks pass.
        object = json;

        TLog.log("json===========" + json);
        String domain = "NEWSSDK";// 默认域名

        if (json != null) {
            if ("NEWSSDK".equals(domain)) {
                if (json != null) {

                    String fmedia = null;
                    try {

                        if (json.has("_IMAGES")) {
                            imagesUrl = json.getString("_IMAGES");

                        }
                        // getString throws if a key is missing, which skips the rest of the block.
                        // If fmedia is present but title is missing, for example, itemId is not
                        // set and neither initListener nor initComment runs, but the finally block
                        // still shows fmedia.
                        fmedia = json.getString("fmedia");
                        title = json.getString("title");
                        itemId = json.getString("item_id");
                        TLog.log("url=================" + url);
                        initListener();
                        initComment();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // fmedia stays null when its own read throws, and that null is passed to
                        // setText.
                        final String finalFmedia = fmedia;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv.setText(finalFmedia);
                            }
                        });

                    }
                }
            }

        }
    }


    @Override
    public void loadTopicID(JSONObject json) {
        TLog.log("ShareCommentViewActivity loadTopicID===========" + json.toString());
        if (json != null) {
            try {
                topic_id = json.getLong("topic_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private long topic_id;

    /**
     * Requests the count for itemId from the commentCount endpoint; before onLoaded sets itemId,
     * the URL carries the text "null". The response body is parsed as JSON and cmtSum is shown on
     * the badge, which is made visible whether the count is zero or more.
     */
    private void getCommentsNums() {

        String CommentsNumUrl = System.getProperty("luckygold2.newsFeedhostUrl", "https://r.feedhost.example/") + "api/item/commentCount?appkey=" + NewsAgent.getAppKey() + "&itemId=" + itemId;
        TLog.log("评论页面CommentsNumUrl====" + CommentsNumUrl);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(CommentsNumUrl)
                .build();
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                TLog.log("评论数量Comment onFailure .........");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                TLog.log("评论数量Comment onResponse .........");

                JSONObject object = null;
                try {
                    // A body that is not JSON, or lacks cmtSum, throws JSONException. The pending
                    // messages are then left in place, so polling tries again after a second.
                    object = new JSONObject(response.body().string());
                    TLog.log("评论数量Comment onResponse ........." + object.toString());

                    conmmentsNum = object.getLong("cmtSum");
                    TLog.log("cmtSum===================" + conmmentsNum);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (conmmentsNum > 0) {
                                action_comment_count.setVisibility(View.VISIBLE);
                                TLog.log("commentCount===================" + conmmentsNum);
                                action_comment_count.setText(String.valueOf(conmmentsNum));
                            } else {
                                action_comment_count.setVisibility(View.VISIBLE);
                                TLog.log("commentCount===================" + conmmentsNum);
                                action_comment_count.setText(String.valueOf(conmmentsNum));
                            }
                        }
                    });
                    // Runs only after a successful parse, and removes every queued message, which
                    // ends all polling chains at once.
                    mTimeHandler.removeCallbacksAndMessages(null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        Call call = client.newCall(request);
        call.enqueue(callback);
        TLog.log("topic_id===================" + topic_id);

    }

    /**
     * Rebinds the views, redraws the content through showView and adds a polling chain when an
     * existing instance receives a new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        TLog.log("onNewIntent=======");
        super.onNewIntent(intent);

        ctx = getApplicationContext();
        TLog.log("ttt APP onCreate=");
        TLog.log("ttt APP url=" + super.getUrl());
        initView();
        super.showView();
        mTimeHandler.sendEmptyMessageDelayed(0, 1000);
    }


}
