/*
 * Wraps every response in the same shape, with T as the payload type, so that each caller checks
 * code first and reads data only on success.
 */
package com.zenvafen.luckygold.model;

/**
 * 接口返回的外层：code 为 200 时成功，data 是内容，msg 是提示
 */
public class HttpResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
