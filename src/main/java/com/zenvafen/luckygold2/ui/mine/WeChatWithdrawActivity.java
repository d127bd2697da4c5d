/*
 * Handles withdrawing the balance to WeChat. initData starts presenter loads for the withdrawal
 * options and the user's withdrawal count, and sets up a three-column grid that does not scroll;
 * results return through showWithdrawInfo, showWithdrawNum and showWithdrawBalance. Two fields
 * carry state between callbacks: withdrawId, the option to submit, and bindState, the account bind
 * flag. Submit runs the bind dialogs while bindState is 0 and otherwise requests the withdrawal.
 * On success it updates the balance, shows a confirmation and closes the screen after three
 * seconds.
 */
package com.zenvafen.luckygold2.ui.mine;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.a.WithdrawAdapter;
import com.zenvafen.luckygold2.adsadviewlibrary.AdLoader;
import com.zenvafen.luckygold2.adsadviewlibrary.AdManager;
import com.zenvafen.luckygold2.bean.UserInfoBean;
import com.zenvafen.luckygold2.bean.WeChatWithdrawBean;
import com.zenvafen.luckygold2.bean.WithdrawItemBean;
import com.zenvafen.luckygold2.databinding.ActivityWeChatWithdrawBinding;
import com.zenvafen.luckygold2.event.WeChatWithdrawEvent;
import com.zenvafen.luckygold2.presenter.WeChatWithdrawPresenter;
import com.zenvafen.luckygold2.ui.a.PublicBindDialog;
import com.zenvafen.luckygold2.ui.a.SignSuccessTaskDialog;
import com.zenvafen.luckygold2.ui.a.WeChatBindDialog;
import com.zenvafen.luckygold2.utils.ActionViewHelper;
import com.zenvafen.luckygold2.views.GridSpaceItemDecoration;
import com.solrodex.dialog.HintDialog;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.DensityUtils;
import com.solrodex.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeChatWithdrawActivity extends BaseActivity<ActivityWeChatWithdrawBinding, WeChatWithdrawPresenter> {

    private WithdrawAdapter adapter;
    /**
     * Id of the option sent on submit; set from the first loaded option and then from each
     * WeChatWithdrawEvent, and 0 before either happens.
     */
    private int withdrawId;
    /**
     * 0 routes submit into the bind flow, any other value submits the withdrawal; loaded from the
     * server and set to 1 after a bind is acknowledged.
     */
    private int bindState;

    @Override
    protected WeChatWithdrawPresenter createPresenter() {
        return createWeChatPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_we_chat_withdraw;
    }

    @Override
    protected void toolBarTitle(String title) {
        // The incoming title is ignored, so this screen always uses its fixed title.
        super.toolBarTitle("提现");
    }

    protected WeChatWithdrawPresenter createWeChatPresenter() {
        return new WeChatWithdrawPresenter();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread. The event message is used as a position in the adapter's list,
     * so the list must already hold that position when the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeChatWithdrawEvent event) {
        withdrawId = adapter.getData().get(event.getMessage()).getId();
    }

    @Override
    protected void initData() {

        // Placeholder until showWithdrawInfo supplies the real balance.
        mDataBinding.tvBalance.setText("0");

        // 加载提现信息
        getPresenter().loadWithdrawItem("wechat");
        // 加载提现次数
        getPresenter().loadUserInfo();

        adapter = new WithdrawAdapter(new ArrayList<>(), "weChat");
        // Three columns with scrolling turned off, so the grid relies on its surrounding layout;
        // the decoration below adds 15dp gaps between the columns.
        mDataBinding.recyclerView.setLayoutManager(new NoScrollGridLayoutManager(getContext(), 3, false));
        int spacing = DensityUtils.dp2px(getContext(), 15);
        mDataBinding.recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, spacing, false));

        initListeners();
        initAds();
    }


    public void showWithdrawInfo(WithdrawItemBean withdrawItemBean) {

        // Stored so that onNoDoubleClick can choose between the bind flow and the withdrawal
        // request.
        bindState = withdrawItemBean.getIsBand();

        // Appending "" turns the numeric balance into the string formatCountDecimal is given.
        mDataBinding.tvBalance.setText(NumberFormatUtils.formatCountDecimal(withdrawItemBean.getBalance() + ""));
        List<WithdrawItemBean.WithdrawBean> withdraw = withdrawItemBean.getWithdraw();
        // Preselects the first option so a submit without a tap still sends a valid id.
        if (!withdraw.isEmpty()) withdrawId = withdraw.get(0).getId();

        adapter.setData(withdraw, mDataBinding.recyclerView);
    }

    /**
     * Not cancelable, so the button is the only way out, and it closes the activity as well as the
     * dialog.
     */
    public void showDialogAndFinish(String error) {
        HintDialog dialog = new HintDialog(getContext());
        dialog.setCancelable(false);
        dialog.setTitle(error)
                .setButtons(new String[]{"知道了"})
                .setOnHintClickListener(new HintDialog.HintClickListener() {
                    @Override
                    public void onButtonClick(HintDialog hintDialog, int which) {
                        hintDialog.dismiss();
                        finish();
                    }
                }).show();
    }

    public void showWithdrawNum(UserInfoBean userInfoBean) {
        // TextUtils.isEmpty covers both null and "", so either keeps the text already shown.
        if (!TextUtils.isEmpty(userInfoBean.getWithdraw_num())) {
            mDataBinding.tvWithdrawNum.setText(userInfoBean.getWithdraw_num());
        }
    }

    /**
     * Receives the withdrawal result: refreshes the shown balance, then starts the success dialog
     * that finishes the activity.
     */
    public void showWithdrawBalance(WeChatWithdrawBean balance) {
        mDataBinding.tvBalance.setText(NumberFormatUtils.formatCountDecimal(balance.getBalance() + ""));
        showSubmitSuccess();
    }

    public void showBindSuccess() {
        HintDialog dialog = new HintDialog(getContext());
        dialog.setTitle("公众号绑定成功")
                .setButtons(new String[]{"知道了"})
                .setOnHintClickListener(new HintDialog.HintClickListener() {
                    @Override
                    public void onButtonClick(HintDialog hintDialog, int which) {
                        hintDialog.dismiss();
                        // Only after the user taps the button does submit skip the bind dialogs
                        // and go straight to the withdrawal request.
                        bindState = 1;
                    }
                }).show();
    }

    /**
     * 初始化广告
     */
    private void initAds() {
        // Both ad sources add banners to the same container; onDestroy clears it with
        // removeAllViews.
        AdLoader.getInstance(getContext()).addBannerAd(mDataBinding.adContainer);
        AdManager.getInstance(getContext()).addBannerAd(mDataBinding.adContainer);

        // All three listener callbacks are intentionally empty; attaching is enough to show the
        // action view.
        ActionViewHelper.getInstance(getContext()).attach(this, mDataBinding.actionView, new ActionViewHelper.ActionViewListener() {
            @Override
            public void onAction(String message) {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onHide() {

            }
        });
    }

    private void initListeners() {
        mDataBinding.abtOkWeChat.setOnClickListener(this);
    }


    @Override
    protected void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.abt_ok_we_chat:
                // Unbound case: the first dialog leads to the public-account bind dialog. Its
                // send-code action opens WeChat for the user, and confirm refuses an empty or null
                // token with a toast before passing the dialog and token to the presenter.
                if (bindState == 0) {
                    final WeChatBindDialog bindDialog = new WeChatBindDialog(getContext());
                    bindDialog.setListener(new WeChatBindDialog.WeChatBindListener() {
                        @Override
                        public void onBindClick(WeChatBindDialog dialog) {
                            dialog.dismiss();
                            PublicBindDialog publicBindDialog = new PublicBindDialog(getContext());
                            publicBindDialog.setListener(new PublicBindDialog.BindListener() {
                                @Override
                                public void onSendCode(PublicBindDialog dialog) {
                                    openWeChat();
                                }

                                @Override
                                public void onBindConfirm(PublicBindDialog dialog, String token) {
                                    if (TextUtils.isEmpty(token)) {
                                        toast("您还未获取唯一码");
                                        return;
                                    }
                                    getPresenter().bindWeChat(dialog, token);
                                }
                            }).show();
                        }
                    }).show();
                } else {
                    // Sends the selected option id as a string; with no options loaded and no
                    // event received it is still 0.
                    getPresenter().loadWeChatWithdraw(withdrawId + "");
                }
                break;
        }
    }

    private void showSubmitSuccess() {
        SignSuccessTaskDialog dialog = new SignSuccessTaskDialog(getContext());
        dialog.setMessage("提交成功");
        // Touching outside cannot close the dialog, so it stays up for the whole delay below.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // A Handler created with no arguments posts to this thread's looper, here the main thread;
        // after 3000 ms it dismisses the dialog and closes the activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy sits inside the try as well, so an exception from either step is printed
        // and swallowed rather than thrown.
        try {
            super.onDestroy();
            // 释放广告联盟资源
            if (mDataBinding.adContainer != null) {
                mDataBinding.adContainer.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts WeChat's launcher activity explicitly in a new task; when the app is absent
     * startActivity throws ActivityNotFoundException and a toast is shown instead.
     */
    private void openWeChat() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);

            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            toast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    /**
     * Vertical scrolling is allowed only when scrollEnabled is true and GridLayoutManager would
     * also allow it; this screen passes false, so the grid never scrolls.
     */
    class NoScrollGridLayoutManager extends GridLayoutManager {
        private boolean scrollEnabled;

        public NoScrollGridLayoutManager(Context context, int spanCount, boolean scrollEnabled) {
            super(context, spanCount);
            this.scrollEnabled = scrollEnabled;
        }

        @Override
        public boolean canScrollVertically() {
            return scrollEnabled && super.canScrollVertically();
        }
    }
}
