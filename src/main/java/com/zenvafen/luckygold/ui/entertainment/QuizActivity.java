/*
 * Shows a paged list of quiz periods, with open periods first and ended ones after them, and
 * counts down the last open period once a second. The presenter loads a page and calls back
 * showQuizList. On page 1 that method replaces both lists and restarts the countdown from the
 * server time, then it appends the ended items and builds or refreshes the adapter.
 * CountdownHandler advances the shared time field on each tick. When the counted period reaches
 * zero, it marks the period ended and asks for page 1 again after a delay. Tapping a row opens the
 * betting or the result screen with the item and the current time.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.mvp.presenter.QuizPresenter;
import com.zenvafen.luckygold.mvp.view.QuizView;
import com.zenvafen.luckygold.model.QuizList;
import com.zenvafen.luckygold.model.QuizListBean;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;
import com.zenvafen.luckygold.ui.dialog.QuizHomePopup;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.LineItemDecoration;
import com.zenvafen.luckygold.utils.DateUtils;
import com.zenvafen.luckygold.utils.StringUtils;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class QuizActivity extends BaseActivity implements QuizView {

    @Bind(R.id.headbar)
    HeadBar mHeadbar;

    @Bind(R.id.srv)
    SuperRecyclerView mSrv;

    @Bind(R.id.anchor)
    View anchor;

    QuizPresenter presenter;

    /**
     * This is the page the next load asks for. showQuizList raises it after each result, and
     * resetting it to 1 makes the next result replace the list.
     */
    int page;
    /**
     * This list backs the adapter. It holds the open periods from page 1 followed by every ended
     * period loaded so far, so changes made here appear after a notify.
     */
    List<QuizListBean> quizBeans;
    /**
     * Holds only the open periods from the latest page-1 load. Its last element is the one the
     * countdown follows.
     */
    LinkedList<QuizListBean> speed28List;
    QuizListAdapter adapter;

    /**
     * Server time in seconds from the last page-1 load. Each countdown tick raises it by one, and
     * it is handed to the next screen.
     */
    long time;

    CountdownHandler handler;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_quiz);
    }

    @Override
    protected void initData() {
        page = 1;
        presenter = new QuizPresenter(this);
        quizBeans = new ArrayList<>();
        speed28List = new LinkedList<>();
        handler = new CountdownHandler(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mSrv.setLayoutManager(layoutManager);
        mSrv.getRecyclerView().setItemAnimator(null);
        mSrv.getSwipeToRefresh().setColorSchemeResources(R.color.red);
        mSrv.hideProgress();
        // Posted so the spinner and the first load start once the view is attached. Clearing the
        // handler drops any countdown tick still queued.
        mSrv.post(new Runnable() {
            @Override
            public void run() {
                mSrv.setRefreshing(true);
                presenter.loadQuizList(QuizActivity.this, page);
                handler.removeCallbacksAndMessages(null);
            }
        });
        // Pull-to-refresh restarts from page 1 and re-enables loading more. It also cancels the
        // running countdown, which showQuizList restarts with the new data.
        mSrv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mSrv.setLoadingMore(false);
                presenter.loadQuizList(QuizActivity.this, page);
                handler.removeCallbacksAndMessages(null);
            }
        });
        mSrv.getRecyclerView().setItemAnimator(null);
        // Loading more requests the current page value, which showQuizList has already moved past
        // the last page loaded.
        mSrv.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                presenter.loadQuizList(QuizActivity.this, page);
            }
        }, 1);

    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
        mHeadbar.initTitle("疯狂28");
        mHeadbar.initRightTitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notice popup needs a period number, so it opens only after data has loaded
                // and uses the first entry's number.
                if (quizBeans.size() != 0) {
                    QuizHomePopup popup = new QuizHomePopup(QuizActivity.this);
                    popup.showAsDropDown(anchor);
                    popup.setPeriodNO(quizBeans.get(0).getPeriodNO());
                }
            }
        }, "投注须知");
    }

    @Override
    public void showQuizList(QuizList quizList) {
        // Page 1 replaces everything. The open periods go into both lists, and the countdown
        // starts fresh from the returned time.
        if (page == 1) {
            quizBeans.clear();
            speed28List.clear();
            List<QuizListBean> speed = quizList.getSpeed28List();
            quizBeans.addAll(speed);
            speed28List.addAll(speed);
            time = quizList.getTime();
            if (speed28List != null && speed28List.size() > 0)
                startCountdown();

        }
        // Ended periods are flagged so that bindHolder and the click handler treat them as
        // finished. They are then appended after the rows already listed.
        List<QuizListBean> last = quizList.getSpeed28EndList();
        for (QuizListBean item : last) {
            item.setEnd(true);
        }
        quizBeans.addAll(last);
        page++;

        // Fewer than 10 ended items sets loading-more, the same flag that pull-to-refresh clears.
        // For example, a page with 7 ended items sets it, while a page with 10 does not.
        if (last.size() < 10)
            mSrv.setLoadingMore(true);

        setupAdapter();
    }

    private void startCountdown() {
        if (speed28List != null && speed28List.size() > 0) {
            // Example: with 3 open periods the message carries the third bean and position 2, and
            // the first tick comes one second later.
            Message message = handler.obtainMessage();
            message.obj = speed28List.getLast();
            // the message carries the adapter position of the counted item
            message.what = speed28List.size() - 1;
            handler.sendMessageDelayed(message, 1000);
        }
    }

    /**
     * 暂停倒计时
     */
    private void stopCountdown() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopCountdown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts ticking after onStop; any pending tick is cleared first so only one chain runs.
        stopCountdown();
        startCountdown();
    }

    @Override
    public void stopRefreshing() {
        mSrv.setRefreshing(false);
    }

    /**
     * Creates the adapter over quizBeans only once and adds the divider and click handling. Later
     * calls just notify, because the adapter reads that same list.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new QuizListAdapter(this, quizBeans);
            LineItemDecoration decoration = new LineItemDecoration(this, getResources().getColor(R.color.divide_line));
            mSrv.addItemDecoration(decoration);
            mSrv.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewHolder viewHolder, int position) {
                    QuizListBean item = adapter.getItem(position);
                    // The screen's own extras are reused, so the next screen also receives
                    // whatever this activity was started with.
                    Bundle bundle = getIntent().getExtras();
                    bundle.putParcelable("item", item);
                    bundle.putLong("time", time);

                    // An open period opens betting and passes the first ended period in the list
                    // as lastItem. An ended period opens the result screen.
                    if (!item.isEnd()) {
                        for (QuizListBean quiz : quizBeans) {
                            if (quiz.isEnd()) {
                                bundle.putParcelable("lastItem", quiz);
                                break;
                            }
                        }
                        showActivity(QuizBettingActivity.class, bundle);
                    } else {
                        showActivity(QuizResultActivity.class, bundle);
                    }
                }
            });
        } else
            adapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    class QuizListAdapter extends BaseRecyclerAdapter<QuizListBean> {

        public QuizListAdapter(Context context, List<QuizListBean> dataList) {
            super(context, dataList);
        }

        @Override
        protected ViewHolder createHolder(ViewGroup viewGroup, int type) {
            View view = inflater.inflate(R.layout.item_quiz_home, viewGroup, false);
            return new ViewHolder(view, this);
        }

        /**
         * Every view is reset to the open-period defaults before branching, because a recycled
         * holder keeps the previous row's state.
         */
        @Override
        protected void bindHolder(ViewHolder holder, int position) {
            QuizListBean item = getItem(position);
            TextView index = (TextView) holder.getView(R.id.tv_index);
            TextView time = (TextView) holder.getView(R.id.tv_time);
            // cDate is in seconds. It is cast to long before the multiply, so a value such as
            // 1500000000 becomes 1500000000000 ms without int overflow.
            time.setText(DateUtils.formatTime((long) item.getcDate() * 1000));
            TextView countdown = (TextView) holder.getView(R.id.tv_count_down);
            ImageView result = (ImageView) holder.getView(R.id.iv_result);
            TextView action = (TextView) holder.getView(R.id.tv_action);
            action.setText("投注");
            countdown.setText("即将开始");
            countdown.setTextColor(0xFF9A9A9A);
            index.setText(item.getPeriodNO() + "期");


            if (item.isEnd()) {
                action.setText("已开奖");
                action.setBackgroundResource(R.drawable.shape_round_grey);
                // An ended period with a winning number shows that number's image. Without a
                // number, it shows the drawing text in red instead.
                if (!StringUtils.isEmpty(item.getWinNO())) {
                    countdown.setVisibility(View.INVISIBLE);
                    result.setVisibility(View.VISIBLE);
                    // number images are consecutive resources starting at this id
                    result.setImageResource(Integer.parseInt(item.getWinNO()) + 2130903479);

                } else {
                    result.setVisibility(View.INVISIBLE);
                    countdown.setVisibility(View.VISIBLE);
                    countdown.setText("正在开奖");
                    countdown.setTextColor(0xFFEB413D);
                }
            } else {

                // An open period shows its seconds left once the handler has set a countdown.
                // Before the first tick, the default text stays.
                if (!StringUtils.isEmpty(item.getCountdown())) {
                    countdown.setTextColor(0xFFE78A14);
                    countdown.setText(item.getCountdown() + "秒");
                }
                action.setBackgroundResource(R.drawable.shape_round_blue);
                result.setVisibility(View.INVISIBLE);
                countdown.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds the activity weakly, so delayed messages still queued do not keep a finished activity
     * in memory.
     */
    static class CountdownHandler extends Handler {

        WeakReference<QuizActivity> activityRef;

        public CountdownHandler(QuizActivity activity) {
            activityRef = new WeakReference<QuizActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null) {
                QuizActivity activity = activityRef.get();
                // Each tick adds one second to the shared time, and the seconds left are the
                // period's cDate minus that time. Example: with cDate 1000 and time 990, the tick
                // raises time to 991 and leaves 9.
                activity.time++;
                QuizListBean bean = (QuizListBean) msg.obj;
                int index = msg.what;
                long countTime = bean.getcDate() - activity.time;
                // At zero the period is marked ended and the spinner shows. Page 1 is requested
                // again after 5000 ms, and all queued ticks are dropped, which ends this chain.
                if (countTime <= 0) {
                    bean.setEnd(true);
                    activity.adapter.notifyItemChanged(index);
                    activity.mSrv.setRefreshing(true);
                    activity.presenter.loadQuizListDelayed(activity, 1, 5000);
                    activity.page = 1;
                    this.removeCallbacksAndMessages(null);
                } else {
                    bean.setCountdown(countTime + "");
                    activity.adapter.notifyItemChanged(index);

                    // Otherwise the same bean and position are sent again for the next second, so
                    // each chain keeps only one message queued.
                    Message next = this.obtainMessage();
                    next.what = index;
                    next.obj = bean;
                    this.sendMessageDelayed(next, 1000);

                }
            }
        }
    }
}
