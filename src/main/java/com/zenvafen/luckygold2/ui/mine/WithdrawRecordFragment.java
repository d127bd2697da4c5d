/*
 * Paged, pull-to-refresh list of the user's withdrawal records for one type. initViews reads the
 * "type" argument and wires first-load, refresh and load-more to WithdrawLogPresenter.loadRecords
 * with the adapter's current page. Tapping a failed record opens a dialog with its reason. Pages
 * arrive through showList and the spinner is driven through setRefreshing. RecordAdapter chooses
 * each row's icon, title and status text by matching the record's type and status strings exactly.
 */
package com.zenvafen.luckygold2.ui.mine;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.RecordBean;
import com.zenvafen.luckygold2.databinding.IncludeListBinding;
import com.zenvafen.luckygold2.presenter.WithdrawLogPresenter;
import com.zenvafen.luckygold2.ui.a.MineAuditingFailedDialog;
import com.solrodex.adapter.AdapterHelper;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.adapter.entity.AdapterEventListener;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordFragment extends BaseMvpFragment<IncludeListBinding, Presenter> {

    private RecordAdapter adapter;

    @Override
    protected WithdrawLogPresenter createPresenter() {
        return createRecordPresenter();
    }

    protected WithdrawLogPresenter createRecordPresenter() {
        return new WithdrawLogPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_list;
    }

    @Override
    protected void initViews() {
        // The fragment must be created with an arguments bundle holding "type"; without one
        // getArguments() is null and this line throws.
        final String type = getArguments().getString("type");

        adapter = new RecordAdapter(new ArrayList<>());
        AdapterHelper.getInstance(getContext()).setUpAdapter(adapter, ((IncludeListBinding)binding).swipeRefreshLayout,  ((IncludeListBinding)binding).recyclerView, true, new AdapterEventListener() {
            @Override
            public void onFirstLoad() {
                ((WithdrawLogPresenter) getPresenter()).loadRecords(adapter.getPage(), type);
            }

            @Override
            public void onRefresh() {
                // Resetting to page 1 makes a refresh reload from the start instead of appending
                // the next page.
                adapter.setPage(1);
                ((WithdrawLogPresenter) getPresenter()).loadRecords(adapter.getPage(), type);
            }

            @Override
            public void onLoadMore() {
                ((WithdrawLogPresenter) getPresenter()).loadRecords(adapter.getPage(), type);
            }

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only records whose status equals "失败" react to a tap; every other status is
                // ignored, matching the rows that show the "(查看原因)" hint.
                String status = adapter.getData().get(position).getStatus();
                if ("失败".equals(status)) {
                    String reason = adapter.getData().get(position).getReason();
                    // An empty or null reason from the server falls back to the fixed message
                    // below.
                    if (!TextUtils.isEmpty(reason)) {
                        showReasonDialog(reason);
                    } else {
                        showReasonDialog("您的微信账号安全系数过低，\n微信官方申请被驳回，请选择其他方式提现");
                    }
                }
            }
        });
    }

    /**
     * The dialog's OK button only dismisses it; no state changes.
     */
    private void showReasonDialog(String reason) {
        new MineAuditingFailedDialog(getContext())
                .setMessage(reason)
                .setListener(new MineAuditingFailedDialog.OkListener() {
                    @Override
                    public void onOkClick(MineAuditingFailedDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    public void setRefreshing(boolean refreshing) {
        ((IncludeListBinding)binding).swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void showList(RecordBean recordBean) {
        // Only the record list is used; any other fields of RecordBean are not read here.
        List<RecordBean.ListsBean> lists = recordBean.getLists();
        adapter.setData(lists,  ((IncludeListBinding)binding).recyclerView);
    }

    class RecordAdapter extends BaseQuickAdapter<RecordBean.ListsBean, BaseViewHolder> {

        public RecordAdapter(@Nullable List<RecordBean.ListsBean> data) {
            super(R.layout.item_record_mine, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecordBean.ListsBean item) {
            // The amount is always prefixed with "-" because every record is money taken out of
            // the balance.
            helper.setText(R.id.tv_money_withdraw_record, "-" + item.getConsume_coin())
                    .setText(R.id.tv_time_record, item.getCreate_time());
            // Exact match on the type string: any other value, including null, gets the Alipay
            // icon and title.
            if ("微信提现".equals(item.getType())) {
                helper.setImageDrawableRes(R.id.iv_icon_record, R.mipmap.mine_icon_record_we_chat)
                        .setText(R.id.tv_title_record, "微信提现");
            } else {
                helper.setImageDrawableRes(R.id.iv_icon_record, R.mipmap.mine_icon_record_ali_pay)
                        .setText(R.id.tv_title_record, "支付宝提现");
            }
            String status = item.getStatus();
            // Three cases: "成功" shows grey text, "失败" shows the two-colour HTML message, and any
            // other status, including null, is shown as under review in green.
            if ("成功".equals(status)) {
                helper.setText(R.id.tv_status_record, "兑换成功");
                helper.setTextColor(R.id.tv_status_record, Color.parseColor("#999999"));
            } else if ("失败".equals(status)) {
                // The colours come from font tags inside the spanned text, so this branch does not
                // call setTextColor.
                helper.setText(R.id.tv_status_record, Html.fromHtml("<font color='#FA5A4B'>审核失败,金额已返还</font><font color='#2C88FF'>(查看原因)</font>"));
            } else {
                helper.setText(R.id.tv_status_record, "正在审核中");
                helper.setTextColor(R.id.tv_status_record, Color.parseColor("#53DA96"));
            }
        }
    }
}
