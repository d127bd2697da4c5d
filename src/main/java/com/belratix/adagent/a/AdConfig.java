/*
 * Process-wide holder for ad configuration. getInstance builds one AdConfig on the first call and,
 * on later calls, rebinds that same object to the newest context. The tracking URLs are static
 * fields read from system properties, with defaults given in code.
 */
package com.belratix.adagent.a;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdConfig {

	private static AdConfig instance;
	//广告列表缓存
	private static Map<String,List<Object>> listCache=new ConcurrentHashMap<String,List<Object>>(); 
	
	//广告类型
	public static String typeFullScreen ="开屏";
	public static String typeLargeImage="大图";
	public static String typeFeed="信息流";
	public static String typeDetail="详情";
	public static String typeNone="N";
	
	public static String clickUrlRev= System.getProperty("sdk.adagentClickUrlRev", "http://track.example/promotion/clk");
	public static String clickUrl= System.getProperty("sdk.adagentClickUrl", "http://203.0.113.10:3000/promotion/clk");
	
	//传入application对象 
	public static AdConfig getInstance(Context context){
		if(instance==null){
			instance= createInstance(context);
		} else {
			instance.setContext(context);
		}
		return instance;
	}
	
	/**
	 * Constructs only when no instance exists, so calling it directly never replaces the object
	 * getInstance returns.
	 */
	public static AdConfig createInstance(Context context){
		if(instance==null){
			instance= new AdConfig(context);
		}
		return instance;
	}
	
	//以application 上下文创建App信息实体
	public AdConfig(final Context context){
		setContext(context);
	}
	
	private Context context;
	
	protected void setContext(Context ctx){
		this.context=ctx;
	}
	
}
