/*
 * Loads the account's sweep records one page at a time into a list owned here, which the view
 * reads through getRecords. Page 1 shows the refresh indicator, and onFinish tells the view when
 * the request has ended.
 */
package com.zenvafen.luckygold.mvp.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.RedbagSweepRecord;
import com.zenvafen.luckygold.mvp.view.RedbagSweepRecordView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的扫雷记录，按页载入（第 1 页替换列表，之后的页接在后面）；列表对象不变，适配器直接用它
 */
public class RedbagSweepRecordPresenter {

    private final RedbagSweepRecordView view;
    private final List<RedbagSweepRecord> records = new ArrayList<>();

    public RedbagSweepRecordPresenter(RedbagSweepRecordView view) {
        this.view = view;
    }

    public List<RedbagSweepRecord> getRecords() {
        return records;
    }

    public void loadRecords(Context context, final int page, String uid) {
        if (page == 1) {
            view.showRefreshing();
        }
        ApiClient.getInstance().getMyMineSweepingLog(context, page, uid)
                .subscribe(new JsonSubscriber(context) {
                    @Override
                    public void onSuccess(JSONArray data) {
                        // The list is cleared only when page 1 data arrives, not when the request
                        // starts, so the old rows stay on screen until their replacements are in.
                        if (page == 1) {
                            records.clear();
                        }
                        List<RedbagSweepRecord> list = data.toJavaList(RedbagSweepRecord.class);
                        records.addAll(list);
                        // An empty page never calls setPage, so the view's page stays at the last
                        // page that returned rows. For example, if page 3 comes back empty the
                        // view keeps 2.
                        if (!list.isEmpty()) {
                            view.setPage(page);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Kept out of onSuccess; the view then reads the list through getRecords.
                        view.onDataLoaded();
                    }
                });
    }
}
