/*
 * Shows a contact screen with three rows. Tapping a row copies the text of that row's label to the
 * clipboard under the label "msg" and confirms with a toast.
 */
package com.zenvafen.luckygold2.ui.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.databinding.ActivityConnectionBinding;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;

public class ConnectionActivity extends BaseActivity<ActivityConnectionBinding, Presenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connection;
    }

    @Override
    protected void toolBarTitle(String title) {
        super.toolBarTitle("联系我们");
    }

    @Override
    protected Presenter createPresenter() {
        // The screen loads nothing, so it has no presenter.
        return null;
    }

    @Override
    protected void initData() {
        // Each row routes its click to onNoDoubleClick, which tells the rows apart by view id.
        mDataBinding.llConnect1.setOnClickListener(this);
        mDataBinding.llConnect2.setOnClickListener(this);
        mDataBinding.llConnect3.setOnClickListener(this);
    }

    @Override
    protected void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.ll_connect1:
                // Each case copies only the text of its own label, so adding a row needs a new
                // case with its own id and text view.
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setPrimaryClip(ClipData.newPlainText("msg", mDataBinding.tvConnect1.getText().toString()));//将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                toast("已复制到剪贴板");
                break;
            case R.id.ll_connect2:
                ClipboardManager clip2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clip2.setPrimaryClip(ClipData.newPlainText("msg", mDataBinding.tvConnect2.getText().toString()));//将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                toast("已复制到剪贴板");
                break;
            case R.id.ll_connect3:
                ClipboardManager clip3 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clip3.setPrimaryClip(ClipData.newPlainText("msg", mDataBinding.tvConnect3.getText().toString()));//将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                toast("已复制到剪贴板");
                break;

        }
    }
}
