/*
 * Loads one page of withdrawal records for a given type, parses the page into a RecordBean, and
 * passes it to the view. Only page 1 drives the refresh indicator.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.bean.RecordBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.mine.WithdrawRecordFragment;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class WithdrawLogPresenter extends BasePresenter<WithdrawRecordFragment> {
    public void loadRecords(int page,String type){
        Map<String,String> params = new HashMap<>();
        // The int page is sent as text, so page 2 becomes "2".
        params.put("page","" + page);
        params.put("type",type);
        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params,"withdraw/logs")
                .map((record) -> parseRecord(record))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber(getView().getContext()) {
                    @Override
                    public void onNext(Object o) {
                        handleRecord((RecordBean) o);
                    }

                    public void handleRecord(RecordBean bean){
                        getView().showList(bean);
                    }

                    @Override
                    public void onStart() {
                        // Other pages leave the indicator alone. The captured page is checked both
                        // here and in dismissDialog, so turning the indicator on and off stays
                        // paired.
                        if(page == 1) {
                            getView().setRefreshing(true);
                        }
                    }

                    @Override
                    public void dismissDialog() {
                        if(page == 1) {
                            getView().setRefreshing(false);
                        }
                    }
                }));
    }

    RecordBean parseRecord(String record){
        return JsonUtils.parseObject(record,RecordBean.class);
    }
}
