/*
 * Shows the gold-bean bill: a balance summary above a paged list that three tabs filter. page and
 * tabPosition are shared by the tab listener, pull-to-refresh and the load-more listener, and each
 * of these calls presenter.loadBills with them. Results come back through the BillView callbacks:
 * showBill updates the summary and redraws the list built over the presenter's own list, and
 * setPage stores the next page to request.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.TabEntity;
import com.zenvafen.luckygold.mvp.presenter.BillPresenter;
import com.zenvafen.luckygold.mvp.view.BillView;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BillAdapter;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.StringUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用户积分账单页面
 */
public class MyBillActivity2 extends BaseActivity implements BillView {


    @Bind(R.id.headbar) HeadBar headBar;
    @Bind(R.id.llIncome) LinearLayout llIncome;
    @Bind(R.id.tvGoldCount) TextView tvGoldBean;
    @Bind(R.id.tvToday) TextView tvToday;
    @Bind(R.id.tvTotal) TextView tvTotal;
    @Bind(R.id.tabLayout_mybill2) CommonTabLayout tabLayout;
    @Bind(R.id.recycler_mybill2)
    SuperRecyclerView recyclerView;

    private LinearLayoutManager layoutManager;


    private int page=1;//默认加载第一页数据
    private int tabPosition=0;//默认选中第一个tab
    /**
     * This private value is never changed in the class, so showBill always passes 2 to the adapter
     * and always updates the summary when a map arrives.
     */
    private int loadState=2;

    BillAdapter adapter;

    BillPresenter presenter;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_my_bill2);
    }

    @Override
    protected void initHeadBar() {
        headBar.initTitle("金豆账单");
        headBar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        llIncome.setVisibility(View.VISIBLE);

        //初始化TabLayout
        ArrayList<CustomTabEntity> tabData=new ArrayList<>();
        tabData.add(new TabEntity("全部",0,0));
        tabData.add(new TabEntity("收入",0,0));
        tabData.add(new TabEntity("支出",0,0));
        tabLayout.setTabData(tabData);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The new tab is stored first so the reload filters by it. onTabReselect is empty,
                // so tapping the current tab reloads nothing.
                tabPosition=position;
                reloadFirstPage();
            }
            @Override
            public void onTabReselect(int position) {

            }
        });

        //分页监听
        recyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int i, int i1, int i2) {
                // Load-more asks for whatever page setPage last stored, with the current tab.
                presenter.loadBills(MyBillActivity2.this,tabPosition,page);
            }
        },1);

        // Created before the adapter, which takes presenter.getList(), and before the first
        // reload.
        presenter=new BillPresenter(this);
        tvGoldBean.setText("0");
        tvToday.setText("0");
        tvTotal.setText("0");
        layoutManager=new LinearLayoutManager(this);
        recyclerView.setRefreshingColorResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Over-scroll glow is turned off on the inner RecyclerView.
        recyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new BillAdapter(this,presenter.getList());
        recyclerView.setAdapter(adapter);
        //下拉刷新监听事件
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                // The refresh resets to page 1 and clears the loading-more state, but it keeps the
                // current rows on screen until the new data arrives.
                recyclerView.setLoadingMore(false);
                presenter.loadBills(MyBillActivity2.this,tabPosition,page);
            }
        });

        //加载第一页数据
        reloadFirstPage();
    }

    /**
     * 加载第一页数据
     */
    private void reloadFirstPage(){
        // Unlike a pull-to-refresh, this clears the shared list and redraws first, so the previous
        // tab's rows vanish before the request is sent.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setRefreshing(true);
                page=1;
                presenter.getList().clear();
                adapter.notifyDataSetChanged();
                presenter.loadBills(MyBillActivity2.this,tabPosition,page);
            }
        });
    }

    @Override
    public void showLoading(boolean loading) {
        recyclerView.setRefreshing(loading);
    }

    @Override
    public void showRefreshing(boolean refresh) {
        recyclerView.setRefreshing(refresh);
    }

    @Override
    public void showBill(HashMap<String, String> map) {
        // A null map leaves the summary and load state unchanged, but the list is still redrawn.
        if(map!=null){
            adapter.setLoadState(loadState);
            if(loadState==2){
                // Each summary value is read from the map by key (user_bean, income_today and
                // income_total) and formatted by StringUtils.formatMoney.
                tvGoldBean.setText(StringUtils.formatMoney(map.get("user_bean")));
                tvToday.setText(StringUtils.formatMoney(map.get("income_today")));
                tvTotal.setText(StringUtils.formatMoney(map.get("income_total")));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPage(int page) {
        this.page=page;
    }



}
