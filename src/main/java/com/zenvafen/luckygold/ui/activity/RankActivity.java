/*
 * Displays a leaderboard chosen by two tab bars. The top bar picks friend, income or overall
 * ranking, and the lower bar picks day or month for the first two. Both listeners turn the current
 * combination into rankType, which loadRank sends with getRankList. The reply replaces the
 * contents of rankList, the list shared with RankAdapter. While a request runs both bars are made
 * unclickable, and onFinish unlocks them again. The adapter formats rows by rankType and marks the
 * top three positions with crown images.
 */
package com.zenvafen.luckygold.ui.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.RankListBean;
import com.zenvafen.luckygold.model.TabEntity;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter2;
import com.zenvafen.luckygold.ui.adapter.BaseViewHolder;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class RankActivity extends BaseActivity {

    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.tabLayout1)
    SegmentTabLayout mTabLayout1;
    @Bind(R.id.tabLayout2)
    CommonTabLayout mTabLayout2;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.tv1)
    TextView mTv1;

    int rankType;   //4好友当天 5好友当月 2收入当天 3收入当月 1总榜
    private RankAdapter adapter;
    /**
     * This is the list shared with the adapter, so it is only cleared and refilled in place.
     */
    List<RankListBean> rankList;
    CompositeSubscription subscriptions;
    String[] tabTitles = {"好友排名", "收入排名", "总榜排名"};

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_rank);
    }

    @Override
    protected void initData() {
        subscriptions = new CompositeSubscription();
        // 4 is the code for top tab 0 with lower tab 0.
        rankType = 4;
        rankList = new ArrayList<>();
        mTabLayout1.setTabData(tabTitles);
        mTabLayout1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Every top tab first shows the day or month bar and hides mTv1. Only the third
                // tab reverses this below.
                mTabLayout2.setVisibility(View.VISIBLE);
                mTv1.setVisibility(View.GONE);
                if (position == 0) {
                    // The first two top tabs read the lower bar to choose day or month. For
                    // example, top tab 1 with lower tab 1 gives 3.
                    if (mTabLayout2.getCurrentTab() == 0) {
                        rankType = 4;
                    } else {
                        rankType = 5;
                    }
                } else if (position == 1) {
                    if (mTabLayout2.getCurrentTab() == 0) {
                        rankType = 2;
                    } else {
                        rankType = 3;
                    }
                } else {
                    // The overall board has no day or month split, so the lower bar is hidden and
                    // mTv1 is shown instead.
                    rankType = 1;
                    mTabLayout2.setVisibility(View.GONE);
                    mTv1.setVisibility(View.VISIBLE);
                }
                loadRank();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        ArrayList<CustomTabEntity> tabEntities2 = new ArrayList<>();
        tabEntities2.add(new TabEntity("当天排名", 0, 0));
        tabEntities2.add(new TabEntity("当月排名", 0, 0));
        mTabLayout2.setTabData(tabEntities2);
        mTabLayout2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Top tab 0 maps to the friend codes, and any other top tab maps to the income
                // codes.
                if (mTabLayout1.getCurrentTab() == 0) {
                    if (position == 0) {
                        rankType = 4;
                    } else {
                        rankType = 5;
                    }
                } else {
                    if (position == 0) {
                        rankType = 2;
                    } else {
                        rankType = 3;
                    }
                }
                loadRank();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // setupRecycler must run before loadRank, because the reply attaches the adapter created
        // there.
        setupRecycler();
        loadRank();
    }

    private void loadRank() {
        // tabs stay locked until the request has finished
        mTabLayout1.setClickable(false);
        mTabLayout2.setClickable(false);
        subscriptions.add(ApiClient.getInstance().getRankList(this, rankType)
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // A missing or empty "ranklist" leaves rankList cleared, so the previous
                        // ranking is not kept.
                        JSONArray array = json.getJSONArray("ranklist");
                        rankList.clear();
                        if (array != null && array.size() > 0) {
                            rankList.addAll(JsonUtils.parseArray(array.toJSONString(), RankListBean.class));
                        }
                        refreshAdapter();
                    }

                    @Override
                    public void onFinish() {
                        // Undoes the lock set at the start of loadRank.
                        mTabLayout1.setClickable(true);
                        mTabLayout2.setClickable(true);
                    }
                }));
    }

    private void refreshAdapter() {
        // The first reply attaches the adapter, and later replies only notify it.
        if (mRv.getAdapter() == null) {
            mRv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(layoutManager);
        // The adapter is built over rankList, the same list that onSuccess refills.
        adapter = new RankAdapter(R.layout.item_rank, rankList);
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initTitle("排行榜");
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
    }


    /**
     * Draws each RankListBean as an item_rank row, using the activity's current rankType.
     */
    class RankAdapter extends BaseRecyclerAdapter2<RankListBean> {

        public RankAdapter(int layoutResId, List<RankListBean> entities) {
            super(layoutResId, entities);
        }

        @Override
        protected void convert(BaseViewHolder helper, int position) {
            RankListBean info = getItem(position);
            // Income codes 2 and 3 show the amount earned, and friend codes 4 and 5 show a head
            // count. Every other code shows only the total reward from getIncome and empties
            // tvTotal.
            if (rankType == 3 || rankType == 2) {
                helper.setImageUrl(R.id.ivIcon, info.getUserAvatar())
                        .setText(R.id.tvName, info.getUserNick())
                        .setText(R.id.tvTotal, "收入：" + StringUtils.formatMoney("" + info.getNumber()) + "元")
                        .setText(R.id.tvReward, "奖励" + StringUtils.formatMoney("" + info.getReward()) + "元");
            } else if (rankType == 5 || rankType == 4) {
                helper.setImageUrl(R.id.ivIcon, info.getUserAvatar())
                        .setText(R.id.tvName, info.getUserNick())
                        .setText(R.id.tvTotal, "人数：" + info.getNumber() + "人")
                        .setText(R.id.tvReward, "奖励" + StringUtils.formatMoney("" + info.getReward()) + "元");
            }else {
                helper.setImageUrl(R.id.ivIcon, info.getUserAvatar())
                        .setText(R.id.tvName, info.getUserNick())
                        .setText(R.id.tvTotal, "")
                        .setText(R.id.tvReward, "总奖励" + StringUtils.formatMoney(info.getIncome()) + "元");
            }
            TextView tvNum = (TextView) helper.getView(R.id.tvNumber);
            // Reset first because rows are recycled: a reused row that showed a crown must lose
            // that background.
            tvNum.setBackgroundColor(Color.TRANSPARENT);
            // Positions 0 to 2 show crown images with no text. From position 3 on, the text is the
            // 1-based rank, so position 3 shows 4.
            if (position == 0) {
                tvNum.setText("");
                tvNum.setBackgroundResource(R.mipmap.icon_crown1);
            } else if (position == 1) {
                tvNum.setText("");
                tvNum.setBackgroundResource(R.mipmap.icon_crown2);
            } else if (position == 2) {
                tvNum.setText("");
                tvNum.setBackgroundResource(R.mipmap.icon_crown3);
            } else {
                tvNum.setText((position + 1) + "");
            }
        }
    }
}
