/*
 * Sets up the four-page main screen, then runs the checks that decide which startup dialog
 * appears. initData wires a tab strip to a pager and starts the ad requests; visitors get a
 * phone-binding dialog, while other users go through device upload, new-user report and a daily
 * tip in that order. The presenter reports back through MainView callbacks such as
 * onDeviceChecked, which continue the chain. Event-bus events switch tabs or store download
 * notifications. onDestroy undoes what onCreate and initData started.
 */
package com.zenvafen.luckygold.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewTreeObserver;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSONObject;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.sydedor.AdPublisher.AppConnect;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvafen.luckygold.BaseApplication;
import com.zenvafen.luckygold.R;
import com.zenvafen.luckygold.common.LazyValue;
import com.zenvafen.luckygold.database.DownloadModel;
import com.zenvafen.luckygold.event.ExMainTabEvent;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.AdDisplayBean;
import com.zenvafen.luckygold.model.TabEntity;
import com.zenvafen.luckygold.mvp.presenter.MainPresenter;
import com.zenvafen.luckygold.mvp.view.MainView;
import com.zenvafen.luckygold.receiver.PackageChangeReceiver;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.ui.dialog.BoundPhoneDialog;
import com.zenvafen.luckygold.ui.dialog.DailyDialog;
import com.zenvafen.luckygold.ui.fragment.HomeFragment;
import com.zenvafen.luckygold.ui.fragment.InviteFragment;
import com.zenvafen.luckygold.ui.fragment.MyFragment;
import com.zenvafen.luckygold.ui.fragment.TaskFragment;
import com.zenvafen.luckygold.ui.views.CustomViewPager;
import com.zenvafen.luckygold.utils.BitmapUtils2;
import com.zenvafen.luckygold.utils.JsonUtils;
import com.zenvafen.luckygold.utils.LogUtils;
import com.zenvafen.luckygold.utils.LoginUtils;
import com.zenvafen.luckygold.utils.SharedPrefs;
import com.zenvafen.luckygold.utils.StringUtils;

import ddd.eee.fff.session.InitSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.subscriptions.CompositeSubscription;

public class MainActivity2 extends BaseActivity implements IPositiveButtonDialogListener, MainView {


    @Bind(R.id.tabLayout)
    public CommonTabLayout mTabLayout;

    @Bind(R.id.viewPager)
    public CustomViewPager mViewPager;

    private HomeFragment homeFragment;

    private TaskFragment taskFragment;

    private InviteFragment inviteFragment;

    private MyFragment myFragment;

    /**
     * Collects the ad request subscriptions so that onDestroy can cancel any that are still
     * pending.
     */
    CompositeSubscription subscriptions;

    private MainPresenter presenter;

    /**
     * Holds the latest download notification built from a DownloadModel event.
     */
    private LazyValue<MainActivity.DownloadNotification> downloadHolder = new LazyValue<>();

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always toasts.
     */
    private long lastBackPressTime;

    private PackageChangeReceiver packageReceiver;

    private String tag = "";
    /**
     * Kept as a field so that button id 999 can dismiss the dialog opened for visitors.
     */
    BoundPhoneDialog boundPhoneDialog;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_main2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Started here and stopped in onDestroy; the same pairing holds for the event bus and the
        // package receiver.
        InitSession.getInstance(MainActivity2.this).start();
        EventBus.getDefault().register(this);

        registerPackageReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (inviteFragment != null) {
            inviteFragment.refreshData();
        }
    }

    private void registerPackageReceiver() {
        packageReceiver = new PackageChangeReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // The "package" data scheme is needed because install and removal broadcasts carry a
        // package: URI, and without it the filter does not match them.
        intentFilter.addDataScheme("package");
        registerReceiver(packageReceiver, intentFilter);
    }

    @Override
    protected void initData() {
        subscriptions = new CompositeSubscription();
        presenter = new MainPresenter(this);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("首页", R.mipmap.icon_home_pressed, R.mipmap.icon_home_normal));
        tabEntities.add(new TabEntity("任务", R.mipmap.icon_home_task_pressed, R.mipmap.icon_home_task_normal));
        tabEntities.add(new TabEntity("邀请", R.mipmap.icon_home_invite_pressed, R.mipmap.icon_home_invite_normal));
        tabEntities.add(new TabEntity("个人中心", R.mipmap.icon_home_person_pressed, R.mipmap.icon_home_person_normal));
        // Tab order here must match the fragment order added to the pager below, because each tab
        // index is passed straight to setCurrentItem.
        mTabLayout.setTabData(tabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        List<Fragment> fragmentList = new ArrayList<>();
        homeFragment = getFragment("home", HomeFragment.class);
        taskFragment = getFragment("task", TaskFragment.class);
        inviteFragment = getFragment("invite", InviteFragment.class);
        myFragment = getFragment("me", MyFragment.class);
        fragmentList.add(homeFragment);
        fragmentList.add(taskFragment);
        fragmentList.add(inviteFragment);
        fragmentList.add(myFragment);
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        // A limit of 4 covers the three neighbours of any page, so all four fragments stay alive
        // and keep their state when the user switches tabs.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setCurrentItem(0);
        presenter.loadData(this);
        JPushInterface.resumePush(this);
        // The user id becomes the push alias; the callback only logs the result.
        JPushInterface.setAlias(this, mApplication.userInfo.getUid(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                LogUtils.log((Object) s);
            }
        });


        subscribeAds(); //广告逻辑

        // A vistor value of 1 shows the binding dialog and skips the device and new-user chain
        // until onPhoneBound is called for button 999.
        if(mApplication.userInfo.getVistor() == 1){
            boundPhoneDialog = new BoundPhoneDialog();
            boundPhoneDialog.show(getSupportFragmentManager(),"bound");

        } else {
            checkDeviceInfo();
        }

    }



    private void subscribeAds() {
        // The display flag becomes true only when "display" equals 1; any other number turns ads
        // off.
        subscriptions.add(ApiClient.getInstance().getAdDisplay(this)      //请求广告展示平台的接口
                .subscribe(new JsonSubscriber(MainActivity2.this) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        final int displayInt = data.getInteger("display");
                        mApplication.displayAd = (displayInt == 1);
                    }
                }));


        subscriptions.add(ApiClient.getInstance().getAdDisplayConfig(this).subscribe(new JsonSubscriber(this) {
            @Override
            public void onSuccess(JSONObject data) {
                // The parsed config is saved through the bean and also kept on the application
                // object for direct reads.
                AdDisplayBean adDisplayBean = JsonUtils.parseObject(data.toJSONString(), AdDisplayBean.class);
                adDisplayBean.save(getApplicationContext());
                BaseApplication application = (BaseApplication) getApplication();
                application.adDisplayBean = adDisplayBean;
            }
        }));

    }

    private void checkDeviceInfo(){
        // Device info is uploaded only while the "systeminfo" check fails; the presenter then
        // calls onDeviceChecked. An empty info string skips both the upload and the new-user
        // report and goes straight to the layout wait.
        if (!BitmapUtils2.exists(this, "systeminfo")) {
            String deviceInfo = LoginUtils.getSystemInfo(this);
            if (!StringUtils.isEmpty((CharSequence) deviceInfo)) {
                presenter.uploadSystemInfo(this, deviceInfo);
            } else {
                waitForLayout();
            }
        } else {
            checkNewUser();
        }
    }

    /**
     * Called by the presenter after the upload, so the new-user check always runs after the device
     * step.
     */
    @Override
    public void onDeviceChecked() {
        checkNewUser();

    }

    private void checkNewUser(){
        // Only the string "1" counts as a new user; that user's phone is reported, and any other
        // value moves on to the layout wait.
        if ("1".equals(mApplication.userInfo.getIs_new())) {
            String phone = mApplication.userInfo.getPhone();
            presenter.reportNewUser(this, phone);
        } else {
            waitForLayout();
        }
    }

    /**
     * The dialogs need the pager laid out, so the work waits for the next global layout pass. The
     * listener removes itself after the first call, so it runs once per wait.
     */
    private void  waitForLayout(){
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The daily tip is shown only when the home fragment reports that it showed no
                // dialog of its own.
                if (!homeFragment.showActivityDialogIfNeeded()) {
                    showDailyTip();
                }
                mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void showDailyTip() {
        String currentTime = StringUtils.formatDate("yy-MM-dd", System.currentTimeMillis());
        long lastShowTime = SharedPrefs.getInstance(mApplication).getLong("daily_time");
        String showTime = StringUtils.formatDate("yy-MM-dd", lastShowTime);
        // Dates are compared as yy-MM-dd strings, so a tip last shown at 09:00 today and checked
        // at 21:00 gives equal strings and is not shown again.
        if (!showTime.equals(currentTime)) {       //当前这一天未展示
            DailyDialog dailyDialog = new DailyDialog();
            // Tells the home fragment that a dialog is now on screen.
            homeFragment.setDialogPending(true);
            Bundle bundle = new Bundle();
            bundle.putString("content", mApplication.userInfo.getDaily_content());
            dailyDialog.setArguments(bundle);
            dailyDialog.show(getSupportFragmentManager(), "daily");
            // The time is stored after showing, so the tip appears at most once per calendar day.
            SharedPrefs.getInstance(mApplication).putLong("daily_time", System.currentTimeMillis());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.detach();
        if (subscriptions != null) subscriptions.unsubscribe();
        InitSession.getInstance(MainActivity2.this).stop();
        // Replaces the alias set in initData so pushes for this user stop after the screen is
        // gone.
        JPushInterface.setAlias(this, "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
        }
        EventBus.getDefault().unregister(this);
        // AppConnect is closed only when getInstance returns an instance.
        if (AppConnect.getInstance(this) != null) {
            AppConnect.getInstance(this).close();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadModel model) {
        MainActivity.DownloadNotification notification = new MainActivity.DownloadNotification(model.getDownloadId());
        notification.downloadModel = model;
        // The holder keeps only this newest notification.
        downloadHolder.set(notification, true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExMainTabEvent event) {
        // Any position outside 0 to 3 falls back to the first tab; for example 5 becomes 0.
        if (event.getPosition() != 0 && event.getPosition() != 1 && event.getPosition() != 2 && event.getPosition() != 3) {
            event.setPosition(0);
        }
        // Both views are set because the tab listener only moves the pager on a user tap, and
        // nothing here moves the tab strip when the pager changes.
        mTabLayout.setCurrentTab(event.getPosition());
        mViewPager.setCurrentItem(event.getPosition());
    }

    static class MainPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A position past the end returns the first fragment instead of throwing; with four
            // fragments, position 4 gives the home page.
            return position < fragments.size() ? fragments.get(position) : fragments.get(0);
        }
    }

    @Override
    public void onPositiveButtonClicked(int i) {
        // Button 1000 removes the stored "goodtoken" value and returns to the login screen,
        // closing this one.
        if (i == 1000) {
            SharedPrefs.getInstance(getApplicationContext()).remove("goodtoken");
            showActivity(LoginActivity.class);
            finish();
        }else if(i == 999){
            if (boundPhoneDialog != null) {
                boundPhoneDialog.dismiss();
            }
            presenter.onPhoneBound(this);
        }
    }

    @Override
    public void setUnreadCount(int count) {
        // The unread badge goes on tab index 1, the second tab.
        mTabLayout.showMsg(1, count);
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit: a press at 10000 ms records the time, one at 11500 ms
        // (1500 apart) exits, one at 12500 ms (2500 apart) toasts again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            toast("再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("action", "finish");
            // FLAG_ACTIVITY_CLEAR_TOP, together with the "finish" action extra, hands closing the
            // app to TransParentActivity before this activity finishes.
            Intent transparent = new Intent(this, TransParentActivity.class);
            transparent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            transparent.putExtras(bundle);
            startActivity(transparent);
            finish();
        }
    }
}
