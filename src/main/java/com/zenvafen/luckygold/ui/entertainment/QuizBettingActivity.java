/*
 * Betting screen for one quiz period. It reads the current and previous period, the server time
 * and the gold balance from the launching intent, asks BettingPresenter for existing bets and
 * saved modes, and fills a 28-row list of QuizBean entries that the user edits. Taps on the
 * method, menu and saved-mode grids rewrite the shared quizBeans list, either directly on the main
 * thread or through modeHandler on a background HandlerThread that posts the refresh back through
 * uiHandler. Row edits come back through onBetChanged to update the cost label. CountdownHandler
 * ticks once a second and closes the screen when fewer than ten seconds remain.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.BettingBean;
import com.zenvafen.luckygold.model.Mode;
import com.zenvafen.luckygold.model.ModeListBean;
import com.zenvafen.luckygold.model.QuizBean;
import com.zenvafen.luckygold.model.QuizListBean;
import com.zenvafen.luckygold.mvp.presenter.BettingPresenter;
import com.zenvafen.luckygold.mvp.view.BettingView;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.NestRecyclerView;
import com.zenvafen.luckygold.ui.views.PaddingItemDecoration;
import com.zenvafen.luckygold.utils.DensityUtils;
import com.zenvafen.luckygold.utils.StringUtils;
import com.zenvafen.luckygold.utils.TextSpanUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 竞猜投注界面
 */
public class QuizBettingActivity extends BaseActivity implements BettingView, BetInputListener {
    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.tvBeans)
    TextView mTvBeans;
    @Bind(R.id.tvLastNumber)
    TextView mTvLastNumber;
    @Bind(R.id.tvLastMoney)
    TextView mTvLastMoney;
    @Bind(R.id.tvCountdown)
    TextView mTvCountdown;
    @Bind(R.id.tvCurrentPeople)
    TextView mTvCurrentPeople;
    @Bind(R.id.tvCurrentMoney)
    TextView mTvCurrentMoney;
    @Bind(R.id.tvCost)
    TextView mTvCost;
    @Bind(R.id.rvMethod)
    NestRecyclerView mRvMethod;
    @Bind(R.id.rv28)
    NestRecyclerView mRv28;
    @Bind(R.id.rvMenu)
    NestRecyclerView mRvMenu;
    @Bind(R.id.rvMyMode)
    NestRecyclerView mRvMyMode;
    @Bind(R.id.dl)
    DrawerLayout mDl;
    /**
     * The period being bet on. Its cDate minus serverTime gives the seconds left, so both values
     * must be on the same clock.
     */
    private QuizListBean currentQuiz;
    private CountdownHandler countdownHandler;
    /**
     * Server time at launch, in the same units as cDate. CountdownHandler adds one on each tick,
     * so the difference drops by one each second.
     */
    private long serverTime;
    /**
     * The 28 editable entries shared by the adapters, ModeHelper and the background modeHandler.
     * showBettingInfo fills this list once.
     */
    private List<QuizBean> quizBeans;
    /**
     * Amounts already placed this period, one per slot. It is filled only when the server returned
     * exactly 28 values, and it is passed unchanged to submitBetting.
     */
    private List<Long> bettingAmounts;
    private BettingPresenter bettingPresenter;
    private QuizListBean lastQuiz;
    private ModeAdapter methodAdapter;
    private ModeAdapter menuAdapter;
    private QuizBeanAdapter betAdapter;
    /**
     * Runs on handlerThread, so applying a saved mode happens off the main thread. The list
     * refresh is posted to uiHandler.
     */
    private Handler modeHandler;
    private HandlerThread handlerThread;
    private Handler uiHandler;
    /**
     * The countdown clears this once fewer than ten seconds remain, and it is sent with every
     * submission.
     */
    private boolean bettingOpen = true;
    long totalBet;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bettingPresenter != null)
            bettingPresenter.detach();
        // Pending countdown ticks, posted refreshes and queued mode messages are dropped before
        // the looper stops, so none of them reaches the views of a destroyed activity.
        countdownHandler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
        modeHandler.removeCallbacksAndMessages(null);
        // quit stops handlerThread's looper, and any messages still queued on it are discarded.
        handlerThread.quit();
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_quiz_betting);
    }

    @Override
    protected void initData() {
        // The balance arrives as a string and is shown as it is. submitBet reads the same extra
        // again.
        String beans = getIntent().getStringExtra("gold");
        mTvBeans.setText(beans);
        countdownHandler = new CountdownHandler(this);
        uiHandler = new Handler();
        quizBeans = new ArrayList<>();
        bettingAmounts = new ArrayList<>();
        bettingPresenter = new BettingPresenter(this);
        lastQuiz = getIntent().getParcelableExtra("lastItem");
        currentQuiz = getIntent().getParcelableExtra("item");
        serverTime = getIntent().getLongExtra("time", 0);
        //初始化投注信息
        bettingPresenter.loadBettingInfo(this, currentQuiz.getPeriodNO());
        //获取自选方案
        bettingPresenter.loadMyModes(this);
        //关闭抽屉
        mDl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //去掉背景颜色
        mDl.setScrimColor(0x00FFFFFF);
        // setDrawerElevation takes pixels, so the shadow depth varies with screen density.
        mDl.setDrawerElevation(30);

        // Seconds left, for example cDate 1000 and serverTime 940 give 60. The value is shown at
        // once so the label is filled before the first tick.
        long ptime = currentQuiz.getcDate() - serverTime;
        // The label is built from the period number and ptime. CountdownHandler rebuilds the same
        // text each second.
        mTvCountdown.setText("\u7b2c" + currentQuiz.getPeriodNO() + "\u671f\uff0c\u8ddd\u79bb\u622a\u6b62\u65f6\u95f4\u8fd8\u5269\uff1a" + ptime + "\u79d2");
        //启动定时器
        countdownHandler.sendEmptyMessageDelayed(0, 1000);
        //初始化线程处理器
        handlerThread = new HandlerThread("plus");
        // The thread must be started before getLooper is called below, otherwise the handler has
        // no looper to attach to.
        handlerThread.start();
        //去掉条目动画
        mRv28.setItemAnimator(null);
        // Each message handled here carries one saved ModeListBean, sent from the drawer grid in
        // showMyModes.
        modeHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                //按所选方案填充28个投注额，再回到主线程刷新
                ModeListBean bean = (ModeListBean) msg.obj;
                if (bean != null) {
                    // The saved mode is applied only once all 28 slots exist, that is, after
                    // showBettingInfo has filled the list.
                    if (quizBeans.size() == 28) {
                        for (int i = 0; i < quizBeans.size(); i++) {
                            // The saved value at index i goes to slot i. For example "500" sets
                            // the slot to 500 and checks it, while "0" sets it to zero and
                            // unchecks it. Each value must parse as a long.
                            long amount = Long.parseLong(bean.getSpeed28Value().get(i));
                            quizBeans.get(i).setValue(amount);
                            quizBeans.get(i).setCheck(amount != 0);
                        }
                    }
                    // The adapter must be notified on the main thread, so the refresh is posted to
                    // uiHandler, which was created there in initData.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            betAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        };
    }

    /**
     * Reached through BettingView with the loaded info. It builds the 28 slots with odds from
     * getSpeed28Rate, records the amounts already placed, fills in the previous period's summary
     * and sets up the method, menu and betting lists.
     */
    @Override
    public void showBettingInfo(BettingBean bean) {
        //获取投注方式
        List<Mode> modes = ModeHelper.getMethodModes(true);
        //获取操作方式
        List<Mode> menus = ModeHelper.getMenuModes();
        //28格子投注
        List<QuizBean> beans = new ArrayList<>();
        long cost = 0;
        // Existing amounts are read only when the server list has exactly 28 values. For example,
        // amounts 100 and 200 in two slots with zeros elsewhere give cost 300 and a 28-entry
        // bettingAmounts list.
        for (int i = 0; i < 28; i++) {
            QuizBean quizBean = new QuizBean(i);
            if (bean.getBettingInfo() != null && bean.getBettingInfo().size() == 28) {
                long amount = Long.parseLong(bean.getBettingInfo().get(i));
                bettingAmounts.add(amount);
                cost += amount;
            }
            // The odds list must have at least 28 parseable entries, and slot i takes rate i.
            quizBean.setRate(Float.parseFloat(bean.getSpeed28Rate().get(i)));
            beans.add(quizBean);
        }
        // totalBet keeps the amount already placed, so onBetChanged can add new entries on
        // top of it.
        totalBet = cost;
        mTvCost.setText("\u6211\u5df2\u6295\u6ce8\u91d1\u8c46\uff1a" + StringUtils.formatMoney(cost));
        // The colour runs from index 7 to the end, which covers the characters after the
        // seven-character fixed prefix, that is, the formatted amount.
        TextSpanUtils.setColorSpan(mTvCost, 7, mTvCost.getText().length(), 0xFFEB413D);

        // This is the only place slots are added. The size check in modeHandler relies on this
        // list holding exactly 28 entries.
        quizBeans.addAll(beans);
        //赋值
        if (currentQuiz != null)
            mTvCurrentMoney.setText(StringUtils.formatMoney(currentQuiz.getTotalF()));
        if (lastQuiz != null) {
            // The winner count and pot come from the previous period, while the current pot comes
            // from currentQuiz.
            mTvCurrentPeople.setText(lastQuiz.getWinCount() + "\u4eba");
            mTvLastMoney.setText(StringUtils.formatMoney(lastQuiz.getTotalF()));
            String num1 = lastQuiz.getNum1();
            String num2 = lastQuiz.getNum2();
            String num3 = lastQuiz.getNum3();
            // The sum line is shown only when all three numbers are present and numeric. For
            // example 3, 5 and 9 give 3+5+9=17. Otherwise the label is left unchanged.
            if (!StringUtils.isEmpty(num1) && !StringUtils.isEmpty(num2) && !StringUtils.isEmpty(num3)) {
                try {
                    int sum = Integer.parseInt(num1) + Integer.parseInt(num2) + Integer.parseInt(num3);
                    mTvLastNumber.setText(num1 + "+" + num2 + "+" + num3 + "=" + sum);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        // Five columns for the method modes. The same padding decoration, gap, is reused on the
        // menu grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        int top = DensityUtils.dp2px(this, 3);
        int left = DensityUtils.dp2px(this, 5);
        PaddingItemDecoration gap = new PaddingItemDecoration(left, top, left, top);
        mRvMethod.addItemDecoration(gap);
        mRvMethod.setLayoutManager(gridLayoutManager);
        methodAdapter = new ModeAdapter(this, modes);
        mRvMethod.setAdapter(methodAdapter);
        methodAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, int position) {
                Mode mode = methodAdapter.getItem(position);
                // The MORE entry opens the saved-mode drawer instead of changing slots. The drawer
                // is locked closed against swipes, so this call is how it opens.
                if (mode == Mode.MORE) {
                    mDl.openDrawer(Gravity.END);
                } else {
                    // Every other method rewrites quizBeans in place on the main thread, and then
                    // the whole list is redrawn.
                    ModeHelper.applyMode(mode, quizBeans);
                    betAdapter.notifyDataSetChanged();
                }
            }
        });
        menuAdapter = new ModeAdapter(this, menus);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRvMenu.setLayoutManager(layoutManager);
        mRvMenu.addItemDecoration(gap);
        mRvMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, int position) {
                Mode mode = menuAdapter.getItem(position);
                // Menu operations also edit the shared slots directly, the same way the method
                // grid does.
                ModeHelper.applyMode(mode, quizBeans);
                betAdapter.notifyDataSetChanged();
            }
        });
        // This activity is passed as the BetInputListener, so edits in any row arrive in
        // onBetChanged.
        betAdapter = new QuizBeanAdapter(this, quizBeans, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRv28.setLayoutManager(linearLayoutManager);
        mRv28.setAdapter(betAdapter);
    }

    @Override
    public void onBetChanged(String editable, int position) {
        long number = 0;
        // An empty field counts as zero. Any other text must parse as a long.
        if (!StringUtils.isEmpty(editable))
            number = Long.parseLong(editable.toString());
        quizBeans.get(position).setValue(number);
        long tempCost = 0;
        // The label shows totalBet plus the sum of every slot. For example, 300 already placed
        // with slots holding 50 and 20 shows 370.
        for (int i = 0; i < quizBeans.size(); i++) {
            tempCost += quizBeans.get(i).getValue();
        }
        mTvCost.setText("\u6211\u5df2\u6295\u6ce8\u91d1\u8c46\uff1a" + StringUtils.formatMoney(totalBet + tempCost));
        TextSpanUtils.setColorSpan(mTvCost, 7, mTvCost.getText().length(), 0xFFEB413D);
    }

    @Override
    protected void initHeadBar() {
        // The back icon closes the screen without submitting anything.
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
        mHeadbar.initTitle("\u6295\u6ce8");
    }

    @OnClick(R.id.tvBetting)
    public void onClick() {
        // Taps are ignored until showBettingInfo has filled the slots.
        if (currentQuiz != null && quizBeans.size() > 0) {
            submitBet();
        }
    }

    private void submitBet() {
        // The balance is re-read from the intent, so it is the value passed in at launch.
        String gold = getIntent().getStringExtra("gold");
        // bettingOpen tells the presenter whether the countdown has closed betting, and the slot
        // list is passed along as it is.
        bettingPresenter.submitBetting(this, gold, bettingOpen, quizBeans, bettingAmounts, currentQuiz.getPeriodNO());
    }

    @Override
    public void onBetSuccess() {
        // After a successful submission the screen closes.
        toast("\u6295\u6ce8\u6210\u529f");
        finish();
    }

    /**
     * Fills the drawer's three-column grid with saved modes. Tapping one hands its bean to
     * modeHandler, which copies its values into the slots off the main thread.
     */
    @Override
    public void showMyModes(List<ModeListBean> modes) {
        int top = DensityUtils.dp2px(this, 3);
        int left = DensityUtils.dp2px(this, 5);
        PaddingItemDecoration gap = new PaddingItemDecoration(left, top, left, top);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRvMyMode.setLayoutManager(gridLayoutManager);
        mRvMyMode.addItemDecoration(gap);
        final BetModeAdapter adapter = new BetModeAdapter(this, modes);
        mRvMyMode.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, int position) {
                ModeListBean bean = adapter.getItem(position);
                // obtainMessage returns a pooled Message already aimed at modeHandler, and
                // sendToTarget queues it on the background thread.
                Message message = modeHandler.obtainMessage();
                message.obj = bean;
                message.sendToTarget();
            }
        });
    }

    /**
     * Drawer grid adapter that shows each saved mode by its name.
     */
    class BetModeAdapter extends BaseRecyclerAdapter<ModeListBean> {

        public BetModeAdapter(Context context, List<ModeListBean> mData) {
            super(context, mData);
        }

        @Override
        protected ViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_mode_block, parent, false);
            return new ViewHolder(view, this);
        }

        @Override
        protected void bindHolder(ViewHolder holder, int position) {
            ModeListBean bean = getItem(position);
            TextView tvType = (TextView) holder.getView(R.id.tvType);
            tvType.setText(bean.getModelName());
        }
    }

    /**
     * 倒计时
     */
    static class CountdownHandler extends Handler {
        /**
         * The activity is held weakly so a queued tick does not keep a closed activity alive.
         * Ticks that run after the activity has been collected do nothing.
         */
        WeakReference<QuizBettingActivity> activityRef;

        public CountdownHandler(QuizBettingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null) {
                QuizBettingActivity activity = activityRef.get();
                // Remaining seconds are computed before serverTime advances, so the first tick
                // shows the same value as initData and each later tick shows one less.
                long day = activity.currentQuiz.getcDate() - activity.serverTime;
                activity.serverTime++;
                activity.mTvCountdown.setText("\u7b2c" + activity.currentQuiz.getPeriodNO() + "\u671f\uff0c\u8ddd\u79bb\u622a\u6b62\u65f6\u95f4\u8fd8\u5269\uff1a" + day + "\u79d2");
                // The next tick is scheduled only while time remains, so the loop stops at zero.
                if (day > 0) {
                    sendMessageDelayed(obtainMessage(), 1000);
                }
                // Below ten seconds betting closes. For example, day 9 clears bettingOpen, shows a
                // message and closes the screen. This also applies on the first tick if the period
                // started with less than ten seconds left.
                if (day < 10) {
                    activity.bettingOpen = false;
                    activity.toast("\u5f53\u671f\u6b63\u5728\u5f00\u5956,\u65e0\u6cd5\u6295\u6ce8");
                    activity.finish();
                }
            }
        }
    }
}
