/*
 * Splits one page into a reward figure, a list of owned cards and a list of cards for sale, with a
 * nested type for each. Both nested types share the level code and the two privilege strings, so
 * the page can match an owned card to its for-sale entry by level. Name and privilege fields may
 * arrive empty and are filled in by level afterwards.
 */
package com.zenvafen.luckygold.model;

import java.util.List;

/**
 * 道具卡页：reward 可领取的金豆，list 已有的道具卡，card_info 可购买的道具卡。card_type/type 为卡的等级
 * （0 大众卡 … 4 钻石卡），名称和特权由页面按等级填上
 */
public class PropsCardBean {

    /**
     * Text, so it has to be parsed before being added to a balance.
     */
    private String reward;
    private List<ListBean> list;
    private List<CardInfoBean> card_info;

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<CardInfoBean> getCard_info() {
        return card_info;
    }

    public void setCard_info(List<CardInfoBean> card_info) {
        this.card_info = card_info;
    }

    /** 一张已有的卡：end_time 特权到期的日期 */
    public static class ListBean {

        /**
         * The level code shared with CardInfoBean.type; ranges over the values noted above, with 0
         * also being the default when the field is missing.
         */
        private int card_type;
        private String name;
        /**
         * Filled in after loading according to card_type, together with privilege_pub.
         */
        private String privilege_pri;
        private String privilege_pub;
        /**
         * Kept as text, so it has to be parsed before it can be compared with a date.
         */
        private String end_time;

        public int getCard_type() {
            return card_type;
        }

        public void setCard_type(int card_type) {
            this.card_type = card_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrivilege_pri() {
            return privilege_pri;
        }

        public void setPrivilege_pri(String privilege_pri) {
            this.privilege_pri = privilege_pri;
        }

        public String getPrivilege_pub() {
            return privilege_pub;
        }

        public void setPrivilege_pub(String privilege_pub) {
            this.privilege_pub = privilege_pub;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }

    /** 一种可购买的卡：money 售价（分），time 特权天数，first_reward 开卡即得的金豆，day_reward 每天可领的金豆，limit 限购张数 */
    public static class CardInfoBean {

        /**
         * The same level code as ListBean.card_type, which is how an owned card and its for-sale
         * entry line up.
         */
        private int type;
        private String name;
        /**
         * Text in the smallest unit, so "1000" is 10.00 after dividing by 100.
         */
        private String money;
        /**
         * A count of days, so a card bought today with time 30 ends 30 days later.
         */
        private int time;
        /**
         * Given once when the card is bought, unlike day_reward, which can be claimed on each day
         * of time.
         */
        private int first_reward;
        /**
         * With time 30 and day_reward 10, the card yields up to 300 on top of first_reward.
         */
        private int day_reward;
        private String privilege_pri;
        private String privilege_pub;
        /**
         * An int that stays 0 when the source leaves it out.
         */
        private int limit;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getFirst_reward() {
            return first_reward;
        }

        public void setFirst_reward(int first_reward) {
            this.first_reward = first_reward;
        }

        public int getDay_reward() {
            return day_reward;
        }

        public void setDay_reward(int day_reward) {
            this.day_reward = day_reward;
        }

        public String getPrivilege_pri() {
            return privilege_pri;
        }

        public void setPrivilege_pri(String privilege_pri) {
            this.privilege_pri = privilege_pri;
        }

        public String getPrivilege_pub() {
            return privilege_pub;
        }

        public void setPrivilege_pub(String privilege_pub) {
            this.privilege_pub = privilege_pub;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }
    }
}
