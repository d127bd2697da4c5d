/*
 * Shows received and sent red-packet records as two pages of a ViewPager with a tab row above
 * them. initData builds parallel lists of tab labels, underline views and fragments, index 0 for
 * received and 1 for sent, and gives the fragments to the pager. Tapping a tab and swiping to a
 * page both end in updateTabSelection, which colours the matching index.
 */
package com.zenvafen.luckygold.ui.redbag;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.BaseFragment2;
import com.zenvafen.luckygold.ui.adapter.FragmentPagerAdapter2;
import com.zenvafen.luckygold.ui.fragment.SolitaireRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class SolitaireRecordActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tvRedbag_get)
    TextView tvGetRedbag;       // 收到的红包
    @Bind(R.id.tvRedbag_send)
    TextView tvSendRedbag;      // 发出的红包
    @Bind(R.id.viewRedbag_get)
    View viewGetRedbag;         // 收到的红包-选中效果
    @Bind(R.id.viewRedbag_send)
    View viewSendRedbag;        // 发出的红包-选中效果
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    private FragmentPagerAdapter2 pagerAdapter;     // viewPager适配器
    /**
     * tabTexts, tabViews and fragments share one index order; updateTabSelection walks tabTexts
     * and uses the same index in tabViews.
     */
    private List<TextView> tabTexts;                // 两个标签的textView
    private List<View> tabViews;                    // 两个标签的bottomView
    private List<BaseFragment2> fragments;          // 两个标签的fragment


    @Override protected void setRootView() { setContentView(R.layout.activity_solitaire_record); }

    /**
     * Ignores the requested colour and always passes 0 to the base implementation.
     */
    @Override protected void setStatusBarColor(int color) { super.setStatusBarColor(0); }

    @Override protected void initData() {
        tabTexts = new ArrayList<>();
        tabTexts.add(tvGetRedbag);
        tabTexts.add(tvSendRedbag);

        tabViews = new ArrayList<>();
        tabViews.add(viewGetRedbag);
        tabViews.add(viewSendRedbag);

        fragments = new ArrayList<>();
        // 添加收到的红包fragment
        SolitaireRecordFragment fragment1 = new SolitaireRecordFragment();
        Bundle bundle1 = new Bundle();
        // fragmentType matches the tab index: 0 here and 1 for the second fragment.
        bundle1.putInt("fragmentType",0);
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);
        // 添加发出的红包fragment
        SolitaireRecordFragment fragment2 = new SolitaireRecordFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("fragmentType",1);
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);

        pagerAdapter = new FragmentPagerAdapter2(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Only onPageSelected is used, so the tab colours follow whichever page a swipe selects.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override public void onPageSelected(int position) {
                updateTabSelection(position);
            }
            @Override public void onPageScrollStateChanged(int state) {}
        });

    }

    @OnClick({R.id.ivBack, R.id.llRedbag_get, R.id.llRedbag_send})
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.llRedbag_get:
                // The tab is recoloured before the smooth scroll; onPageSelected then applies the
                // same colouring again for the same index.
                updateTabSelection(0);
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.llRedbag_send:
                updateTabSelection(1);
                viewPager.setCurrentItem(1, true);
                break;
        }
    }

    /** 更新标签的样式 */
    private void updateTabSelection(int index) {
        // The colours are read on every call. The chosen index gets the selected colour on both
        // its label and its underline, and every other index gets the unselected colour; an index
        // outside 0 to 1 leaves both tabs unselected.
        int tabSelect = getResources().getColor(R.color.solitaire_tab_select);
        int tabNormal = getResources().getColor(R.color.solitaire_tab_unselect);
        for(int i=0;i<tabTexts.size();i++) {
            if(i == index) {
                tabTexts.get(i).setTextColor(tabSelect);
                tabViews.get(i).setBackgroundColor(tabSelect);
            } else {
                tabTexts.get(i).setTextColor(tabNormal);
                tabViews.get(i).setBackgroundColor(tabNormal);
            }
        }
    }
}
