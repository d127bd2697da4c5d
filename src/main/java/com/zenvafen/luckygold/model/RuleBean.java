/*
 * Parcelable holder for a rule: a description, two requirement strings and one reward string.
 * writeToParcel writes the four strings and the Parcel constructor reads them back in the same
 * order; since all four are strings, swapping two of them on one side would not fail but would put
 * values in the wrong fields.
 */
package com.zenvafen.luckygold.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RuleBean implements Parcelable {
    private String description;
    private String require_1;
    private String require_2;
    private String reward_1;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRequire_1() {
        return require_1;
    }

    public void setRequire_1(String require_1) {
        this.require_1 = require_1;
    }

    public String getRequire_2() {
        return require_2;
    }

    public void setRequire_2(String require_2) {
        this.require_2 = require_2;
    }

    public String getReward_1() {
        return reward_1;
    }

    public void setReward_1(String reward_1) {
        this.reward_1 = reward_1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.require_1);
        dest.writeString(this.require_2);
        dest.writeString(this.reward_1);
    }

    /**
     * No-argument constructor leaves all four fields null; writeString and readString carry a null
     * string through a parcel as null.
     */
    public RuleBean() {
    }

    protected RuleBean(Parcel in) {
        this.description = in.readString();
        this.require_1 = in.readString();
        this.require_2 = in.readString();
        this.reward_1 = in.readString();
    }

    public static final Parcelable.Creator<RuleBean> CREATOR = new Parcelable.Creator<RuleBean>() {
        @Override
        public RuleBean createFromParcel(Parcel source) {
            return new RuleBean(source);
        }

        @Override
        public RuleBean[] newArray(int size) {
            return new RuleBean[size];
        }
    };
}
