/*
 * Groups the goods for the exchange screen into one list of goods and two lists of lists, with the
 * nested Goods type shared by all three. Only getters and setters are here; the grouping is by
 * position, not by any key.
 */
package com.zenvafen.luckygold.model;

import java.util.List;

/**
 * 兑换商品信息：electronic 3C 商品；traffic_data 和 traffic_data_bean 是按运营商（0 移动，1 联通，2 电信）
 * 分组的流量包，前者用余额（分）兑换，后者用金豆
 */
public class ExchangeGoodsBean2 {

    private List<Goods> electronic;
    /**
     * The outer index picks the group and the inner list holds its packages, so
     * traffic_data.get(2).get(0) is the first package of the group at index 2; a missing group
     * means a shorter outer list.
     */
    private List<List<Goods>> traffic_data;
    private List<List<Goods>> traffic_data_bean;

    public List<Goods> getElectronic() {
        return electronic;
    }

    public void setElectronic(List<Goods> electronic) {
        this.electronic = electronic;
    }

    public List<List<Goods>> getTraffic_data() {
        return traffic_data;
    }

    public void setTraffic_data(List<List<Goods>> traffic_data) {
        this.traffic_data = traffic_data;
    }

    public List<List<Goods>> getTraffic_data_bean() {
        return traffic_data_bean;
    }

    public void setTraffic_data_bean(List<List<Goods>> traffic_data_bean) {
        this.traffic_data_bean = traffic_data_bean;
    }

    /** 一件商品：name 名称，value 流量（M），actual 价格 */
    public static class Goods {

        private String name;
        private int value;
        /**
         * A long, so it can hold large amounts in the smallest unit without overflowing an int.
         */
        private long actual;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public long getActual() {
            return actual;
        }

        public void setActual(long actual) {
            this.actual = actual;
        }
    }
}
