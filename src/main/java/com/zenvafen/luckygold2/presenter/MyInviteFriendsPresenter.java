/*
 * Loads one page of invited friends. The page number is sent as a string parameter, and the
 * response is parsed as a JSON array of MyInviteFriendsBean. The list is then passed to the
 * activity, with the refresh indicator turned on at start and off through the dismissDialog hook.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.bean.MyInviteFriendsBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.mine.MyInviteFriendsActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

/**
 * 我的邀请好友
 */
public class MyInviteFriendsPresenter extends BasePresenter<MyInviteFriendsActivity> {
    /**
     * 加载已邀请的好友
     */
    public void loadInviteFriends(int page) {

        Map<String, String> params = new HashMap<>();
        // page + "" turns the int into its decimal text, so page 3 is sent as "3". No bound is
        // checked here, so 0 or negative values are sent unchanged.
        params.put("page", page + "");
        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params, "activity/getMyInviteUser")
                .map(new Func1<String, List<MyInviteFriendsBean>>() {
                    @Override
                    public List<MyInviteFriendsBean> call(String s) {
                        return parseInviteFriends(s);
                    }

                    public List<MyInviteFriendsBean> parseInviteFriends(String s) {
                        return JsonUtils.parseArray(s, MyInviteFriendsBean.class);
                    }
                })
                .compose(RxTransformers.<List<MyInviteFriendsBean>>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<List<MyInviteFriendsBean>>(getView().getContext()) {
                    @Override
                    public void onNext(List<MyInviteFriendsBean> myInviteFriendsBeans) {
                        showInviteFriends(myInviteFriendsBeans);
                    }

                    public void showInviteFriends(List<MyInviteFriendsBean> inviteFriendsBeans) {
                        // Each call delivers only the requested page; whether it is appended to or
                        // replaces the shown list is decided by showFriends.
                        getView().showFriends(inviteFriendsBeans);
                    }

                    @Override
                    public void onStart() {
                        getView().setRefreshing(true);
                    }

                    @Override
                    public void dismissDialog() {
                        getView().setRefreshing(false);
                    }
                }));
    }
}
