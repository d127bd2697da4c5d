/*
 * Shows the user's apprentice summary: today's and total counts and earnings, the current and next
 * level, a progress count, and shortcuts to detail screens. initData creates the subscription
 * holder, sizes the two images, starts the info request and passes the user's invite value to
 * AdUtils. The request's success callback fills the text views and stores the parsed
 * TaskApprenticeInfo, which three of the click targets pass on. The bound fields must be set
 * before initData runs, because it writes their layout params.
 */
package com.zenvafen.luckygold.ui.taskapprentice;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.TaskApprenticeInfo;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.dialog.SimpleAlertDialog;
import com.zenvafen.luckygold.ui.views.AnimationButton;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.AdUtils;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.StringUtils;

import rx.subscriptions.CompositeSubscription;

public class TaskApprenticeActivity2 extends BaseActivity implements IPositiveButtonDialogListener {

    private TaskApprenticeInfo apprenticeInfo;
    @Bind(R.id.headbar)
    HeadBar headbar;
    @Bind(R.id.vpInfo)
    ViewFlipper mVpInfo;
    @Bind(R.id.ivMessageClose)
    ImageView mIvMessageClose;
    @Bind(R.id.tvTodayNumber)
    TextView mTvTodayNumber;
    @Bind(R.id.tvTodayProfit)
    TextView mTvTodayProfit;
    @Bind(R.id.tvTotalNumber)
    TextView mTvTotalNumber;
    @Bind(R.id.tvTotalProfit)
    TextView mTvTotalProfit;
    @Bind(R.id.ivBask)
    ImageView mIvBask;
    @Bind(R.id.ivInvite)
    ImageView mIvInvite;
    @Bind(R.id.tvLevel)
    TextView mTvLevel;
    @Bind(R.id.tvNextLevel)
    TextView mTvNextLevel;
    @Bind(R.id.tvProgress)
    TextView mTvProgress;
    @Bind(R.id.btnDetail)
    AnimationButton mBtnDetail;

    /**
     * Holds the request subscriptions so onDestroy can cancel them together. It is only created in
     * initData, and onDestroy uses it without a null check.
     */
    CompositeSubscription subscriptions;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_task_apprentice2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    @Override
    protected void initData() {
        // Must exist before loadApprenticeInfo adds its subscription to it.
        subscriptions = new CompositeSubscription();
        adjustImageHeights();
        loadApprenticeInfo();
        shareInvite();
    }

    private void shareInvite(){
        String invite = ((BaseApplication)getApplication()).userInfo.getInvite();
        AdUtils.bindInvite(this,1,invite,null);
    }

    private void loadApprenticeInfo() {
        subscriptions.add(ApiClient.getInstance().getTaskApprenticeInfo(this).subscribe(new JsonSubscriber(this) {
            @Override
            public void onSuccess(JSONObject data) {
                // Stays null until the response arrives; the ivBask, ivInvite and btnDetail clicks
                // read it, so tapping them earlier does nothing.
                apprenticeInfo = JsonUtils.parseObject(data.toString(), TaskApprenticeInfo.class);
                // Counts get a fixed suffix appended. Money values are first turned into text with
                // "" + and then passed through StringUtils.formatMoney.
                mTvTodayNumber.setText(apprenticeInfo.getToday_count() + "名");
                mTvTodayProfit.setText(StringUtils.formatMoney("" + apprenticeInfo.getToday_income()) + "元");
                mTvTotalNumber.setText(apprenticeInfo.getCount() + "名");
                mTvTotalProfit.setText(StringUtils.formatMoney("" + apprenticeInfo.getIncome()) + "元");
                String[] levels = getResources().getStringArray(R.array.level_name2);
                // The level is used unchecked as an index into level_name2, so it must be within
                // that array. For a level below 10, level + 1 must also be within it.
                int level = apprenticeInfo.getUser_level();
                mTvLevel.setText(Html.fromHtml("当前等级：<font color=\"#eb413d\">" + levels[level] + "</font>"));
                // Example: level 3 shows levels[3] in #eb413d with levels[4] as the next level.
                // Level 10 shows levels[10] and the fixed text instead of a next level.
                if (level + 1 <= 10) {
                    mTvNextLevel.setText("下一级：" + levels[level + 1]);
                }else {
                    mTvNextLevel.setText("无敌真寂寞");
                }
                // Progress is always shown out of a fixed 10.
                mTvProgress.setText("完成度：" + apprenticeInfo.getProgress() + "/10");
            }
        }));
    }

    // Each image takes half the screen width; its height is 0.677 of that
    private void adjustImageHeights() {
        int width = DensityUtils.getScreenWidth(this) / 2;
        // Example: a 1080-pixel-wide screen gives width 540 and height (int)(540 * 0.677) =
        // (int)365.58 = 365.
        int height = (int) (width * 0.677);
        mIvBask.getLayoutParams().height = height;
        mIvInvite.getLayoutParams().height = height;
    }

    @Override
    protected void initHeadBar() {
        headbar.initTitle("邀请得红包");
        headbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
        headbar.initRightImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contextInfo = getString(R.string.invite_redbag_rule);
                SpannableStringBuilder spannableString = new SpannableStringBuilder(contextInfo.toString().trim());
                // AbsoluteSizeSpan(16, true) sets 16dip on the first five characters. The rule
                // text must therefore be at least five characters long after trim.
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The resource must contain this heading. Otherwise indexOf returns -1 and setSpan
                // rejects the negative start.
                int start = contextInfo.indexOf("功能说明");
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), start, start + "功能说明：".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SimpleAlertDialog dialog = new SimpleAlertDialog(TaskApprenticeActivity2.this);
                dialog.setSpannedMessage(spannableString);
                dialog.show();
            }
        }, R.mipmap.icon_mark2);
    }

    @OnClick({R.id.llFriendToday, R.id.llTodayReward, R.id.llFriend, R.id.llTotalReward, R.id.ivMessageClose,
            R.id.ivBask, R.id.ivInvite, R.id.btnDetail})
    public void onClick(View v) {
        // A fresh Bundle is made on each click, but only the ivBask, ivInvite and btnDetail cases
        // fill and send it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // Listed in @OnClick, but no action is taken here.
            case R.id.ivMessageClose:

                break;
            // The today and total friend rows open the same list screen, and the two reward rows
            // likewise share the reward detail screen.
            case R.id.llFriendToday:
                showActivity(ApprenticeNumberActivity.class);
                break;
            case R.id.llTodayReward:
                showActivity(ApprenticeRewardDetailActivity.class);
                break;
            case R.id.llFriend:
                showActivity(ApprenticeNumberActivity.class);
                break;
            case R.id.llTotalReward:
                showActivity(ApprenticeRewardDetailActivity.class);
                break;
            case R.id.ivBask:
                if (apprenticeInfo == null) break;
                // String concatenation turns each value into text, so a null url arrives as
                // "null". The receiving screen reads these by their keys.
                bundle.putString("money", "" + apprenticeInfo.getIncome());
                bundle.putString("number", "" + apprenticeInfo.getCount());
                bundle.putString("url", "" + apprenticeInfo.getApprentice_url());
                showActivity(BaskTemplateActivity.class, bundle);

                break;
            case R.id.ivInvite:
                if (apprenticeInfo == null) break;
                bundle.putString("url", "" + apprenticeInfo.getApprentice_url());
                showActivity(TaskApprenticeUrlActivity.class, bundle);
                break;
            case R.id.btnDetail:
                if (apprenticeInfo == null) break;
                // The whole object is passed as a Parcelable, which means TaskApprenticeInfo
                // implements Parcelable.
                bundle.putParcelable("item", apprenticeInfo);
                showActivity(LevelDetailActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onPositiveButtonClicked(int i) {
        // Opens the system usage-access settings. The request code i is ignored, so every positive
        // button routed here does the same thing.
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
