/*
 * Callback contract for the three points requests; each method receives the status code and points
 * string described below.
 */
package com.android.main.ads;

/**
 * 积分请求的结果，由发起请求的 Activity 实现。
 * status: 0 成功（integral 为当前积分），1 冲突（409），-1 出错
 */
public interface IntegralInterface {
    void getCheckIntegral(int status, String integral);

    void getAddIntegral(int status, String integral);

    void getMinusIntegral(int status, String integral);
}
