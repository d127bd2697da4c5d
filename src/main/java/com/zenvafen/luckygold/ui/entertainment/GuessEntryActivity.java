/*
 * Entry screen for the quiz. It reads the user's bean count from the intent and, when tv28 is
 * tapped, starts QuizActivity with that value.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.views.HeadBar;

/**
 * 智力竞猜界面
 */
public class GuessEntryActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.headbar)
    HeadBar headBar;
    /**
     * Raw string from the "bean" extra, kept only to be forwarded to the quiz.
     */
    private String bean;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_guess_entry);
    }

    @Override
    protected void initData() {
        //初始化数据
        bean = getIntent().getExtras().getString("bean");
    }

    @Override
    protected void initHeadBar() {
        headBar.initTitle("智力竞猜");
        headBar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @OnClick(R.id.tv28)
    @Override
    public void onClick(View v) {
        // tv28 is the only id bound to this handler, and the switch ignores any other view.
        switch (v.getId()){
            case R.id.tv28:
                //进入竞猜页面
                Bundle bundle = new Bundle();
                // The value from the "bean" extra is passed on under the key "gold", so the
                // receiving screen must read "gold".
                bundle.putString("gold", bean);
                showActivity(QuizActivity.class, bundle);
                break;
        }
    }
}
