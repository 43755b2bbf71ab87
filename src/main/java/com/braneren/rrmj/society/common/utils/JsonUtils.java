/*
 * Wraps one shared Gson instance for turning objects into JSON and JSON arrays into typed lists.
 */
package com.braneren.rrmj.society.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Json工具（Gson）
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * 把json数组解析为clazz的列表；json为空时返回空列表
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        // getParameterized builds List<clazz> at runtime so the element type survives erasure;
        // Gson gives null for null or empty input, replaced below.
        List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        return list == null ? new ArrayList<T>() : list;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
