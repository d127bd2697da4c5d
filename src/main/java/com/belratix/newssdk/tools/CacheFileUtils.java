/*
 * Stores small key/value settings in properties files under a fixed subfolder of the app's
 * external cache directory, and downloads a URL to a local file. A comma-separated list of
 * collected item ids is kept on top of those files. accessProperty sets the shared cacheDir and
 * then hands off to saveProperty or readProperty, which both build their paths from that field, so
 * they use whatever directory accessProperty last set. isItemCollected and updateCollectList read
 * and write the key "itemIdListStr" in collect.properties through accessProperty. downloadFile
 * stands apart and returns either the local path or the original URL.
 */
package com.belratix.newssdk.tools;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

public class CacheFileUtils {
	
	/**
	 * Null until accessProperty assigns it, and reassigned on every accessProperty call.
	 */
	private static String cacheDir;	//缓存文件的路径
	
	public static String accessProperty(Context context, String value, String type, String key,String fileName) {
		
		// The path ends with a separator, so readProperty can append the file name directly.
		cacheDir = context.getApplicationContext().getExternalCacheDir()+File.separator+"hnews"+ File.separator;
		File file = new File(cacheDir);
		if(!file.exists()){
			TLog.log("ttt !file 不存在！");
			file.mkdir();
		}
		String ret = "";
		// Any type other than "set" reads; a "set" call always returns "".
		if (type.equals("set")) {
			saveProperty( fileName,key, value,context);
		} else {
			ret = readProperty(fileName,key,context);
		}
		return ret;
	}
	
	// 保存属性  filename 文件名 例如：【README.properties】 ，key 键 例如：【infoID】 ，value 值
	public static void saveProperty(String fileName, String key, String value, Context context) {
		try {
			String state = Environment.getExternalStorageState();
			Log.e("TAG", "state");
			// Writes only when external storage is mounted; otherwise it logs and writes nothing.
			if(Environment.MEDIA_MOUNTED.equals(state)) {
				Properties pro = new Properties();
				Log.e("TAG", "pro");
				TLog.log("ttt saveProperties ==" + cacheDir);
				File dir = new File(cacheDir);
				if (!dir.isFile() || !dir.exists()) {
					dir.createNewFile();
				}
				// 文件
				File configFile = new File(dir + File.separator + fileName);
				if (!configFile.exists()) {
					configFile.createNewFile();
				}
				// Opening the stream truncates the file, so after this call it holds at most this
				// one key and every other key is gone.
				FileOutputStream out = new FileOutputStream(configFile);
				// A null or empty value stores nothing, which leaves the file empty; a later read
				// of any key then gets null.
				if(value != null && !"".equals(value)) {
					pro.put(key, value);
					pro.store(out, "");
				}
			} else {
				Log.e("TAG", "Environment");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 读取属性
	public static String readProperty(String fileName, String key,Context context) {
		// Stays "" when the file is missing or reading throws, but getProperty returns null for an
		// absent key, so callers can receive null.
		String tmp = "";
		try {
			Properties pro = new Properties();
			String filePath = cacheDir + fileName;
			TLog.log("ttt readProperties ==" + filePath);
			File configFile = new File(filePath);
			if(configFile.exists()) {    // 判断文件存在与否
				FileInputStream in = new FileInputStream(filePath);
				pro.load(in);
				tmp = pro.getProperty(key);
				TLog.log("readProperties tmp="+tmp);
			} else {
				TLog.log("filePath is null!!!!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tmp;
	}
	
	public static boolean isItemCollected(Context context, String itemId){
		boolean isCollected = false; 
		//先读取收藏列表
		String itemIdListStr = accessProperty(context, "", "get", "itemIdListStr","collect.properties");
		if (!TextUtils.isEmpty(itemIdListStr) && itemIdListStr.length() > 0) {
			// The added commas match whole ids only: with list "12,345" and id "34", ",12,345,"
			// does not contain ",34,".
			if (("," + itemIdListStr + ",").contains("," + itemId + ",")) {
				isCollected = true; 
			}
		}
		return isCollected;
	}
	
	public static void updateCollectList(Context contextContext, String infoId, String opType){
		String itemIdListStrDelete = "";
		String itemIdListStrAdd = "";
		boolean needToAdd = true;
		// 先读取收藏列表
		String itemIdListStr = accessProperty(contextContext, "", "get", "itemIdListStr","collect.properties");
		// Builds two candidate lists in one pass: the delete list leaves out infoId and the add
		// list keeps every id. Example: stored "5,7" and infoId "7" give delete "5" and add "5,7";
		// infoId "9" gives delete "5,7" and add "5,7,9".
		if (!TextUtils.isEmpty(itemIdListStr) && itemIdListStr.length() > 0) {
			String[] itemIdListStrArr = itemIdListStr.split(",");
			// 添加或者删除
			for (int i = 0; i < itemIdListStrArr.length; i++) {
				String id = itemIdListStrArr[i];
				// Always true here, because itemIdListStr was already checked to be non-empty.
				boolean isAdd = !TextUtils.isEmpty(itemIdListStr);
				if(isAdd){
					boolean addToDeleteList = true;
					if (id.equals(infoId)) {
						addToDeleteList = false;
						needToAdd = false; 
					}
					// 如果需要： 添加到 删除列表
					if(addToDeleteList){
						if (TextUtils.isEmpty(itemIdListStrDelete)) {
							itemIdListStrDelete += id;
						} else {
							itemIdListStrDelete += ("," + id);
						}
					}
					// 始终添加到 添加列表
					if (TextUtils.isEmpty(itemIdListStrAdd)) {
						itemIdListStrAdd += id;
					} else {
						itemIdListStrAdd += ("," + id);
					}
				}
			}
			
			if(needToAdd){
				itemIdListStrAdd += ("," + infoId);
			}
			TLog.log("ttt itemIdListStrDelete=" + itemIdListStrDelete);
			TLog.log("ttt itemIdListStrAdd=" + itemIdListStrAdd);
			
			// Removing the last id writes "", which saveProperty turns into an empty file, so
			// isItemCollected later reads null and reports false.
			if("delete".equals(opType)){
				accessProperty(contextContext, itemIdListStrDelete, "set", "itemIdListStr","collect.properties");
			}
			else{
				accessProperty(contextContext, itemIdListStrAdd, "set", "itemIdListStr","collect.properties");
			}
		} else {
			accessProperty(contextContext, infoId, "set", "itemIdListStr","collect.properties");
		}
	}
	
    /**
	 * 下载文件
	 */
	public static String downloadFile(String fileUrl, String savePath){

		HttpURLConnection con = null;
		byte[] buffer = new byte[8096];
		int num;
		TLog.log("fileUrl...............===" + fileUrl);
		String localFileUrl;
		try{
			//打开连接
			URL url = new URL(fileUrl);
			con = (HttpURLConnection) url.openConnection();
			con.connect();

			InputStream is = con.getInputStream();  

			BufferedInputStream bis = new BufferedInputStream(is);  

			//下载文件
			File f = new File(savePath);
			// Missing parent folders and the file itself are created before writing.
			if (!f.exists()) {
				if (!f.getParentFile().exists()) {
					f.getParentFile().mkdirs();
				}
				f.createNewFile();
			}
			FileOutputStream fos = new FileOutputStream(savePath);

			while ((num = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, num);
			}
			fos.close();
			bis.close();
			con.disconnect();
			localFileUrl = savePath;
			TLog.log("aaa " + " savePath ok!!!");
		} catch (Exception e) {
			e.printStackTrace();
			if (null != con) {
				con.disconnect();
			}
			// On any failure the remote URL is returned instead of savePath, so a caller can tell
			// the two outcomes apart by comparing the result with savePath.
			localFileUrl = fileUrl;
			TLog.log("aaa fileUrl err!!!");
		}

		//本地url
		return localFileUrl;
	}
}
