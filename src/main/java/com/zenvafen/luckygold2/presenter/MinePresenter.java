/*
 * Feeds the "Mine" fragment. loadUserInfo fetches the current user's profile, stores it in the
 * static App.userInfo and shows it while driving the fragment's refresh indicator. loadMenuItems
 * builds a fixed five-entry menu locally without any request. loadInviteLink fetches an invite
 * link and passes the parsed LinkBean to the fragment for sharing.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.LinkBean;
import com.zenvafen.luckygold2.bean.ListMineBean;
import com.zenvafen.luckygold2.bean.UserInfoBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.main.MineFragment;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * Mine页面
 */
public class MinePresenter extends BasePresenter<MineFragment> {

    /**
     * 加载用户个人信息
     */
    public void loadUserInfo() {


        subscriptions.add(ApiClient.getInstance(1)
                .postCommon("userinfo/getUserInfo")
                .map(new Func1<String, UserInfoBean>() {
                    @Override
                    public UserInfoBean call(String s) {
                        return parseUserInfo(s);
                    }

                    public UserInfoBean parseUserInfo(String s) {
                        return JsonUtils.parseObject(s, UserInfoBean.class);
                    }
                })
                .compose(RxTransformers.<UserInfoBean>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<UserInfoBean>(getView().getContext()) {
                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        showUserInfo(userInfoBean);
                    }

                    public void showUserInfo(UserInfoBean userInfoBean) {
                        // App.userInfo is shared state: PersonalDataPresenter writes fields of
                        // this same object after its updates succeed, so those updates rely on it
                        // having been set first.
                        App.userInfo = userInfoBean;
                        getView().showUserInfo(userInfoBean);
                    }

                    @Override
                    public void onStart() {
                        getView().showRefresh(true);
                    }

                    @Override
                    public void dismissDialog() {
                        getView().showRefresh(false);
                    }
                }));
    }

    /**
     * 功能菜单
     */
    public void loadMenuItems() {
        // icons and titles are parallel arrays matched by index. The loop runs to a fixed 5, so
        // both arrays need at least five entries, and adding an entry also means raising that
        // bound.
        int[] icons = {R.mipmap.mine_icon_invite, R.mipmap.mine_icon_system_message, R.mipmap.mine_icon_online
                , R.mipmap.mine_icon_problem, R.mipmap.mine_icon_connection};
        String[] titles = {"我的邀请", "系统消息", "在线答疑", "常见问题", "联系我们"};

        List<ListMineBean> listArr = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ListMineBean item = new ListMineBean();
            item.setIcon(icons[i]);
            item.setTitle(titles[i]);
            // Every row gets the same trailing image.
            item.setImage(R.mipmap.mine_icon_right);
            listArr.add(item);
        }
        // The menu is delivered synchronously on the caller's thread, unlike the other loads,
        // which go through applySchedulers.
        getView().showMenu(listArr);
    }

    /**
     * 获取邀请链接
     */
    public void loadInviteLink() {

        subscriptions.add(ApiClient.getInstance(1)
                .postCommon("invite/link")
                .map(new Func1<String, LinkBean>() {
                    @Override
                    public LinkBean call(String s) {
                        return parseLinkBean(s);
                    }

                    public LinkBean parseLinkBean(String s) {
                        return JsonUtils.parseObject(s, LinkBean.class);
                    }
                })
                .compose(RxTransformers.<LinkBean>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<LinkBean>(getView().getContext()) {
                    @Override
                    public void onNext(LinkBean linkBean) {
                        showInviteLink(linkBean);
                    }

                    public void showInviteLink(LinkBean linkBean) {
                        // The link bean is passed on whole; MyInvitePresenter requests the same
                        // invite/link endpoint but reads only its url field.
                        getView().showShareLink(linkBean);
                    }
                }));
    }
}
