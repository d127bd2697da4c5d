/*
 * Builds one page of the news list as a WebView, setting up the list bridge and the ad bridge
 * before loading the list url.
 */
package com.belratix.newssdk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belratix.adagent.AdAgent;
import com.belratix.newssdk.NewsAgent;
import com.belratix.newssdk.activity.ContentViewActivity;
import com.belratix.newssdk.itf.CPlusBJsInterface;

/**
 * A page of the news list: a WebView on the list page (NewsAgent.getWebviewUrl()) with the list's
 * bridge _CPLUSB, whose items open the article screen kept under NewsAgent.contentName, and the ad
 * bridge _ADCPLUSB.
 */
public class ContentFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		String url = NewsAgent.getWebviewUrl();
		// The cast needs NewsAgent.init(String, String, Activity, int) to have put a
		// ContentViewActivity under contentName first.
		ContentViewActivity content = (ContentViewActivity) NewsAgent.getContentMap().get(NewsAgent.contentName);
		new CPlusBJsInterface(url, getActivity(), webView, "", "", "", "", content);
		// Both setup calls come before loadUrl, so they are in place when the page starts loading.
		AdAgent.loadH5Ad(getActivity(), webView, NewsAgent.contentName);
		webView.loadUrl(url);
		return webView;
	}
}
