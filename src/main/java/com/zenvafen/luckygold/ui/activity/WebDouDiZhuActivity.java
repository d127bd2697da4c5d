/*
 * Asks the server for the card game's address, then loads that address in the web view inherited
 * from WebLinkActivity.
 */
package com.zenvafen.luckygold.ui.activity;

import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;

/**
 * The card game (dou di zhu) page: the server logs the account in and gives the page's address.
 */
public class WebDouDiZhuActivity extends WebLinkActivity {

    @Override
    protected void initData() {
        ApiClient.getInstance().getDDZUrl(this).subscribe(new LoadingSubscriber<String>(this, true) {
            @Override
            public void onNext(String url) {
                // The address goes into the intent before the parent's initData runs, because that
                // method reads the "url" extra; the page loads only once the address arrives.
                getIntent().putExtra("url", url);
                WebDouDiZhuActivity.super.initData();
            }
        });
    }
}
