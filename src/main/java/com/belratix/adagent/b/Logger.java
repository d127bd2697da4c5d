/*
 * Writes SDK messages and stack traces to standard output, but only while AdAgent reports that
 * debugging is enabled.
 */
package com.belratix.adagent.b;

import com.belratix.adagent.AdAgent;

public class Logger {
	
	public static void log(String line){
		if(AdAgent.isDebugEnabled()){
			System.out.println("adagent newssdklog:"+line);
		}
	}
	
	public static void logError(String remark,Throwable error){
		if(AdAgent.isDebugEnabled()){
			System.out.println("错误："+remark+",详情:");
			error.printStackTrace();
		}
	}
}
