/*
 * Shows withdrawal amount options as a single-selection list. The selected position and the last
 * highlighted layout and icon are shared across all rows. Binding highlights the row at
 * selectedPosition. A click moves the highlight there and posts a WeChat or AliPay event carrying
 * the position, depending on the platform string. The first row gets a red "新人专享" prefix when its
 * item id is 1.
 */
package com.zenvafen.luckygold2.a;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.WithdrawItemBean;
import com.zenvafen.luckygold2.event.AliPayWithdrawEvent;
import com.zenvafen.luckygold2.event.WeChatWithdrawEvent;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class WithdrawAdapter extends BaseQuickAdapter<WithdrawItemBean.WithdrawBean, BaseViewHolder> {

    /**
     * Only "weChat" and "aliPay" cause an event on click; any other value only changes the
     * highlight.
     */
    String platform;

    public WithdrawAdapter(@Nullable List<WithdrawItemBean.WithdrawBean> data, String platform) {
        super(R.layout.item_withdraw, data);
        this.platform = platform;
    }

    @Override
    protected void convert(final BaseViewHolder helper, WithdrawItemBean.WithdrawBean item) {
        helper.setText3(R.id.tv_title_withdraw, item.getCoin_des())
                .setText3(R.id.tv_content_withdraw, item.getAmount_des());
        // Both views are looked up on every bind and captured by this row's click listener.
        final RelativeLayout layout = (RelativeLayout) helper.itemView.findViewById(R.id.rl_money_withdraw);
        final ImageView icon = (ImageView) helper.itemView.findViewById(R.id.iv_selected);

        // The row at the selected position (the first row to start with) is highlighted whenever it is bound.
        if (helper.getLayoutPosition() == selectedPosition) {
            selectItem(layout, icon);
        } else {
            icon.setVisibility(View.GONE);
        }
        // Only the first row checks the id: id 1 gets the prefix and red text, and any other id
        // gets the plain amount text.
        if (helper.getLayoutPosition() == 0) {
            if (item.getId() == 1) {
                helper.setText3(R.id.tv_content_withdraw, "新人专享" + item.getAmount_des()).setTextColor(R.id.tv_content_withdraw, Color.parseColor("#FA5A4B"));
            } else {
                helper.setText3(R.id.tv_content_withdraw, item.getAmount_des());
            }
        }


        // The listener is replaced on each bind, so it always refers to the layout and icon of the
        // current row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects the row's current layout
                // position and not the position at bind time.
                selectedPosition = helper.getLayoutPosition();
                selectItem(layout, icon);
                if ("weChat".equals(platform)) {
                    EventBus.getDefault().post(new WeChatWithdrawEvent(helper.getLayoutPosition()));
                } else if ("aliPay".equals(platform)) {
                    EventBus.getDefault().post(new AliPayWithdrawEvent(helper.getLayoutPosition()));
                }


            }
        });
    }

    /**
     * The last highlighted views are null until selectItem first runs, and each call replaces
     * them.
     */
    private RelativeLayout selectedLayout;
    private ImageView selectedIcon;
    /**
     * Being an int field, it starts at 0.
     */
    private int selectedPosition;

    // resets the previously selected item and highlights the given one
    private void selectItem(RelativeLayout layout, ImageView iv) {
        // The previous highlight is cleared before the new one is applied. When the same row is
        // chosen again, its highlight is reset and then immediately reapplied.
        if (selectedLayout != null) {
            selectedLayout.setBackgroundResource(R.drawable.shape_corner_fill_white);
            selectedIcon.setVisibility(View.GONE);
        }
        // This adapter never sets the layout's selected flag, so the highlight runs unless
        // something else marks the layout selected.
        if (!layout.isSelected()) {
            layout.setBackgroundResource(R.drawable.shape_stroke_fill_selected_withdraw);
            iv.setVisibility(View.VISIBLE);
        }

        selectedLayout = layout;
        selectedIcon = iv;
    }
}
