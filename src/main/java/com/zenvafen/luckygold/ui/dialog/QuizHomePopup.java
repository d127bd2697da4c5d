/*
 * Holds a drop-down popup on the quiz home screen with three entries. Each entry first closes the
 * popup, then opens its screen through the host activity. The auto-bet entry also passes the
 * period number from the most recent setPeriodNO call as the "startNO" extra, or null if it was
 * never called.
 */
package com.zenvafen.luckygold.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.entertainment.MyQuizActivity;
import com.zenvafen.luckygold.ui.entertainment.QuizAutoActivity;
import com.zenvafen.luckygold.ui.entertainment.QuizModeListActivity;

/**
 * 竞猜首页的投注须知：规则，以及我的投注、模式编辑、自动投注（从 setPeriodNO 给的期号开始）的入口
 */
public class QuizHomePopup extends PopupWindow implements View.OnClickListener {

    private final BaseActivity activity;
    private String periodNO;

    public QuizHomePopup(BaseActivity activity) {
        // The popup fills the screen width, takes the height of its content and is focusable, so a
        // back press closes it.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_quiz_home, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        // A background drawable (fully transparent here) together with setOutsideTouchable lets a
        // tap outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.tvMyQuiz).setOnClickListener(this);
        getContentView().findViewById(R.id.tvMode).setOnClickListener(this);
        getContentView().findViewById(R.id.tvAuto).setOnClickListener(this);
    }

    /**
     * Call this before the popup can be clicked, because the value is read only when the auto-bet
     * entry is tapped.
     */
    public void setPeriodNO(String periodNO) {
        this.periodNO = periodNO;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before navigating, so it never stays over the screen that opens.
        dismiss();
        switch (v.getId()) {
            case R.id.tvMyQuiz:
                activity.showActivity(MyQuizActivity.class);
                break;
            case R.id.tvMode:
                activity.showActivity(QuizModeListActivity.class);
                break;
            case R.id.tvAuto:
                Bundle bundle = new Bundle();
                bundle.putString("startNO", periodNO);
                activity.showActivity(QuizAutoActivity.class, bundle);
                break;
        }
    }
}
