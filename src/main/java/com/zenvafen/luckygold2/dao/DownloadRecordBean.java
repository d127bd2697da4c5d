/*
 * Holds one download record as a plain entity: a nullable id that the DAO fills in after insert,
 * text fields for the app and its downloaded file, and a primitive addTime that is always stored.
 */
package com.zenvafen.luckygold2.dao;

public class DownloadRecordBean {

    /**
     * Null until the record is inserted; the DAO then sets it from the generated row id.
     */
    private Long id;
    private String appId;// 应用appId
    private String appName;//软件名
    private String appPackageName;//软件包名
    private String appLink;//软件链接
    private String downloadPath;//文件下载路径
    private long addTime;//添加记录时间

    public DownloadRecordBean(Long id, String appId, String appName, String appPackageName, String appLink, String downloadPath, long addTime) {
        this.id = id;
        this.appId = appId;
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.appLink = appLink;
        this.downloadPath = downloadPath;
        this.addTime = addTime;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    /**
     * Leaves every field null and addTime at 0, which is still written, because that column is NOT
     * NULL.
     */
    public DownloadRecordBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppLink() {
        return appLink;
    }

    public long getAddTime() {
        return addTime;
    }


}
