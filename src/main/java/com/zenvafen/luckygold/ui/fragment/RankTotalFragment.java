/*
 * Shows a total-income leaderboard. initData requests rank list type 1, and onSuccess parses the
 * entries into rankList, posts a summary string about the user's own rank and income on the event
 * bus, then calls renderRankList. renderRankList fills a three-slot podium in llTop3 and a
 * numbered list from fourth place in mLlContainer. The request is held in a CompositeSubscription
 * that onDestroyView unsubscribes before releasing the bound views. The three tab labels only post
 * a RankTabEvent, and switching screens is left to whoever receives it.
 */
package com.zenvafen.luckygold.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.event.RankStringEvent;
import com.zenvafen.luckygold.event.RankTabEvent;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.RankListBean;
import com.zenvafen.luckygold.ui.BaseFragment;
import com.zenvafen.luckygold.ui.views.RoundImageView;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

public class RankTotalFragment extends BaseFragment {

    @Bind(R.id.tvIncome)
    TextView mTvIncome;
    @Bind(R.id.tvEffect)
    TextView mTvEffect;
    @Bind(R.id.tvTotal)
    TextView mTvTotal;
    @Bind(R.id.llContainer)
    LinearLayout mLlContainer;
    @Bind(R.id.llTop3)
    LinearLayout llTop3;


    /**
     * Entries from the last successful response, reordered so the leader sits second; shared
     * between onSuccess and renderRankList.
     */
    private List<RankListBean> rankList = new ArrayList<>();
    /**
     * Rank number of the last row added to mLlContainer; reset to 3 on each render and incremented
     * before each row, so the rows read 4, 5, 6 and so on.
     */
    private int nextRank;
    /**
     * Created in initData, so loadRankList must not run before it.
     */
    private CompositeSubscription subscriptions;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_total, container, false);
    }

    @Override
    protected void initData() {
        subscriptions = new CompositeSubscription();
        loadRankList(1);
    }

    private void loadRankList(int type) {

        subscriptions.add(ApiClient.getInstance().getRankList(mContext, type)
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new JsonSubscriber(mContext) {

                    @Override
                    public void onSuccess(JSONObject jsonResult) {
                        // Clearing first means a missing or empty ranklist leaves rankList empty
                        // rather than keeping the previous entries.
                        rankList.clear();
                        JSONArray rankListJson = jsonResult.getJSONArray("ranklist");
                        if (rankListJson != null && rankListJson.size() > 0) {
                            rankList.addAll(JsonUtils.parseArray(rankListJson.toJSONString(), RankListBean.class));
                        }

                        //第一名移到中间
                        if (rankList.size() >= 3) {
                            // Moves the leader to index 1 to match the crown order in
                            // renderRankList: [A, B, C, D] becomes [B, A, C, D], so A is drawn in
                            // the middle slot. With fewer than three entries nothing moves.
                            RankListBean rankListBean = rankList.get(0);
                            rankList.remove(0);
                            rankList.add(1, rankListBean);
                        }

                        int rank = jsonResult.getInteger("myrank");
                        // getFloat makes this a float division: a mynumber of 25000 gives 2.5.
                        float income = jsonResult.getFloat("mynumber") / 10000;
                        String r = "排名" + rank + "名";
                        // Ranks above 100 are shown with a fixed text instead of the number.
                        if (rank > 100)
                            r = "排名100名开外";
                        // The message wraps the income in a font tag; this fragment only posts it
                        // and does not display it.
                        EventBus.getDefault().post(new RankStringEvent("您的总收入<font color=\"#fffc00\">" + income + "</font>元，" + r));

                        renderRankList();
                    }
                }));
    }

    //渲染榜单列表
    private void renderRankList() {
        mLlContainer.removeAllViews();
        nextRank = 3;

        //默认渲染前三
        Observable crown = Observable.just(R.mipmap.icon_crown2, R.mipmap.icon_crown1, R.mipmap.icon_crown3);
        Observable rank = Observable.from(rankList);

        // zip pairs crowns with entries in order and stops at the shorter source, so crown2,
        // crown1 and crown3 go to indexes 0, 1 and 2. With only two entries [A, B], which are not
        // reordered, A gets crown2 and B gets crown1. Both sources are synchronous, so the bare
        // subscribe() below builds the podium immediately.
        Observable.zip(crown, rank, new Func2<Integer, RankListBean, Object>() {
            @Override
            public Object call(Integer resId, RankListBean rankListBean) {

                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rank_total_top3, llTop3, false);

                TextView tvName = (TextView) itemView.findViewById(R.id.tvName);
                TextView tvReward = (TextView) itemView.findViewById(R.id.tvReward);
                //圆形头像 ImageView
                RoundImageView ivIcon = (RoundImageView) itemView.findViewById(R.id.ivIcon);
                RelativeLayout rlAvatar = (RelativeLayout) itemView.findViewById(R.id.rlAvatar);
                ImageView ivCrown = (ImageView) itemView.findViewById(R.id.ivCrown);
                ivCrown.setImageResource(resId);

                ImageLoader.load(mContext, rankListBean.getUserAvatar(), ivIcon, 0);
                tvName.setText(rankListBean.getUserNick());
                tvReward.setText("￥" + StringUtils.formatMoney(rankListBean.getIncome() + ""));

                //头像外层圈大小调整
                if (R.mipmap.icon_crown1 == resId) {
                    // Only the crown1 slot gets an 80dp avatar ring and red reward text; the other
                    // two keep the sizes from item_rank_total_top3.
                    int size = DensityUtils.dp2px(mContext, 80);
                    rlAvatar.getLayoutParams().height = size;
                    rlAvatar.getLayoutParams().width = size;
                    tvReward.setTextColor(getResources().getColor(R.color.red));
                }
                //加入布局
                llTop3.addView(itemView);
                return null;
            }
        }).take(3).subscribe();


        //4名之后动态添加
        Observable.from(rankList).skip(3).subscribe(new Action1<RankListBean>() {
            @Override
            public void call(RankListBean rankListBean) {
                // skip(3) drops the podium entries. The reorder above only swapped indexes 0 and
                // 1, so rows from index 3 keep the server's order.
                nextRank++;
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rank_total, mLlContainer, false);

                TextView tvName = (TextView) itemView.findViewById(R.id.tvName);
                TextView tvRank = (TextView) itemView.findViewById(R.id.tvRank);
                TextView tvReward = (TextView) itemView.findViewById(R.id.tvReward);
                //圆形头像 ImageView
                RoundImageView ivIcon = (RoundImageView) itemView.findViewById(R.id.ivIcon);

                tvName.setText(rankListBean.getUserNick());
                tvRank.setText(nextRank + "");
                tvReward.setText("￥" + StringUtils.formatMoney(rankListBean.getIncome() + ""));

                ImageLoader.load(mContext, rankListBean.getUserAvatar(), ivIcon, 0);

                mLlContainer.addView(itemView);
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing cancels a pending request so onSuccess cannot touch views that unbind is
        // about to clear; the null check covers the case where initData never ran.
        if (subscriptions != null)
            subscriptions.unsubscribe();
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.tvTotal, R.id.tvIncome, R.id.tvEffect})
    public void onClick(View view) {
        // Each label only announces its tab key over the event bus; ids not listed fall through to
        // the empty default.
        switch (view.getId()) {
            case R.id.tvTotal:
                EventBus.getDefault().post(new RankTabEvent("total"));
                break;
            case R.id.tvIncome:
                EventBus.getDefault().post(new RankTabEvent("income"));
                break;
            case R.id.tvEffect:
                EventBus.getDefault().post(new RankTabEvent("effect"));
                break;
            default:
                break;
        }
    }
}
