/*
 * requestTasks replaces the whole cached task list from the response's list field, then asks the
 * view to stop refreshing and refresh; the view is then expected to call the filter methods for
 * the tabs it shows. Both filter methods refill a list the caller owns and then call switchList.
 * Filtering only reads the cache, so it yields nothing until a request has succeeded.
 */
package com.zenvafen.luckygold.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.JsonSubscriber;
import com.zenvafen.luckygold.model.CpaInf;
import com.zenvafen.luckygold.model.ShareTaskBean;
import com.zenvafen.luckygold.mvp.view.TaskView;
import com.zenvafen.luckygold.ui.BaseActivity;
import com.zenvafen.luckygold.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Holds all tasks of the account and refills the task tab's lists for the tabs chosen: the top tab
 * is the task type (quick, high, finance), the second one open (status 0) or taken tasks. The ad
 * tab lists the four ad tasks, which the tab opens by position.
 */
public class TaskPresenter {

    /**
     * Repeated names still become separate entries, and order matters because each position is a
     * different task.
     */
    private static final String[] AD_TASKS = {"问卷调查", "看广告", "看广告", "点广告"};

    private final TaskView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The full, unfiltered list from the last successful request; the filters copy from it and
     * never change it.
     */
    private final List<CpaInf> tasks = new ArrayList<>();

    public TaskPresenter(TaskView view) {
        this.view = view;
    }

    public void requestTasks(BaseActivity activity) {
        subscriptions.add(ApiClient.getInstance().getTaskList(activity)
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        tasks.clear();
                        // The list field arrives as a JSON string and is parsed into CpaInf
                        // objects.
                        tasks.addAll(JsonUtils.parseArray(result.getString("list"), CpaInf.class));
                        view.stopRefreshing();
                        view.refreshData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first for the subscriber's own handling, then the
                        // refresh indicator is stopped; the cached tasks are left as they were.
                        super.onError(e);
                        view.stopRefreshing();
                    }
                }));
    }

    public void filterCpaTasks(List<CpaInf> list, int type, int tab) {
        list.clear();
        for (CpaInf task : tasks) {
            // Comparing the two booleans keeps open tasks (status 0) on tab 0 and every other
            // status on any other tab. For example, with type 2 and tab 1, a type 2 task with
            // status 3 is kept and one with status 0 is dropped.
            if (task.getType() == type && (task.getStatus() == 0) == (tab == 0)) {
                list.add(task);
            }
        }
        view.switchList();
    }

    public void filterShareTasks(List<ShareTaskBean> list, int tab) {
        list.clear();
        // Only tab 0 gets entries, each a new ShareTaskBean with just its name set; any other tab
        // ends up empty.
        if (tab == 0) {
            for (String name : AD_TASKS) {
                ShareTaskBean task = new ShareTaskBean();
                task.setTask_name(name);
                list.add(task);
            }
        }
        view.switchList();
    }

    public void destroy() {
        subscriptions.unsubscribe();
    }
}
