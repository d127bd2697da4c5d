/*
 * Unchecked exception for an error the server reports, carrying the server's error code and path
 * along with the message.
 */
package com.solrodex.json.error;

/**
 * 服务器返回的错误类
 */
public class ApiException extends RuntimeException {

    private String code;
    private String path;

    public ApiException(String code, String message, String path) {
        super(message);
        this.code = code;
        this.path = path;
    }

    public String getCode() {
        return code;
    }

    public String getPath() {
        return path;
    }

}
