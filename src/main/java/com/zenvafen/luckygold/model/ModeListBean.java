/*
 * Plain data holder for one entry of a mode list, with an ID, a name, an insertF string and a list
 * of speed28 strings; unlike ModeInfoBean it holds no Mode and is not Parcelable.
 */
package com.zenvafen.luckygold.model;

import java.util.List;

/**
 * 模式列表
 */
public class ModeListBean {
    private String ID;
    private String modelName;
    private String insertF;
    /**
     * setSpeed28Value stores the list reference as given, without a copy.
     */
    private List<String> speed28Value;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getInsertF() {
        return insertF;
    }

    public void setInsertF(String insertF) {
        this.insertF = insertF;
    }

    public List<String> getSpeed28Value() {
        return speed28Value;
    }

    public void setSpeed28Value(List<String> speed28Value) {
        this.speed28Value = speed28Value;
    }
}
