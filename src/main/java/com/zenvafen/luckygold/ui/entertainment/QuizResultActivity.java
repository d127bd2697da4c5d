/*
 * Shows the outcome of one quiz period: the period number, the draw time, the total, the drawn
 * number as an image, a profit-or-loss line and a table with one row per number. initData reads
 * the QuizListBean passed as "item" and asks QuizResultPresenter for that period's detail.
 * showDetail turns the parallel value and rate string lists into ResultItem rows and fills the
 * header views. ResultAdapter then renders those rows beneath an extra header row.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.QuizDetailBean;
import com.zenvafen.luckygold.model.QuizListBean;
import com.zenvafen.luckygold.mvp.presenter.QuizResultPresenter;
import com.zenvafen.luckygold.mvp.view.QuizResultView;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.adapter.BaseRecyclerAdapter;
import com.zenvafen.luckygold.ui.adapter.ViewHolder;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.ui.views.LineItemDecoration;
import com.zenvafen.luckygold.utils.StringUtils;
import com.zenvafen.luckygold.utils.TextSpanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞猜报告
 */
public class QuizResultActivity extends BaseActivity implements QuizResultView {

    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.tvIndex)
    TextView mTvIndex;
    @Bind(R.id.tvYingKui)
    TextView mTvYingKui;
    @Bind(R.id.tvTotal)
    TextView mTvTotal;
    @Bind(R.id.tvDate)
    TextView mTvDate;
    @Bind(R.id.ivResult)
    ImageView mIvResult;
    @Bind(R.id.rv)
    RecyclerView mRv;
    QuizResultPresenter presenter;
    QuizListBean bean;
    /**
     * Filled only by showDetail. The adapter shares this list, so refreshAdapter's
     * notifyDataSetChanged picks up the new rows.
     */
    List<ResultItem> items;
    ResultAdapter adapter;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_quiz_result);
    }

    @Override
    protected void initData() {
        bean = getIntent().getParcelableExtra("item");
        presenter = new QuizResultPresenter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRv.setLayoutManager(manager);
        items = new ArrayList<>();
        presenter.loadDetail(this, bean.getPeriodNO());
    }

    @Override
    public void showDetail(QuizDetailBean item) {
        List<String> value = item.getSpeed28Value();
        List<String> rates = item.getSpeed28Rate();
        // Rows follow the indexes of value, and rates is read at the same index, so rates must be
        // at least as long as value.
        for (int i = 0; i < value.size(); i++) {
            ResultItem resultItem = new ResultItem();
            resultItem.setCost(Long.parseLong(value.get(i)));
            resultItem.setRate(Float.parseFloat(rates.get(i)));
            // Only the row whose index, as text, equals winNO gets winF as its value; for example,
            // winNO "7" marks i = 7, and every other row keeps 0.
            if (("" + i).equals(bean.getWinNO())) {
                resultItem.setValue(item.getWinF());
            }
            items.add(resultItem);
        }

        mTvIndex.setText(bean.getPeriodNO());
        // cDate is scaled by 1000 to the millisecond value passed to formatDate.
        mTvDate.setText("开奖时间：" + StringUtils.formatDate("MM-dd HH:mm", bean.getcDate() * 1000L));
        mTvTotal.setText(StringUtils.formatMoney(bean.getTotalF()));
        // An empty winNO hides the image with INVISIBLE, which still keeps its space in the
        // layout.
        if (TextUtils.isEmpty(bean.getWinNO())) {
            mIvResult.setVisibility(View.INVISIBLE);
        } else {
            int num = Integer.parseInt(bean.getWinNO());
            // the number images are consecutive mipmap resources starting at 0
            mIvResult.setImageResource(num + 2130903479);
        }
        // Profit or loss is winF minus insertF. The colour span starts at 3, just after the
        // three-character prefix, and turns green instead of red when the value is negative; for
        // example, winF 500 and insertF 800 give -300 in green.
        long yingKui = item.getWinF() - item.getInsertF();
        mTvYingKui.setText("盈亏：" + StringUtils.formatMoney(yingKui));
        TextSpanUtils.setColorSpan(mTvYingKui, 3, mTvYingKui.getText().length(), Color.RED);
        if (yingKui < 0) {
            TextSpanUtils.setColorSpan(mTvYingKui, 3, mTvYingKui.getText().length(), Color.GREEN);
        }
        refreshAdapter();
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
        // Reads bean, so it needs initData to have set bean first.
        mHeadbar.initTitle("第" + bean.getPeriodNO() + "期结果");
    }

    /**
     * The adapter and divider are created only once; later calls just notify, so the decoration is
     * never added twice.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new ResultAdapter(this, items);
            LineItemDecoration decoration = new LineItemDecoration(this, getResources().getColor(R.color.divide_line));
            mRv.addItemDecoration(decoration);
            mRv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Adapter position 0 is a header with no data. Item rows are shifted by one, so position p
     * shows getItem(p - 1).
     */
    class ResultAdapter extends BaseRecyclerAdapter<ResultItem> {

        public ResultAdapter(Context context, List<ResultItem> datas) {
            super(context, datas);
        }

        @Override
        protected ViewHolder createHolder(ViewGroup parent, int viewType) {
            View view;
            if (1 == viewType) {
                view = inflater.inflate(R.layout.head_quiz_result, parent, false);
            } else {
                view = inflater.inflate(R.layout.item_quiz_result, parent, false);
            }
            return new ViewHolder(view, this);
        }

        @Override
        public int getItemCount() {
            // One extra slot is reserved for the header, so 10 items give 11 positions.
            return super.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // position 0 is the header row
            if (0 == position) {
                return 1;
            }
            return 2;
        }

        @Override
        protected void bindHolder(ViewHolder holder, int position) {
            // The header layout is static, so nothing is bound at position 0.
            if (0 != position) {
                ResultItem item = getItem(position - 1);
                ImageView iv = (ImageView) holder.getView(R.id.iv_number);
                TextView tvCost = (TextView) holder.getView(R.id.tv_cost);
                TextView tvValue = (TextView) holder.getView(R.id.tv_value);
                TextView tvRate = (TextView) holder.getView(R.id.tv_rate);
                tvValue.setText("");
                // The number image uses the same base constant as showDetail, offset by the item
                // index (position minus one).
                iv.setImageResource(2130903479 + position - 1);
                tvCost.setText("" + item.getCost());
                tvRate.setText("" + item.getRate());
                tvValue.setText(StringUtils.formatMoney(item.getValue()));
                LinearLayout root = (LinearLayout) holder.getView(R.id.ll_root);
                // Rows alternate background: odd positions, which hold items 0, 2, 4, get
                // 0xfffafafa, and even positions get 0xfff6f6f6.
                if (position % 2 != 0) {
                    root.setBackgroundColor(0xfffafafa);
                } else {
                    root.setBackgroundColor(0xfff6f6f6);
                }
            }

        }
    }

    /**
     * Plain row holder: cost and rate are parsed from the detail strings, and value stays 0 except
     * on the winning row.
     */
    class ResultItem {
        private long cost;
        private float rate;
        private long value;

        public float getRate() {
            return rate;
        }

        public void setRate(float rate) {
            this.rate = rate;
        }

        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }

        public long getCost() {
            return cost;
        }

        public void setCost(long cost) {
            this.cost = cost;
        }
    }
}
