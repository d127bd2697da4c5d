package com.sellevo.dr.i;

/** The process is no app process (a kernel thread, a native daemon). */
public class ProcessException extends Exception {
	public ProcessException(String message) {
		super(message);
	}
}
