/*
 * Fetches a JSON array from the personality endpoint, turns each element into a string, and passes
 * the resulting list to the view's showImages.
 */
package com.zenvafen.luckygold2.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.invite.ShareImageIndividualityFragment;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class InvitePersonalityPresenter extends BasePresenter<ShareImageIndividualityFragment> {
    public void loadPersonality(){
        subscriptions.add(ApiClient.getInstance(1)
                .postCommon("invite/personality")
                .map(array -> parseList(array))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber(getView().getContext()) {
                    @Override
                    public void onNext(Object o) {
                        // The cast holds because parseList is the only map step and it always
                        // returns a List of String.
                        handleList((List<String>) o);
                    }

                    public void handleList(List<String> list){
                        getView().showImages(list);
                    }
                }));
    }

    /**
     * Each element becomes its toString text, in array order. For example, ["a.png","b.png"]
     * yields two strings, a number 5 yields "5", and an empty array yields an empty list.
     */
    public List<String> parseList(String array){
        List<String> list = new ArrayList<>();
        JSONArray jsonArray = JSONObject.parseArray(array);
        for (int i = 0; i < jsonArray.size(); i++) {
            list.add(jsonArray.get(i).toString());
        }
        return list;
    }
}
