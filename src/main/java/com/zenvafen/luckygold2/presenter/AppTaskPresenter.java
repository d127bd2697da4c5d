/*
 * Drives the mission list of a task page. Three POST calls submit a sample, claim an award and
 * fetch the reason an audit failed, and each reports back to TaskBranchPageFragment on success.
 * Three local helpers filter and search mission lists: findFirstFailed yields an index or -1, and
 * getMission turns that index into a mission or null.
 */
package com.zenvafen.luckygold2.presenter;

import com.alibaba.fastjson.JSON;
import com.zenvafen.luckygold2.bean.AppDetailsBranchBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.home.apptask.TaskBranchPageFragment;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Func1;

public class AppTaskPresenter extends BasePresenter<TaskBranchPageFragment> {

    /**
     * position, sampleText and type are final because the anonymous subscriber captures them. type
     * is never sent to the server; it only travels back to the view along with the position and
     * text.
     */
    public void submitMission(final int position, String missionId, String sampleImg, final String sampleText, final int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", missionId);
        map.put("sample_img", sampleImg);
        map.put("sample_text", sampleText);
        subscriptions.add(ApiClient.getInstance(1).postWithParams(map, "Mission/submitMission")
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext(), true) {

                    @Override
                    public void onNext(String s) {
                        handleSubmit(s);
                    }

                    private void handleSubmit(String result) {
                        // The server reply is ignored, so any successful response counts as a
                        // submitted sample.
                        getView().onSubmitResult(position, sampleText, type);
                    }

                }));
    }

    public void claimMissionAward(final int position, String missionId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", missionId);
        subscriptions.add(ApiClient.getInstance(1).postWithParams(map, "Mission/userGetMissionAward")
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext(), true) {

                    @Override
                    public void onNext(String s) {
                        handleAward(s);
                    }

                    private void handleAward(String result) {
                        // Only the position goes back to the view, and the response text is not
                        // read.
                        getView().onItemPending(position);
                    }

                }));
    }

    public void loadFailedCause(String missionId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", missionId);
        subscriptions.add(ApiClient.getInstance(1).postWithParams(map, "public/getMissionFailedCause")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return parseContent(s);
                    }

                    private String parseContent(String data) {
                        // Takes the "content" field from the reply. If the field is absent,
                        // getString yields null, and that null reaches showAuditFailed.
                        return JSON.parseObject(data).getString("content");
                    }

                })
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext(), true) {

                    @Override
                    public void onNext(String s) {
                        handleCause(s);
                    }

                    private void handleCause(String cause) {
                        getView().showAuditFailed(cause);
                    }

                }));
    }

    /**
     * Returns a new list that keeps, in order, only missions whose sample image list is non-null
     * and non-empty. The input list is left unchanged, and a null input throws
     * NullPointerException at missions.size().
     */
    public List<AppDetailsBranchBean> filterMissions(List<AppDetailsBranchBean> missions) {
        List<AppDetailsBranchBean> list = new ArrayList<>();
        for (int i = 0; i < missions.size(); i++) {
            AppDetailsBranchBean mission = missions.get(i);
            if (mission.getSample_img() != null && mission.getSample_img().size() != 0) {
                list.add(mission);
            }
        }
        return list;
    }

    public int findFirstFailed(List<AppDetailsBranchBean> missions) {
        int index = -1;
        for (int i = 0; i < missions.size(); i++) {
            // A mission matches only when both tests hold. For example, with statuses [0, -1, -1]
            // and examine types [1, 0, 2], index 1 is skipped because its examine type is 0, and
            // the method returns 2.
            if (missions.get(i).getStatus() == -1 && missions.get(i).getExamine_type() != 0) {
                index = i;
                break;
            }
        }
        return index;
    }

    public AppDetailsBranchBean getMission(List<AppDetailsBranchBean> missions, int index) {
        // -1 is findFirstFailed's not-found value and maps to null. Any other out-of-range index
        // throws from List.get.
        return index == -1 ? null : missions.get(index);
    }
}
