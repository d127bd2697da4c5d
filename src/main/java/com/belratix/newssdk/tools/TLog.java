/*
 * Prints debug output only while NewsAgent.isDebugMode() is true; each overload writes a message
 * or a stack trace, and otherwise does nothing.
 */
package com.belratix.newssdk.tools;

import com.belratix.newssdk.NewsAgent;

public class TLog {
	
	public static void log(String msg) {
		if (NewsAgent.isDebugMode()) {
			System.out.println("ttt newssdklog:" + msg);
		}
	}

	public static void log(Exception e) {
		if (NewsAgent.isDebugMode()) {
			e.printStackTrace();
		}
	}
	
	public static void log(String msg, Throwable t) {
		if (NewsAgent.isDebugMode()) {
			System.out.println("错误：" + msg + ",详情:");
			t.printStackTrace();
		}
	}
	
	public static void main(String[] args) {
	}
	
}
