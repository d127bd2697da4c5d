/*
 * Sends the user's typed text to the feedback endpoint and shows the server's reply as a received
 * message in the view. The reply is parsed into an OnlineBean on the way.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.bean.OnlineBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.mine.OnlineActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedbackPresenter extends BasePresenter<OnlineActivity> {
    public void submitFeedback(String keywords){
        Map<String, String> params = new HashMap<>();
        params.put("keywords", keywords);

        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params, "public/feedback")
                .map(s-> parseOnline(s))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber(getView().getContext()){

                    @Override
                    public void onNext(Object o) {
                        // The subscriber is raw, so onNext receives an Object. The cast holds
                        // because the map step emits only what parseOnline returns.
                        handleFeedback((OnlineBean) o);
                    }

                    public void handleFeedback(OnlineBean bean){
                        getView().addReceivedMessage(bean);
                    }
                }));
    }

    /**
     * Maps the whole response body onto OnlineBean's fields.
     */
    OnlineBean parseOnline(String response){
        return JsonUtils.parseObject(response,OnlineBean.class);
    }
}
