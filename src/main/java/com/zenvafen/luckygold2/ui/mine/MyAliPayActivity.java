/*
 * Lists the user's bound Alipay accounts and lets them pick a default one. The toolbar's right
 * button works in two steps tracked by editMode. While editMode is true the button reads "设置默认账号",
 * and a tap shows the selector on every row and relabels the button "确定"; the next tap sends the
 * chosen id to the presenter. Row taps post a MyAliPayEvent carrying the row's position, which
 * onMessageEvent turns into selectedAccountId. Returning to the screen or a successful save resets
 * the button and reloads the list.
 */
package com.zenvafen.luckygold2.ui.mine;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.MyAliPayBean;
import com.zenvafen.luckygold2.databinding.ActivityMyAliPayBinding;
import com.zenvafen.luckygold2.event.MyAliPayEvent;
import com.zenvafen.luckygold2.presenter.MyAliPayPresenter;
import com.solrodex.adapter.AdapterHelper;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.adapter.entity.AdapterEventListener;
import com.solrodex.dialog.HintDialog;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAliPayActivity extends BaseActivity {
    AccountAdapter accountAdapter;
    /**
     * Id picked by a row tap. Null or empty means no tap yet, and then the default account's id is
     * used instead.
     */
    String selectedAccountId;
    /**
     * Position of the row marked default on the last bind; it is used when no row was tapped.
     */
    int selectedPosition;

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_ali_pay;
    }

    @Override
    protected void toolBarTitle(String title) {
        super.toolBarTitle("我的支付宝");
    }

    @Override
    protected void toolBarRight(int resId, String drawable, int color, View.OnClickListener onClickListener) {
        super.toolBarRight(resId, "设置默认账号", color, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    // With no accounts loaded the mode doesn't change, so the button keeps its
                    // first label.
                    if (accountAdapter == null || accountAdapter.getData().isEmpty())
                        toast("请先添加支付宝账号");
                    else {
                        // setVisible(1) on every item makes convert show each row's selector when
                        // the list is redrawn.
                        for (int i = 0; i < accountAdapter.getData().size(); i++) {
                            accountAdapter.getData().get(i).setVisible(1);
                        }
                        accountAdapter.notifyDataSetChanged();
                        editMode = false;
                        mBaseBinding.pagerLoadingInclude.tvRight.setText("确定");
                    }
                } else {
                    // Falls back to the default row's id; for example, if the second row is the
                    // default and nothing was tapped, the id at position 1 is sent.
                    if (TextUtils.isEmpty(selectedAccountId))
                        selectedAccountId = accountAdapter.getData().get(selectedPosition).getId();
                    ((MyAliPayPresenter) getPresenter()).setDefaultAliPay(selectedAccountId);
                }
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyAliPayEvent aliPayWithdrawEvent) {
        // The message is the tapped row's layout position, used as an index into the adapter's
        // list.
        selectedAccountId = (accountAdapter.getData().get(aliPayWithdrawEvent.getMessage())).getId();
    }

    protected MyAliPayPresenter newPresenter() {
        return new MyAliPayPresenter();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example after adding an account, drops any pending
        // choice and reloads the list.
        mBaseBinding.pagerLoadingInclude.tvRight.setText("设置默认账号");
        editMode = true;
        selectedAccountId = null;

        ((MyAliPayPresenter) getPresenter()).loadAliPayInfo();
    }

    /**
     * Starts true, meaning the list is not yet in selection mode; false means the next toolbar tap
     * submits.
     */
    boolean editMode = true;

    @Override
    protected void initData() {
        accountAdapter = new AccountAdapter(new ArrayList<MyAliPayBean.ListBean>());
        // Pull-to-refresh and the first load both fetch the same account info.
        AdapterHelper.getInstance(getContext()).setUpAdapter(accountAdapter, ((ActivityMyAliPayBinding) mDataBinding).swipeRefreshLayout,
                ((ActivityMyAliPayBinding) mDataBinding).recyclerView, false, new AdapterEventListener() {
                    @Override
                    public void onRefresh() {
                        ((MyAliPayPresenter) getPresenter()).loadAliPayInfo();
                    }

                    @Override
                    public void onFirstLoad() {
                        ((MyAliPayPresenter) getPresenter()).loadAliPayInfo();
                    }
                });

        ((ActivityMyAliPayBinding) mDataBinding).llMyAliPayAdd.setOnClickListener(this);
    }

    @Override
    protected void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.ll_my_ali_pay_add:
                showActivity(SettingAliPayActivity.class);
                break;
        }
    }

    public void setRefreshing(boolean isRefreshing) {
        ((ActivityMyAliPayBinding) mDataBinding).swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    public void showAccounts(MyAliPayBean bean) {
        List<MyAliPayBean.ListBean> accounts = bean.getList();
        // The whole list comes in one response, so paging is reset to page 1 and load-more is
        // turned off.
        accountAdapter.setPage(1);
        accountAdapter.setData(accounts, ((ActivityMyAliPayBinding) mDataBinding).recyclerView);
        accountAdapter.setLoadMoreEnabled(false);
    }

    public void showSetDefaultSuccess() {
        new HintDialog(getContext())
                .setTitle("设置默认支付宝成功")
                .setButtons("知道了")
                .setOnHintClickListener(new HintDialog.HintClickListener() {
                    @Override
                    public void onButtonClick(HintDialog dialog, int position) {
                        dialog.dismiss();
                    }
                })
                .show();
        // Resets the button and mode so the next toolbar tap starts a new selection, then reloads
        // the list.
        mBaseBinding.pagerLoadingInclude.tvRight.setText("设置默认账号");
        editMode = true;
        ((MyAliPayPresenter) getPresenter()).loadAliPayInfo();
    }

    class AccountAdapter extends BaseQuickAdapter<MyAliPayBean.ListBean, BaseViewHolder> {
        /**
         * Row icon currently drawn as selected. Only one is tracked at a time, because
         * updateSelectedView resets the old one first.
         */
        private ImageView selectedView;

        public AccountAdapter(@Nullable List data) {
            super(R.layout.item_my_ali_pay, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, MyAliPayBean.ListBean item) {
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_phone, item.getAccount());

            View view = helper.itemView;
            final ImageView imageView = (ImageView) view.findViewById(R.id.iv_select);


            helper.setOnClickListener(R.id.iv_select, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSelectedView(v);
                    // The layout position is read at tap time, so it reflects the row's current
                    // place in the list.
                    EventBus.getDefault().post(new MyAliPayEvent(helper.getLayoutPosition()));
                }
            });
            if (item.isVisible() == 1)
                helper.setVisibility(R.id.iv_select, View.VISIBLE);
            else
                helper.setVisibility(R.id.iv_select, View.GONE);
            // The default account always shows its marker, even outside selection mode, and it
            // also sets selectedPosition. Its marker looks selected unless another row was tapped.
            if (imageView == selectedView)
                selectedView = null;
            // Row views are reused, so the icon is reset to the unselected image on every bind.
            // The null check just above drops the tracked view if it is this one, which keeps
            // another item's selection from carrying over.
            imageView.setBackgroundResource(R.mipmap.mine_ali_pay_default);
            if ("1".equals(item.getIs_default())) {
                helper.setVisibility(R.id.iv_select, View.VISIBLE);
                // The default row is drawn as selected only while the user hasn't tapped another
                // row.
                if (TextUtils.isEmpty(selectedAccountId))
                    updateSelectedView(imageView);
                selectedPosition = helper.getLayoutPosition();
            }
            // Redraws the tapped account's icon as selected whenever its row is bound again, for
            // example after scrolling or notifyDataSetChanged.
            if (!TextUtils.isEmpty(selectedAccountId) && selectedAccountId.equals(item.getId()))
                updateSelectedView(imageView);
        }

        /**
         * Moves the selected image. The previous icon goes back to the default image, then the
         * given view gets the selected image unless its selected state is already set, and it
         * becomes the tracked view.
         */
        private void updateSelectedView(View v) {
            if (selectedView != null)
                selectedView.setBackgroundResource(R.mipmap.mine_ali_pay_default);

            if (!v.isSelected()) {
                v.setBackgroundResource(R.mipmap.mine_ali_pay_select);
            }
            selectedView = (ImageView) v;
        }
    }
}
