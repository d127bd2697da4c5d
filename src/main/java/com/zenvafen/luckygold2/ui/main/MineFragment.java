/*
 * Shows the user's profile tab: avatar, nickname, id, and the today, remaining and total amounts
 * from App.userInfo, plus a menu list and entries for withdrawal, records, sharing and settings.
 * initViews asks MinePresenter for the menu items, the user info and, when online, the invite
 * link, then attaches the listeners. The public show methods take the results. User info reloads
 * on pull-to-refresh and each time the tab becomes visible. bindUserInfo rebinds every field from
 * the shared App.userInfo rather than from any bean passed in.
 */
package com.zenvafen.luckygold2.ui.main;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.a.ListMineAdapter;
import com.zenvafen.luckygold2.bean.LinkBean;
import com.zenvafen.luckygold2.bean.ListMineBean;
import com.zenvafen.luckygold2.bean.UserInfoBean;
import com.zenvafen.luckygold2.databinding.FragmentMyBinding;
import com.zenvafen.luckygold2.presenter.MinePresenter;
import com.zenvafen.luckygold2.ui.invite.ShareLinkActivity;
import com.zenvafen.luckygold2.ui.mine.ConnectionActivity;
import com.zenvafen.luckygold2.ui.mine.IncomeAndExpensesActivity;
import com.zenvafen.luckygold2.ui.mine.MyInviteActivity;
import com.zenvafen.luckygold2.ui.mine.OnlineActivity;
import com.zenvafen.luckygold2.ui.mine.PersonalDataActivity;
import com.zenvafen.luckygold2.ui.mine.ProblemActivity;
import com.zenvafen.luckygold2.ui.mine.SystemMessageActivity;
import com.zenvafen.luckygold2.ui.mine.WithDrawActivity;
import com.zenvafen.luckygold2.ui.mine.WithdrawRecordActivity;
import com.zenvafen.luckygold2.utils.NetworkUtils;
import com.solrodex.BaseApplication;
import com.solrodex.adapter.BaseQuickAdapter;
import com.solrodex.dialog.HintDialog;
import com.solrodex.image.GlideImageLoader;
import com.solrodex.image.ImageLoader2;
import com.solrodex.mvp.presenter.Presenter;
import com.solrodex.mvp.view.BaseMvpFragment;
import com.solrodex.utils.AppUtils;
import com.solrodex.utils.DateUtils;
import com.solrodex.utils.DeviceUtils;
import com.solrodex.utils.NumberFormatUtils;
import com.solrodex.utils.ScreenUtils;
import com.solrodex.utils.transition.TransitionType;

import java.util.List;

public class MineFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Null until showMenu runs; showUserInfo checks for that before redrawing.
     */
    private ListMineAdapter menuAdapter;
    /**
     * Set only by showShareLink; the share entry does nothing while it is null or empty.
     */
    private String shareUrl;

    @Override
    protected Presenter createPresenter() {
        // Delegates to buildPresenter; every getPresenter() cast to MinePresenter in this class
        // relies on it returning one.
        return buildPresenter();
    }

    protected MinePresenter buildPresenter() {
        return new MinePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initViews() {
        ((MinePresenter) getPresenter()).loadMenuItems();
        ((MinePresenter) getPresenter()).loadUserInfo();
        initListeners();

        // This is the only place in this class that requests the invite link, so starting offline
        // leaves sharing inactive.
        if (!NetworkUtils.isOffline()) {
            ((MinePresenter) getPresenter()).loadInviteLink();
        }
    }

    /**
     * Reads App.userInfo directly, so it must not be null here. Amounts are turned into strings
     * and passed through NumberFormatUtils: the remaining balance as a decimal, today's and the
     * total as counts. The long-click listener is set again on every call.
     */
    private void bindUserInfo() {
        GlideImageLoader.getInstance().load(((FragmentMyBinding) binding).ivAvatarMine, App.userInfo.getAvatar(), new ImageLoader2.ImageOptions()
                .setError(R.mipmap.iv_default_avatar)
                .setPlaceholder(R.mipmap.iv_default_avatar));


        ((FragmentMyBinding) binding).tvVersion.setText("当前版本号 " + AppUtils.getAppVersionName(App.getInstance()));
        //支持开发者模式
        ((FragmentMyBinding) binding).tvVersion.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Builds a multi-line report of the current time, channel, app version code and
                // name, a device identifier, phone and SIM details, SDK, model, manufacturer,
                // screen size and parent id. It is shown left-aligned in a one-button dialog, and
                // returning true consumes the press.
                StringBuffer iamgeBuffer = new StringBuffer()
                        .append("time:" + DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"))
                        .append("\nchannel:" + AppUtils.getUmengChannel(getContext()))
                        .append("\nversion:" + AppUtils.getAppVersionCode(getContext()))
                        .append("\nsystemVersion:" + AppUtils.getAppVersionName(getContext()))
                        .append("\nimei:" + DeviceUtils.getUniqueId(getContext()))
                        .append("\nisPhone:" + DeviceUtils.isPhoneDevice(getContext()))
                        .append("\nsim:" + DeviceUtils.getSimOperator(getContext()))
                        .append("\nsdkVersion:" + DeviceUtils.getSdkVersion())
                        .append("\nmodel:" + DeviceUtils.getModel())
                        .append("\nmanufacturer:" + DeviceUtils.getManufacturer())
                        .append("\nsize:" + ScreenUtils.getScreenWidth(getContext()) + "*" + ScreenUtils.getScreenHeight(getContext()))
                        .append("\nparentId:" + NetworkUtils.getParentId(getView().getContext()));
                new HintDialog(getContext()).setContentGravity(Gravity.LEFT)
                        .setTitle(iamgeBuffer.toString()).setButtons(new String[]{"OK"}).show();
                return true;
            }
        });


        ((FragmentMyBinding) binding).tvNickNameMine.setText("" + App.userInfo.getNickname());
        ((FragmentMyBinding) binding).tvUserIdMine.setText("ID：" + App.userInfo.getUserId());
        String todayBalance = NumberFormatUtils.formatCount("" + App.userInfo.getToday_balance());
        String balance = NumberFormatUtils.formatCountDecimal("" + App.userInfo.getBalance());
        String all_balance = NumberFormatUtils.formatCount("" + App.userInfo.getCount_balance());

        ((FragmentMyBinding) binding).tvMoneyTodayMine.setText(todayBalance);    //今日成交
        ((FragmentMyBinding) binding).tvMoneyRemindMine.setText(balance); //剩余提现
        ((FragmentMyBinding) binding).tvMoneyAllMine.setText(all_balance);//累计提现
    }

    /**
     * Every entry routes to onViewClicked, and the swipe layout calls onRefresh on this fragment.
     */
    private void initListeners() {
        ((FragmentMyBinding) binding).tvSettingMine.setOnClickListener(this);
        ((FragmentMyBinding) binding).llWithdraw1Mine.setOnClickListener(this);
        ((FragmentMyBinding) binding).llWithdraw2Mine.setOnClickListener(this);
        ((FragmentMyBinding) binding).layoutShare.setOnClickListener(this);
        ((FragmentMyBinding) binding).layoutMoney.setOnClickListener(this);
        ((FragmentMyBinding) binding).ivAvatarMine.setOnClickListener(this);
        ((FragmentMyBinding) binding).swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onViewClicked(View view) {
        // Every entry on this page is suppressed while checkBlocked returns true, unlike the home
        // tab, where only some entries are.
        if (NetworkUtils.checkBlocked(getContext())) {
            return;
        }

        switch (view.getId()) {
            // Both the avatar and the settings text open the personal data screen.
            case R.id.iv_avatar_mine:
            case R.id.tv_setting_mine:
                openActivity(PersonalDataActivity.class);
                break;
            case R.id.ll_withdraw1_mine:
                openActivity(WithDrawActivity.class);
                break;
            case R.id.ll_withdraw2_mine:
                openActivity(WithdrawRecordActivity.class);
                break;
            case R.id.layoutShare:
                Bundle bundle = new Bundle();
                bundle.putString("url", shareUrl);

                // Nothing opens until a non-empty share URL has arrived through showShareLink.
                if (!TextUtils.isEmpty(shareUrl)) {
                    openActivity(ShareLinkActivity.class, bundle, TransitionType.UP);
                }
                break;
            case R.id.layoutMoney: {
                openActivity(IncomeAndExpensesActivity.class, TransitionType.UP);
            }
            break;
        }
    }

    public void showRefresh(boolean refresh) {
        ((FragmentMyBinding) binding).swipeRefreshLayout.setRefreshing(refresh);
    }

    /**
     * The bean argument is not read; all fields come from App.userInfo, and the menu rows are
     * rebound if the menu already exists.
     */
    public void showUserInfo(UserInfoBean ub) {
        bindUserInfo();
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates a fresh adapter on each call and turns off nested scrolling for the list.
     */
    public void showMenu(List<ListMineBean> menuItems) {
        ((FragmentMyBinding) binding).swipeRefreshLayout.setColorSchemeColors(BaseApplication.refreshColors);
        menuAdapter = new ListMineAdapter(menuItems);
        ((FragmentMyBinding) binding).rvListMine.setLayoutManager(new LinearLayoutManager(getContext()));
        ((FragmentMyBinding) binding).rvListMine.setNestedScrollingEnabled(false);
        ((FragmentMyBinding) binding).rvListMine.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are matched by position, so the order from loadMenuItems must match: 0
                // invite (with the blocked check), 1 system messages, 2 online, 3 problems, 4
                // connection. Other positions do nothing.
                switch (position) {
                    case 0:
                        if (NetworkUtils.checkBlocked(getContext())) {
                            return;
                        }
                        openActivity(MyInviteActivity.class);
                        break;
                    case 1:
                        openActivity(SystemMessageActivity.class);
                        break;
                    case 2:
                        openActivity(OnlineActivity.class);
                        break;
                    case 3:
                        openActivity(ProblemActivity.class);
                        break;
                    case 4:
                        openActivity(ConnectionActivity.class);
                        break;
                }
            }
        });
    }

    public void showShareLink(LinkBean ub) {
        // Strips every backslash, so a\/b becomes a/b. A null URL throws here.
        shareUrl = ub.getUrl().replace("\\", "");
    }

    @Override
    public void onRefresh() {
        ((MinePresenter) getPresenter()).loadUserInfo();
    }

    @Override
    protected void onVisible() {
        // Reloads user info on every visit, with no offline check, unlike the home tab.
        super.onVisible();
        ((MinePresenter) getPresenter()).loadUserInfo();
    }

}
