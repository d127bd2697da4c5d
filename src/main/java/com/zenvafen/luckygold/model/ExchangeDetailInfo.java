/*
 * Carries the details of one exchangeable item as nineteen String properties, one per key in the
 * sample comment, each with a plain getter and setter. No value is parsed, validated or defaulted
 * here. Numeric-looking fields such as type, create_time, stacking_limit and grace_discount stay
 * as text, and any key absent from the input leaves its field null.
 */
package com.zenvafen.luckygold.model;

public class ExchangeDetailInfo {


    /**
     * id : 1
     * name : a
     * explain : a
     * img_src : a
     * user_rmb : a
     * user_bean : a
     * img_src_used : a
     * img_src_past : a
     * status : 一直有效
     * type : 1
     * create_time : 1
     * grace_period : 天
     * stacking_limit : 1234
     * open_reward : 1
     * day_reward : 1
     * prize : 1
     * card_grace : 1
     * self_grace : 1
     * grace_discount : 1000
     */

    private String id;
    private String name;
    private String explain;
    private String img_src;
    /**
     * user_rmb and user_bean are separate strings; nothing here links them or converts one into
     * the other.
     */
    private String user_rmb;
    private String user_bean;
    /**
     * img_src_used and img_src_past are two further image strings alongside img_src. This class
     * never chooses between the three, leaving that to the caller.
     */
    private String img_src_used;
    private String img_src_past;
    /**
     * status holds free text in the sample rather than a code, so comparing it against numbers
     * will not work.
     */
    private String status;
    private String type;
    /**
     * create_time is a bare string with no date parsing; its format is whatever the source
     * supplied.
     */
    private String create_time;
    /**
     * The sample value for grace_period is a word, not a number, so parsing it as an integer would
     * fail.
     */
    private String grace_period;
    private String stacking_limit;
    private String open_reward;
    private String day_reward;
    private String prize;
    private String card_grace;
    private String self_grace;
    /**
     * grace_discount, like the other numeric-looking fields, must be converted by the caller. A
     * null here means the key was missing or set to null.
     */
    private String grace_discount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getImg_src() {
        return img_src;
    }

    public void setImg_src(String img_src) {
        this.img_src = img_src;
    }

    public String getUser_rmb() {
        return user_rmb;
    }

    public void setUser_rmb(String user_rmb) {
        this.user_rmb = user_rmb;
    }

    public String getUser_bean() {
        return user_bean;
    }

    public void setUser_bean(String user_bean) {
        this.user_bean = user_bean;
    }

    public String getImg_src_used() {
        return img_src_used;
    }

    public void setImg_src_used(String img_src_used) {
        this.img_src_used = img_src_used;
    }

    public String getImg_src_past() {
        return img_src_past;
    }

    public void setImg_src_past(String img_src_past) {
        this.img_src_past = img_src_past;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getGrace_period() {
        return grace_period;
    }

    public void setGrace_period(String grace_period) {
        this.grace_period = grace_period;
    }

    public String getStacking_limit() {
        return stacking_limit;
    }

    public void setStacking_limit(String stacking_limit) {
        this.stacking_limit = stacking_limit;
    }

    public String getOpen_reward() {
        return open_reward;
    }

    public void setOpen_reward(String open_reward) {
        this.open_reward = open_reward;
    }

    public String getDay_reward() {
        return day_reward;
    }

    public void setDay_reward(String day_reward) {
        this.day_reward = day_reward;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getCard_grace() {
        return card_grace;
    }

    public void setCard_grace(String card_grace) {
        this.card_grace = card_grace;
    }

    public String getSelf_grace() {
        return self_grace;
    }

    public void setSelf_grace(String self_grace) {
        this.self_grace = self_grace;
    }

    public String getGrace_discount() {
        return grace_discount;
    }

    public void setGrace_discount(String grace_discount) {
        this.grace_discount = grace_discount;
    }
}
