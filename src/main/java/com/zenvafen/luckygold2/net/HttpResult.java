/*
 * A mutable bean in which every field has a getter and setter and starts null until set. T is the
 * type of data, chosen by whoever declares the result.
 */
package com.zenvafen.luckygold2.net;

/**
 * The envelope of every answer of the app's server: code "SUCCESS" carries data, any other code
 * the message to show.
 */
public class HttpResult<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
