/*
 * Shows an ad page in the WebView that ContentAdActivity sets up, with a title bar that has back
 * and share buttons. onCreate inflates the layout, then initViews finds the three views, then the
 * parent's initWebView runs, then bindEvents wires the clicks. bindEvents reads the found views,
 * so it must run after initViews. Sharing builds one JSON payload from the parent's title, link
 * and image getters. It hands the string form to the NewsSDKShare stored in NewsAgent's share map
 * under NewsAgent.contentName.
 */
package com.belratix.newssdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belratix.adagent.activitys.ContentAdActivity;
import com.belratix.newssdk.NewsAgent;
import com.belratix.newssdk.R;
import com.belratix.newssdk.sharesdk.NewsSDKShare;
import com.belratix.newssdk.tools.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdShareActivity extends ContentAdActivity {
	private TextView titleView;
	private RelativeLayout backLayout, shareLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When NewsAgent.as equals NewsAgent.getId, the compiled R constant is used. Otherwise the
		// same resource is looked up by name at runtime through ResourceUtils. Every view lookup
		// below repeats this pattern.
		if(NewsAgent.as.equals(NewsAgent.getId)){
			setContentView(R.layout.belratix_activity_ad_share);
		}else{
			setContentView(ResourceUtils.getResourceId(this, "layout", "belratix_activity_ad_share"));
		}
		initViews();
		super.initWebView();
		bindEvents();
	}

	private void bindEvents() {
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdShareActivity.this.finish();
			}
		});
		titleView.setText(super.getTitle());
		// The payload is built once, when events are bound, so every share tap sends the same
		// title, link and image. If a JSONException occurs, the keys already put stay in the
		// object.
		final JSONObject shareJson = new JSONObject();
		try {
			shareJson.put("title", super.getTitle());
			shareJson.put("url", super.getLinkUrl());
			shareJson.put("_IMAGES",super.getImageUrl());
			shareJson.put("type", "ad");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		shareLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
		    	// The share map is read at click time, so the sharer only has to be registered
		    	// under contentName by the time the user taps.
		    	NewsSDKShare share = (NewsSDKShare) NewsAgent.getShareMap().get(NewsAgent.contentName);
		    	share.showShare(shareJson.toString(), AdShareActivity.this);
			}
		});
	}

	private void initViews() {
		if(NewsAgent.as.equals(NewsAgent.getId)){
			backLayout = (RelativeLayout) this.findViewById(R.id.rl_clickback);
		}else{
			backLayout = (RelativeLayout) this.findViewById(ResourceUtils.getResourceId(this, "id", "rl_clickback"));
		}

		if(NewsAgent.as.equals(NewsAgent.getId)){
			titleView = (TextView) this.findViewById(R.id.tv_title);
		}else{
			titleView = (TextView) this.findViewById(ResourceUtils.getResourceId(this, "id", "tv_title"));
		}


		if(NewsAgent.as.equals(NewsAgent.getId)){
			shareLayout = (RelativeLayout) this.findViewById(R.id.rl_clickshare);
		}else{
			shareLayout = (RelativeLayout) this.findViewById(ResourceUtils.getResourceId(this, "id", "rl_clickshare"));
		}

	}

}
