/*
 * Wrappers over fastjson that turn any parse exception into a logged error and a null result, so
 * callers check for null instead of catching.
 */
package com.zenvafen.luckygold.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.List;

/**
 * JSON 解析；文本为空或解析失败时返回 null
 */
public class JsonUtils {

    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            LogUtils.log(e);
            return null;
        }
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            LogUtils.log(e);
            return null;
        }
    }

    public static HashMap<String, String> parseMap(String json) {
        try {
            // The anonymous TypeReference subclass keeps the generic HashMap<String, String> type
            // at run time, which a plain Class argument cannot express.
            return JSON.parseObject(json, new TypeReference<HashMap<String, String>>() {});
        } catch (Exception e) {
            LogUtils.log(e);
            return null;
        }
    }
}
