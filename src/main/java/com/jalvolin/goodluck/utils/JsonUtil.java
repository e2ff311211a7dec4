/*
 * Converts between JSON and objects through one shared Gson instance.
 */
package com.jalvolin.goodluck.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class JsonUtil {
    /**
     * With HTML escaping off, characters such as < > & are written as they are instead of as
     * Unicode escapes.
     */
    private static Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static <T> T getObject(String json, Class<T> clazz) throws Exception {
        return gson.fromJson(json, clazz);
    }

    public static <T> T getObject(String json, Type type){
        return gson.fromJson(json, type);
    }

    public static String toString(Object obj) {
        return gson.toJson(obj);
    }
}
