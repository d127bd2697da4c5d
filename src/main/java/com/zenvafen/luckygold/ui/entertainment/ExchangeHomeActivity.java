/*
 * Landing screen for exchanges. It shows the user's bean count and either opens the detail screens
 * or opens one of two dialogs. The bean count comes in the intent so it can be shown at once, and
 * it is reloaded through the presenter on every onStart. The recharge dialog and the relief-bean
 * dialog share one ExchangeDialog field and one listener. dialogType is set just before each
 * dialog is shown and tells the listener which dialog answered. The presenter replies through
 * showUserInfo, showToast and openDuiBa.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.mvp.presenter.ExchangePresenter;
import com.zenvafen.luckygold.mvp.view.ExchangeHomeView;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.dialog.ExchangeDialog;
import com.zenvafen.luckygold.ui.exchange.DuiBaActivity;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.StringUtils;
import com.zenvafen.luckygold.utils.ToastUtils;

import java.util.Map;

/**
 * 兑换首页
 */
public class ExchangeHomeActivity extends BaseActivity implements View.OnClickListener, ExchangeHomeView {

    @Bind(R.id.headbar)
    HeadBar headBar;
    @Bind(R.id.llHelpGold)
    LinearLayout llHelpGold;
    @Bind(R.id.tvGoldCount)
    TextView tvGold;
    @Bind(R.id.btnReceive)
    Button btnReceive;

    private ExchangePresenter presenter;
    /**
     * Holds only the most recent dialog. dialogListener dismisses whatever this field points to.
     */
    private ExchangeDialog dialog;
    /**
     * 1 for the relief-bean dialog, 2 for the recharge-method dialog. dialogListener reads it.
     */
    private int dialogType;
    /**
     * Raw bean count. It comes first from the "bean" extra, then from the user_bean entry in
     * showUserInfo, and StringUtils.formatBean formats it before display.
     */
    private String bean;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_exchange_home);
    }

    @Override
    protected void initData() {
        llHelpGold.setVisibility(View.VISIBLE);
        bean = getIntent().getExtras().getString("bean");
        tvGold.setText(StringUtils.formatBean(bean));
        presenter = new ExchangePresenter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so the count and the receive button's look
        // are refreshed after a detail screen closes. It uses the presenter created in initData.
        presenter.loadUserInfo(this);
    }

    @Override
    protected void initHeadBar() {
        headBar.initTitle("兑换");
        headBar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.ivGold_exchange,R.id.ivCard_exchange,R.id.ivFree_exchange,
            R.id.ivGood_exchange,R.id.btnReceive})
    public void onClick(View v) {
        // Repeated taps flagged by isFastDoubleClick are ignored before any dialog or screen
        // opens.
        if(isFastDoubleClick()){
            return;
        }
        switch (v.getId()){
            // The three detail entries differ only in the type extra: 5 balance to beans, 3 card
            // codes, 1 goods.
            case R.id.ivGold_exchange:
                //金豆兑换界面
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 5);
                showActivity(ExchangeDetailActivity.class, bundle1);
                break;
            case R.id.ivCard_exchange:
                //充值卡界面
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 3);
                showActivity(ExchangeDetailActivity.class, bundle2);
                break;
            case R.id.ivFree_exchange:
                //话费充值
                dialog = new ExchangeDialog(this);
                dialog.setBackgroundRes(R.drawable.shape_corner_white);
                dialog.setImage(0, View.GONE);
                dialog.setHeader("充值方式");
                dialog.setContent("选择支付方式", Gravity.CENTER);
                dialog.setTip("亲，只能给绑定《约钱》的手机号码充值哦～");
                dialog.setLeftButton("RMB充值", R.mipmap.dialog_exchange_button2);
                dialog.setRightButton("金豆充值", 0);
                // Set before show. With this value, the listener turns button id 2 into recharge
                // "1" and button id 1 into recharge "0".
                dialogType = 2;
                dialog.setOnDialogClickListener(dialogListener);
                dialog.show();
                break;
            case R.id.ivGood_exchange:
                //商品兑换界面
                Bundle bundle3 = new Bundle();
                bundle3.putInt("type", 1);
                showActivity(ExchangeDetailActivity.class, bundle3);
                break;
            case R.id.btnReceive:
                dialog = new ExchangeDialog(this);
                dialog.setBackgroundRes(R.drawable.shape_corner_white);
                dialog.setImage(R.mipmap.bg_receive_gold, 0);
                // The amount label and the rule text are fixed strings. This dialog has only a
                // right button.
                dialog.setPrice(true, "x10000", Color.RED);
                String str = "用户金豆<2000时，系统将赠送10000金豆（救济豆）。救济豆需要手动领取，且同一用户仅能领取3次。";
                dialog.setContent(str, Gravity.CENTER);
                dialog.setRightButton("领取", 0);
                // With dialogType 1, only button id 2 has an effect, and it calls
                // receiveReliefBean.
                dialogType = 1;
                dialog.setOnDialogClickListener(dialogListener);
                dialog.show();
                break;
        }
    }

    @Override
    public void showUserInfo(Map<String, String> userMap) {
        bean = userMap.get("user_bean");
        String canReceive = userMap.get("get_relief_bean");
        tvGold.setText(StringUtils.formatBean(bean));
        // get_relief_bean picks the receive button's background: "able" gives the clickable image,
        // and "bean_too_much" or "unable" give the greyed one. Any other value or a missing key
        // keeps the current background. The button's click handling is the same in every case.
        if("able".equals(canReceive)){
            btnReceive.setBackgroundResource(R.mipmap.bg_gold_receive_click);
        }else if("bean_too_much".equals(canReceive) || "unable".equals(canReceive)){
            btnReceive.setBackgroundResource(R.mipmap.bg_gold_receive_unclick);
        }
    }

    @Override
    public void showToast(String msg, boolean isCommon) {
        // isCommon true goes through ToastUtils, and false shows a plain short Toast.
        if(isCommon){
            ToastUtils.show(this, msg);
        }else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void openDuiBa(String url) {
        // A null or empty url opens nothing. Otherwise the header colours are passed as hex
        // strings along with the url.
        if(!TextUtils.isEmpty(url)){
            Intent intent = new Intent();
            intent.setClass(this, DuiBaActivity.class);
            intent.putExtra("navColor", "#e84343");//标题的背景颜色值"#e84343"
            intent.putExtra("titleColor", "#ffffff");//标题的字体颜色值"#ffffff"
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /**
     * This field initialiser runs at construction. dialog and presenter are read only when a
     * button is clicked, after onClick has set dialog.
     */
    private ExchangeDialog.OnDialogClickListener dialogListener = new ExchangeDialog.OnDialogClickListener() {
        @Override
        public void onDialogClick(int buttonId) {
            // The dialog is dismissed first, whatever the button id.
            dialog.dismiss();
            // On the recharge dialog, button id 2 sends recharge "1". On the relief dialog, it
            // calls receiveReliefBean.
            if(buttonId == 2){
                if(dialogType == 2){
                    presenter.recharge(ExchangeHomeActivity.this, "1");
                }else{
                    presenter.receiveReliefBean(ExchangeHomeActivity.this);
                }
            }else if(buttonId == 1){
                if(dialogType == 2){
                    presenter.recharge(ExchangeHomeActivity.this, "0");
                }
            }
        }
    };

}
