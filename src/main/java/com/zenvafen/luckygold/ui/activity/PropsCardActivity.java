/*
 * Shows the user's prop cards and the cards for sale, lets the user buy a card or claim pending
 * rewards, and opens the owned-card list. initData creates the subscription set and posts the
 * first loadData. Each success replaces cardBean, and showCards then rebuilds the screen from it.
 * Buying, claiming and reloading all add their requests to the shared CompositeSubscription, which
 * onDestroy unsubscribes. Every request shows the SwipeRefreshLayout spinner while it runs and
 * hides it when it ends.
 */
package com.zenvafen.luckygold.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.PropsCardBean;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.PropsCardAdapter;
import com.zenvafen.luckygold.ui.dialog.PromptDialog;
import com.zenvafen.luckygold.ui.views.AnimationButton;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.JsonUtils;

import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

/**
 * 道具卡
 */
public class PropsCardActivity extends BaseActivity {

    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.btnOk)
    AnimationButton btnOk;
    @Bind(R.id.layout_content)
    LinearLayout layoutContent;
    @Bind(R.id.tvMoney)
    TextView tvMoney;
    @Bind(R.id.listview)
    ListView listview;

    /**
     * Created in initData, so loadData, buyCard and receiveReward must not run before it.
     * onDestroy unsubscribes the whole set, which stops callbacks from reaching views after the
     * activity is gone.
     */
    CompositeSubscription subscriptions;// 请求管理
    /**
     * Starts empty and is replaced wholesale by each successful loadData. fillCardInfo then edits
     * the entries inside it in place.
     */
    PropsCardBean cardBean = new PropsCardBean();

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_propscard);
    }

    @Override
    protected void initHeadBar() {
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headbar.initTitle("道具卡");
    }

    @Override
    protected void initData() {
        subscriptions = new CompositeSubscription();

        swiperefreshlayout.setColorSchemeResources(R.color.red);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // Posting defers the first load until after setup returns, so the spinner is set on a view
        // that is already in place.
        swiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
    }

    /**
     * Pull-to-refresh calls this too, as does a successful payment result. Each call adds a new
     * request, and nothing here stops two loads from overlapping.
     */
    private void loadData() {
        subscriptions.add(
                ApiClient.getInstance().getPropsCardInfo(this)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                swiperefreshlayout.setRefreshing(true);
                            }
                        })
                        .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                                swiperefreshlayout.setRefreshing(false);
                            }
                        })
                        .subscribe(new JsonSubscriber(this) {
                            @Override
                            public void onSuccess(JSONObject object) {
                                // The JSON object is serialised back to text and reparsed into a
                                // PropsCardBean, replacing the previous bean.
                                cardBean = JsonUtils.parseObject(object.toJSONString(), PropsCardBean.class);
                                showCards();
                            }
                        })
        );
    }

    /**
     * Fills the screen from cardBean. fillCardInfo has to run over both lists before the adapter
     * is set and before the rows are inflated, because it supplies the name and privilege text
     * that both of them read.
     */
    private void showCards() {
        // A reward of exactly "0" disables the claim button. Any other text, including an empty
        // one, leaves it enabled.
        if ("0".equals(cardBean.getReward())) btnOk.setEnabled(false);
        else btnOk.setEnabled(true);

        for (int i = 0; i < cardBean.getList().size(); i++) {
            fillCardInfo(0,i,cardBean.getList().get(i).getCard_type());
        }

        for (int i = 0; i < cardBean.getCard_info().size(); i++) {
            fillCardInfo(1,i,cardBean.getCard_info().get(i).getType());
        }
        tvMoney.setText(cardBean.getReward());

        // Clears the rows inflated by the previous load, so a refresh does not stack a second copy
        // of every card below the first.
        layoutContent.removeAllViews();

        listview.setAdapter(new PropsCardAdapter(this, cardBean.getList()));

        // Inflates one row per card_info entry. For example, two cards for sale produce two rows,
        // each with its own buy button.
        for (int i = 0; i < cardBean.getCard_info().size(); i++) {
            final View v = LayoutInflater.from(this).inflate(R.layout.include_expandable_propscardac, null);
            layoutContent.addView(v);
            // The row data is captured as a final local, so each buy button's dialog and purchase
            // use the card of its own row.
            final PropsCardBean.CardInfoBean card = cardBean.getCard_info().get(i);
            TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
            TextView tvBuy = (TextView) v.findViewById(R.id.tvBuy);
            tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromptDialog dialog = new PromptDialog(PropsCardActivity.this);
                    dialog.setTitleText("是否购买" + card.getName() + "?");
                    dialog.setMessageText("道具卡默认使用余额购买，余额不足时将使用现金支付购买", new int[0]);
                    dialog.setButtons("是", "否", new PromptDialog.PromptDialogListener() {
                        @Override
                        public void onClick(Dialog alertDialog, int witchClick) {
                            // Only a click reported as 1 starts the purchase. The dialog is
                            // dismissed whichever button was pressed.
                            if (witchClick == 1) {
                                buyCard(card.getType());
                            }
                            alertDialog.dismiss();
                        }
                    });
                }
            });
            TextView tv_money = (TextView) v.findViewById(R.id.tv_money);
            TextView tv_time = (TextView) v.findViewById(R.id.tv_time);
            TextView tv_oper_award = (TextView) v.findViewById(R.id.tv_oper_award);
            TextView tv_day_award = (TextView) v.findViewById(R.id.tv_day_award);
            TextView tv_buffer1 = (TextView) v.findViewById(R.id.tv_buffer1);
            TextView tv_buffer2 = (TextView) v.findViewById(R.id.tv_buffer2);
            TextView tv_number = (TextView) v.findViewById(R.id.tv_number);
            tv_name.setText(card.getName());
            // The price is converted through formatPrice, so a money value of "1999" shows as
            // 19.99.
            tv_money.setText("售价：" + formatPrice(card.getMoney()) + "元");
            tv_time.setText("特权周期：" + card.getTime() + "天");
            tv_oper_award.setText(card.getFirst_reward() + "金豆");
            tv_day_award.setText(card.getDay_reward() + "金豆");
            tv_buffer1.setText(card.getPrivilege_pri());
            tv_buffer2.setText(card.getPrivilege_pub());
            tv_number.setText(card.getLimit() + "张");
        }
    }

    /**
     * Asks the server to buy the card type and shows the same spinner as loadData. The response
     * fields token_id, services and callbackurl are stored on the activity.
     */
    private void buyCard(final int type) {
        subscriptions.add(
                ApiClient.getInstance().buyPropsCard(this, type)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                swiperefreshlayout.setRefreshing(true);
                            }
                        })
                        .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                                swiperefreshlayout.setRefreshing(false);
                            }
                        })
                        .subscribe(new JsonSubscriber(this) {
                            @Override
                            public void onSuccess(JSONObject object) {
                                tokenId = object.getString("token_id");
                                services = object.getString("services");
                                callbackUrl = object.getString("callbackurl");
                                int status = object.getInteger("status");
                                String orderNum = object.getString("orderNum");
                                // Status 0 means the order still has to be paid, so a web page for
                                // that order number is opened. Any other status is taken as an
                                // immediate purchase and only shows a toast, without reloading the
                                // data.
                                if (status == 0) {
                                    // The pay page base comes from a system property with a
                                    // built-in default. The order number is then appended as the
                                    // last path segment.
                                    String url = System.getProperty("luckygold.payUrl", "http://www.cardshop.example/") + "Pay/propsCardPay/orderNum/" + orderNum;
                                    Bundle bundle=new Bundle();
                                    bundle.putString("url", url);
                                    showActivity(WebLinkActivity.class, bundle);
                                } else {
                                    toast("购买成功");
                                }
                            }
                        })
        );
    }

    /**
     * Written by a buyCard success. No other shown code reads them.
     */
    String tokenId;
    String services;
    String callbackUrl;

    /**
     * A result carrying a resultCode extra equal to "success", compared without regard to case,
     * reloads the data and shows a confirmation dialog. Any other value, or an empty one, shows a
     * payment-failed toast. A result with no Intent at all is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        if (null != data) {
            String dataString = data.getExtras().getString("resultCode");
            if (!TextUtils.isEmpty(dataString) && dataString.equalsIgnoreCase("success")) {
                loadData();
                PromptDialog dialog = new PromptDialog(this);
                dialog.setMessageText("购买成功", new int[0]);
                dialog.setSingleButton("知道了", new PromptDialog.PromptDialogListener() {
                    @Override
                    public void onClick(Dialog alertDialog, int witchClick) {
                        alertDialog.dismiss();
                    }
                });
            } else {
                toast("支付失败");
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 金额格式转换
    public String formatPrice(String money) {
        // Price arrives in cents. The integer path keeps every cent before scaling, so "1999"
        // gives 19.99. Only when the text is not a plain integer does the first
        // result, money / 100, remain.
        String m = String.format("%.2f", Double.parseDouble("" + money) / 100.0);
        // Any parse failure here is only printed, and m keeps the value from the first conversion.
        try {
            int moneyInt = Integer.parseInt(money);
            m = String.format("%.2f", Double.parseDouble("" + moneyInt) / 100.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return m;
    }

    /**
     * Fills in the display name and the two privilege texts for one entry, based on its card type.
     * Flag 0 targets list, and flag 1 targets card_info. Card types outside 0 to 4 get empty
     * strings, and any other flag changes nothing.
     */
    private void fillCardInfo(int flag,int index, int card_type) {
        String buffer1 = "";
        String buffer2 = "";
        String name = "";
        switch (card_type) {
            case 0:
                buffer1 = "免费参加竞技PK新手场1次";
                buffer2 = "金豆兑换奖品99折";
                name = "大众卡";
                break;
            case 1:
                buffer1 = "免费参加竞技PK普通场1次";
                buffer2 = "金豆兑换奖品99折";
                name = "闪银卡";
                break;
            case 2:
                buffer1 = "免费参加竞技PK高级场1次";
                buffer2 = "金豆兑换奖品98折";
                name = "黄金卡";
                break;
            case 3:
                buffer1 = "免费参加竞技PKvip专场1次";
                buffer2 = "金豆兑换奖品97折";
                name = "铂金卡";
                break;
            case 4:
                buffer1 = "免费参加竞技PK普通场一次+vip专场1次";
                buffer2 = "金豆兑换奖品97折";
                name = "钻石卡";
                break;
        }

        // index must be inside the chosen list. showCards keeps it in range by looping over that
        // same list's size.
        if(flag==0){
            cardBean.getList().get(index).setName(name);
            cardBean.getList().get(index).setPrivilege_pri(buffer1);
            cardBean.getList().get(index).setPrivilege_pub(buffer2);
        }else if(flag==1){
            cardBean.getCard_info().get(index).setName(name);
            cardBean.getCard_info().get(index).setPrivilege_pri(buffer1);
            cardBean.getCard_info().get(index).setPrivilege_pub(buffer2);
        }
    }

    /**
     * Runs after the binder's debouncing listener, then applies this activity's own
     * fast-double-click check as a second guard.
     */
    @OnClick({R.id.btnOk, R.id.tvLoadingMore})
    public void onClick(View v) {
        if (isFastDoubleClick()) return;

        switch (v.getId()) {
            case R.id.btnOk:
                receiveReward();
                break;
            case R.id.tvLoadingMore:
                showActivity(PropsCardListActivity.class);
                break;
            default:
                break;
        }

    }

    //领取道具卡利益
    private void receiveReward() {
        subscriptions.add(
                ApiClient.getInstance().receivePropsCardReward(this)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                swiperefreshlayout.setRefreshing(true);
                            }
                        })
                        .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                                swiperefreshlayout.setRefreshing(false);
                            }
                        })
                        .subscribe(new JsonSubscriber(this) {
                            @Override
                            public void onSuccess(JSONObject object) {
                                toast("领取成功");
                                tvMoney.setText("0");
                                btnOk.setEnabled(false);
                            }
                        })
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has created the set.
        if (subscriptions != null) subscriptions.unsubscribe();
    }
}
