/*
 * Loads one page of relay records for the tab the view reports. Page 1 replaces the list kept
 * here, and later pages are appended to it.
 */
package com.zenvafen.luckygold.mvp.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.SolitaireBean;
import com.zenvafen.luckygold.mvp.view.SolitaireRecordView;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包接龙记录，按页载入（第 1 页替换列表，之后的页接在后面）；列表对象不变，适配器直接用它
 */
public class SolitaireRecordPresenter {

    private final SolitaireRecordView view;
    private final List<SolitaireBean> records = new ArrayList<>();

    public SolitaireRecordPresenter(SolitaireRecordView view) {
        this.view = view;
    }

    public List<SolitaireBean> getRecords() {
        return records;
    }

    public void loadRecords(Context context, final int page) {
        // Turns the indicator on for page 1 and explicitly off for later pages; onFinish turns it
        // off again when the request ends.
        view.setRefreshing(page == 1);
        // getFragmentType is read at call time, so each page request uses the tab the view holds
        // at that moment.
        ApiClient.getInstance().getRedPacketLinkDataLog(context, view.getFragmentType(), page)
                .subscribe(new JsonSubscriber(context) {
                    @Override
                    public void onSuccess(JSONArray data) {
                        // Clearing waits for the page 1 result, so the old rows stay until their
                        // replacements arrive.
                        if (page == 1) {
                            records.clear();
                        }
                        // No page number is reported back here; the view tracks which page to ask
                        // for next, even when a page comes back empty.
                        records.addAll(data.toJavaList(SolitaireBean.class));
                        view.onDataLoaded();
                    }

                    @Override
                    public void onFinish() {
                        view.setRefreshing(false);
                    }
                });
    }
}
