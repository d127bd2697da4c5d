/*
 * Static entry point of the ad SDK. init binds the app context, obtains the shared AdConfig, and
 * loads or creates a persisted device uuid. Content ad screens are registered by name in a map
 * that loadH5Ad later passes to a WebView bridge. onAdClickEvent turns a click's JSON into a
 * tracking query string that carries that uuid and sends it asynchronously with OkHttp. All state
 * is static, so init should run before clicks are reported; otherwise uuid is appended as the text
 * null.
 */
package com.belratix.adagent;

import android.content.Context;
import android.webkit.WebView;

import com.belratix.adagent.a.AdConfig;
import com.belratix.adagent.activitys.ContentAdActivity;
import com.belratix.adagent.activitys.ContentFullAdActivity;
import com.belratix.adagent.b.DeviceUtils;
import com.belratix.adagent.b.Logger;
import com.belratix.adagent.webview.AdWebViewBridge;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AdAgent {

	private static Context appContext;
	
	private static boolean debugEnabled=true;
	private static boolean isInited=false;
	
	private static String uuid;

	public static String getUuid() {
		return uuid;
	}
	
	private static Map<String,Object> cacheMap=new HashMap<String,Object>();
	
	/**
	 * Keyed by content view name; registering the same name again replaces the earlier entry.
	 */
	private static Map<String,ContentAdActivity> contentAdMap=new HashMap<String,ContentAdActivity>();
	
	private static Map<String,Object> extraMap=new HashMap<String,Object>();
	private static Map<String,String> stringMap=new HashMap<String,String>();
	
	/**
	 * Holds only the most recently registered content ad.
	 */
	private static ContentAdActivity contentAd=null;
	
	private static ContentFullAdActivity fullContentAd=null;
	
	public static AdConfig config= null;
	
	//广告url
	public static String promotionUrl=System.getProperty("sdk.adagentPromotionUrl", "http://203.0.113.10:3000/promotion?from=m&u=");
	//广告返回数据格式
	public static String dataFormat="json";
	//广告上报平台值，默认是Mobile。
	public static String platformName="Mobile";
	//默认广告宽度与高度。
	public static String defaultWidth="600";
	public static String defaultHeight="800";
	
	public static String flagNo="N";
	public static String flagHorizontal="H";
	public static String flagYes="Y";
	
	public static Boolean enabled=true;
	public static void init(Context ctx){
		try{
			if (isInited){ 
				Logger.log("AdAgent has already initialized.");
				return ;
				}
			Logger.log("AdAgent initializing......");
			appContext= ctx;
			// Marked before the uuid step, so an exception there still leaves the agent counted as
			// initialized, and calling this method again will not retry.
			isInited= true;
			// config is only obtained for a non-null context; otherwise it stays null.
			if(appContext!=null) {
				config= AdConfig.getInstance(appContext);
			}
			//读取uuid，没有则生成并且将uuid保存起来
			try{
				String loadUuid= DeviceUtils.loadUuid(ctx);
				// A null value, the literal text null, or anything under ten characters counts as
				// no stored id. A fresh 32-character MD5 hex id passes this check and is reused on
				// later launches.
				if(loadUuid==null || loadUuid.equalsIgnoreCase("null") || loadUuid.length()<10){
					uuid= DeviceUtils.generateUuid(ctx);
					DeviceUtils.saveUuid(ctx, uuid);
				} else {
					uuid= loadUuid;
				}
			}catch (Throwable e) {
				e.printStackTrace();
				Logger.log("error when proc uuid."+e.toString());
				return;
			}
			
			System.out.println("MAgent isInited="+isInited);
		}catch(Throwable t){
			Logger.logError("init error.", t);
		}
	}
	
	//define js interface to action
		public static void loadH5Ad(Context context,WebView webView,String contentViewName){
			Logger.log("loadH5Ad.........................");
			// If the name was never registered through registerContentAd, the lookup yields null,
			// and that is what the bridge receives.
			new AdWebViewBridge(context,webView,getContentAds().get(contentViewName));
		}
	
	public static void registerContentAd(String contentViewName){
		// Built directly rather than started as an Android activity; it only carries the view name
		// for later lookup.
		contentAd= new ContentAdActivity(contentViewName);
		contentAdMap.put(contentViewName, contentAd);
	}
	
	public static Map<String,ContentAdActivity> getContentAds(){
		return contentAdMap;
	}
	
	public static boolean isDebugEnabled(){
		return debugEnabled;
	}

	/**
	 * Reports an ad click to the click tracking url.
	 * @param context
	 * @param request
	 */
	public static void onAdClickEvent(Context context,String request){
    	if(request==null){
    		Logger.log("ERROR onAdClickEvent req=null!");
    		return;
    	}else{
    		try {
        		// Each getString below throws JSONException when its key is missing, which skips
        		// the report entirely; the catch at the end only prints the trace.
        		JSONObject requestFromJson = new JSONObject(request);
        		
    			String advertisementId = requestFromJson.getString("ad_id");
    	    	String orderId=requestFromJson.getString("order_id");
    	    	String adId = requestFromJson.getString("code_id");
    	    	String adMaterialId = requestFromJson.getString("material_id");
    	    	String adType = requestFromJson.getString("ad_type");
    	    	String adAlternativeFlag =  requestFromJson.getString("is_default");
    	    	String groupId = requestFromJson.getString("group_id");
    	    	String planId = requestFromJson.getString("plan_id");
    	    	String originalUrl = requestFromJson.getString("originality_id");
    	    	String mediaId = requestFromJson.getString("media_id");
    	    	
    	    	StringBuffer sb= new StringBuffer();
    	    	// Values go into the query as read from the JSON, in a fixed key order. For
    	    	// example, ad_id 7 and order_id 9 yield ...&ad_id=7&order_id=9&..., and the query
    	    	// ends with a millisecond timestamp. platform_type is always mobile, whatever
    	    	// platformName holds.
    	    	sb.append(AdConfig.clickUrlRev).append("?")
    	    	.append("uuid").append("=").append(uuid).append("&")
    	    	.append("ad_id").append("=").append(advertisementId).append("&")
    	    	.append("order_id").append("=").append(orderId).append("&")
    	    	.append("code_id").append("=").append(adId).append("&")
    	    	.append("material_id").append("=").append(adMaterialId).append("&")
    	    	.append("ad_type").append("=").append(adType).append("&")
    	    	.append("is_default").append("=").append(adAlternativeFlag).append("&")
    	    	.append("group_id").append("=").append(groupId).append("&")
    	    	.append("plan_id").append("=").append(planId).append("&")
    	    	.append("originality_id").append("=").append(originalUrl).append("&")
    	    	.append("media_id").append("=").append(mediaId).append("&")
    	    	.append("platform_type").append("=").append("mobile").append("&")
    	    	.append("timestamp").append("=").append(System.currentTimeMillis());
    	    	
    	    	String requestUrl=sb.toString();
    	    	OkHttpClient httpClient = new OkHttpClient();
    			final Request request2 = new Request.Builder().url(requestUrl).build();
    			
				Logger.log("ttt getAdJsonData request=" + request2);
				
				// enqueue runs the call on OkHttp's own thread and returns at once; both callbacks
				// only log, so the outcome never reaches the caller.
				httpClient.newCall(request2).enqueue(new Callback() {
					  @Override public void onFailure(Call call, IOException e) {
						  Logger.log("ttt onAdClickEvent onFailure="+String.valueOf(request2));
					  }

					  @Override public void onResponse(Call call, Response response){
					    //获取点击上报返回结果
						  Logger.log("ttt onAdClickEvent onResponse="+response);
					  }
				});
    	    	
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}
	}
}
