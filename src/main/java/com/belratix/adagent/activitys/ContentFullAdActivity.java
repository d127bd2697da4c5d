/*
 * Full-screen variant of the content ad screen with a title bar and a back control. The parent
 * onCreate runs first and reads the Intent extras; then this layout replaces the content view and
 * its title is filled from those extras. The back control finishes the activity, and the WebView
 * setup runs again against the new layout.
 */
package com.belratix.adagent.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belratix.adagent.b.Logger;
import com.belratix.adagent.b.ResourceUtils;

public class ContentFullAdActivity extends ContentAdActivity {
    private RelativeLayout clickBackView;
    private TextView titleView;
    private RelativeLayout shareView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must stay first, since getContentTitle in initViews depends on getInfo having run there.
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getResourceId(this,"layout","belratix_activity_content_full_ad"));
        initViews();
        bindBackClick();
        super.initWebView();
    }

    private void bindBackClick() {
		clickBackView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				ContentFullAdActivity.this.finish();
			}
		});
	}

	private void initViews() {
        clickBackView= (RelativeLayout) findViewById(ResourceUtils.getResourceId(this,"id","rl_clickback"));
        titleView= (TextView) findViewById(ResourceUtils.getResourceId(this,"id","tv_title"));
        shareView= (RelativeLayout) findViewById(ResourceUtils.getResourceId(this, "id", "rl_clickshare"));
        titleView.setText(super.getContentTitle());
        
        Logger.log("ContentFullAdActivity=====title   "+super.getContentTitle());
        Logger.log("ContentFullAdActivity=====url    "+super.getLinkUrl());
    }
	
	public ContentFullAdActivity(String viewName) {
		super(viewName);
	}
	
	//default constructor
	public ContentFullAdActivity() {
	}
}
