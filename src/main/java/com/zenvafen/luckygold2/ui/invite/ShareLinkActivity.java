/*
 * Shows an invite link from the launching intent's "url" extra and copies it to the clipboard when
 * the operation button is tapped. The status bar and the toolbar are painted the same color.
 */
package com.zenvafen.luckygold2.ui.invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.ActivityShareLinkBinding;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.BarUtils;

public class ShareLinkActivity extends BaseActivity<ActivityShareLinkBinding, Presenter> {

    @Override
    protected void toolBarTitle(String title) {
        super.toolBarTitle("链接邀请");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_link;
    }

    @Override
    protected void initStatusBar() {
        BarUtils.setStatusBarColor(ShareLinkActivity.this, Color.parseColor("#F95B5C"), 0);
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        Bundle b = getIntent().getExtras();
        // The text in tvContent is exactly what the copy step reads later.
        mDataBinding.tvContent.setText(b.getString("url"));

        mBaseBinding.pagerLoadingInclude.toolbar.setBackgroundColor(Color.parseColor("#F95B5C"));
        // The click is routed to onNoDoubleClick below.
        mDataBinding.tvOperation.setOnClickListener(this);
    }

    @Override
    protected void onNoDoubleClick(View v) {
        // Copies the displayed text as plain text labelled "msg", replacing the current primary
        // clip, then confirms with a toast.
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("msg", mDataBinding.tvContent.getText().toString()));
        toast("已复制到剪贴板");
    }
}
