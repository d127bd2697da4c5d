/*
 * Lets a signed-in user pick one of six fixed gold-bean amounts from a two-column grid and
 * exchange balance for it; visitors are sent to login instead. The item click listener keeps
 * exactly one entry selected and records its index in selectedIndex. onClick reads that index to
 * send the chosen amount, then toasts and closes the screen on success. The two balances shown
 * come from the launching intent's "bean" and "money" extras.
 */
package com.zenvafen.luckygold.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.ExchangeGold;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter2;
import com.zenvafen.luckygold.ui.adapter.BaseViewHolder;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.NestRecyclerView;
import com.zenvafen.luckygold.ui.views.PaddingItemDecoration;
import com.zenvafen.luckygold.utils.CircleTransformation;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.LoginUtils;
import com.zenvafen.luckygold.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class ExchangeGoldActivity extends BaseActivity {

    /**
     * Created before the visitor check so onDestroy can unsubscribe it on every path.
     */
    CompositeSubscription subscriptions;
    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    List<ExchangeGold> goldList;
    @Bind(R.id.rv)
    NestRecyclerView mRv;
    @Bind(R.id.tvRemain1)
    TextView mTvRemain1;
    @Bind(R.id.tvRemain2)
    TextView mTvRemain2;
    @Bind(R.id.tvExchange)
    TextView mTvExchange;
    /**
     * Starts at 0 to match the first entry, which is the only one built as selected.
     */
    int selectedIndex = 0;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_exchange_gold);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    @Override
    protected void initData() {
        subscriptions = new CompositeSubscription();
        // A visitor gets only the login redirect; the grid, list and balances are set up only in
        // the else branch.
        if (mApplication.userInfo.getVistor() == 1) {
            LoginUtils.toLogin(this);
        } else {
            goldList = new ArrayList<>();
            goldList.add(new ExchangeGold("50000", true));
            goldList.add(new ExchangeGold("100000", false));
            goldList.add(new ExchangeGold("300000", false));
            goldList.add(new ExchangeGold("500000", false));
            goldList.add(new ExchangeGold("1000000", false));
            goldList.add(new ExchangeGold("2000000", false));
            GoldAdapter adapter = new GoldAdapter(R.layout.item_exchange_gold, goldList);
            mRv.setLayoutManager(new GridLayoutManager(this, 2));
            mRv.setAdapter(adapter);
            mRv.setItemAnimator(null);
            int m = DensityUtils.dp2px(this, 20.0F);
            mRv.addItemDecoration(new PaddingItemDecoration(m, m, 0, 0));
            adapter.setOnItemClickListener(new BaseRecyclerAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    // The old entry is cleared before the new one is set, so tapping the current
                    // entry leaves it selected. Example: tapping index 3 while 0 is selected moves
                    // the flag from 0 to 3.
                    goldList.get(selectedIndex).isSelect = false;
                    goldList.get(pos).isSelect = true;
                    selectedIndex = pos;
                    mRv.getAdapter().notifyDataSetChanged();
                }
            });
            String s = StringUtils.formatBean(getIntent().getStringExtra("bean"));
            String s1 = StringUtils.formatMoney(getIntent().getStringExtra("money"));
            // Html.fromHtml lets the label and the grey value share one TextView.
            mTvRemain1.setText(Html.fromHtml("RMB余额：<font color=\"#9a9a9a\">" + s1 + "</font>"));
            mTvRemain2.setText(Html.fromHtml("金豆余额：<font color=\"#9a9a9a\">" + s + "</font>"));
        }
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initTitle("余额兑换金豆");
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
    }

    @OnClick(R.id.tvExchange)
    public void onClick() {
        // Sends the number string of the selected entry, for example "50000" when nothing has been
        // tapped.
        subscriptions.add(ApiClient.getInstance().exchangeGold(this, goldList.get(selectedIndex).number).subscribe(new LoadingSubscriber<String>(this, true) {
            @Override
            public void onNext(String s) {
                toast("兑换成功");
                finish();
            }
        }));
    }

    class GoldAdapter extends BaseRecyclerAdapter2<ExchangeGold> {

        public GoldAdapter(int layoutResId, List<ExchangeGold> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, int position) {
            ExchangeGold item = getItem(position);
            TextView tvNumber = (TextView) holder.getView(R.id.tvNumber);
            ImageView ivIcon = (ImageView) holder.getView(R.id.ivIcon);

            tvNumber.setText(item.number);
            // Unselected entries get a circle-cropped icon, grey text and a grey outline. The
            // selected entry gets the uncropped icon, red text and a red outline.
            if (!item.isSelect) {
                Glide.with(holder.itemView.getContext()).load(R.mipmap.icon_gold).bitmapTransform(new Transformation[]{new CircleTransformation(holder.itemView.getContext())}).into(ivIcon);
                tvNumber.setTextColor(0xff9a9a9a);
                holder.itemView.setBackgroundResource(R.drawable.shape_corner_stroke_grey);
            } else {
                Glide.with(holder.itemView.getContext()).load(R.mipmap.icon_gold).into(ivIcon);
                tvNumber.setTextColor(0xffeb413d);
                holder.itemView.setBackgroundResource(R.drawable.shape_corner_stroke_red);
            }
        }
    }
}
