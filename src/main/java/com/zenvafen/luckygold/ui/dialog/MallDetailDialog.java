/*
 * Plain Dialog that shows the details of an exchange item and reports which of its three buttons
 * was pressed. The constructor sets the content view, binds the views and fills them from the
 * ExchangeDetailInfo, so a caller only creates it and sets a ButtonListener. onClick maps the
 * clicked view's id to a code and passes it to the listener.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.ExchangeDetailInfo;
import com.zenvafen.luckygold.utils.StringUtils;

public class MallDetailDialog extends Dialog implements
        View.OnClickListener {
    private ButtonListener listener;
    private ExchangeDetailInfo detailInfo;

    @Bind(R.id.tvTitle) TextView tvTitle;
    @Bind(R.id.tvMoney) TextView tvMoney;
    @Bind(R.id.tvSpecialTime) TextView tvSpecialTime;
    @Bind(R.id.tvOverly) TextView tvOverly;
    @Bind(R.id.tvRewardExplain) TextView tvRewardExplain;
    @Bind(R.id.tvRewardOpen) TextView tvRewardOpen;
    @Bind(R.id.tvRewardDay) TextView tvRewardDay;
    @Bind(R.id.tvSpecialCard) TextView tvSpecialCard;
    @Bind(R.id.tvSpecialExclusive) TextView tvSpecialExcluse;

    public MallDetailDialog(Context context, ExchangeDetailInfo detailInfo) {
        super(context, R.style.custom_dialog_style);
        setContentView(R.layout.dialog_mall_detail);
        // Binding must come after setContentView, because the views are found in the inflated
        // layout, and before bindDetail, which writes to them.
        ButterKnife.bind(this);
        this.detailInfo = detailInfo;
        bindDetail();
    }

    private void bindDetail() {
        // A null detailInfo leaves every view with the text from its layout.
        if (detailInfo != null) {
            tvTitle.setText(detailInfo.getName());
            tvMoney.setText(StringUtils.formatMoney(detailInfo.getUser_rmb()));
            // Counts get a unit character appended, so a grace period of 7 shows as "7天" and a
            // stacking limit of 3 as "3张".
            tvSpecialTime.setText(detailInfo.getGrace_period() + "天");
            tvOverly.setText(detailInfo.getStacking_limit() + "张");
            tvRewardExplain.setText(detailInfo.getPrize());
            tvRewardOpen.setText(detailInfo.getOpen_reward());
            tvRewardDay.setText(detailInfo.getDay_reward());
            tvSpecialCard.setText(detailInfo.getCard_grace());
            tvSpecialExcluse.setText(detailInfo.getSelf_grace());
        }
    }

    public void setListener(ButtonListener listener) {
        this.listener = listener;
    }
    @OnClick({R.id.llClose, R.id.tvPositive, R.id.tvNegative})
    @Override
    public void onClick(View v) {
        // Without a listener, clicks do nothing, and no button dismisses the dialog here, so
        // closing it is left to the listener.
        if (listener != null) {
            switch (v.getId()) {
                case R.id.llClose:
                    listener.onButtonClick(0);
                    break;
                case R.id.tvNegative:
                    listener.onButtonClick(1);
                    break;
                case R.id.tvPositive:
                    listener.onButtonClick(2);
                    break;
            }
        }
    }

    public interface ButtonListener {
        //negativeType 0关闭 1取消 2 提交
        void onButtonClick(int negativeType);
    }
}
