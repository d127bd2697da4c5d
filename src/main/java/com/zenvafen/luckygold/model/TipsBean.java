/*
 * Describes one overlay image of the beginner guide: where it sits (x, y), how big it is, and
 * which image resources to draw. It is Parcelable so a list of tips can be handed to another
 * screen. writeToParcel and the Parcel constructor both handle the six ints in the same fixed
 * order.
 */
package com.zenvafen.luckygold.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新手引导的一张提示图：位置、大小和图片
 */
public class TipsBean implements Parcelable {

    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * An int image resource for the tip; resXiaoRen is a second int resource carried alongside it.
     */
    private int resId;
    private int resXiaoRen;

    public TipsBean() {
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getResXiaoRen() {
        return resXiaoRen;
    }

    public void setResXiaoRen(int resXiaoRen) {
        this.resXiaoRen = resXiaoRen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the six ints in the same order the Parcel constructor reads them back; any new
        // field must be added at the same position on both sides.
        dest.writeInt(this.x);
        dest.writeInt(this.y);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.resId);
        dest.writeInt(this.resXiaoRen);
    }

    /**
     * Reads position by position, so this order must mirror writeToParcel line for line.
     */
    protected TipsBean(Parcel in) {
        this.x = in.readInt();
        this.y = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.resId = in.readInt();
        this.resXiaoRen = in.readInt();
    }

    /**
     * Called through the Parcelable mechanism to rebuild a TipsBean, or an array of them, from a
     * Parcel.
     */
    public static final Creator<TipsBean> CREATOR = new Creator<TipsBean>() {
        @Override
        public TipsBean createFromParcel(Parcel source) {
            return new TipsBean(source);
        }

        @Override
        public TipsBean[] newArray(int size) {
            return new TipsBean[size];
        }
    };
}
