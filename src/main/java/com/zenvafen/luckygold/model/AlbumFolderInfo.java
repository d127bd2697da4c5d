/*
 * Parcelable so a folder and its images can be passed between Android components. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order, and the platform
 * rebuilds instances through CREATOR.
 */
package com.zenvafen.luckygold.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册里的一个文件夹：名称、封面（第一张图）和其中的图片
 */
public class AlbumFolderInfo implements Parcelable {

    private String folderName;
    private File frontCover;
    private List<ImageInfo> imageInfoList;

    /**
     * Stores the list as given, and getImageInfoList returns that same list, so changes made
     * through either reference are shared.
     */
    public AlbumFolderInfo(String folderName, File frontCover, List<ImageInfo> imageInfoList) {
        this.folderName = folderName;
        this.frontCover = frontCover;
        this.imageInfoList = imageInfoList;
    }

    protected AlbumFolderInfo(Parcel in) {
        folderName = in.readString();
        frontCover = new File(in.readString());
        // readTypedList fills an existing list, so one is created first.
        imageInfoList = new ArrayList<>();
        in.readTypedList(imageInfoList, ImageInfo.CREATOR);
    }

    public String getFolderName() {
        return folderName;
    }

    public File getFrontCover() {
        return frontCover;
    }

    public List<ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(folderName);
        // Only the path is written, and the Parcel constructor rebuilds the File from it.
        dest.writeString(frontCover.getPath());
        dest.writeTypedList(imageInfoList);
    }

    public static final Creator<AlbumFolderInfo> CREATOR = new Creator<AlbumFolderInfo>() {
        @Override
        public AlbumFolderInfo createFromParcel(Parcel in) {
            return new AlbumFolderInfo(in);
        }

        @Override
        public AlbumFolderInfo[] newArray(int size) {
            return new AlbumFolderInfo[size];
        }
    };
}
