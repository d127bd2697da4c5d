/*
 * Parcelable holder for one mode entry: a Mode, a name, an ID, an insertF string and a list of
 * speed28 strings. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, and CREATOR is what Android uses to rebuild instances and arrays from a parcel.
 */
package com.zenvafen.luckygold.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ModeInfoBean implements Parcelable {
    private Mode mode;
    private String modelName;
    private String ID;
    private String insertF;
    private List<String> speed28Value;

    /**
     * Leaves ID, insertF and speed28Value null until set.
     */
    public ModeInfoBean(String modelName, Mode mode) {
        this.modelName = modelName;
        this.mode = mode;
    }

    /**
     * mode stays null here, which writeToParcel encodes as -1.
     */
    public ModeInfoBean(String modelName) {
        this.modelName = modelName;
    }

    public ModeInfoBean() {
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is sent as its ordinal, with -1 standing for null; the reader indexes
        // Mode.values() with that number, so the meaning depends on the declaration order in Mode
        // and both ends must use the same Mode.
        dest.writeInt(this.mode == null ? -1 : this.mode.ordinal());
        dest.writeString(this.modelName);
        dest.writeString(this.ID);
        dest.writeString(this.insertF);
        dest.writeStringList(this.speed28Value);
    }

    protected ModeInfoBean(Parcel in) {
        int tmpMode = in.readInt();
        this.mode = tmpMode == -1 ? null : Mode.values()[tmpMode];
        this.modelName = in.readString();
        this.ID = in.readString();
        this.insertF = in.readString();
        // The string list is rebuilt from the parcel as a new list rather than the one that was
        // written.
        this.speed28Value = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ModeInfoBean> CREATOR = new Parcelable.Creator<ModeInfoBean>() {
        @Override
        public ModeInfoBean createFromParcel(Parcel source) {
            return new ModeInfoBean(source);
        }

        @Override
        public ModeInfoBean[] newArray(int size) {
            return new ModeInfoBean[size];
        }
    };
}
