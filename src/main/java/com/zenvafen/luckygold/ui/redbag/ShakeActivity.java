/*
 * Runs a shake-to-draw red packet screen in which a hard enough accelerometer reading vibrates the
 * phone and sends a draw request. A remaining-chance count from the server limits the draws.
 * initData creates the sensor manager, vibrator and subscription container and loads that count.
 * onResume then attaches the listener, and onPause and onStop detach it. Prize results and the
 * out-of-chances invitation share one lazily created ShakeDialog fragment tagged "shake", which
 * reports back through the Callback methods.
 */
package com.zenvafen.luckygold.ui.redbag;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.dialog.ShakeDialog;
import com.zenvafen.luckygold.ui.taskapprentice.TaskApprenticeActivity2;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.AdUtils;
import com.zenvafen.luckygold.utils.DensityUtils;

import java.math.BigDecimal;

import rx.subscriptions.CompositeSubscription;

/**
 * 摇红包
 */
public class ShakeActivity extends BaseActivity implements SensorEventListener, ShakeDialog.Callback {
    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.tvRule)
    TextView mTvRule;
    @Bind(R.id.ivWord)
    ImageView mIvWord;
    @Bind(R.id.ivHand)
    ImageView mIvHand;
    @Bind(R.id.tvChance)
    TextView mTvChance;

    private SensorManager sensorManager;
    private Vibrator vibrator;
    /**
     * While false, accelerometer events are ignored, so one shake produces at most one draw
     * request until shaking is re-armed.
     */
    private boolean sensorEnabled;
    /**
     * Created on first need through getFragment and reused for both the prize and the invite
     * dialogs.
     */
    public ShakeDialog shakeDialog;
    /**
     * 剩余摇一摇次数
     */
    private int chanceCount;
    /**
     * Collects every request subscription so onDestroy can cancel all of them with one call.
     */
    CompositeSubscription subscriptions;

    @Override
    protected void onResume() {
        // Requires initData to have set sensorManager first.
        super.onResume();
        // 注册传感器
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);

    }

    @Override
    protected void onPause() {
        // 取消注册
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    /**
     * Android always calls onPause before onStop, so the listener is normally already detached
     * here.
     */
    @Override
    protected void onStop() {
        // 取消注册
        sensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still running so their callbacks do not update views of a destroyed
        // activity.
        subscriptions.unsubscribe();
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_shake);
    }

    @Override
    protected void initData() {
        // Shake detection starts enabled; drawRedPacket turns it off and resumeShaking, called
        // back from the dialog, or a failed draw request turns it on again.
        sensorEnabled = true;
        subscriptions = new CompositeSubscription();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        adjustImageHeights();
        loadChanceCount();
        initRedPacketConfig();
    }

    private void initRedPacketConfig() {
        // Shows the ad configured under the application config's shake_red_packet entry.
        AdUtils.showAd(this, 1, ((BaseApplication) getApplication())
                .getConfig().getShake_red_packet(), null);
    }

    /**
     * 显示摇一摇机会次数
     */
    private void loadChanceCount() {
        subscriptions.add(ApiClient.getInstance().getShakeChance(this, 0L)
                .subscribe(new LoadingSubscriber(this, false) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    public void handleResponse(String s) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        chanceCount = jsonObject.getInteger("count");
                        // With a count of 3 this renders "还有3次机会", with the 3 in yellow.
                        String chanceStr = "还有<font color=\"#fffc00\">" + chanceCount + "</font>次机会";
                        mTvChance.setText(Html.fromHtml(chanceStr));
                        // A zero count opens the invite dialog as soon as the screen loads, before
                        // any shake.
                        if (chanceCount == 0) {
                            showInviteDialog(false);
                        }
                    }
                }));
    }

    /**
     * 邀请好友（摇一摇机会用完）
     */
    public void showInviteDialog(boolean byShakeOver) {
        if (shakeDialog == null) {
            shakeDialog = getFragment("shake", ShakeDialog.class);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("content", "免费机会已经使用完\n邀请好友增加摇一摇机会");
        bundle.putString("right", "赶紧邀请~");
        if (!shakeDialog.isVisible()) {
            shakeDialog.setArguments(bundle);
            shakeDialog.show(getSupportFragmentManager(), "shake");
        }
    }

    private void drawRedPacket() {
        sensorEnabled = false;
        //抽奖
        if (chanceCount == 0) {
            showInviteDialog(true);
        } else {
            subscriptions.add(ApiClient.getInstance().shakeRedPacket(this, 800L)
                    .subscribe(new LoadingSubscriber(this, true) {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((String) o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request shows no result dialog, so nothing would call
                            // resumeShaking; this re-arms shaking directly.
                            sensorEnabled = true;
                            super.onError(e);
                        }

                        public void handleResponse(String s) {
                            // The count is decremented locally rather than reloaded from the
                            // server after each draw.
                            chanceCount--;
                            String chanceStr = "<font color=\"16777215\">还有</font>" +
                                    "<font color=\"-1114808\">" + chanceCount + "</font>" +
                                    "<font color=\"16777215\">次机会</font>";
                            String html = "" + chanceStr;
                            mTvChance.setText(Html.fromHtml(html));
                            JSONObject jsonObject = JSON.parseObject(s);
                            int reword = jsonObject.getInteger("reward");
                            // The reward is divided by 10000 and truncated to two decimals, so
                            // 12345 becomes 1.2345 and shows as "1.23". Dividing by 10000 always
                            // terminates, so the unscaled divide cannot throw.
                            String rewordStr = new BigDecimal(reword)
                                    .divide(new BigDecimal("10000"))
                                    .setScale(2, BigDecimal.ROUND_DOWN)
                                    .toString();
                            if (shakeDialog == null) {
                                shakeDialog = getFragment("shake", ShakeDialog.class);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 0);
                            bundle.putString("content", "中奖啦!\n恭喜您获得<font " +
                                    "color=\"#eb413d\">" + rewordStr + "</font>元现金红包");
                            shakeDialog.setArguments(bundle);
                            // The dialog is shown only if it is not already visible, which avoids
                            // adding the "shake" fragment twice.
                            if (!shakeDialog.isVisible()) {
                                shakeDialog.setArguments(bundle);
                                shakeDialog.show(getSupportFragmentManager(), "shake");
                            }
                        }
                    }));
        }
    }


    /**
     * 调整图片高度
     */
    private void adjustImageHeights() {
        // Both heights scale with screen width. For example, 1080 px gives the hand 1061 px
        // (1061.64 truncated) and the word image 615 px (615.6 truncated).
        int width = DensityUtils.getScreenWidth(this);
        mIvHand.getLayoutParams().height = (int) (width * 0.983);
        mIvWord.getLayoutParams().height = (int) (width * 0.57);
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initTitle("天降红包");
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, R.mipmap.icon_back);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Any single axis whose absolute acceleration exceeds 14 m/s² counts as a shake. Gravity
        // alone, about 9.8, stays below it, so readings of (3, 15.2, 9.8) trigger on the y axis.
        if (sensorEnabled) {
            int sensorType = event.sensor.getType();
            float[] values = event.values;

            if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                // 判断是否达到了预设阀值(14)
                if ((Math.abs(values[0]) > 14 || Math.abs(values[1]) > 14
                        || Math.abs(values[2]) > 14)) {
                    // 设置震动时长
                    vibrator.vibrate(500L);
                    // drawRedPacket clears sensorEnabled, so the stream of events from the same
                    // shake is ignored.
                    drawRedPacket();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @OnClick({ R.id.tvRule})
    public void onClick(View v) {
        // tvRule is the only view wired to this handler.
        switch (v.getId()) {
            case R.id.tvRule:
                showActivity(ShakeRuleActivity.class);
                break;
        }
    }

    /**
     * Called from the dialog; opens TaskApprenticeActivity2.
     */
    @Override
    public void openTaskApprentice() {
        showActivity(TaskApprenticeActivity2.class);
    }

    /**
     * Called from the dialog. After a successful draw or a zero-chance shake, this is the only way
     * shaking is re-armed.
     */
    @Override
    public void resumeShaking() {
        sensorEnabled = true;
    }
}
