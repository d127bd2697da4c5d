/*
 * Lists the user's bets under a header that shows the day's profit or loss and the win rate.
 * initData asks QuizPresenter2 for page 1, and the presenter reports back through onDataLoaded,
 * which appends the bets to bettingList and refreshes the list. The presenter is detached in
 * onDestroy. MyQuizAdapter puts one header row in front of the bets, so list position n shows bet
 * n - 1.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.mvp.presenter.QuizPresenter2;
import com.zenvafen.luckygold.mvp.view.QuizView2;
import com.zenvafen.luckygold.model.MyQuizBean;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;
import com.zenvafen.luckygold.ui.views.HeadBar;

import java.util.ArrayList;
import java.util.List;

public class MyQuizActivity extends BaseActivity implements QuizView2 {

    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.tvNumber)
    TextView mTvNumber;
    @Bind(R.id.tvPercent)
    TextView mTvPercent;
    @Bind(R.id.rv)
    RecyclerView mRv;
    MyQuizAdapter adapter;
    List<MyQuizBean.BettingListEntity> bettingList;
    QuizPresenter2 presenter;
    /**
     * Next page to request; it starts at 1 and is advanced after each result arrives.
     */
    int page = 1;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_quiz_my);
    }

    @Override
    protected void initData() {
        bettingList = new ArrayList<>();
        presenter = new QuizPresenter2(this);
        presenter.loadMyQuiz(this, page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onDataLoaded(MyQuizBean body) {
        // The summary texts are filled only from the first page's response, so later pages do not
        // overwrite them.
        if (page == 1) {
            mTvNumber.setText("今日盈亏：" + body.getDifferF());
            mTvPercent.setText("胜率：" + body.getWinRate() + "%");
        }
        // page is advanced before the list is rebuilt, so after the first response it reads 2.
        page++;
        bettingList.addAll(body.getBettingList());
        refreshList();
    }

    private void refreshList() {
        // The adapter and layout manager are created on the first result only; later results reuse
        // the adapter over the same bettingList and just notify it.
        if (adapter == null) {
            adapter = new MyQuizAdapter(this, bettingList);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            mRv.setLayoutManager(manager);
            mRv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
        mHeadbar.initTitle("我的投注");
    }

    class MyQuizAdapter extends BaseRecyclerAdapter<MyQuizBean.BettingListEntity> {

        public MyQuizAdapter(Context context, List<MyQuizBean.BettingListEntity> datas) {
            super(context, datas);
        }

        @Override
        protected ViewHolder createHolder(ViewGroup parent, int viewType) {
            View view;
            // view type 1 is the header row
            if (1 == viewType) {
                view = inflater.inflate(R.layout.head_my_quiz, parent, false);
            }else {
                view = inflater.inflate(R.layout.item_my_quiz, parent, false);
            }
            return new ViewHolder(view, this);
        }

        @Override
        public int getItemCount() {
            // One extra row is counted for the header, so three bets give a count of 4.
            return super.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is the header type 1; every other position is type 2 and inflates the bet
            // row.
            return position == 0 ? 1 : 2;
        }

        @Override
        protected void bindHolder(ViewHolder holder, int position) {
            // The header row binds no data. For other rows the bet index is position - 1, so
            // position 1 shows the first bet.
            if (position != 0){
                MyQuizBean.BettingListEntity entity = getItem(position - 1);
                TextView tvIndex = (TextView) holder.getView(R.id.tv_index);
                TextView tvInsertf = (TextView) holder.getView(R.id.tv_insertf);
                TextView tvWinf = (TextView) holder.getView(R.id.tv_winf);
                LinearLayout lLRoot = (LinearLayout) holder.getView(R.id.ll_root);
                // Rows alternate background by list position: position 1 (the first bet) is odd
                // and gets 0XFFFAFAFA, while position 2 gets 0XFFF6F6F6.
                if (position % 2 != 0) {
                    lLRoot.setBackgroundColor(0XFFFAFAFA);
                } else {
                    lLRoot.setBackgroundColor(0XFFF6F6F6);
                }
                tvIndex.setText(entity.getPeriodNO());
                tvInsertf.setText(entity.getInsertF());
                tvWinf.setText(entity.getWinF() + "");
            }
        }
    }
}
