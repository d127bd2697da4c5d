/*
 * Result of addMoney: the new balance, or the reason for rejection.
 */
package com.bb.dd.listener;

/**
 * 增加余额的结果
 */
public interface IAddListener {
    void addSuccess(int balance);

    void addFailed(String reason);
}
