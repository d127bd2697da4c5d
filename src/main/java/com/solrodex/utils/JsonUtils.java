/*
 * Thin wrappers that turn JSON text into one bean or a list of beans of the given class.
 */
package com.solrodex.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Reads JSON text into beans with fastjson.
 */
public class JsonUtils {

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }
}
