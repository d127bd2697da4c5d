/*
 * Loads the task list for one pair of tabs. The upper tab picks a task group, and the lower tab
 * picks tasks the user has or has not joined. resolvePutPosition turns the pair into a case number
 * from 1 to 6. loadExperienceList maps that case to the server's put_position value.
 * fetchMissionList requests the list, labels each task with its status name and filters it by the
 * user's join count. The kept beans are appended to the list passed in, and that list is returned
 * and shown; the adapter is refreshed in onFinish.
 */
package com.zenvafen.luckygold2.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.luckygold2.bean.AppExperienceBean;
import com.zenvafen.luckygold2.integralwalllibrary.IntegralWallHelper;
import com.zenvafen.luckygold2.integralwalllibrary.IntegralWallItem;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.home.AppExperienceListFragment;
import com.solrodex.mvp.presenter.BasePresenter;
import com.solrodex.json.RxTransformers;
import com.solrodex.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class AppExperiencePresenter extends BasePresenter<AppExperienceListFragment> {

    /**
     * For example, normalApp with inProgress gives 4. Any unknown title gives -1, which matches no
     * case in loadExperienceList, so no request is made.
     */
    private int resolvePutPosition(String aboveTitle, String belowTitle) {
        int putPosition = -1;
        if ("gameApp".equals(aboveTitle) && "notYet".equals(belowTitle)) {
            putPosition = 1;
        } else if ("gameApp".equals(aboveTitle) && "inProgress".equals(belowTitle)) {
            putPosition = 2;
        } else if ("normalApp".equals(aboveTitle) && "notYet".equals(belowTitle)) {
            putPosition = 3;
        } else if ("normalApp".equals(aboveTitle) && "inProgress".equals(belowTitle)) {
            putPosition = 4;
        } else if ("moneyApp".equals(aboveTitle) && "notYet".equals(belowTitle)) {
            putPosition = 5;
        } else if ("moneyApp".equals(aboveTitle) && "inProgress".equals(belowTitle)) {
            putPosition = 6;
        }
        return putPosition;
    }

    public void loadExperienceList(String aboveTitle, final String belowTitle) {
        // A fresh list is created on each load and filled inside the map step, so one load never
        // shows another load's items.
        final ArrayList<AppExperienceBean> resultList = new ArrayList<>();
        int putPosition = resolvePutPosition(aboveTitle, belowTitle);
        // The cases come in pairs per group: 1 and 2 send put_position 4, 3 and 4 send 1, and 5
        // and 6 send 2. Within a pair, the lower tab only matters later, for filtering.
        switch (putPosition) {
            case 1:
                fetchMissionList(resultList, belowTitle, 4);
                break;
            case 2:
                fetchMissionList(resultList, belowTitle, 4);

                break;
            case 3:
                fetchMissionList(resultList, belowTitle, 1);

                break;
            case 4:
                fetchMissionList(resultList, belowTitle, 1);

                break;
            case 5:
                fetchMissionList(resultList, belowTitle, 2);

                break;
            case 6:
                fetchMissionList(resultList, belowTitle, 2);

                break;
        }
    }

    /**
     * putPosition here is the server value, not the case number from resolvePutPosition. A value
     * of 1 also adds the IntegralWallHelper platforms on the notYet tab.
     */
    public void fetchMissionList(final List<AppExperienceBean> resultList, final String belowTitle, final int putPosition) {
        Map<String, String> params = new HashMap<>();
        params.put("put_position", "" + putPosition);
        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params, "Mission/getMissionList")
                .map(new Func1<String, List<AppExperienceBean>>() {
                    @Override
                    public List<AppExperienceBean> call(String json) {
                        return parseMissionList(json);
                    }


                    List<AppExperienceBean> parseMissionList(String json) {
                        JSONObject result = JSONObject.parseObject(json);
                        Map<String, String> status = new HashMap<>();
                        // statuss maps status codes to display names. Its entries are copied into
                        // a plain map so that a task's numeric status, turned into a string, can
                        // be looked up. A code missing from the map gives a null status name.
                        JSONObject statuss = result.getJSONObject("statuss");
                        for (String key : new ArrayList<>(statuss.keySet())) {
                            status.put(key, statuss.getString(key));
                        }

                        List<AppExperienceBean> beans = JsonUtils.parseArray(result.getJSONArray("lists").toJSONString(), AppExperienceBean.class);
                        // notYet keeps tasks whose user_join is 0 or less, and inProgress keeps
                        // those above 0. Any other belowTitle returns the list with nothing added.
                        if ("notYet".equals(belowTitle)) {
                            //未体验
                            for (int i = 0; i < beans.size(); i++) {
                                if (beans.get(i).getUser_join() <= 0) {
                                    String stateName = status.get(beans.get(i).getStatus() + "");
                                    beans.get(i).setStatusName(stateName);
                                    resultList.add(beans.get(i));
                                }
                            }

                            // Only for server position 1 on the notYet tab, each platform from
                            // IntegralWallHelper is appended after the tasks as its own bean.
                            // These beans carry item type 1 and no task fields.
                            if (1 == putPosition) {
                                //追加积分墙条目
                                List<IntegralWallItem> list = IntegralWallHelper.getPlatforms();
                                AppExperienceBean bean;
                                for (IntegralWallItem integralWallItem : list) {
                                    bean = new AppExperienceBean();
                                    bean.setIntegralWallBean(integralWallItem);
                                    bean.setItemType(1);
                                    resultList.add(bean);
                                }
                            }

                        } else if ("inProgress".equals(belowTitle)) {
                            //已体验
                            for (int i = 0; i < beans.size(); i++) {
                                if (beans.get(i).getUser_join() > 0) {
                                    String stateName = status.get(beans.get(i).getStatus() + "");
                                    beans.get(i).setStatusName(stateName);
                                    resultList.add(beans.get(i));
                                }
                            }
                        }
                        return resultList;
                    }
                })
                .compose(RxTransformers.<List<AppExperienceBean>>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<List<AppExperienceBean>>(getView().getContext()) {
                    @Override
                    public void onNext(List<AppExperienceBean> beans) {
                        handleList(beans);
                    }

                    @Override
                    public void onStart() {
                        getView().setRefreshing(true);
                    }

                    @Override
                    public void dismissDialog() {
                        getView().setRefreshing(false);
                    }

                    @Override
                    public void onFinish() {
                        // The adapter is refreshed here in onFinish, separately from the showList
                        // call in onNext.
                        getView().refreshAdapter();
                    }

                    void handleList(List<AppExperienceBean> beans) {
                        getView().showList(beans);
                    }
                }));
    }

}
