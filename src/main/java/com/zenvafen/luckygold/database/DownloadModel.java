/*
 * Parcelable record of one package's download that mirrors the download table column for column,
 * so DownloadDbService can fill it from a cursor and write it back, and it can be passed in an
 * Intent or a Binder call. id is only filled when the model is read from the database;
 * saveOrUpdate never writes it.
 */
package com.zenvafen.luckygold.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个任务安装包的下载记录，存于 download 表；download_status 为 1 时已下载完成
 */
public class DownloadModel implements Parcelable {

    /**
     * Row id assigned by the database; stays 0 for a model built in memory.
     */
    private int id;
    private int downloadId;
    private String tid;
    /**
     * The key DownloadDbService looks records up and replaces them by.
     */
    private String packagename;
    private String name;
    private String url;
    private String path;
    private int progress;
    /**
     * download_status, status, step and cpa_type are plain integers copied straight to and from
     * columns of the same name.
     */
    private int download_status;
    private int status;
    private int step;
    private int cpa_type;

    /**
     * Leaves ints at 0 and strings at null; DownloadDbService then sets each field from the
     * cursor.
     */
    public DownloadModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getDownload_status() {
        return download_status;
    }

    public void setDownload_status(int download_status) {
        this.download_status = download_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getCpa_type() {
        return cpa_type;
    }

    public void setCpa_type(int cpa_type) {
        this.cpa_type = cpa_type;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field for field, so
        // a new field has to be added at the same position in both.
        dest.writeInt(this.id);
        dest.writeInt(this.downloadId);
        // writeString accepts null and the reader gets null back, so unset strings survive the
        // round trip.
        dest.writeString(this.tid);
        dest.writeString(this.packagename);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.path);
        dest.writeInt(this.progress);
        dest.writeInt(this.download_status);
        dest.writeInt(this.status);
        dest.writeInt(this.step);
        dest.writeInt(this.cpa_type);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; any mismatch shifts every later value into
     * the wrong field.
     */
    protected DownloadModel(Parcel in) {
        this.id = in.readInt();
        this.downloadId = in.readInt();
        this.tid = in.readString();
        this.packagename = in.readString();
        this.name = in.readString();
        this.url = in.readString();
        this.path = in.readString();
        this.progress = in.readInt();
        this.download_status = in.readInt();
        this.status = in.readInt();
        this.step = in.readInt();
        this.cpa_type = in.readInt();
    }

    /**
     * The Parcelable mechanism finds CREATOR by name to rebuild instances, so it must stay public,
     * static and named this way.
     */
    public static final Creator<DownloadModel> CREATOR = new Creator<DownloadModel>() {
        @Override
        public DownloadModel createFromParcel(Parcel source) {
            return new DownloadModel(source);
        }

        @Override
        public DownloadModel[] newArray(int size) {
            // Used when a typed array of models is unparcelled; every element starts as null.
            return new DownloadModel[size];
        }
    };
}
