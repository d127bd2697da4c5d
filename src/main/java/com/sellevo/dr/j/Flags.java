package com.sellevo.dr.j;

public class Flags {
	public static volatile boolean initialized = false;
}
