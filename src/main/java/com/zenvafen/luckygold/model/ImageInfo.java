/*
 * Pairs an image file with a selection flag and carries both through a Parcel. The file goes into
 * the parcel as its path string and comes back as a new File; the flag goes as one byte.
 */
package com.zenvafen.luckygold.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * 相册里的一张图片和它是否被选中
 */
public class ImageInfo implements Parcelable {

    private File imageFile;
    private boolean isSelected;

    public ImageInfo(File imageFile) {
        this.imageFile = imageFile;
    }

    /**
     * Reads in the same order writeToParcel writes: the path first, then the flag byte, where any
     * nonzero byte means selected.
     */
    protected ImageInfo(Parcel in) {
        imageFile = new File(in.readString());
        isSelected = in.readByte() != 0;
    }

    public File getImageFile() {
        return imageFile;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Needs imageFile to be non-null, since getPath is called on it without a check.
        dest.writeString(imageFile.getPath());
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
