/*
 * Holds an is_auto flag and a list of ModeInfoBean entries, shaped like the JSON in the comment
 * below. It also has top-level fields for one model, a start and a period number, and a number
 * string. Getters and setters only copy references, and nothing here ties the top-level model
 * fields to any entry of modelList.
 */
package com.zenvafen.luckygold.model;

import java.util.List;

//{"is_auto":"1","modelList":[{"modelID":"5","modelName":"测试方案五","winModel":"10000000","lossModel":"1","minF":"10","maxF":"10000000"}]}

public class AutoBean {

    private String is_auto;
    /**
     * May be null or empty, because the class never initializes it.
     */
    private List<ModeInfoBean> modelList;
    private String startNO;
    private String periodNO;
    /**
     * modelName, winModel, lossModel and modelID mirror keys of a modelList entry in the sample
     * but are kept as separate fields.
     */
    private String modelName;
    private String winModel;
    private String lossModel;
    private String number;
    private String modelID;
    /**
     * minF and maxF are primitive longs, so they default to 0 when unset, while every other field
     * here starts as null.
     */
    private long minF;
    private long maxF;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getWinModel() {
        return winModel;
    }

    public void setWinModel(String winModel) {
        this.winModel = winModel;
    }

    public String getLossModel() {
        return lossModel;
    }

    public void setLossModel(String lossModel) {
        this.lossModel = lossModel;
    }

    public long getMinF() {
        return minF;
    }

    public void setMinF(long minF) {
        this.minF = minF;
    }

    public long getMaxF() {
        return maxF;
    }

    public void setMaxF(long maxF) {
        this.maxF = maxF;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIs_auto() {
        return is_auto;
    }

    public void setIs_auto(String is_auto) {
        this.is_auto = is_auto;
    }

    public List<ModeInfoBean> getModelList() {
        return modelList;
    }

    public void setModelList(List<ModeInfoBean> modelList) {
        this.modelList = modelList;
    }

    public String getStartNO() {
        return startNO;
    }

    public void setStartNO(String startNO) {
        this.startNO = startNO;
    }

    public String getPeriodNO() {
        return periodNO;
    }

    public void setPeriodNO(String periodNO) {
        this.periodNO = periodNO;
    }

    public String getModelID() {
        return modelID;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }
}
