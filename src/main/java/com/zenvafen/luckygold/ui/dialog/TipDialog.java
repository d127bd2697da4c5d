/*
 * Steps through a list of tips passed in the fragment arguments, one per tap. Each tip sizes and
 * places one image at its x, y, width and height, and raises a second image by the tip's height.
 * After the fourth tip, a further tap dismisses the dialog.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.model.TipsBean;
import com.zenvafen.luckygold.ui.BaseDialogFragment;
import com.zenvafen.luckygold.utils.StatusBarUtils;

import java.util.ArrayList;

/**
 * 提示对话框
 */
public class TipDialog extends BaseDialogFragment {
    @Bind(R.id.ivTip)
    ImageView mIvTips;
    @Bind(R.id.ivTip2)
    ImageView mIvXiaoren;
    ArrayList<TipsBean> tips;
    /**
     * Starts at the first tip. showTip reads tips.get(index), so the list must hold at least four
     * entries for indexes 0 to 3.
     */
    int index = 0;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tips, container, false);
        return view;
    }


    @Override
    protected void loadArguments() {
        tips = getArguments().getParcelableArrayList("tips");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the current tip is shown again.
        showTip();
    }
    @OnClick(R.id.rlRoot)
    public void onClick(){
        index++;
        // Example: taps move index to 1, 2 and 3 and show those tips; the fourth tap makes it 4
        // and dismisses.
        if (index > 3){
            TipDialog.this.dismiss();
        }else {
            showTip();
        }

    }
    public void showTip() {
        TipsBean tipsBean = tips.get(index);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvTips.getLayoutParams();
        layoutParams.height = tipsBean.getHeight();
        layoutParams.width = tipsBean.getWidth();
        int marginTop = tipsBean.getY();
        if (Build.VERSION.SDK_INT < 21) {
            // Below API 21 the y offset is reduced by the status bar height: y 300 with a 60 px
            // bar gives a top margin of 240.
            marginTop =  tipsBean.getY() - StatusBarUtils.getStatusBarHeight(getContext());
        }
        layoutParams.setMargins(tipsBean.getX(), marginTop, 0, 0);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mIvXiaoren.getLayoutParams();
        layoutParams1.setMargins(0,0,0,tipsBean.getHeight());
        mIvTips.setLayoutParams(layoutParams);
        mIvTips.setImageResource(tipsBean.getResId());
        mIvTips.requestLayout();
        mIvXiaoren.setImageResource(tipsBean.getResXiaoRen());
        mIvXiaoren.setLayoutParams(layoutParams1);
    }
}
