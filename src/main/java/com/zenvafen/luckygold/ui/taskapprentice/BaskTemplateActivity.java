/*
 * Switches among three invite template fragments shown in the container fl. Radio buttons rb1, rb2
 * and rb3 select the character, classic or bask fragment, set the matching head bar title, and
 * show tvWarn only for the first. Each fragment is obtained through getFragment by tag and
 * receives the intent extras as arguments when it has none. initData installs the listener and
 * then shows the character fragment directly, which matches the first title set in initHeadBar.
 */
package com.zenvafen.luckygold.ui.taskapprentice;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.views.HeadBar;

/**
 * 个性版 经典版 晒单版
 */

public class BaskTemplateActivity extends BaseActivity {
    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.rg)
    RadioGroup mRg;
    @Bind(R.id.tvWarn)
    TextView mTvWarn;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_bask_template);
    }

    @Override
    protected void initData() {
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each check change builds its own transaction; replace swaps out whatever
                // fragment fl holds, with a fade.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out);
                switch (checkedId) {
                    case R.id.rb1:
                        ApprenticeCharacterFragment ForBackFragment = getFragment("character", ApprenticeCharacterFragment.class);
                        // Arguments are set only while the fragment has none, so a fragment that
                        // getFragment returns again keeps the extras it got the first time.
                        if (ForBackFragment.getArguments() == null) {
                            ForBackFragment.setArguments(getIntent().getExtras());
                        }
                        // The tag matches the name passed to getFragment.
                        transaction.replace(R.id.fl, ForBackFragment, "character");
                        transaction.commit();
                        mHeadbar.initTitle("个性版");
                        // Only the character template shows the warning text; the other two hide
                        // it with GONE.
                        mTvWarn.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb2:
                        ApprenticeClassicFragment ForForwardFragment = getFragment("classic", ApprenticeClassicFragment.class);
                        if (ForForwardFragment.getArguments() == null) {
                            ForForwardFragment.setArguments(getIntent().getExtras());
                        }
                        transaction.replace(R.id.fl, ForForwardFragment, "classic");
                        transaction.commit();
                        mHeadbar.initTitle("经典版");
                        mTvWarn.setVisibility(View.GONE);
                        break;
                    case R.id.rb3:
                        ApprenticeBaskFragment fragment = getFragment("bask", ApprenticeBaskFragment.class);
                        if (fragment.getArguments() == null) {
                            fragment.setArguments(getIntent().getExtras());
                        }
                        transaction.replace(R.id.fl, fragment, "bask");
                        transaction.commit();
                        mHeadbar.initTitle("晒单版");
                        mTvWarn.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // Shows the character fragment at start directly, because the listener reacts only to
        // later check changes.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out);
        ApprenticeCharacterFragment ForBackFragment = getFragment("character", ApprenticeCharacterFragment.class);
        if (ForBackFragment.getArguments() == null) {
            ForBackFragment.setArguments(getIntent().getExtras());
        }
        transaction.replace(R.id.fl, ForBackFragment, "character");
        transaction.commit();
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initTitle("个性版");
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_back);
    }
}
