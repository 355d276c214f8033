/*
 * Parses JSON into a given class with one shared Gson instance.
 */
package com.sdk.game.utils;

import com.google.gson.Gson;

/**
 * JSON 解析
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * 解析失败或内容为空时返回 null
     */
    public static Object parseJsonToBean(String json, Class<?> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
