/*
 * Submits a new nickname to the user-info endpoint. After the server accepts it, the change is
 * mirrored into the app-wide cached user info and the response text is shown in a success dialog.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.App;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.mine.SettingNickActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class NicknamePresenter extends BasePresenter<SettingNickActivity> {

    public void updateNickname(String nickname){
        Map<String,String> params = new HashMap<>();
        params.put("nickname",nickname);
        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params,"user/updateUserInfo")
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber(getView().getContext(),true) {
                    @Override
                    public void onNext(Object o) {
                        handleUpdate((String) o);
                    }

                    public void handleUpdate(String response){
                        // This uses the submitted value, not anything from the response, and runs
                        // only on success, so this code leaves the cached nickname untouched when
                        // the request fails.
                        App.userInfo.setNickname(nickname);
                        getView().showSuccessDialog(response);
                    }
                }));
    }
}
