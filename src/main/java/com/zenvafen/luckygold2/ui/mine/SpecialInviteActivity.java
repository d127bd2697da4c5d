/*
 * Shows a static invitation-programme screen with no toolbar, a custom status bar colour and no
 * presenter. Its own back icon finishes the activity. A description styled with HTML font colours
 * gives a contact number, and tapping the copy button puts that number on the clipboard and
 * confirms with a toast.
 */
package com.zenvafen.luckygold2.ui.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.ActivitySpecialInviteBinding;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.BarUtils;

public class SpecialInviteActivity extends BaseActivity<ActivitySpecialInviteBinding, Presenter> {

    @Override
    protected void initStatusBar() {
        BarUtils.setStatusBarColor(this, Color.parseColor("#2D134C"), 0);
    }

    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_invite;
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter is created; this screen makes no requests.
        return null;
    }

    @Override
    protected void initData() {
        // With the toolbar disabled, this icon is the screen's only back control here.
        mDataBinding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Html.fromHtml turns the font tags into colour spans, so the contact part stands out from
        // the white text around it.
        mDataBinding.tvQQDes.setText(Html.fromHtml("<font color='#FFFFFF'>成功邀请用户累计超过100人以上，即可联系客服</font><font color='#FA5A4B'>qq：123456789</font><font color='#FFFFFF'>成为特级邀请用户。</font>"));
        mDataBinding.tvClickQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied number must stay the same as the one written in the description
                // above.
                cm.setPrimaryClip(ClipData.newPlainText("msg", "123456789"));
                toast("已复制到剪贴板");
            }
        });
    }
}
