/*
 * Shows two lists of paired text rows built from string arrays and offers three actions: leave,
 * open CrazyFlowMyActivity, or show a CrazyDialog. initData fills each list by inflating one row
 * per entry, pairing it with the flow entry at the same index and placing a thin divider between
 * rows.
 */
package com.zenvafen.luckygold.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.dialog.CrazyDialog;
import com.zenvafen.luckygold.ui.views.UIImageView;
import com.zenvafen.luckygold.utils.DensityUtils;

public class CrazyFlowCityActivity extends BaseActivity {

    @Bind(R.id.llInfo1)
    LinearLayout mLlInfo1;
    @Bind(R.id.llInfo2)
    LinearLayout mLlInfo2;
    @Bind(R.id.ivMy)
    UIImageView mIvMy;
    @Bind(R.id.ivWarn)
    UIImageView mIvWarn;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_crazyflowcity);

    }

    /**
     * Left empty: this layout has no bound head bar, and leaving is handled by the btBlack tap.
     */
    @Override
    protected void initHeadBar() {

    }

    @Override
    public int getStatusColor() {
        return 0;
    }

    @Override
    protected void initData() {
        // flow is indexed with the same i as both info arrays, so it must hold at least as many
        // entries as the longer of info1 and info2, or the loops throw an index error.
        String[] info1 = getResources().getStringArray(R.array.crazy_info1);
        String[] info2 = getResources().getStringArray(R.array.crazy_info2);
        String[] flow = getResources().getStringArray(R.array.crazy_flow);

        for (int i = 0; i < info1.length; i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.include_crazy_info, mLlInfo1, false);
            TextView tvTitle1 = (TextView) inflate.findViewById(R.id.tvTitle1);
            TextView tvTitle2 = (TextView) inflate.findViewById(R.id.tvTitle2);
            View view = new View(this);
            // The divider is 0.5 dp tall, converted to pixels for the current screen density.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this, 0.5F)));
            view.setBackgroundColor(0xff8cc9eb);

            tvTitle1.setText(info1[i]);
            tvTitle2.setText(flow[i]);

            mLlInfo1.addView(inflate);

            // Adding a divider after every row but the last puts exactly one between neighbours;
            // three entries give row, divider, row, divider, row.
            if (i != info1.length - 1) {
                mLlInfo1.addView(view);
            }
        }

        for (int i = 0; i < info2.length; i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.include_crazy_info, mLlInfo1, false);
            TextView tvTitle1 = (TextView) inflate.findViewById(R.id.tvTitle1);
            TextView tvTitle2 = (TextView) inflate.findViewById(R.id.tvTitle2);
            View view = new View(this);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this, 0.5F)));
            view.setBackgroundColor(0xff8cc9eb);

            tvTitle1.setText(info2[i]);
            tvTitle2.setText(flow[i]);

            mLlInfo2.addView(inflate);

            if (i != info2.length - 1) {
                mLlInfo2.addView(view);
            }
        }
    }

    @OnClick({R.id.btBlack, R.id.ivMy, R.id.ivWarn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btBlack:
                finish();
                break;
            case R.id.ivMy:
                showActivity(CrazyFlowMyActivity.class);
                break;
            case R.id.ivWarn:
                // A new dialog instance is created on each tap and shown under the tag "crazy".
                new CrazyDialog().show(getSupportFragmentManager(), "crazy");
                break;
            default:
                break;
        }
    }
}
