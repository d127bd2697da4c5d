/*
 * Serializes an object to JSON text with fastjson, encodes that text to bytes with the charset the
 * factory passed in, and wraps the bytes in an OkHttp RequestBody labelled as JSON.
 */
package com.solrodex.json;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * 实体转json请求体
 */
public class RequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private Type type;
    private Charset charset;

    @Override
    public RequestBody convert(T value) throws IOException {
        return toRequestBody(value);
    }

    /**
     * 构造实体转请求体转换器
     *
     * @param type    转换的数据类型
     * @param charset 字符集
     */
    public RequestBodyConverter(Type type, Charset charset) {
        this.type = type;
        this.charset = charset;
    }

    /**
     * 从实体转换成RequestBody
     *
     * @param value 要转换的实体
     * @return RequestBody
     * @throws IOException 异常
     */
    public RequestBody toRequestBody(T value) throws IOException {
        // Encoding to bytes before RequestBody.create means OkHttp sends exactly these bytes and
        // does not encode the text again.
        return RequestBody.create(JSON_MEDIA_TYPE, JSON.toJSONString(value).getBytes(charset));
    }

}
