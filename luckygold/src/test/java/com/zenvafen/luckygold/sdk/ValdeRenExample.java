/*
 * A host for the task SDK: its constructor sets the user, subscribes itself to the SDK's global
 * task events and starts the SDK, and each of its four request methods passes this same object in
 * as the answer listener. Every answer, refusal and global event lands in one shared list as a
 * string, in arrival order, and tests read that list by index.
 */
package com.zenvafen.luckygold.sdk;

import android.content.Context;

import com.valderen.sdk.api.OnValdeRenListener;
import com.valderen.sdk.api.OnValdeRenRequestAdListener;
import com.valderen.sdk.api.ValdeRenData;
import com.valderen.sdk.api.ValdeRenSdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Library example of the ValdeRen task SDK's parts that no screen of the app calls: a host that sets its user,
 * starts the SDK from the manifest's keys, hears the SDK's global task events and asks the task lists, the score
 * and a task's detail. What it hears (answers, refusals, events) is kept in {@link #heard}, in order.
 */
public class ValdeRenExample implements OnValdeRenRequestAdListener, OnValdeRenListener {

    /**
     * A copy-on-write list, so the SDK's callbacks can add to it while a test thread reads or
     * prints it, with no locking.
     */
    public final List<String> heard = new CopyOnWriteArrayList<>();
    private final Context context;

    /**
     * The request methods rely on this having run: the user id and the global callback are set
     * first, then the no-key init starts the SDK from the manifest.
     */
    public ValdeRenExample(Context context, String userId) {
        this.context = context;
        ValdeRenSdk.setUserId(context, userId);
        ValdeRenSdk.registerGlobalCallBack(this);
        ValdeRenData.getInstance().init(context);
    }

    public void normalTasks() {
        ValdeRenData.getInstance().requestNormalAdList(context, this);
    }

    public void deepTasks() {
        ValdeRenData.getInstance().requestDeepAdList(context, this);
    }

    public void score() {
        ValdeRenData.getInstance().queryScore(context, this);
    }

    public void detail(String taskID, String beanJson) {
        ValdeRenData.getInstance().requestAdDetail(context, taskID, beanJson, this);
    }

    @Override
    public void onSuccess(String jsonString) {
        heard.add(jsonString);
    }

    @Override
    public void onFaild(int responseCode, String responseMsg) {
        // Refusals are recorded as the word failed, the code and the message, which is the exact
        // string the tests compare against.
        heard.add("failed " + responseCode + " " + responseMsg);
    }

    @Override
    public void startInstall(String taskID) {
        heard.add("startInstall " + taskID);
    }

    @Override
    public void taskSuccess(String taskID, String jsonString) {
        heard.add("taskSuccess " + taskID);
    }

    @Override
    public void downloadComplete(String taskID) {
        heard.add("downloadComplete " + taskID);
    }

    @Override
    public void openApp(String taskID) {
        heard.add("openApp " + taskID);
    }
}
