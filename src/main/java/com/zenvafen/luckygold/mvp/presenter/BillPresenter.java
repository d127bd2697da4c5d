/*
 * Keeps the bean bill list across pages and fills it from the server. Page 1 replaces the list,
 * while later pages append to it. The view is moved to the next page only when rows came back.
 * Each response also carries the balance summary, which is shown as a small map.
 */
package com.zenvafen.luckygold.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.MyBillInfo;
import com.zenvafen.luckygold.mvp.view.BillView;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the bean bill a page at a time: type 0 all, 1 income, 2 spending.
 */
public class BillPresenter {

    private final BillView view;
    /**
     * The presenter owns this list; getList returns it directly, so an adapter built on it sees
     * each page as it is added.
     */
    private final List<MyBillInfo> list = new ArrayList<>();

    public BillPresenter(BillView view) {
        this.view = view;
    }

    public List<MyBillInfo> getList() {
        return list;
    }

    public void loadBills(BaseActivity activity, int type, final int page) {
        ApiClient.getInstance().getBeanBills(activity, type, page)
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // Page 1 means a fresh load, so earlier rows are dropped before the new
                        // ones are added.
                        if (page == 1) {
                            list.clear();
                        }
                        List<MyBillInfo> bills = JsonUtils.parseArray(data.getString("incomelog"), MyBillInfo.class);
                        list.addAll(bills);
                        // The page advances only on a non-empty result. For example, if page 3
                        // returns 0 rows, the view stays on page 3 and the next load asks for page
                        // 3 again.
                        if (bills.size() > 0) {
                            view.setPage(page + 1);
                        }
                        // The summary is read from money_info on every page and renamed to the
                        // keys the view expects, such as bean becoming user_bean.
                        JSONObject info = data.getJSONObject("money_info");
                        HashMap<String, String> map = new HashMap<>();
                        map.put("user_bean", info.getString("bean"));
                        map.put("income_today", info.getString("income_today"));
                        map.put("income_total", info.getString("income_total"));
                        view.showBill(map);
                    }

                    @Override
                    public void onFinish() {
                        view.showRefreshing(false);
                    }
                });
    }
}
