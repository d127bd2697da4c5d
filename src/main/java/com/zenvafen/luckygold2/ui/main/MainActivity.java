/*
 * Hosts the app's four main tabs. initData first asks MainPagePresenter to check the device
 * identifier and to load an ad into the ad view. It then fills a ViewPager with the home, task,
 * invite and mine fragments and builds a matching tab bar. Tab index i always maps to page i, so
 * the fragment list, the titles and both icon arrays must keep the same order. EventBus is enabled
 * so that MainActivityEvent can switch tabs from elsewhere, and reselecting the home tab is
 * broadcast as FragmentHomeEvent.
 */
package com.zenvafen.luckygold2.ui.main;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.TabEntity;
import com.zenvafen.luckygold2.databinding.ActivityMainBinding;
import com.zenvafen.luckygold2.event.FragmentHomeEvent;
import com.zenvafen.luckygold2.event.MainActivityEvent;
import com.zenvafen.luckygold2.presenter.MainPagePresenter;
import com.zenvafen.luckygold2.utils.NetworkUtils;
import com.solrodex.adapter.FragmentPagerListAdapter;
import com.solrodex.dialog.HintDialog;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseActivity;
import com.solrodex.utils.BarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {


    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }



    @Override
    protected void initStatusBar() {
        BarUtils.setStatusBarColor(this, null);
    }

    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    public boolean useExit() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    protected MainPagePresenter newPresenter() {
        return new MainPagePresenter();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        ((MainPagePresenter) getPresenter()).checkImei();

        ((MainPagePresenter) getPresenter()).loadAd(((ActivityMainBinding) mDataBinding).ivAds);

        //初始化控件
        List fragments = new ArrayList<>();
        // The add order fixes the page indices: 0 home, 1 task, 2 invite, 3 mine. Because the
        // offscreen limit is then set to the list size (4), all four pages stay alive while the
        // user swipes.
        fragments.add(getFragment("HomeFragment", HomeFragment.class));
        fragments.add(getFragment("TaskFragment", TaskFragment.class));
        fragments.add(getFragment("NewInviteFragment", InviteFragment.class));
        fragments.add(getFragment("MyFragment", MineFragment.class));

        //设置缓存的数量
        ((ActivityMainBinding) mDataBinding).viewPager.setOffscreenPageLimit(fragments.size());
        FragmentPagerListAdapter pagerAdapter = new FragmentPagerListAdapter(getSupportFragmentManager(), fragments);
        ((ActivityMainBinding) mDataBinding).viewPager.setAdapter(pagerAdapter);
        //加载菜单
        setupTabs();
    }

    private void setupTabs() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        String[] mTitles = {"首页", "任务", "邀请", "我的"};
        int[] mIconUnselectIds = {
                R.mipmap.home_tab_icon_home_on,
                R.mipmap.home_tab_icon_task_on, R.mipmap.home_tab_icon_invitation_on,
                R.mipmap.home_tab_icon_my_on
        };
        int[] mIconSelectIds = {
                R.mipmap.home_tab_icon_home_off,
                R.mipmap.home_tab_icon_task_off,
                R.mipmap.home_tab_icon_invitation_off,
                R.mipmap.home_tab_icon_my_off
        };
        // Builds one TabEntity per title, so both icon arrays must be at least as long as mTitles.
        for (int i = 0; i < mTitles.length; i++) {
            tabEntities.add(new TabEntity(mTitles[i], mIconUnselectIds[i], mIconSelectIds[i]));
        }
        ((ActivityMainBinding) mDataBinding).tabLayout.setTabData(tabEntities);
        ((ActivityMainBinding) mDataBinding).tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                ((ActivityMainBinding) mDataBinding).viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                // Only a repeated tap on the home tab (index 0) is broadcast; reselecting any
                // other tab does nothing.
                if (position == 0) {
                    //首页被再次点击
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentHomeEvent());
                }
            }
        });
    }

    /**
     * Moves both the tab bar and the pager to event.getCurrent() so the highlighted tab and the
     * visible page stay in step. The index uses the same 0–3 order as the fragment list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MainActivityEvent event) {
        ((ActivityMainBinding) mDataBinding).tabLayout.setCurrentTab(event.getCurrent());
        ((ActivityMainBinding) mDataBinding).viewPager.setCurrentItem(event.getCurrent());
    }



    /**
     * Shows the blocking warning only when all three conditions hold: the value is not 1, the user
     * id is not "0", and NetworkUtils reports an emulator. For example, 0 with user id "123" on an
     * emulator shows it, while 1 never does. The argument is unboxed for the comparison, so it
     * must not be null.
     */
    public void checkDevice(Integer integer){

        if (1 != integer && !"0".equals(App.userInfo.getUserId()) && NetworkUtils.isEmulator(getContext())){
            // Back and outside taps cannot cancel the dialog, so its single button, which
            // dismisses it and finishes this activity, is the only way out.
            final HintDialog hintDialog = new HintDialog(getContext());
            hintDialog.setCancelable(false);
            hintDialog.setCanceledOnTouchOutside(false);
            hintDialog.setTitle("请勿使用非手机端运行约钱")
                    .setButtons(new String[]{"知道了"})
                    .setOnHintClickListener(new HintDialog.HintClickListener() {
                        @Override
                        public void onButtonClick(HintDialog dialog, int which) {
                                dialog.dismiss();
                                finish();
                        }
                    }).show();
        }
    }

}
