/*
 * Hands this screen to the NewsAgent SDK, which renders news into the activity's root layout,
 * under a fixed toolbar title and with no presenter.
 */
package com.zenvafen.luckygold2.ui.home;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.ActivitySdkInformationBinding;
import com.belratix.newssdk.NewsAgent;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;

public class SDKInformationActivity extends BaseActivity<ActivitySdkInformationBinding,Presenter> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sdk_information;
    }

    @Override
    protected void toolBarTitle(String title) {
        super.toolBarTitle("资讯");
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // init takes two fixed strings, this activity and the container id R.id.layoutRoot.
        // setConfig then passes four flags, which the SDK interprets.
        NewsAgent.init("导航栏","详情页",this,R.id.layoutRoot);
        NewsAgent.setConfig(false,false,true,false);
    }
}
