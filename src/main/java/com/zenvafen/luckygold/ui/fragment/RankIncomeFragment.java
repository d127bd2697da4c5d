/*
 * Shows an income ranking for today or for this month. onInit styles the two tabs and loads
 * today's list, and switching the radio group reloads with the matching type. Each usable response
 * refills the shared rankList, which renderRankList turns into one inflated row per entry, and it
 * also posts the user's own income and rank as an HTML string over EventBus. The three header
 * labels only post tab events, and every request goes into one CompositeSubscription that
 * onDestroyView unsubscribes.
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

public class RankIncomeFragment extends BaseFragment {
    @Bind(R.id.llContainer)
    LinearLayout mLlContainer;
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
    /**
     * Holds the entries being shown. It is only replaced when a response carries a non-empty
     * ranklist; otherwise the previous entries stay and are drawn again.
     */
    private List<RankListBean> rankList = new ArrayList<>();
    /**
     * Created in onInit, so loadRank cannot run before it exists.
     */
    private CompositeSubscription subscriptions;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_income, container, false);
    }

    @Override
    protected void onInit() {
        subscriptions = new CompositeSubscription();
        setupTabStyles();
        // Type 2 matches the today tab, which the radio listener also maps to 2; the month tab
        // uses 3.
        loadRank(2);
    }

    /**
     * Requests never cancel one another, so if the tab changes while one is pending, whichever
     * response arrives last decides the list.
     */
    private void loadRank(int type) {
        rx.Subscription subscription = ApiClient.getInstance().getRankList(activity, type)
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JSONObject object) {
                        JSONArray array = object.getJSONArray("ranklist");
                        int myrank = object.getInteger("myrank");
                        String number = object.getString("mynumber");
                        // The amount is divided by 10000 and cut to two decimals without rounding:
                        // "123456" becomes 12.3456, then 12.34. Dividing by a power of ten always
                        // terminates, so divide without a scale does not throw here.
                        number = new BigDecimal(number).divide(new BigDecimal("10000")).setScale(2, BigDecimal.ROUND_DOWN).toString();

                        if (array != null && array.size() > 0) {
                            rankList.clear();
                            List<RankListBean> list = JsonUtils.parseArray(array.toJSONString(), RankListBean.class);
                            rankList.addAll(list);
                        }
                        String ranking = "";
                        // Ranks above 100 get the outside-the-top-100 text, while 100 itself still
                        // shows as rank 100.
                        if (myrank > 100) {
                            ranking = "排名100名开外";
                        } else {
                            ranking = "排名" + myrank + "名";
                        }
                        // The string wraps the amount in an HTML font tag, so the receiver must
                        // render it as HTML to show the colour instead of the raw tag.
                        EventBus.getDefault().post(new RankStringEvent("您当天收入<font color=\"#fffc00\">" + number + "</font>元，" + ranking));
                        // Rendering runs after the event even when rankList was left unchanged.
                        renderRankList();
                    }
                });
        subscriptions.add(subscription);
    }

    private void renderRankList() {
        // Clearing first stops repeated loads from stacking rows.
        mLlContainer.removeAllViews();
        int size = rankList.size();
        for (int i = 0; i < size; i++) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Inflating against the container with attachToRoot false gives the row the
            // container's layout params; the row is then added explicitly at the end of the loop.
            View item = inflater.inflate(R.layout.item_rank, mLlContainer, false);
            RankListBean bean = rankList.get(i);
            TextView tvName = (TextView) item.findViewById(R.id.tvName);
            TextView tvNum = (TextView) item.findViewById(R.id.tvTotal);
            TextView tvt = (TextView) item.findViewById(R.id.tvReward);
            RoundImageView iv = (RoundImageView) item.findViewById(R.id.ivIcon);
            ImageView ivc = (ImageView) item.findViewById(R.id.ivCrown);
            ImageLoader.load(activity, bean.getUserAvatar(), iv, 0);
            tvName.setText(bean.getUserNick());
            // Both money values go through formatMoney as strings built from the bean's numbers.
            tvNum.setText("总收入：" + StringUtils.formatMoney("" + bean.getNumber()) + "元");
            tvt.setText("+" + StringUtils.formatMoney("" + bean.getReward()) + "元");
            // Positions 0, 1 and 2 get the first, second and third crown images, and rows from
            // index 3 on hide the crown.
            if (i == 0) {
                ivc.setImageResource(R.mipmap.icon_crown1);
            } else if (i == 1) {
                ivc.setImageResource(R.mipmap.icon_crown2);
            } else if (i == 2) {
                ivc.setImageResource(R.mipmap.icon_crown3);
            } else {
                ivc.setVisibility(View.GONE);
            }
            mLlContainer.addView(item);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the composite is unsubscribed, anything added to it is unsubscribed at once, so
        // loads only work again after onInit creates a new one.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    private void setupTabStyles() {

        int dp10 = DensityUtils.dp2px(activity, 10.0F);
        GradientDrawable normal1 = new GradientDrawable();
        GradientDrawable checked1 = new GradientDrawable();
        normal1.setShape(GradientDrawable.RECTANGLE);
        normal1.setColor(0xfff76b53);
        // Corner radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left.
        // The today tab rounds only its top-left corner by 10 dp and the month tab below rounds
        // only its top-right, so the two form one tab strip.
        normal1.setCornerRadii(new float[]{dp10, dp10, 0, 0, 0, 0, 0, 0});
        checked1.setShape(GradientDrawable.RECTANGLE);
        checked1.setColor(0xffffffff);
        checked1.setCornerRadii(new float[]{dp10, dp10, 0, 0, 0, 0, 0, 0});
        StateListDrawable sd1 = new StateListDrawable();
        // The checked state must be added before the empty state set, because StateListDrawable
        // uses the first match and the empty set matches every state.
        sd1.addState(new int[]{android.R.attr.state_checked}, checked1);
        sd1.addState(new int[]{}, normal1);
        mRbToday.setBackground(sd1);


        GradientDrawable normal = new GradientDrawable();
        GradientDrawable checked = new GradientDrawable();
        normal.setShape(GradientDrawable.RECTANGLE);
        normal.setColor(0xfff76b53);
        normal.setCornerRadii(new float[]{0, 0, dp10, dp10, 0, 0, 0, 0});
        checked.setShape(GradientDrawable.RECTANGLE);
        checked.setColor(0xffffffff);
        checked.setCornerRadii(new float[]{0, 0, dp10, dp10, 0, 0, 0, 0});
        StateListDrawable sd = new StateListDrawable();
        sd.addState(new int[]{android.R.attr.state_checked}, checked);
        sd.addState(new int[]{}, normal);
        mRbMonth.setBackground(sd);

        // RadioGroup fires this only when the checked id changes, so tapping the tab that is
        // already checked does not reload.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbToday:
                        //今日
                        loadRank(2);
                        break;
                    case R.id.rbMonth:
                        //本月
                        loadRank(3);
                        break;
                }
            }
        });
        // The text colours reuse the same two colours as the tab backgrounds.
        ColorStateList csl = ColorStateUtils.createColorStateList(activity, 0xffffffff, 0xfff76b53);
        mRbToday.setTextColor(csl);
        mRbMonth.setTextColor(csl);
    }

    /**
     * These labels reload nothing here; each one only posts a RankTabEvent carrying its key for
     * other subscribers.
     */
    @OnClick({R.id.tvTotal, R.id.tvIncome, R.id.tvEffect})
    public void onClick(View view) {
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
        }
    }
}
