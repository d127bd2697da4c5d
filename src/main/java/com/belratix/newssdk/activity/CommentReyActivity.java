/*
 * Shows a comment-thread page in a WebView and lets the user post a reply to one comment. onCreate
 * reads url, item, replyName and commentId from the intent and resets two flags in the "data"
 * preferences. It then finds the views, binds a CommentLoader to the WebView, loads the page, and
 * wires the reply and content clicks. A reply goes through CommentDialog, then a login check one
 * second later, then an OkHttp GET that submits it. On success, the returned counts are written to
 * the preferences and a JavaScript call reloads the comment list. Tapping the content area ends
 * the activity with a result.
 */
package com.belratix.newssdk.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belratix.newssdk.NewsAgent;
import com.belratix.newssdk.R;
import com.belratix.newssdk.custom.CommentDialog;
import com.belratix.newssdk.itf.CommentLoader;
import com.belratix.newssdk.tools.TLog;
import com.belratix.newssdk.tools.ResourceUtils;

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

public class CommentReyActivity extends ContentViewActivity {
    private LinearLayout contentLayout;
    private String url;
    private TextView replyView;
    private WebView webView;
    private FragmentManager fragmentManager;
    private String replyName;
    /**
     * Public and replaced on every reply tap. The delayed runnable reads this field when it runs,
     * so it acts on the latest dialog.
     */
    public CommentDialog replyDialog;
    private String itemId;
    private String commentId;
    /**
     * Starts equal to commentId, and both values are sent with every reply.
     */
    private String mainReplyId;
    /**
     * One preferences file and one editor are shared by this activity and the CommentLoader, so
     * writes from either go through the same editor.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(NewsAgent.as.equals(NewsAgent.getId)){
            setContentView(R.layout.belratix_activity_comment_rey);
        }else{
            setContentView(ResourceUtils.getResourceId(this, "layout", "belratix_activity_comment_rey"));
        }

        preferences = getSharedPreferences("data", MODE_PRIVATE);
        editor = preferences.edit();
        // Clearing isDelete and isSupport on every open stops values from an earlier thread from
        // carrying over. commit writes them before CommentLoader is handed the same preferences.
        editor.putString("isDelete","");
        editor.putString("isSupport","");
        editor.commit();
        fragmentManager = getSupportFragmentManager();
        url = getIntent().getStringExtra("url");
        itemId = getIntent().getStringExtra("item");
        replyName = getIntent().getStringExtra("replyName");
        commentId = getIntent().getStringExtra("commentId");
        mainReplyId = commentId;
        // findViews must come first, because initContentView and both bind methods use the views
        // it assigns.
        findViews();
        initContentView();
        bindReplyClick();
        bindShareClick();
    }

    private void bindReplyClick() {
        TLog.log("replayName......"+replyName);
        replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on every tap, with a title naming the person being
                // replied to.
                replyDialog = new CommentDialog("回复 " + replyName + "：", new CommentDialog.CommentDialogListener() {
                    @Override
                    public void onSubmit(final String replyContent) {
                        // The Handler is tied to the looper of the thread calling onSubmit. All
                        // work below runs 1000 ms after the user submits.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                replyDialog.hideKeyboard();
                                TLog.log("登录对象是否为空userInfo=======");
                                TLog.log("登录状态======="+NewsAgent.getUserInfo().isLogin());
                                // When the user is not logged in, the dialog stays open, no
                                // request is sent, and the login activity from
                                // NewsAgent.getLoginClass() is started instead.
                                if (!NewsAgent.getUserInfo().isLogin()) {
                                    TLog.log("没有登录");
                                    Class cls = NewsAgent.getLoginClass();
                                    TLog.log("Class======================="+cls);
                                    Intent intent = new Intent(CommentReyActivity.this, cls);
                                    startActivity(intent);
                                } else {
                                    replyDialog.dismiss();
                                    String appKey = NewsAgent.getAppKey();
                                    String uid = NewsAgent.getUserInfo().getUid();
                                    String content = replyContent;
                                    String url1 = url;
                                    String itemId1 = itemId;
                                    String urlLink = null;
                                    // Content and page url are percent-encoded as UTF-8 so they
                                    // fit in query parameters. For example, a space becomes + and
                                    // 你 becomes %E4%BD%A0.
                                    try {
                                        if (content != null) {
                                            content = URLEncoder.encode(content, "UTF-8");
                                        }
                                        urlLink = URLEncoder.encode(url1,"UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    TLog.log("已经登录  提交评论");
                                    // The base comes from the luckygold2.newsPortalUrl property,
                                    // with a default. itemId, commentId and mainReplyId are
                                    // appended as they are, and the query ends with do=submit.
                                    String commentUrl = System.getProperty("luckygold2.newsPortalUrl", "https://r.portal.example/") + "api/item/comment?appkey=" + appKey + "&uid=" + uid + "&content=" + content
                                            + "&itemId=" + itemId1 +"&url="+urlLink+"&replyId="+commentId+"&mainReplyId="+mainReplyId + "&do=submit";

                                    TLog.log("提交评论CommentUrl======="+commentUrl);

                                    // A new client is made for each reply. enqueue runs the call
                                    // off the main thread, so every UI effect in the callbacks
                                    // goes through runOnUiThread.
                                    OkHttpClient okHttpClient = new OkHttpClient();
                                    Request request = new Request.Builder().url(commentUrl).build();
                                    Call call = okHttpClient.newCall(request);
                                    call.enqueue(new Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            TLog.log("评论提交Comment onFailure .........");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(CommentReyActivity.this,"回复失败",Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                        @Override
                                        public void onResponse(Call call, final Response response) throws IOException {
                                            TLog.log("评论提交Comment onResponse .........");
                                            // The body is read once, before the status check, so
                                            // the logged text is available on both success and
                                            // failure.
                                            String jsonData = response.body().string();
                                            TLog.log("getReplayCommentInfo response json=" + jsonData);
                                            if (!response.isSuccessful()) {
                                                showReplyFailed();
                                                return;
                                            }
                                            // An empty body still counts as success: the comment
                                            // list is reloaded and the success toast is shown.
                                            if (!TextUtils.isEmpty(jsonData) && jsonData.length() > 0) {
                                                JSONObject jsonObject = null;
                                                try {
                                                    jsonObject = new JSONObject(jsonData);

                                                    String cmtSum  = jsonObject.getString("cmtSum");
                                                    String supportCount  = jsonObject.getString("supportCount");
                                                    String opposeCount  = jsonObject.getString("opposeCount");
                                                    // This local commentId hides the field and is
                                                    // overwritten on the next line. So the stored
                                                    // mainReplyId key receives the server's mainReplyId,
                                                    // while the activity's commentId and mainReplyId
                                                    // fields stay unchanged. A missing key throws and
                                                    // goes to the catch.
                                                    String commentId  = jsonObject.getString("commentId");
                                                    commentId  = jsonObject.getString("mainReplyId");
                                                    editor.putString("mainReplyId",commentId);
                                                    editor.putString("cmtSum",cmtSum);
                                                    editor.putString("supportCount",supportCount);
                                                    editor.putString("opposeCount",opposeCount);
                                                    editor.commit();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    showReplyFailed();
                                                    return;
                                                }
                                            } else {
                                                TLog.log("onResponse jsonData is null.");
                                            }
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Runs loadComments('init') inside the page, so the
                                                    // new reply appears without reloading the URL.
                                                    webView.loadUrl("javascript:loadComments('init')");
                                                    Toast.makeText(CommentReyActivity.this,"回复成功",Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        }, 1000);
                    }
                });
                replyDialog.show(getSupportFragmentManager(), "dialog");
            }
        });

    }

    private void showReplyFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CommentReyActivity.this, "回复失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initContentView() {
        TLog.log("ContentViewActivity showView....");
        TLog.log("ContentViewActivity showView url=" + url);
        // 评论binding
        new CommentLoader(preferences,editor,url, this, webView, fragmentManager);
        loadItemUrl();
    }

    private void loadItemUrl() {
        TLog.log("ContentViewActivity openItemUrl itemUrl= " + url);
        webView.loadUrl(url);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 开启JavaScript支持
        webSettings.setDomStorageEnabled(true); // 开启DOM
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlLink) {

                boolean falge;

                if (urlLink.equals(urlLink)) {
                    falge = true;
                } else {
                    falge = false;
                    webView.loadUrl(urlLink);
                }
                return falge;
            }

        });
    }

    private void bindShareClick() {
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TLog.log("onClick.........");
                // Puts commentid="data" into an intent, returns it to the caller as RESULT_OK (-1)
                // and closes. ShareCommentViewActivity is named in the intent but not started
                // here.
                Intent intent = new Intent(CommentReyActivity.this, ShareCommentViewActivity.class);
                intent.putExtra("commentid", "data");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                setResult(-1,intent);
               finish();

            }
        });

    }

    private void findViews() {
        if(NewsAgent.as.equals(NewsAgent.getId)){
            webView = (WebView) findViewById(R.id.content_web);
            contentLayout = (LinearLayout) findViewById(R.id.ll_webview_content);
            replyView = (TextView) findViewById(R.id.replay_comment_layout);
        }else{
            webView = (WebView) findViewById(ResourceUtils.getResourceId(this, "id", "content_web"));
            contentLayout = (LinearLayout) findViewById(ResourceUtils.getResourceId(this, "id", "ll_webview_content"));
            replyView = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "replay_comment_layout"));
        }
        // The label uses the same "回复 name：" text as the dialog title built on tap.
        replyView.setText("回复 " + replyName + "：");

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs, then defers to the default handling.
        TLog.log("onActivityResult.........");
        super.onActivityResult(requestCode, resultCode, data);
    }
}
