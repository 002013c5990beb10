/*
 * Keeps one shared Gson with default settings for all JSON conversion: objects to strings, and
 * strings to instances of a given class.
 */
package com.telveria.chainera.util;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * Null for null or malformed JSON.
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
