/*
 * Result of getMoney; getSuccess receives the stored balance, which is 0 when none is stored.
 */
package com.bb.dd.listener;

/**
 * 查询余额的结果
 */
public interface IGetListener {
    void getSuccess(int balance);

    void getFailed(String reason);
}
