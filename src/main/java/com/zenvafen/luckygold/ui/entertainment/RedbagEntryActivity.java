/*
 * Acts as a hub for the two red-packet games. It reads a bean string from the starting intent,
 * then opens either the minesweeper screen or the solitaire screen, forwarding that value to
 * solitaire under the same "bean" key. The status bar is forced transparent whatever color the
 * base class asks for.
 */
package com.zenvafen.luckygold.ui.entertainment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.redbag.SolitaireActivity;

public class RedbagEntryActivity extends BaseActivity implements View.OnClickListener {

    private String beanValue;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_redbag_entry);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // This is null when the caller sent no "bean" extra, and it is forwarded unchanged in that
        // case.
        beanValue = intent.getStringExtra("bean");
    }

    @Override
    protected void setStatusBarColor(int color) {
        super.setStatusBarColor(0x00000000);
    }

    @OnClick({R.id.ivBack, R.id.ivSweep_redbagEntry, R.id.ivSolitaire_redbagEntry})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSweep_redbagEntry:
                showActivity(RedbagCleaningActivity.class);
                break;
            case R.id.ivSolitaire_redbagEntry:
                Bundle bundle = new Bundle();
                bundle.putString("bean", beanValue);
                showActivity(SolitaireActivity.class, bundle);
                break;
        }
    }
}
