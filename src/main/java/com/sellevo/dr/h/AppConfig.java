package com.sellevo.dr.h;

/**
 * SDK settings and the app being promoted right now.
 */
public class AppConfig {

	public static class App {
		public String packageName;
		public String appName;
		public String downloadUrl;
	}

	/** The app whose install the SDK is waiting for. */
	public static App currentApp = new App();

	public static String appKey;

	public static String getServerUrl() {
		return System.getProperty("sdk.sellevoServerUrl", "");
	}
}
