/*
 * Result of reduceMoney: the remaining balance, or a reason such as "balance too low".
 */
package com.bb.dd.listener;

/**
 * 扣除余额的结果
 */
public interface IReduceListener {
    void reduceSuccess(int balance);

    void reduceFailed(String reason);
}
