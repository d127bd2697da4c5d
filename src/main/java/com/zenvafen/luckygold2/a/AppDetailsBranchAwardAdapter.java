/*
 * Binds award rows for a task branch list: each row shows its 1-based position, description,
 * formatted award and a status label. convert picks the award text from the item's price type, and
 * hides the status view when the examine type is 0 or the adapter's branchType is 3. It then calls
 * setStatusText, which chooses the label text and color from the status and, for status -1, from
 * the examine type.
 */
package com.zenvafen.luckygold2.a;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.AppDetailsBranchBean;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.adapter.BaseViewHolder;
import com.solrodex.utils.NumberFormatUtils;

import java.util.List;

public class AppDetailsBranchAwardAdapter extends BaseQuickAdapter<AppDetailsBranchBean, BaseViewHolder> {

    /**
     * Set once in the constructor and read on every bind; the value 3 hides the status label on
     * all rows.
     */
    int branchType;

    public AppDetailsBranchAwardAdapter(List data, int branchType) {
        super(R.layout.item_app_details_task_branch_unknown_page_award, data);
        this.branchType = branchType;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppDetailsBranchBean item) {
        String awardContent = item.getCustom_price();
        // Price type 1 passes the raw value through formatCount, and price type 2 wraps it as a
        // percent (e.g. "5" becomes "+5%"); any other type shows the raw string unchanged.
        if (item.getPrice_type() == 1) {
            awardContent = NumberFormatUtils.formatCount(item.getCustom_price());
        } else if (item.getPrice_type() == 2) {
            awardContent = "+" + item.getCustom_price() + "%";
        }

        // The int addition runs before the string concatenation, so adapter position 0 yields 0 +
        // 1 = 1 and the text "1".
        helper.setText3(R.id.tvRanking, helper.getAdapterPosition() + 1 + "")
                .setText3(R.id.tvContent, item.getDescribe())
                .setText3(R.id.tvAward, awardContent)
                .setVisibility(R.id.tvStatus, 0 == item.getExamine_type() || 3 == branchType ? View.GONE : View.VISIBLE);

        // The label is filled even when the line above hid it.
        TextView tvStatus = (TextView) helper.getView(R.id.tvStatus);
        setStatusText(item, tvStatus);
    }

    private void setStatusText(AppDetailsBranchBean item, TextView textView) {
        // These defaults remain when no case matches: empty text in orange.
        String text = "";
        String color = "#FF9500";
        // Status -1 takes its label from the examine type, and examine types 2 and 3 give the same
        // label; any other status is looked up directly below.
        if (item.getStatus() == -1) {
            switch (item.getExamine_type()) {
                case 1:
                    text = "提交审核";
                    color = "#FF9500";
                    break;
                case 2:
                    text = "上传截图 >";
                    color = "#FF9500";
                    break;
                case 3:
                    text = "上传截图 >";
                    color = "#FF9500";
                    break;
                case 4:
                    text = "计时任务";
                    color = "#FF9500";
                    break;
            }
        } else {
            // Statuses 3 and 5 produce the same label; statuses outside 0 to 5 keep the empty
            // default.
            switch (item.getStatus()) {
                case 0:
                    text = "审核中";
                    color = "#2C88FF";
                    break;
                case 1:
                    text = "审核成功";
                    color = "#29CCB1";
                    break;
                case 2:
                    text = "审核失败";
                    color = "#FA5A4B";
                    break;
                case 3:
                    text = "领取奖励成功";
                    color = "#29CCB1";
                    break;
                case 4:
                    text = "点击领取奖励";
                    color = "#29CCB1";
                    break;
                case 5:
                    text = "领取奖励成功";
                    color = "#29CCB1";
                    break;

            }
        }


        textView.setText(text);
        textView.setTextColor(Color.parseColor(color));
    }
}
