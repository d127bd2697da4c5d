/*
 * Shows a news article page supplied by the parent content activity and adds a bottom bar for
 * reading and writing comments, sharing the item and marking it as a favorite. Setup runs from
 * onCreate through initView and initComment to the parent's showView. Once the parent passes the
 * article JSON to onLoaded, the item id is stored, the favorite icon is set and the listeners are
 * attached again. A Handler fetches the comment count over HTTP every second until one response
 * parses, then clears its own queue. onResume, refreshCommentNum, onNewIntent and a successful
 * comment post restart that poll, and onDestroy stops it.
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
 * Expects the parent to call onLoaded with the article JSON and loadTopicID with topic data. Many
 * handlers read itemId, which stays null until onLoaded runs.
 */
public class ShareContentViewActivity extends ContentViewActivity {

	/**
	 * Last count from the count endpoint. It is written on the OkHttp callback thread and read
	 * inside the runOnUiThread block that displays it.
	 */
	long conmmentsNum;
	private Context ctx;
	public CommentDialog dialog;
	/**
	 * Share payload. It starts empty and is replaced by the loaded article JSON in onLoaded. Each
	 * run of initCommentListener adds url, spot, set and mid to it, and the share button
	 * serializes whatever it holds at click time.
	 */
	private JSONObject object;
	private WebView webView;
	private ImageView action_view_comment;
	private TextView write_comment_layout;
	private TextView action_comment_count;
	private ImageView action_repost;
    private ImageView action_favor;
	private DetailListviews lv_listview;
	private TextView tv_after;
	private LinearLayout linear_share;
	/**
	 * Cached favorite state. It is re-read from CacheFileUtils before every toggle, so this copy
	 * is never the only source.
	 */
	boolean isCollect;
	private String title;
	Bitmap enableLogo;
	/**
	 * Stays the empty string unless the loaded JSON carries an _IMAGES key.
	 */
	String imagesUrl = "";
	private LinearLayout linearLayout;
	/**
	 * Set by loadTopicID; in the code here it is only written to the log.
	 */
	private long topic_id;
	private String itemId;
	private TextView tv_content_title;
	private String url;

	private ImageView miv_searchcontent_back;


	private SharedPreferences sp;

	private SharedPreferences.Editor edit;
	private SharedPreferences comment;
	/**
	 * Polls the comment count. Each message 0 starts one asynchronous fetch and schedules the next
	 * in 1000 ms, giving one fetch per second until getCommentsNums clears the queue after a
	 * parsed response. A failed or unparseable fetch leaves the chain running.
	 */
	Handler mTimeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				getCommentsNums();
				sendEmptyMessageDelayed(0, 1000);
				break;
			}
		}
	};

	/**
	 * The framework instantiates activities through a no-argument constructor; this one passes an
	 * empty content name to the parent.
	 */
	public ShareContentViewActivity() {
		super("");
	}

	public ShareContentViewActivity(String contentName) {
		super(contentName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TLog.log("onCreate................");
		sp=getSharedPreferences("data", Context.MODE_PRIVATE);

		NewsAgent.setHas_comment("hc");
		TLog.log("ttt ShareCommentViewActivity has_comment="+NewsAgent.getHas_comment());

		ctx = this.getApplicationContext();

		TLog.log("ttt ShareCommentViewActivity onCreate=");
		TLog.log("ttt ShareCommentViewActivity url=" + super.getUrl());
		object = new JSONObject();

		url = super.getUrl();
		// Remote WebView debugging is turned on only for debuggable builds, and only on API 19 and
		// above, where setWebContentsDebuggingEnabled exists.
		if (Build.VERSION.SDK_INT >= 19
				&& (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
			WebView.setWebContentsDebuggingEnabled(true);

		// When NewsAgent.as equals NewsAgent.getId, the compiled R ids are used. Otherwise every
		// layout, view, drawable and style is looked up by name through ResourceUtils at run time.
		// The same split recurs in each view method below.
		if (NewsAgent.as.equals(NewsAgent.getId)) {
			this.setContentView(R.layout.belratix_customcomment_content);
		} else {
			int resourceId = ResourceUtils.getResourceId(this, "layout",
					"belratix_sharecomment_content");
			this.setContentView(resourceId);
		}
		initInfos();

	}

	/**
	 * The order matters: views must be bound before initComment attaches listeners to them, and
	 * the page is shown last. Here initComment runs while itemId is still null, and it runs again
	 * from onLoaded.
	 */
	public void initInfos() {
		//初始化View
		this.initView();
		//初始化评论
		this.initComment();
		//显示View
		super.showView();

	}
	/**
	 * Must run after setContentView, because the lookups search the inflated layout. It ends by
	 * binding the comment bar through initCommentView.
	 */
	private void initView(){

		if (NewsAgent.as.equals(NewsAgent.getId)){
			action_favor = (ImageView) findViewById(R.id.action_favor);
			miv_searchcontent_back = (ImageView) findViewById(R.id.iv_searchcontent_back);
			tv_after = (TextView) findViewById(R.id.tv_content_after);
			linearLayout = (LinearLayout) findViewById(R.id.ll_webview_content);
			tv_content_title=(TextView)findViewById(R.id.tv_content_title);
		}else {
			action_favor = (ImageView) findViewById(ResourceUtils.getResourceId(this, "id",
					"action_favor"));
			miv_searchcontent_back = (ImageView) findViewById(ResourceUtils.getResourceId(this, "id",
					"iv_searchcontent_back"));
			tv_after = (TextView) findViewById(ResourceUtils.getResourceId(this, "id",
					"tv_content_after"));
			linearLayout = (LinearLayout) findViewById(ResourceUtils.getResourceId(this, "id",
					"ll_webview_content"));
			tv_content_title=(TextView)findViewById(ResourceUtils.getResourceId(this, "id",
					"tv_content_title"));
		}
		initCommentView();
	}
	/**
	 * Binds the comment bar views that initCommentListener and getCommentsNums use later.
	 */
	private void initCommentView(){
		if (NewsAgent.as.equals(NewsAgent.getId)) {
			write_comment_layout = (TextView) findViewById(R.id.write_comment_layout);
			action_comment_count = (TextView) findViewById(R.id.action_comment_count);
			action_repost = (ImageView) findViewById(R.id.action_repost);
			lv_listview = (DetailListviews) findViewById(R.id.lv_listview);
			action_view_comment = (ImageView) findViewById(R.id.action_view_comment);
		} else {
			write_comment_layout = (TextView) findViewById(ResourceUtils
					.getResourceId(this, "id", "write_comment_layout"));
			action_comment_count = (TextView) findViewById(ResourceUtils
					.getResourceId(this, "id", "action_comment_count"));
			action_repost = (ImageView) findViewById(ResourceUtils
					.getResourceId(this, "id", "action_repost"));
			lv_listview = (DetailListviews) findViewById(ResourceUtils
					.getResourceId(this, "id", "lv_listview"));
			action_view_comment = (ImageView) findViewById(ResourceUtils
					.getResourceId(this, "id", "action_view_comment"));
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		TLog.log("onResume................");
		// Starts another count poll each time the screen returns to the foreground.
		mTimeHandler.sendEmptyMessageDelayed(0, 1000);
		sp=getSharedPreferences("data", Context.MODE_PRIVATE);
		TLog.log("onResume..sp.............."+sp);
		// The data preferences file holds the last comment state. The presence of mainReplyId is
		// the trigger, and any missing sibling key is read as an empty string.
		if(sp.contains("mainReplyId")){
			final String cmtSum=sp.getString("cmtSum", "");
			String supportCount=sp.getString("supportCount", "");
			String opposeCount=sp.getString("opposeCount", "");
			String mainReplyId=sp.getString("mainReplyId", "");
			String isSupport=sp.getString("isSupport", "");
			String isDelete=sp.getString("isDelete", "");

			TLog.log("cmtSum======="+cmtSum+",mainReplyId="+mainReplyId);

			// This local object shadows the share payload field, so that field is untouched.
			// Example: cmtSum "3" and mainReplyId "42" produce
			// {"cmtSum":"3",...,"commentId":"42",...}; the key is renamed from mainReplyId to
			// commentId.
			JSONObject object = new JSONObject();
			try {
				object.put("cmtSum",cmtSum);
				object.put("supportCount",supportCount);
				object.put("opposeCount",opposeCount);
				object.put("commentId",mainReplyId);
				object.put("isSupport",isSupport);
				object.put("isDelete",isDelete);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			final String json=object.toString();
			TLog.log("json======="+json);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The JSON text is placed inside single quotes, so the page's refreshCommentNo
					// receives it as a string and has to parse it itself.
					getWebView().loadUrl("javascript:refreshCommentNo('" + json + "')");
				}
				});
		}
	}

	/**
	 * Only sets the favorite icon from the stored collect state. It does nothing while itemId is
	 * null, which is the case until onLoaded has run.
	 */
	private void initListener() {
		TLog.log("itemId============================="+itemId);

		if(itemId!=null) {
			isCollect=CacheFileUtils.isItemCollected(this,itemId);
			TLog.log("isCollect========"+isCollect);
			// Posted with runOnUiThread so the icon changes on the UI thread, whichever thread
			// called this method.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(NewsAgent.as.equals(NewsAgent.getId)){
						if(isCollect){
							action_favor.setImageResource(R.drawable.belratix_shoucang_true);
						}else{
							action_favor.setImageResource(R.drawable.belratix_shoucang_false);
						}
					}else{
						if(isCollect){
							action_favor.setImageResource(ResourceUtils
									.getResourceId(ShareContentViewActivity.this, "drawable",
											"belratix_shoucang_true"));
						}else{
							action_favor.setImageResource(ResourceUtils
									.getResourceId(ShareContentViewActivity.this, "drawable",
											"belratix_shoucang_false"));
						}
					}

				}
			});
		}
	}

	/**
	 * Attaches the bar's listeners and fills the share payload. initComment calls it both at
	 * creation and after onLoaded, so each listener is replaced rather than added. The url, spot,
	 * set and mid keys land in whichever payload is current.
	 */
	private void initCommentListener() {

		TLog.log("初始化评论监听事件..................................................initCommentListener...................");

		action_view_comment.setOnClickListener(new View.OnClickListener() {
			//查看评论
			@Override
			public void onClick(View v) {
				// Scrolls the page to its comments through the page's doAnchor function, then
				// records a comment event with empty text, id and status.
				getWebView().loadUrl("javascript:doAnchor()");

				CommentEvent("", "", "");
			}
		});
		write_comment_layout.setOnClickListener(new View.OnClickListener() {
			//写评论
			@Override
			public void onClick(View v) {

				// A new dialog is built on every tap and kept in the public field, so the delayed
				// submit runnable can hide its keyboard and dismiss it.
				dialog = new CommentDialog("我来说两句：",
						new CommentDialog.CommentDialogListener() {

					@Override
					public void onSubmit(final String content) {
						 // The one-second delay runs on a Handler bound to the looper of the
						 // thread that calls onSubmit. When the user is not logged in, the dialog
						 // is left open and the login activity is started instead.
						 new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								dialog.hideKeyboard();
								TLog.log("登录对象是否为空userInfo=======");
								TLog.log("登录状态======="+NewsAgent.getUserInfo().isLogin());
								if (NewsAgent.getUserInfo().isLogin()) {
									dialog.dismiss();
									TLog.log("已经登录  提交评论");
									String appKey = NewsAgent.getAppKey();
									String uid = NewsAgent.getUserInfo().getUid();
									String commentText=content;
									String itemId = ShareContentViewActivity.this.itemId;
									String encurl=null;
									// The comment text and the page url are URL-encoded as UTF-8
									// so they survive as query values. A null comment is not
									// encoded, and string concatenation turns it into the text
									// null in the query.
									try {
										if (commentText != null) {
											commentText = URLEncoder.encode(commentText, "UTF-8");
										}
										encurl = URLEncoder.encode(ShareContentViewActivity.this.url, "UTF-8");
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									// The base address comes from a system property, with a
									// built-in default when the property is absent. The submit is
									// a GET with every field in the query string.
									String commentUrl = System.getProperty("luckygold2.newsFeedhubUrl", "https://r.feedhub.example/") + "api/item/comment" +
											"?appkey=" + appKey
											+"&uid=" + uid
											+ "&content=" + commentText
											+ "&itemId=" + itemId
											+ "&url=" + encurl
											+ "&do=submit";
									TLog.log("提交评论CommentUrl======="+commentUrl);
									OkHttpClient client = new OkHttpClient();
									Request request=new Request.Builder()
											.url(commentUrl)
											.build();
									// enqueue runs the request on OkHttp worker threads, so both
									// callbacks switch to the UI thread before touching the
									// WebView or showing a toast.
									client.newCall(request).enqueue(new Callback() {
										@Override
										public void onFailure(Call call, IOException e) {
											TLog.log("评论提交Comment onFailure .........");
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													Toast.makeText(ShareContentViewActivity.this,"评论失败",Toast.LENGTH_SHORT).show();
												}
											});
										}

										// An error status is a failure; otherwise the count poll is
										// restarted, the page reloads its comments and the success
										// toast is shown.
										@Override
										public void onResponse(Call call, Response response){
											TLog.log("评论提交Comment onResponse .........");
											if (!response.isSuccessful()) {
												// onFailure never reads its exception, so passing
												// null here only reuses the failure toast.
												onFailure(call, null);
												return;
											}
											//刷新评论总数
											mTimeHandler.sendEmptyMessageDelayed(0,1000);
											//刷新评论页面
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													getWebView().loadUrl("javascript:loadComments('init')");
													Toast.makeText(ShareContentViewActivity.this,"评论成功",Toast.LENGTH_SHORT).show();
												}
											});

										}
									});

								} else {
									TLog.log("没有登录");
									Class loginClass = NewsAgent.getLoginClass();
									TLog.log("Class======================="+loginClass);
									Intent intent = new Intent(ShareContentViewActivity.this,
											loginClass);
									startActivity(intent);
								}
							}
                        },1000);
					}
				});

				dialog.show(getSupportFragmentManager(), "dialog");
			}

		});
		// Reads url again from the parent rather than from the field. If a JSONException occurs,
		// it is only printed, and the payload keeps whatever keys were added before it.
		String url = super.getUrl();
		try {
			object.put("url", url);
			object.put("spot", super.getSpotTag());
			object.put("set", super.getSet());
			object.put("mid", super.getMenuId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		action_repost.setOnClickListener(new View.OnClickListener() {
			//分享
			@Override
			public void onClick(View v) {
				// The share handler is looked up by the current content name, and the entry is
				// cast to NewsSDKShare before showShare receives the payload.
				NewsSDKShare newsSdkShare= (NewsSDKShare) NewsAgent.getShareMap().get(NewsAgent.contentName);
				newsSdkShare.showShare(object.toString(),ShareContentViewActivity.this);
			}
		});

        action_favor.setOnClickListener(new View.OnClickListener() {
            //收藏
            @Override
            public void onClick(View v) {
            	// The state is re-read from storage on every tap, so the toggle follows the stored
            	// collection even if another screen changed it.
            	isCollect=CacheFileUtils.isItemCollected(ShareContentViewActivity.this,itemId);
				TLog.log("action_favor==========="+isCollect);
				TLog.log("item......."+"=="+itemId);
				if (isCollect) {
					//如果收藏夹中已收藏就取消收藏
					CacheFileUtils.updateCollectList(ShareContentViewActivity.this, itemId, "delete");//同步取消收藏
					Toast.makeText(getApplication(), "取消收藏!", Toast.LENGTH_SHORT).show();
					if(NewsAgent.as.equals(NewsAgent.getId)){
						action_favor.setImageResource(R.drawable.belratix_shoucang_false);
					}else{
						action_favor.setImageResource(ResourceUtils.getResourceId(
								ShareContentViewActivity.this, "drawable", "belratix_shoucang_false"));
					}
				}else{
					CacheFileUtils.updateCollectList(ShareContentViewActivity.this, itemId, "add");//同步收藏
					Toast.makeText(getApplication(), "收藏成功!", Toast.LENGTH_SHORT).show();
					if(NewsAgent.as.equals(NewsAgent.getId)){
						action_favor.setImageResource(R.drawable.belratix_shoucang_true);
					}else{
						action_favor.setImageResource(ResourceUtils.getResourceId(
								ShareContentViewActivity.this, "drawable", "belratix_shoucang_true"));
					}
				}

				//收藏同步
				if(NewsAgent.getUserInfo().getUid() != null){
					//获取收藏的新闻

					String fileName="collect.properties";
					String key="itemIdListStr";
					// The sync sends the whole stored id list from collect.properties, not just
					// this item, appended to the query as stored. Nothing is sent when the user
					// has no uid.
					String itemIdListStr=CacheFileUtils.accessProperty(ShareContentViewActivity.this, "","get", key, fileName);
					String uid = NewsAgent.getUserInfo().getUid();
					String collectUrl = System.getProperty("luckygold2.newsFeedhubUrl", "https://r.feedhub.example/") + "api/item/collectReset"+
							"?appkey="+NewsAgent.getAppKey()
							+"&uid="+uid
							+"&item=";

					String resetCollectCmtUrl=collectUrl+itemIdListStr;
					synchronizedCollections(resetCollectCmtUrl);
				}

            }
        });
	}

	/**
	 * Checks the uid again before sending. Both callbacks only show a toast, and any completed
	 * response, whatever its status code, shows the success message.
	 */
	private void synchronizedCollections(String resetCollectCmtUrl) {
		TLog.log("收藏collectUrl========"+resetCollectCmtUrl);
		if(NewsAgent.getUserInfo().getUid() != null) {
			OkHttpClient client = new OkHttpClient();
			Request request=new Request.Builder()
					.url(resetCollectCmtUrl)
					.build();
			client.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					TLog.log("收藏重置 onFailure .........");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(ShareContentViewActivity.this,"收藏失败",Toast.LENGTH_SHORT).show();
						}
					});
				}

				@Override
				public void onResponse(Call call, Response response){
					TLog.log("收藏重置 onResponse ........."+response.toString());
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(ShareContentViewActivity.this,"收藏成功",Toast.LENGTH_SHORT).show();
						}
					});
				}
			});
		}
    }

	/**
	 * Builds a bottom menu as a full-width, content-height popup anchored to the first child of
	 * the root content view. Tapping the blank rl_main area or the cancel button dismisses it. The
	 * album button opens CollectViewActivity and then dismisses the popup.
	 */
	private void showPopWindow() {
		// 得到contentView
		ViewGroup content = (ViewGroup) this.findViewById(android.R.id.content);
		View mPopupWindowView = content.getChildAt(0);

		RelativeLayout mRelativeLayout;
		Button mButtonAlbum;
		Button mButtonCancel;
		View contentView;
		if(NewsAgent.as.equals(NewsAgent.getId)){
			// 得到PopupWindow的布局View
			contentView = View.inflate(ShareContentViewActivity.this,
					R.layout.belratix_pop_menu, null);
			mRelativeLayout = (RelativeLayout) contentView
					.findViewById(R.id.rl_main);
			mButtonAlbum = (Button) contentView
					.findViewById(R.id.btn_camera_pop_album);
			mButtonCancel = (Button) contentView
					.findViewById(R.id.btn_camera_pop_cancel);
		}else{
			int resourceId_pop = ResourceUtils.getResourceId(this, "layout",
					"belratix_pop_menu");
			// 得到PopupWindow的布局View
			contentView = View.inflate(ShareContentViewActivity.this,
					resourceId_pop, null);
			int resourceId_rl = ResourceUtils.getResourceId(this, "id", "rl_main");
			mRelativeLayout = (RelativeLayout) contentView
					.findViewById(resourceId_rl);
			TLog.log("rl_main................=="+mRelativeLayout);
			int btn_camera_pop_album = ResourceUtils.getResourceId(this, "id",
					"btn_camera_pop_album");
			mButtonAlbum = (Button) contentView
					.findViewById(btn_camera_pop_album);
			int btn_camera_pop_cancel = ResourceUtils.getResourceId(this, "id",
					"btn_camera_pop_cancel");
			mButtonCancel = (Button) contentView
					.findViewById(btn_camera_pop_cancel);
		}

		// 获取屏幕信息
		DisplayMetrics dm = getResources().getDisplayMetrics();
		final int screenWidth = dm.widthPixels;
		final int screenHeight = dm.heightPixels;

		// 新建PopupWindow对象：布局View、宽度、高度
		final PopupWindow mPopupWindow = new PopupWindow(contentView,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

		// 通过mPopupWindow设置动画
		if(NewsAgent.as.equals(NewsAgent.getId)){
			mPopupWindow.setAnimationStyle(R.style.AnimBottom);
		}else{
			int resourceId = ResourceUtils.getResourceId(this, "style",
					"AnimBottom");
			mPopupWindow.setAnimationStyle(resourceId);
		}
		// 点击布局空白处关闭
		mRelativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		mButtonAlbum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(ShareContentViewActivity.this,CollectViewActivity.class);
				startActivity(intent);
				mPopupWindow.dismiss();
			}
		});

		mButtonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		// The popup is not focusable, but touches outside it dismiss it. The second
		// setBackgroundDrawable replaces the first, leaving the translucent color as the
		// background.
		mPopupWindow.setFocusable(false);
		// 设置允许在外点击消失
		mPopupWindow.setOutsideTouchable(true);
		// 设置PopupWindow的背景
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

		// 设置背景色半透明
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));

		// 设置PopupWindow显示的位置
		mPopupWindow.showAtLocation(mPopupWindowView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}


	/**
	 * Attaches the listeners and starts a count poll. Each call queues another delayed message, so
	 * two calls run two chains until the next parsed response clears both.
	 */
	public void initComment() {
		this.initCommentListener();
		mTimeHandler.sendEmptyMessageDelayed(0, 1000);
	}


	/**
	 * Builds the event JSON for a comment action. replyId is fixed at "0", and event and stype are
	 * fixed at comment and submit, so only the text, id and status change per call. The record
	 * goes to MAgent.a under the comment and Recomm_comment tags, and a JSONException skips that
	 * call.
	 */
	public void CommentEvent(String commentText, String commentId, String status) {

		JSONObject object = new JSONObject();
		try {
			object.put("spot", super.getSpotTag());
			object.put("set", super.getSet());
			object.put("item", itemId);
			object.put("mid", super.getMenuId());
			object.put("replyId", "0");
			object.put("commentId", commentId);
			object.put("commentText", commentText);
			object.put("event", "comment");
			object.put("stype", "submit");
			object.put("status", status);
			object.put("sdkv", "android_" + NewsAgent.getLibv());
			MAgent.a(ShareContentViewActivity.this, "comment", "Recomm_comment",
					object.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}



	@Override
	public void onDestroy() {
		super.onDestroy();
		TLog.log("ShareCommentViewActivity     onDestroy");
		// Removes every queued poll message so no fetch is scheduled after the activity is gone. A
		// request already in flight still completes.
		mTimeHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void refreshCommentNum() {
		TLog.log("ShareCommentViewActivity......");
		// Called by the parent; starts another count poll chain.
		mTimeHandler.sendEmptyMessageDelayed(0, 1000);
	}

	@Override
	public void onLoaded(JSONObject json) {
		// The field is replaced before any key is read. So even when a required key is missing and
		// parsing stops, the share payload is already the loaded JSON.
		this.object = json;
		TLog.log("json===================================="+json.toString());

		if (json != null && "NEWSSDK".equals("NEWSSDK") && json != null) {
			try {
				if (json.has("_IMAGES")){
					imagesUrl=json.getString("_IMAGES");
				}
				// fmedia is read only as a requirement: its value is discarded, but a missing key
				// throws and skips item_id and the listener setup. title is read before item_id,
				// so a missing title also leaves itemId unset.
				json.getString("fmedia");
				title = json.getString("title");
				itemId = json.getString("item_id");

				TLog.log("url=============================================="+url);
				// With itemId known, the favorite icon is set, the listeners are attached again
				// and another poll starts.
				this.initListener();
				this.initComment();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void loadTopicID(JSONObject json) {
		TLog.log("ShareCommentViewActivity loadTopicID==========="+json.toString());

		if (json != null) {
			try {
				// A missing topic_id, or one that cannot be read as a number, throws and leaves
				// the earlier value, which is 0 at first.
				topic_id = json.getLong("topic_id");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fetches the count for itemId; before onLoaded runs, itemId is null and is sent as the text
	 * null. On a response, cmtSum is parsed and shown, then the whole handler queue is cleared,
	 * which ends the poll. A network failure, or a body without a numeric cmtSum, leaves the poll
	 * running, so the next tick tries again.
	 */
	private void getCommentsNums() {
		String CommentsNumUrl = System.getProperty("luckygold2.newsFeedhubUrl", "https://r.feedhub.example/") + "api/item/commentCount?appkey=" + NewsAgent.getAppKey() + "&itemId=" + itemId;
		TLog.log("评论页面CommentsNumUrl===="+CommentsNumUrl);

		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder().url(CommentsNumUrl).build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				TLog.log("评论数量Comment onFailure .........");
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				TLog.log("评论数量Comment onResponse .........");
				try {
					JSONObject json = new JSONObject(response.body().string());
					TLog.log("评论数量Comment onResponse ........."+json.toString());
						 conmmentsNum=json.getLong("cmtSum");
						TLog.log("cmtSum==================="+conmmentsNum);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Both branches make the count visible and set its text, so a
								// count of zero shows as 0 rather than being hidden.
								if(conmmentsNum>0){
									action_comment_count.setVisibility(View.VISIBLE);
									TLog.log("commentCount==================="+conmmentsNum);
									action_comment_count.setText(String.valueOf(conmmentsNum));//显示评论
								}else{
									action_comment_count.setVisibility(View.VISIBLE);
									TLog.log("commentCount==================="+conmmentsNum);
									action_comment_count.setText(String.valueOf(conmmentsNum));//显示评论
								}
							}
						});
						//删除队列
						mTimeHandler.removeCallbacksAndMessages(null);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		// Runs right after enqueueing, before any response has arrived.
		TLog.log("topic_id==================="+topic_id);
	}


	@Override
	protected void onNewIntent(Intent intent) {
		TLog.log("onNewIntent=======");
		super.onNewIntent(intent);
		// Binds the views again, shows the page and starts a poll for the new intent. The
		// listeners are not attached again here.
		this.ctx = this.getApplicationContext();

		TLog.log("ttt APP onCreate=");
		TLog.log("ttt APP url=" + super.getUrl());
		initView();
		super.showView();
		mTimeHandler.sendEmptyMessageDelayed(0, 1000);
	}
}
