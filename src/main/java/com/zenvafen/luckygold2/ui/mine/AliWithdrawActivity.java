/*
 * Runs the Alipay withdrawal screen. On start it asks the presenter for the "alipay" withdraw
 * options and for user info. showWithdrawInfo and showWithdrawNum take those responses and fill in
 * the balance, the prefilled account and name, and a three-column grid of amounts. Tapping a grid
 * item arrives as an AliPayWithdrawEvent whose message is an adapter position, and that item's id
 * becomes withdrawId. Submitting checks that both text fields are filled and then sends only
 * withdrawId. Success shows a dialog that closes the screen after three seconds; failures show a
 * hint dialog whose buttons depend on the exact message text.
 */
package com.zenvafen.luckygold2.ui.mine;

import android.content.Context;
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
import com.zenvafen.luckygold2.databinding.ActivityAliWithdrawBinding;
import com.zenvafen.luckygold2.event.AliPayWithdrawEvent;
import com.zenvafen.luckygold2.presenter.AliWithdrawPresenter;
import com.zenvafen.luckygold2.ui.a.SignSuccessTaskDialog;
import com.zenvafen.luckygold2.ui.home.AppExperienceActivity;
import com.zenvafen.luckygold2.utils.ActionViewHelper;
import com.zenvafen.luckygold2.views.GridSpaceItemDecoration;
import com.solrodex.dialog.HintDialog;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.DensityUtils;
import com.solrodex.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AliWithdrawActivity extends BaseActivity {
    private WithdrawAdapter withdrawAdapter;
    /**
     * Id of the chosen withdraw option. It stays 0 until showWithdrawInfo preselects the first
     * option or a grid tap replaces it, and it is sent as text on submit.
     */
    private int withdrawId;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ali_withdraw;
    }

    @Override
    protected void toolBarTitle(String title) {
        super.toolBarTitle("提现");
    }

    protected AliWithdrawPresenter newPresenter() {
        return new AliWithdrawPresenter();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AliPayWithdrawEvent aliPayWithdrawEvent) {
        // The event's message is a position in the adapter's current list, so it must index the
        // data shown when the tap happened; for example, message 2 picks the third option's id.
        withdrawId = ((WithdrawItemBean.WithdrawBean) withdrawAdapter.getData().get(aliPayWithdrawEvent.getMessage())).getId();
    }

    @Override
    protected void initData() {
        ((ActivityAliWithdrawBinding) mDataBinding).tvBalance.setText("0");
        ((AliWithdrawPresenter) getPresenter()).loadWithdrawItems("alipay");
        ((AliWithdrawPresenter) getPresenter()).loadUserInfo();
        // Starts empty; showWithdrawInfo replaces its data with the server's options.
        this.withdrawAdapter = new WithdrawAdapter(new ArrayList(), "aliPay");
        ((ActivityAliWithdrawBinding) this.mDataBinding).recyclerView.setLayoutManager(new AliWithdrawActivity.NonScrollableGridLayoutManager(this.getContext(), 3, false));
        // 15 dp is converted to pixels for the current screen density and used as the gap between
        // grid cells.
        int space = DensityUtils.dp2px(this.getContext(), 15.0F);
        ((ActivityAliWithdrawBinding) this.mDataBinding).recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, space, false));
        initAds();
        ((ActivityAliWithdrawBinding) mDataBinding).abtOkAli.setOnClickListener(this);
    }

    @Override
    protected void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.abt_ok_ali:
                // The account is checked before the name, so with both blank only the account
                // prompt shows. TextUtils.isEmpty only rejects zero-length text, so a field
                // holding only spaces passes.
                if (TextUtils.isEmpty(((ActivityAliWithdrawBinding) mDataBinding).etAliAccount.getText().toString())) {
                    this.toast("请输入支付宝账号");
                    return;
                }
                if (TextUtils.isEmpty(((ActivityAliWithdrawBinding) mDataBinding).etName.getText().toString())) {
                    this.toast("请输入姓名");
                    return;
                }

                ((AliWithdrawPresenter) getPresenter()).submitAlipayWithdraw(withdrawId + "");
                break;
        }
    }

    public void showWithdrawInfo(WithdrawItemBean data) {
        ((ActivityAliWithdrawBinding) this.mDataBinding).tvBalance.setText(NumberFormatUtils.formatCountDecimal(data.getBalance() + ""));
        String aliAccount = data.getAlipay();
        // Server values overwrite the fields only when they are non-empty, so whatever the user
        // typed stays when the server has nothing stored.
        if (!TextUtils.isEmpty(aliAccount)) {
            ((ActivityAliWithdrawBinding) this.mDataBinding).etAliAccount.setText(aliAccount);
        }

        String nickname = data.getRealname();
        if (!TextUtils.isEmpty(nickname)) {
            ((ActivityAliWithdrawBinding) this.mDataBinding).etName.setText(nickname);
        }

        // Preselects the first option so a submit without any tap still sends a valid id.
        if (!data.getWithdraw().isEmpty()) withdrawId = data.getWithdraw().get(0).getId();

        List<WithdrawItemBean.WithdrawBean> withdrawBeans = data.getWithdraw();
        this.withdrawAdapter.setData(withdrawBeans, ((ActivityAliWithdrawBinding) this.mDataBinding).recyclerView);
    }

    /**
     * Updates the shown balance from the withdraw response before showing the success dialog.
     */
    public void showWeChatWithdrawResult(WeChatWithdrawBean weChatWithdrawBean) {
        ((ActivityAliWithdrawBinding) this.mDataBinding).tvBalance.setText(NumberFormatUtils.formatCountDecimal(weChatWithdrawBean.getBalance() + ""));
        showSuccessDialog();
    }

    private void showSuccessDialog() {
        final SignSuccessTaskDialog dialog = new SignSuccessTaskDialog(getContext());
        dialog.setMessage("提交成功");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The Handler is created on the calling thread's looper. After 3000 ms it dismisses the
        // dialog and finishes the activity; until then an outside tap can't close the dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                AliWithdrawActivity.this.finish();
            }
        }, 3000L);
    }

    public void showWithdrawNum(UserInfoBean data) {
        // The count arrives as a string, and the label keeps its old text when that string is
        // empty.
        if (!TextUtils.isEmpty(data.getWithdraw_num())) {
            ((ActivityAliWithdrawBinding) this.mDataBinding).tvWithdrawNum.setText(data.getWithdraw_num());
        }
    }

    public void showResultDialog(String message) {
        HintDialog hintDialog = new HintDialog(getContext());
        hintDialog.setCancelable(false);
        hintDialog.setTitle(message);
        // Branches on the exact message text. Because equals is called on the constant, a null
        // message falls through to the last branch. In this branch the only button leads to
        // MyAliPayActivity.
        if ("您尚未绑定支付宝！".equals(message)) {
            hintDialog.setButtons("知道了")
                    .setOnHintClickListener(new HintDialog.HintClickListener() {
                        @Override
                        public void onButtonClick(HintDialog dialog, int position) {
                            dialog.dismiss();
                            AliWithdrawActivity.this.skipActivity(MyAliPayActivity.class);
                        }
                    })
                    .show();
        } else if ("您还不能提现，赶快去做棋牌任务积累提现次数吧".equals(message)) {
            hintDialog.setButtons("取消", "去获取")
                    .setOnHintClickListener(new HintDialog.HintClickListener() {
                        @Override
                        public void onButtonClick(HintDialog dialog, int position) {
                            dialog.dismiss();
                            // Position 0 is the first button, which closes this screen; position 1
                            // opens AppExperienceActivity and leaves this one open.
                            switch (position) {
                                case 0:
                                    finish();
                                    break;
                                case 1:
                                    AliWithdrawActivity.this.skipActivity(AppExperienceActivity.class);
                                    break;
                            }
                        }
                    })
                    .show();
        } else {
            // Any other message gets a single button that closes the withdraw screen.
            hintDialog.setButtons("知道了")
                    .setOnHintClickListener(new HintDialog.HintClickListener() {
                        @Override
                        public void onButtonClick(HintDialog dialog, int position) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .show();
        }
    }

    private void initAds() {
        // Both ad helpers put banners into the same container, which onDestroy empties.
        AdLoader.getInstance(this.getContext()).addBannerAd(((ActivityAliWithdrawBinding) this.mDataBinding).adContainer);
        AdManager.getInstance(this.getContext()).addBannerAd(((ActivityAliWithdrawBinding) this.mDataBinding).adContainer);
        // This screen does nothing in response to any of the three action view callbacks.
        ActionViewHelper.getInstance(this.getContext()).attach(this, ((ActivityAliWithdrawBinding) this.mDataBinding).actionView, new ActionViewHelper.ActionViewListener() {
            @Override
            public void onAction(String phoneNum) {
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onHide() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The container is cleared after super.onDestroy, and any exception during teardown is
        // printed and swallowed.
        try {
            super.onDestroy();
            if (((ActivityAliWithdrawBinding) mDataBinding).adContainer != null) {
                ((ActivityAliWithdrawBinding) mDataBinding).adContainer.removeAllViews();// 清空子View，释放内存
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A GridLayoutManager whose vertical scrolling can be switched off when it is constructed.
     */
    class NonScrollableGridLayoutManager extends GridLayoutManager {
        private boolean scrollEnabled;

        public NonScrollableGridLayoutManager(Context context, int spanCount, boolean scrollEnabled) {
            super(context, spanCount);
            this.scrollEnabled = scrollEnabled;
        }

        @Override
        public boolean canScrollVertically() {
            // Scrolling needs both the flag and the base manager to allow it.
            return scrollEnabled && super.canScrollVertically();
        }

    }
}
