package com.sydedor.AdPublisher.cache;

import com.sydedor.AdPublisher.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewRule {
    public static final String KEY_VERIFIER = StringDecoder.decode("");
    public static final String KEY_STAY_TIME = StringDecoder.decode("");
    public static final String KEY_MUST_DONE = StringDecoder.decode("");
    public static final String KEY_PERIOD_TIME = StringDecoder.decode("");

    private String verifier;

    private int stayTime;
    private int mustDone;
    private int progress;
    private int periodProgress;

    public String getVerifier() {
        return verifier;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void parseJson(String s) {
        if (s != null) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                verifier = jsonObject.optString(KEY_VERIFIER);
                this.stayTime = jsonObject.optInt(KEY_STAY_TIME);
                mustDone = jsonObject.optInt(KEY_MUST_DONE);
            } catch (JSONException ignored) {
            }
        }
    }

    public int getProgress() {
        return progress;
    }

    public void addProgress(int delta) {
        progress += delta;
    }

    public void setPeriodProgress(int periodProgress) {
        this.periodProgress = periodProgress;
    }

    public boolean isReached() {
        return progress >= stayTime;
    }

    public boolean isMustDone() {
        return mustDone == 1;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_VERIFIER, this.verifier);
            jsonObject.put(KEY_STAY_TIME, stayTime);
            jsonObject.put(KEY_MUST_DONE, mustDone);
        } catch (JSONException e) {
            jsonObject = null;
        }
        return jsonObject;
    }
}
