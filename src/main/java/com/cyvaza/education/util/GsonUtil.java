package com.cyvaza.education.util;

import com.google.gson.Gson;

/**
 * Turns the server's JSON replies into the jsonbean classes.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T parseJsonWithGson(String jsonData, Class<T> type) {
        return gson.fromJson(jsonData, type);
    }
}
