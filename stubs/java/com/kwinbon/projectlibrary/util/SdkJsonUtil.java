// Stands in for the maker's library class SdkJsonUtil: JSON to and from objects through Gson.
package com.kwinbon.projectlibrary.util;

import com.google.gson.Gson;

public class SdkJsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
