/*
 * Runtime exception that carries the server's rejection code; its message is the text
 * LoadingSubscriber shows the user.
 */
package com.zenvafen.luckygold.http;

/**
 * 服务器拒绝请求时的错误，带着返回的 code 和 msg
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
