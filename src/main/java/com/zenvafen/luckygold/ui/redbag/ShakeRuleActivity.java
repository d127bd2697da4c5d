/*
 * Shows the shake rules as one image under a titled head bar whose back icon closes the screen.
 */
package com.zenvafen.luckygold.ui.redbag;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.views.HeadBar;
import com.zenvafen.luckygold.utils.DensityUtils;

/**
 * 摇红包规则
 */
public class ShakeRuleActivity extends BaseActivity{

    @Bind(R.id.headbar)
    HeadBar mHeadbar;
    @Bind(R.id.ivRule)
    ImageView mIvRule;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_shake_rule);
    }

    @Override
    protected void initData() {
        int width = DensityUtils.getScreenWidth(this);
        // The rule image height is 0.89 of screen width, so a 1080 px wide screen gives 961 px
        // (961.2 truncated).
        int height = (int) (width * 0.89);
        mIvRule.getLayoutParams().height = height;
    }

    @Override
    protected void initHeadBar() {
        mHeadbar.initTitle("天降红包规则");
        mHeadbar.initLeftImage(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, R.mipmap.icon_back);
    }
}
