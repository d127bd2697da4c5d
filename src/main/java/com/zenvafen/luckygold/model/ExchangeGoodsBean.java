/*
 * Holds one grid item whose four values are fixed in the constructor; with no setters, an item
 * cannot change after it is built.
 */
package com.zenvafen.luckygold.model;

/**
 * 兑换页格子里的一件商品：name 名称，price 价格（元），position 在列表中的序号（兑换时交给服务器），
 * operator 流量商品的运营商
 */
public class ExchangeGoodsBean {

    private String name;
    private String price;
    /**
     * Passed as-is to the exchange request, so it has to match the item's place in the list that
     * was shown.
     */
    private int position;
    private String operator;

    public ExchangeGoodsBean(String name, String price, int position, String operator) {
        this.name = name;
        this.price = price;
        this.position = position;
        this.operator = operator;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getPosition() {
        return position;
    }

    public String getOperator() {
        return operator;
    }
}
