/*
 * Profile-editing screen that fills avatar, nickname, phone and payment-account text from the user
 * info held by the application, and fills them again when a RefreshEvent arrives on the main
 * thread. Taps on rows open the matching screen or a rename dialog; the exit text shows a confirm
 * dialog whose positive button, delivered back through IPositiveButtonDialogListener, removes the
 * stored token and moves to login. EventBus registration in initData is paired with unregistration
 * in onDestroy.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.event.RefreshEvent;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.dialog.RenameDialog;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.RoundImageView;
import com.zenvafen.luckygold.ui.views.UITextView;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.SharedPrefs;
import com.zenvafen.luckygold.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDataActivity extends BaseActivity implements IPositiveButtonDialogListener {
    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.ivAvatar)
    RoundImageView mIvAvatar;
    @Bind(R.id.tvNickName)
    TextView mTvNickName;
    @Bind(R.id.tvPhone)
    TextView mTvPhone;
    @Bind(R.id.tvExit)
    UITextView mTvExit;
    @Bind(R.id.tvAlipay)
    TextView tvAlipay;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_mydata);
    }

    @Override
    protected void initData() {
        // Fills the views once now; later changes arrive as RefreshEvent.
        loadUserInfo();
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.llPhoto, R.id.llNickName, R.id.llPhone,R.id.llPwd, R.id.tvExit, R.id.llAlipay})
    public void onClick(View v) {
        // Second guard on top of the binder's debouncing; a rapid repeat returns before any screen
        // or dialog opens.
        if (isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.llPhoto:
                showActivity(AlbumActivity.class);
                break;
            case R.id.llNickName:
                RenameDialog dialog = new RenameDialog();
                dialog.show(getSupportFragmentManager(), "rename");
                break;
            case R.id.llPhone:
                // Only an unbound phone opens the binding screen; with a phone on record the tap
                // does nothing.
                if (StringUtils.isEmpty(mApplication.userInfo.getPhone())) {
                    showActivity(BindPhoneActivity.class);
                }
                break;
            case R.id.llAlipay:
                showActivity(AlipayActivity.class);
                break;
            case R.id.llPwd:
                showActivity(ChangetPwdActivity.class);
                break;
            case R.id.tvExit:
                // The builder gets this activity, which implements IPositiveButtonDialogListener,
                // so confirming lands in onPositiveButtonClicked; a tap outside does not dismiss
                // the dialog.
                SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                        .setMessage("是否退出登录?").setTitle("提醒").useDarkTheme()
                        .setCancelableOnTouchOutside(false)
                        .setPositiveButtonText("确认")
                        .setNegativeButtonText("取消").show();
                break;
        }
    }


    @Override
    protected void initHeadBar() {
        mHeadbar.initTitle("我的资料");
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        loadUserInfo();
    }

    private void loadUserInfo() {
        // Without user info the views keep their layout defaults.
        if(mApplication.userInfo != null){
            ImageLoader.load(this, mApplication.userInfo.getImage(), mIvAvatar, 0);
            mTvNickName.setText(mApplication.userInfo.getNick_name());
            // An empty phone shows the bind prompt instead, matching the llPhone branch that opens
            // binding only in that case.
            if (!StringUtils.isEmpty(mApplication.userInfo.getPhone())) {
                mTvPhone.setText(mApplication.userInfo.getPhone());
            } else {
                mTvPhone.setText("点击绑定");
            }

            if (!StringUtils.isEmpty(mApplication.userInfo.getAlipay())) {
                tvAlipay.setText(mApplication.userInfo.getAlipay());
            } else {
                tvAlipay.setText("点击绑定");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPositiveButtonClicked(int i) {
        // 退出
        SharedPrefs.getInstance(getApplicationContext()).remove("goodtoken");
        skipActivity(LoginActivity.class);
    }
}
