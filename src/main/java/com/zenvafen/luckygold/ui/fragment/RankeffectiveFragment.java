/*
 * Shows a friends leaderboard that can be switched between two periods. initData styles the two
 * radio tabs and requests rank list type 4; checking the other tab re-requests with type 5, and
 * checking the first tab again uses 4. Each response replaces rankList, posts a summary of the
 * user's own friend count and rank on the event bus, and rebuilds mLlContainer with one row per
 * entry, crowning the first three. The three tab labels only post a RankTabEvent, and
 * onDestroyView cancels pending requests.
 */
package com.zenvafen.luckygold.ui.fragment;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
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
import com.zenvafen.luckygold.utils.ColorStateUtils;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.ImageLoader;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

public class RankeffectiveFragment extends BaseFragment {


    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.tvIncome)
    TextView mTvIncome;
    @Bind(R.id.tvEffect)
    TextView mTvEffect;
    @Bind(R.id.tvTotal)
    TextView mTvTotal;
    @Bind(R.id.rbToday)
    RadioButton mRbToday;
    @Bind(R.id.rbMonth)
    RadioButton mRbMonth;
    @Bind(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @Bind(R.id.llContainer)
    LinearLayout mLlContainer;

    /**
     * Entries from the latest response in server order; unlike the total view, this list is not
     * reordered.
     */
    private List<RankListBean> rankList = new ArrayList<>();
    /**
     * Created in initData before any load; the radio group listener also adds to it on every tab
     * change.
     */
    private CompositeSubscription subscriptions;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_effect, container, false);
    }

    @Override
    protected void initData() {

        // Must come before setupTabStyles, because the checked-change listener it installs calls
        // loadRankList, which adds to this composite.
        subscriptions = new CompositeSubscription();

        setupTabStyles();

        loadRankList(4);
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

                        JSONArray rankListJson = jsonResult.getJSONArray("ranklist");
                        int rank = jsonResult.getInteger("myrank");
                        int friendNum = jsonResult.getInteger("mynumber");

                        // A missing or empty ranklist leaves rankList empty, so the rerender below
                        // clears the container and adds no rows.
                        rankList.clear();

                        if (rankListJson != null && rankListJson.size() > 0) {
                            rankList.addAll(JsonUtils.parseArray(rankListJson.toJSONString(), RankListBean.class));
                        }
                        String r = "排名第" + rank + "名";
                        // Ranks above 100 are replaced with a fixed text; rank 100 itself still
                        // shows the number.
                        if (rank > 100)
                            r = "排名100名开外";
                        // The message wraps the friend count in a font tag; this fragment only
                        // posts it.
                        EventBus.getDefault().post(new RankStringEvent("您当天有效好友<font color=\"#fffc00\">" + friendNum + "</font>人，" + r));

                        renderRankList();
                    }
                }));
    }

    //渲染榜单列表
    private void renderRankList() {
        // Rows are rebuilt from scratch on each response, so switching tabs never mixes entries
        // from the two periods.
        mLlContainer.removeAllViews();

        for (int i = 0; i < rankList.size(); i++) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rank, mLlContainer, false);
            RankListBean rankListBean = rankList.get(i);

            TextView tvName = (TextView) itemView.findViewById(R.id.tvName);
            TextView tvTotal = (TextView) itemView.findViewById(R.id.tvTotal);
            TextView tvReward = (TextView) itemView.findViewById(R.id.tvReward);
            ImageView ivCrown = (ImageView) itemView.findViewById(R.id.ivCrown);
            //圆形头像 ImageView
            RoundImageView ivIcon = (RoundImageView) itemView.findViewById(R.id.ivIcon);

            ImageLoader.load(mContext, rankListBean.getUserAvatar(), ivIcon, 0);
            tvName.setText(rankListBean.getUserNick());
            tvTotal.setText("总好友" + rankListBean.getNumber() + "人");
            tvReward.setText("+" + StringUtils.formatMoney(rankListBean.getReward() + "") + "元");

            // Crowns follow list position, not a rank field. Index 0 gets crown1, index 1 crown2
            // and index 2 crown3, and from index 3 on the crown view is hidden, so a four-entry
            // list shows three crowns and one plain row.
            if (i == 0) {
                ivCrown.setImageResource(R.mipmap.icon_crown1);
            } else if (i == 1) {
                ivCrown.setImageResource(R.mipmap.icon_crown2);
            } else if (i == 2) {
                ivCrown.setImageResource(R.mipmap.icon_crown3);
            } else {
                ivCrown.setVisibility(View.GONE);
            }
            mLlContainer.addView(itemView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the current request so a late response cannot rebuild rows in a destroyed view.
        if (subscriptions != null)
            subscriptions.unsubscribe();
    }

    /**
     * 代码控制RadioGroup选中样式
     */
    private void setupTabStyles() {
        //圆角半径
        int r = DensityUtils.dp2px(mContext, 10);

        //创建drawable
        GradientDrawable tab_day_normal = new GradientDrawable();
        GradientDrawable tab_day_checked = new GradientDrawable();
        tab_day_normal.setShape(GradientDrawable.RECTANGLE);        //绘制形状，圆角矩形
        tab_day_normal.setColor(0xfff7874b); // 设置背景色
        // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the today tab's top-left corner is rounded by r. The month tab below rounds only
        // its top-right, so together the two tabs have rounded outer top corners.
        tab_day_normal.setCornerRadii(new float[]{r, r, 0, 0, 0, 0, 0, 0});


        tab_day_checked.setShape(GradientDrawable.RECTANGLE);        //绘制形状，圆角矩形
        tab_day_checked.setColor(0xffffffff); // 设置背景色
        tab_day_checked.setCornerRadii(new float[]{r, r, 0, 0, 0, 0, 0, 0});

        //创建状态容器
        StateListDrawable dayStateListDrawable = new StateListDrawable();
        // The checked state must be added before the empty state set, which matches every state.
        // StateListDrawable uses the first match, so the reverse order would always show the
        // normal drawable.
        dayStateListDrawable.addState(new int[]{android.R.attr.state_checked}, tab_day_checked);
        dayStateListDrawable.addState(new int[]{}, tab_day_normal);

        //设置按状态显示的背景
        mRbToday.setBackground(dayStateListDrawable);


        //创建drawable
        GradientDrawable tab_month_normal = new GradientDrawable();
        GradientDrawable tab_month_checked = new GradientDrawable();
        tab_month_normal.setShape(GradientDrawable.RECTANGLE);        //绘制形状，圆角矩形
        tab_month_normal.setColor(0xfff7874b); // 设置背景色
        tab_month_normal.setCornerRadii(new float[]{0, 0, r, r, 0, 0, 0, 0});


        tab_month_checked.setShape(GradientDrawable.RECTANGLE);        //绘制形状，圆角矩形
        tab_month_checked.setColor(0xffffffff); // 设置背景色
        tab_month_checked.setCornerRadii(new float[]{0, 0, r, r, 0, 0, 0, 0});

        //创建状态容器
        StateListDrawable monthStateListDrawable = new StateListDrawable();
        monthStateListDrawable.addState(new int[]{android.R.attr.state_checked}, tab_month_checked);
        monthStateListDrawable.addState(new int[]{}, tab_month_normal);

        //设置按状态显示的背景
        mRbMonth.setBackground(monthStateListDrawable);

        // Reloads on each check change: today uses type 4 and month uses type 5, the same type
        // initData loads first; other ids are ignored.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbToday:
                        loadRankList(4);
                        break;
                    case R.id.rbMonth:
                        loadRankList(5);
                        break;
                }
            }
        });

        //设置文字选中状态颜色
        ColorStateList colors = ColorStateUtils.createColorStateList(mContext, 0xffffffff, 0xfffc8738);
        mRbToday.setTextColor(colors);
        mRbMonth.setTextColor(colors);
    }


    @OnClick({R.id.tvTotal, R.id.tvIncome, R.id.tvEffect})
    public void onClick(View view) {
        // Only posts the chosen tab key; this fragment does not switch its own content.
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
