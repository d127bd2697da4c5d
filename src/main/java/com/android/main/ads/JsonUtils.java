/*
 * Small helpers around org.json that pair parallel key and value arrays into an object, and read a
 * JSON array of strings into a list. Failures are printed and then turned into a null or partial
 * result instead of being thrown.
 */
package com.android.main.ads;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils {


    /**
     * 手動構建json數據，傳參
     *
     * @param params 如果是基本變量,比如String,int  用指定key的obj來傳參;如果是對象來引用jsobj
     */
    public static String buildJson(String[] key, Object[] params) {
        // Pairs key[i] with params[i]. If params is shorter than key, the index exception is
        // caught and null is returned; extra params are ignored. A repeated key keeps its last
        // value, and a null value removes that key.
        JSONObject jsonObj = new JSONObject();
        int i;
        try {
            for (i = 0; i < key.length; i++) {
                jsonObj.put(key[i], params[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        Log.i("參數>>>>>>>>>>", jsonObj.toString());
        return jsonObj.toString();
    }


    /**
     * 解析Json数组
     */
    public static List parseStringList(String json) {
        List<String> list = new ArrayList<String>();
        try {
            JSONArray jsonArr = new JSONArray(json);
            for (int i = 0; i < jsonArr.length(); i++) {
                // The cast means every element must be a JSON string. A number or object element
                // throws, and the list built up to that point is returned. Text that is not a JSON
                // array gives an empty list.
                list.add((String) jsonArr.get(i));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }
    }

    /**
     * 手動構建json數據，傳參
     *
     * @param params 如果是基本變量,比如String,int  用指定key的obj來傳參;如果是對象來引用jsobj
     */
    public static JSONObject buildJsonObject(String[] key, String[] params) {
        // Same pairing rules as buildJson, but returns the object itself instead of its text and
        // logs nothing.
        JSONObject jsonObj = new JSONObject();
        try {
            for (int i = 0; i < key.length; i++) {
                jsonObj.put(key[i], params[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObj;
    }
}
