/*
 * Holder that pairs a named entry and an ID with two ModeInfoBean values, one stored as the win
 * mode and one as the lose mode; it has only accessors and is not Parcelable itself.
 */
package com.zenvafen.luckygold.model;

public class ModeAutoBean {
    private String modelName;
    private String ID;
    /**
     * Both mode fields stay null until their setters are called.
     */
    private ModeInfoBean winMode;
    private ModeInfoBean loseMode;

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

    public ModeInfoBean getWinMode() {
        return winMode;
    }

    public void setWinMode(ModeInfoBean winMode) {
        this.winMode = winMode;
    }

    public ModeInfoBean getLoseMode() {
        return loseMode;
    }

    public void setLoseMode(ModeInfoBean loseMode) {
        this.loseMode = loseMode;
    }


}
