/*
 * A daily activity screen whose state comes from SummerFightPresenter, with this activity as its
 * SummerFightView. initData creates the presenter and asks for the status. showStatus then sets
 * btOk's text, enabled state and click action, and those clicks call back into the presenter to
 * join or unlock. onJoinSuccess and onBonusSent update the button after the presenter's calls.
 * showShareDialog sets a flag, so onResume asks the presenter to check the share result when the
 * user comes back.
 */
package com.zenvafen.luckygold.ui.activity;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.mvp.presenter.SummerFightPresenter;
import com.zenvafen.luckygold.mvp.view.SummerFightView;
import com.zenvafen.luckygold.model.ShareInfo;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.dialog.ShareDialog;
import com.zenvafen.luckygold.ui.dialog.SummerFightDialog;
import com.zenvafen.luckygold.ui.views.AnimationButton;

public class SummerFightActivity extends BaseActivity implements SummerFightView{


    @Bind(R.id.btOk)
    AnimationButton btOk;

    SummerFightPresenter presenter;
    /**
     * Set once a share dialog has been shown and never cleared here, so every later resume checks
     * the share result again.
     */
    boolean shareOnResume = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only created in initData, hence the null check before releasing it.
        if(presenter!=null){
            presenter.destroy();
        }
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_summer_fight);
    }

    @Override
    protected void setStatusBarColor(int color) {
        // Ignores the colour passed in and always uses 0x06ADDD.
        super.setStatusBarColor(0x06ADDD);
    }

    @Override
    protected void initData() {
        presenter = new SummerFightPresenter(this);
        presenter.loadStatus(this);
    }

    @OnClick(R.id.ivBack)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void showStatus(int status, int num , int joined) {
        // If status is not 1, the button is enabled for joining. If status is 1 and joined is 1,
        // it is disabled as finished. Otherwise it shows the count and unlocks only once num
        // reaches 6. Example: num=4 shows "进行中(4根冰棍)" disabled; num=6 shows "解锁" enabled.
        if(status == 1){
            if(joined == 1){
                btOk.setText("今日任务已完成");
                btOk.setEnabled(false,0);
            }else{
                btOk.setText("进行中(" + num + "根冰棍)");
                btOk.setEnabled(false,0);
                if(num >= 6){
                    btOk.setEnabled(true,0);
                    btOk.setText("解锁");
                    btOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlocking needs confirmation in SummerFightDialog, and the dialog is
                            // dismissed before presenter.unlock is called.
                            new SummerFightDialog(SummerFightActivity.this).setListener(new SummerFightDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    dialog.dismiss();
                                    presenter.unlock(SummerFightActivity.this);
                                }
                            });
                        }
                    });
                }
            }
        }else{
            btOk.setEnabled(true,0);
            btOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.join(SummerFightActivity.this);
                }
            });
        }
    }

    @Override
    public void onJoinSuccess() {
        toast("参与成功");
        btOk.setText("进行中(x0)");
        // Disabled right after joining so the join cannot be sent twice.
        btOk.setEnabled(false,0);
    }

    @Override
    public void onBonusSent() {
        toast("神器奖励已发放至余额");
        btOk.setText("今日活动已完成");
        btOk.setEnabled(false,0);
    }

    @Override
    public void showShareDialog(final JSONObject jsonObject) {
        shareOnResume = true;
        ShareDialog shareDialog = new ShareDialog(this, true);
        shareDialog.showAtLocation(btOk, Gravity.BOTTOM, 0, 0);
        shareDialog.setShareCallback(new ShareDialog.ShareCallback() {
            @Override
            public ShareInfo getShareInfo() {
                // The share content is read from jsonObject only when the dialog asks for it. The
                // share text is the title followed directly by the url.
                String url = jsonObject.getString("url");
                String imgUrl = jsonObject.getString("img_url");
                String share_title = jsonObject.getString("share_title");
                ShareInfo info = new ShareInfo();
                info.setUrl(url);
                info.setIcon(imgUrl);
                info.setTitle(share_title);
                info.setInfo(share_title+url);
                return info;
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs the share check only after a share dialog has been opened, usually on returning
        // from the share target app.
        if(shareOnResume){
            presenter.checkShareResult(this);
        }
    }
}
