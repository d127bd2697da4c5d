/*
 * Shows the item-card mall, a two-column grid of cards under today's item-card income, using the
 * MVP pattern with MallPresenter. initData sets placeholder texts, creates the presenter and
 * builds the adapter over the presenter's list, then asks for the income and the cards. Results
 * return through the MallView callbacks: refreshList redraws the grid, showIncome sets the count,
 * and openPayPage opens the payment page. Tapping a card opens a detail dialog whose button picks
 * how the card is paid for.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.ExchangeDetailInfo;
import com.zenvafen.luckygold.mvp.presenter.MallPresenter;
import com.zenvafen.luckygold.mvp.view.MallView;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.activity.WebLinkActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.SpaceItemDecoration;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;
import com.zenvafen.luckygold.ui.dialog.MallDetailDialog;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.ToastUtils;

import java.util.List;

public class MallActivity extends BaseActivity implements View.OnClickListener, MallView{

    @Bind(R.id.headbar) HeadBar headBar;
    @Bind(R.id.recyclerItemCard) RecyclerView recyclerView;
    @Bind(R.id.tvGoldCount) TextView tvGoldCount;
    @Bind(R.id.tvUnit) TextView tvUnit;
    @Bind(R.id.viewControl) View viewControl;
    @Bind(R.id.tvAvailable) TextView tvAvailable;

    //控制层
    private MallPresenter presenter;

    //适配器
    ExchangeDetailAdapter adapter;
    /**
     * Replaced by a new dialog each time a card is tapped.
     */
    private MallDetailDialog detailDialog;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_mall);
    }

    @Override
    protected void initHeadBar() {
        headBar.initTitle("商城");
        headBar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        tvUnit.setText("金豆");
        tvGoldCount.setText("0");
        viewControl.setVisibility(View.VISIBLE);
        tvAvailable.setText("今日道具卡收益");

        presenter=new MallPresenter(this);
        // The grid has two columns, with 10 dp spacing converted to pixels for the item
        // decoration.
        GridLayoutManager layoutManager=new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this,10.0F)));
        // The presenter must exist first, because the adapter is built over the list
        // presenter.getList() returns, and refreshList relies on that shared list.
        adapter=new ExchangeDetailAdapter(this,presenter.getList());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, int position) {
                // A tap is skipped when isFastDoubleClick returns true, so a quick second tap does
                // not open a second dialog.
                if(!isFastDoubleClick()){
                    showDetailDialog(adapter.getItem(position));
                }
            }
        });

        presenter.loadIncome(this);
        presenter.loadItemCards(this,4);
    }


    /**
     * 弹窗
     */
    private void showDetailDialog(final ExchangeDetailInfo detailInfo) {
        detailDialog=new MallDetailDialog(this,detailInfo);
        detailDialog.setListener(new MallDetailDialog.ButtonListener() {
            @Override
            public void onButtonClick(int viewId) {
                // The dialog is dismissed before any purchase. Button id 1 buys with "rmb", id 2
                // with "balance", and any other id only closes the dialog.
                detailDialog.dismiss();
                switch (viewId){
                    case 1:
                        presenter.buyItemCard(MallActivity.this,detailInfo.getId(),"rmb");
                        break;
                    case 2:
                        presenter.buyItemCard(MallActivity.this, detailInfo.getId(), "balance");
                        break;
                }
            }
        });
        detailDialog.show();
    }

    @Override
    @OnClick({R.id.tvMyItemCard})
    public void onClick(View v){
        // The same repeat-tap guard as the grid keeps a quick second tap from opening the card
        // list twice.
        if(isFastDoubleClick()){
            return;
        }
        switch (v.getId()){
            case R.id.tvMyItemCard:
                showActivity(MyItemCardActivity.class);
                break;
        }
    }

    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showIncome(int count) {
        // Concatenating with "" turns the int into text, so 25 shows as "25".
        tvGoldCount.setText(""+count);
    }

    @Override
    public void openPayPage(String orderNum) {
        // A null or empty order number opens nothing. For order "A1" the URL is base +
        // "/Pay/propsCardPay/orderNum/A1", with the base taken from a system property or its
        // default.
        if(!TextUtils.isEmpty(orderNum)){
            String url= System.getProperty("luckygold.gameUrl", "http://www.gamesite.example")+"/Pay/propsCardPay/orderNum/"+orderNum;
            Bundle bundle=new Bundle();
            bundle.putString("url",url);
            showActivity(WebLinkActivity.class,bundle);
        }
    }

    /**
     * Tips go through ToastUtils, while showMessage uses the base activity's toast.
     */
    @Override
    public void showTip(String message) {
        ToastUtils.show(this,message);
    }

    @Override
    public void showMessage(String message) {
        toast(message);
    }


    /**
     * Grid adapter that draws each card as an image from the shared list.
     */
    private class ExchangeDetailAdapter extends BaseRecyclerAdapter<ExchangeDetailInfo> {

        public ExchangeDetailAdapter(Context context, List<ExchangeDetailInfo> list) {
            super(context, list);
        }

        @Override
        protected ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(context).inflate(R.layout.item_exchange_detail,parent,false);
            return new ViewHolder(view,this);
        }

        @Override
        protected void onBindHolder(ViewHolder holder, int position) {
            ImageView imageView=(ImageView) holder.getView(R.id.ivbackground_exDetailItem);
            ExchangeDetailInfo detailInfo=data.get(position);
            // Null entries skip the image load. Otherwise the image URL is the property base, or
            // its default, joined to the card's img_src, and bg_exchangeitem is passed along as
            // the resource argument.
            if(detailInfo!=null){
               ImageLoader.load(context,System.getProperty("luckygold.gameImageUrl", "http://s.gamesite.example/")+detailInfo.getImg_src(),
                        imageView, R.mipmap.bg_exchangeitem);
            }
        }
    }

}
