/*
 * Shows one of three exchange catalogues in a two-column grid, chosen by the integer type passed
 * in the intent (1 goods, 3 card codes, 5 balance to gold beans, with 5 as the default). initData
 * builds the presenter, hands the presenter's data list to the adapter, and asks the presenter for
 * the user's money and the item list. The presenter answers through the ExchangeDetailView
 * methods. Tapping an item stores it in selectedInfo and opens a confirmation dialog whose content
 * depends on type. The dialog's button callback then sends the exchange request that matches type,
 * using selectedInfo's id. showLessDialog lists the places where the user can get more beans or
 * balance.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.mvp.presenter.ExchangeDetailPresenter;
import com.zenvafen.luckygold.mvp.view.ExchangeDetailView;
import com.zenvafen.luckygold.event.ExMainTabEvent;
import com.zenvafen.luckygold.event.SwitchTaskTabEvent;
import com.zenvafen.luckygold.model.ExchangeDetailInfo;
import com.zenvafen.luckygold.model.MoneyInfo;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.SpaceItemDecoration;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;
import com.zenvafen.luckygold.ui.activity.MainActivity2;
import com.zenvafen.luckygold.ui.dialog.ExchangeDialog;
import com.zenvafen.luckygold.ui.dialog.ExchangeLessDialog;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.StringUtils;
import com.zenvafen.luckygold.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 金豆兑换、商品兑换、卡密兑换界面
 */
public class ExchangeDetailActivity extends BaseActivity implements ExchangeDetailView, ExchangeDialog.OnDialogClickListener {

    @Bind(R.id.headbar)
    HeadBar headBar;
    @Bind(R.id.recycler_exchangeDetail)
    RecyclerView recyclerView;
    @Bind(R.id.tvMoney_exchangeDetail)
    TextView tvMoney;
    @Bind(R.id.tvGoldbean_exchangeDetail)
    TextView tvGoldbean;

    private ExchangeDetailPresenter presenter;
    private ExchangeDetailAdapter adapter;
    private ExchangeDialog exchangeDialog;
    private ExchangeLessDialog lessDialog;

    /**
     * Holds the item tapped last. The click listener sets it before the dialog opens, and both
     * showExchangeDialog and onDialogClick read its id, name and prices.
     */
    private ExchangeDetailInfo selectedInfo;

    /**
     * Sets the title, the dialog layout and which exchange request is sent: 1 goods, 3 card codes,
     * 5 balance to beans. It starts at 5, and initData replaces it from the intent extra of the
     * same name.
     */
    private int type = 5;//兑换的类型

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_exchange_detail);
    }

    @Override
    protected void initHeadBar() {
        // The title follows whatever type holds when this runs. Any value other than 3 or 1 gets
        // the balance-to-bean title.
        String title;
        if(type == 3){
            title = "话费充值/卡密";
        }else if(type == 1){
            title = "商品兑换";
        }else{
            title = "余额兑换金豆";
        }
        headBar.initTitle(title);
        headBar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // getInt falls back to 5 when the extras have no "type" key, so a caller that leaves it
        // out gets the balance-to-bean screen.
        type = getIntent().getExtras().getInt("type", 5);//得到传过来的兑换类型
        GridLayoutManager manager = new GridLayoutManager(this,2);
        presenter = new ExchangeDetailPresenter(this);

        recyclerView.setLayoutManager(manager);
        // The gap is 10 dp, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this,10)));
        // The adapter shows the list that presenter.getDataList() returns. refreshList passes no
        // new data and only asks the adapter to redraw, so the presenter must be created before
        // this line.
        adapter = new ExchangeDetailAdapter(this,presenter.getDataList());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder viewHolder, int position) {
                // Repeated taps that isFastDoubleClick flags are ignored before selectedInfo
                // changes.
                if(isFastDoubleClick()){
                    return;
                }
                // selectedInfo must be set before showExchangeDialog, which reads its fields to
                // fill the dialog.
                selectedInfo = adapter.getItem(position);
                //弹出一个选项框，询问是否确认兑换
                showExchangeDialog();
            }
        });
        //显示默认数据
        tvMoney.setText("0");
        // Both labels read zero until showMoney replaces them.
        tvGoldbean.setText("0");
        //请求数据
        presenter.loadMoney(this);
        // Money and list are requested separately. The list request uses the type read above.
        presenter.loadList(this, type);
    }

    @Override
    public void onDialogClick(int buttonId) {
        // A click flagged as a repeat returns before dismissing or sending anything, so the dialog
        // stays open.
        if(isFastDoubleClick()){
            return;
        }
        // The null check covers a callback that arrives after an earlier call has already cleared
        // exchangeDialog.
        if(exchangeDialog != null){
            exchangeDialog.dismiss();
        }
        //兑换请求
        switch (type){
            case 1://商品兑换
                // Goods handle two buttons. Button id 2 sends exchangeGood with 1 as the last
                // argument, and button id 1 sends it with 0. Other ids send nothing.
                if(buttonId == 2){
                    presenter.exchangeGood(this,selectedInfo.getId(),1);
                }else if(buttonId == 1){
                    presenter.exchangeGood(this,selectedInfo.getId(),0);
                }
                break;
            case 3://卡密兑换
                // Card codes act only on button id 2. Any other id just closes the dialog.
                if(buttonId == 2){
                    //兑换按钮
                    presenter.exchangeCard(this, selectedInfo.getId());
                }
                break;
            case 5://金豆兑换
                if(buttonId == 2){
                    //兑换按钮
                    presenter.exchangeBean(this,selectedInfo.getId());
                }
                break;
        }
        // Cleared so that the next item tap builds a fresh dialog and a late callback skips the
        // dismiss above.
        exchangeDialog = null;
    }

    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMoney(MoneyInfo moneyInfo) {
        // The balance goes through StringUtils.formatMoney, while the bean count is shown as
        // returned.
        tvMoney.setText(StringUtils.formatMoney(moneyInfo.getRmb()));
        tvGoldbean.setText(moneyInfo.getBean());
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String msg) {
        // A null or empty message falls back to a fixed exchange-success text, so the presenter
        // can report success without a message.
        if(!TextUtils.isEmpty(msg)){
            ToastUtils.show(this,msg);
        }else{
            ToastUtils.show(this,"兑换成功～");
        }
    }

    //点击选项后弹窗询问
    private void showExchangeDialog(){
        // A new dialog is built on each tap and kept in exchangeDialog so onDialogClick can
        // dismiss it.
        exchangeDialog = new ExchangeDialog(this);
        int bgRes;
        switch (type){
            case 1://商品兑换
                bgRes = R.drawable.shape_corner_white;
                exchangeDialog.setBackgroundRes(bgRes);
                // Goods use the item's explanation as the title. The price has the form ¥
                // balance/beans, built from the formatted getUser_rmb and from getUser_bean.
                exchangeDialog.setTitle(selectedInfo.getExplain(), getResources().getColor(R.color.exchange_blue));
                exchangeDialog.setPrice(false, "¥ " + StringUtils.formatMoney(selectedInfo.getUser_rmb())
                        + "/" + selectedInfo.getUser_bean() + "金豆", getResources().getColor(R.color.exchange_blue));
                exchangeDialog.setContact("兑换成功后，请联系客服：", R.mipmap.qq_blue,
                        "123456789");
                SpannableString redSs_mall = new SpannableString(getResources().getString(R.string.rule_exchange_good));
                // Colours characters 45 to 53 of the rule text, because the end index 54 is
                // exclusive. The offsets are fixed, so editing the string resource changes which
                // characters get coloured.
                redSs_mall.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.exchange_blue)), 45, 54,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                exchangeDialog.setRule(redSs_mall, 3);
                exchangeDialog.setTip("温馨提示：请君尽快使用，以防逾期呦");
                // Goods are the only type that gets both a balance button and a bean button.
                exchangeDialog.setLeftButton("余额兑换", R.mipmap.dialog_exchange_button2);
                exchangeDialog.setRightButton("金豆兑换", 0);
                break;
            case 3://卡密兑换
                bgRes = R.drawable.shape_corner_white;
                exchangeDialog.setBackgroundRes(bgRes);
                exchangeDialog.setTitle(selectedInfo.getExplain(), getResources().getColor(R.color.exchange_blue));
                // Card codes use the true form of setPrice with the bean price alone, and get only
                // a right button.
                exchangeDialog.setPrice(true, selectedInfo.getUser_bean(), getResources().getColor(R.color.exchange_blue));
                exchangeDialog.setContact("具体详情，请联系客服：", R.mipmap.qq_blue,
                        "123456789");
                SpannableString redSs_card = new SpannableString(getResources().getString(R.string.rule_exchange_cardpwd));
                // Same fixed-offset colouring as for goods, here characters 55 to 63 of the
                // card-code rule text.
                redSs_card.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.exchange_blue)), 55, 64,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                exchangeDialog.setRule(redSs_card, 3);
                exchangeDialog.setTip("温馨提示：请君尽快使用，以防逾期呦");
                exchangeDialog.setRightButton("金豆兑换", 0);
                break;
            case 5://金豆兑换
            // Any type other than 1 and 3 lands here. It uses the item name as the title, centres
            // a fixed rule text as content, shows a tip with the formatted balance that will be
            // spent, and adds a cancel button on the left.
            default:
                bgRes = R.drawable.shape_corner_white;
                exchangeDialog.setBackgroundRes(bgRes);
                exchangeDialog.setTitle(selectedInfo.getName(), getResources().getColor(R.color.exchange_blue));
                exchangeDialog.setPrice(false, "¥ " + StringUtils.formatMoney(selectedInfo.getUser_rmb())
                        + "/" + selectedInfo.getUser_bean() + "金豆", getResources().getColor(R.color.exchange_blue));
                exchangeDialog.setContent(getResources().getString(R.string.rule_exchange), Gravity.CENTER);
                exchangeDialog.setTip("此次兑换消耗" + StringUtils.formatMoney(selectedInfo.getUser_rmb()) + "元");
                exchangeDialog.setLeftButton("取消", R.mipmap.dialog_exchange_button3);
                break;
        }
        exchangeDialog.setOnDialogClickListener(this);
        exchangeDialog.show();
    }

    @Override
    public void showLessDialog(boolean lessBean) {
        // lessBean true means the bean balance fell short and false means the money balance did.
        // Apart from the title and content text, the only difference is the extra menu entry
        // below.
        lessDialog = new ExchangeLessDialog(this);
        if(lessBean){
            lessDialog.setTitle("金豆不足!", 0);
            lessDialog.setContent("您可以以下方式获取金豆", 0);
        }else{
            lessDialog.setTitle("余额不足!", 0);
            lessDialog.setContent("您可以以下方式获取余额", 0);
        }
        // Starts MainActivity2, then posts ExMainTabEvent(1) followed by SwitchTaskTabEvent(0).
        // Both events are posted only after startActivity has been called.
        lessDialog.addItem("1、快速任务赚取", "前往", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lessDialog.dismiss();
                //切换视图
                Intent intent = new Intent(ExchangeDetailActivity.this,MainActivity2.class);
                startActivity(intent);
                //先切换页面到主视图，再切换页面到对应的任务视图
                EventBus.getDefault().post(new ExMainTabEvent(1));
                EventBus.getDefault().post(new SwitchTaskTabEvent(0));
            }
        });

        // The mall entry's number depends on how many entries come before it. With lessBean, the
        // balance-to-bean entry is inserted as 2 and the mall becomes 3. Otherwise the mall is 2.
        String mallStr = "2、购买道具卡/兑换";
        if(lessBean){
            mallStr = "3、购买道具卡/兑换";
            lessDialog.addItem("2、余额兑换金豆", "前往", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lessDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 5);
                    // Opens this same activity again with type 5, the balance-to-bean screen.
                    showActivity(ExchangeDetailActivity.class, bundle);
                }
            });
        }
        lessDialog.addItem(mallStr, "前往", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lessDialog.dismiss();
                showActivity(MallActivity.class);
            }
        });
        lessDialog.show();
    }

    /**
     * Grid adapter over ExchangeDetailInfo items. It uses the inherited context and data, and
     * initData relies on its getItem and item click listener.
     */
    private class ExchangeDetailAdapter extends BaseRecyclerAdapter<ExchangeDetailInfo> {

        public ExchangeDetailAdapter(Context context, List<ExchangeDetailInfo> dataList) {
            super(context, dataList);
        }

        @Override
        protected ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false so the RecyclerView attaches the row itself. The
            // holder is given this adapter.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_exchange_detail,parent,false);
            return new ViewHolder(itemView,this);
        }

        @Override
        protected void onBindHolder(ViewHolder holder, int position) {
            ImageView ivBg = (ImageView) holder.getView(R.id.ivbackground_exDetailItem);
            ExchangeDetailInfo info = data.get(position);
            // Only a non-empty path that does not start with http is loaded, prefixed with the
            // base from the luckygold.staticUrl system property or its default. Null items, empty
            // paths and http paths make no load call. bg_exchangeitem is passed as the
            // placeholder.
            if(info != null && !TextUtils.isEmpty(info.getImg_src()) && !info.getImg_src().startsWith("http")){
                ImageLoader.load(context, System.getProperty("luckygold.staticUrl", "http://static.example/") + info.getImg_src(), ivBg,
                        R.mipmap.bg_exchangeitem);
            }
        }

    }

}
