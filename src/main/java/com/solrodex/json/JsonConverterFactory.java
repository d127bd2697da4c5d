/*
 * Plugs fastjson into Retrofit: for every body type it returns a RequestBodyConverter or a
 * ResponseBodyConverter, and all of them share the charset given at construction, which is UTF-8
 * through createDefault. Neither method returns null, so Retrofit hands every request and response
 * body to this factory before any factory added after it.
 */
package com.solrodex.json;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Json转换工厂
 */
public class JsonConverterFactory extends Converter.Factory {

    private static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

    /**
     * Passed unchanged to every converter this factory creates.
     */
    private Charset charset;

    /**
     * 创建默认转换器工厂
     *
     * @return JsonConverterFactory
     */
    public static JsonConverterFactory createDefault() {
        return create(DEFAULT_CHARSET);
    }

    /**
     * 创建转换器工厂
     *
     * @param charset 字符集
     * @return JsonConverterFactory
     */
    public static JsonConverterFactory create(Charset charset) {
        return new JsonConverterFactory(charset);
    }

    /**
     * 构造转换器工厂
     *
     * @param charset 字符集
     */
    public JsonConverterFactory(Charset charset) {
        this.charset = charset;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The parameter and method annotations are ignored, so every @Body parameter is serialized
        // the same way.
        return new RequestBodyConverter<>(type, charset);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ResponseBodyConverter<>(type, charset);
    }

}
