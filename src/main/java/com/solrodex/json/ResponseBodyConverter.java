/*
 * Turns a Retrofit response body into the requested type: the whole body is read as one string,
 * logged through LogUtils.json, and parsed by fastjson into the Type the factory passed in.
 */
package com.solrodex.json;

import com.alibaba.fastjson.JSON;
import com.solrodex.utils.logger.LogUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 响应体json转实体
 */
final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private Type type;
    private Charset charset;

    @Override
    public T convert(ResponseBody value) throws IOException {
        return fromResponseBody(value);
    }

    /**
     * 构造ResponseBody转实体转换器
     */
    public ResponseBodyConverter() {
    }

    /**
     * 构造ResponseBody转实体转换器
     *
     * @param type    转换数据类型
     * @param charset 字符集
     */
    public ResponseBodyConverter(Type type, Charset charset) {
        this.type = type;
        this.charset = charset;
    }

    /**
     * 从{@link ResponseBody}中转换出来
     *
     * @param value ResponseBody
     * @return T
     * @throws IOException 异常
     */
    public T fromResponseBody(ResponseBody value) throws IOException {
        try {
            // string() reads the entire body into memory and decodes it with the charset from the
            // response's Content-Type, falling back to UTF-8.
            String json = value.string();
            LogUtils.json(json);
            return JSON.parseObject(json, type);
        } finally {
            // Closing in finally releases the connection even when reading or parsing throws.
            value.close();
        }
    }

}
