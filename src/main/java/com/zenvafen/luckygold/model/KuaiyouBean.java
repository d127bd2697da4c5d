/*
 * Holds one app task entry, with plain getters and setters for each field. It has the task id and
 * texts, reward figures, a time limit, and the package name, apk url and other metadata of the app
 * involved. Four reward fields are primitive ints and default to 0 when unset, while all other
 * fields are Strings that stay null until set. Several fields, including cando, apiid, logo and
 * apkurl, have no key in the sample comment, so a payload shaped like that sample leaves them
 * null.
 */
package com.zenvafen.luckygold.model;

public class KuaiyouBean  {

    /**
     * taskid : 1
     * price : 20
     * totalprice : 20
     * score : 1
     * totalscore : 1
     * detailactiontype : 激活后打开应用
     * timelimit : 3600
     * pkgname : com.tencent.mm
     * taskdescribe : 测试
     * taskdetail : 测试
     * apkmd5 : 1
     * apptype : 5
     * apptitle : 微信
     * appname : 微信
     * appversion : 6.4.0, v647
     * actiontype : 1
     * appsize : 2000000
     */

    private String taskid;
    /**
     * price, totalprice, score and totalscore are ints, so a missing value cannot be told apart
     * from a real 0.
     */
    private int price;
    private int totalprice;
    private int score;
    private int totalscore;
    private String detailactiontype;
    private String cando;
    private String apiid;
    private String logo;
    /**
     * timelimit is a String even though the sample holds a plain number, so parse it before
     * comparing against a clock.
     */
    private String timelimit;
    /**
     * pkgname is held as given; nothing here checks it against installed packages.
     */
    private String pkgname;
    private String taskdescribe;
    private String taskdetail;
    private String apkurl;
    /**
     * apkmd5 is only stored as text; this class performs no checksum check against any file.
     */
    private String apkmd5;
    private String apptype;
    private String apptitle;
    private String appname;
    /**
     * appversion may hold several comma-separated parts, as in the sample, so treat it as display
     * text rather than a single version number.
     */
    private String appversion;
    private String actiontype;
    /**
     * appsize is a String although the sample is an integer, so parse it before doing arithmetic.
     */
    private String appsize;

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getApkurl() {
        return apkurl;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }

    public String getApptitle() {
        return apptitle;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public String getAppsize() {
        return appsize;
    }

    public void setAppsize(String appsize) {
        this.appsize = appsize;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getApptype() {
        return apptype;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getActiontype() {
        return actiontype;
    }

    public void setActiontype(String actiontype) {
        this.actiontype = actiontype;
    }


    public String getPkgname() {
        return pkgname;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    public String getTaskdescribe() {
        return taskdescribe;
    }

    public void setTaskdescribe(String taskdescribe) {
        this.taskdescribe = taskdescribe;
    }

    public String getTaskdetail() {
        return taskdetail;
    }

    public void setTaskdetail(String taskdetail) {
        this.taskdetail = taskdetail;
    }

    public String getApkmd5() {
        return apkmd5;
    }

    public void setApkmd5(String apkmd5) {
        this.apkmd5 = apkmd5;
    }

    public String getTimelimit() {
        return timelimit;
    }

    public void setTimelimit(String timelimit) {
        this.timelimit = timelimit;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTotalscore() {
        return totalscore;
    }

    public void setTotalscore(int totalscore) {
        this.totalscore = totalscore;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(int totalprice) {
        this.totalprice = totalprice;
    }

    public String getDetailactiontype() {
        return detailactiontype;
    }

    public void setDetailactiontype(String detailactiontype) {
        this.detailactiontype = detailactiontype;
    }

    /**
     * cando and apiid are plain strings whose allowed values are not checked here.
     */
    public String getCando() {
        return cando;
    }

    public void setCando(String cando) {
        this.cando = cando;
    }

    public String getApiid() {
        return apiid;
    }

    public void setApiid(String apiid) {
        this.apiid = apiid;
    }
}
