/*
 * Parses a JSON string into an instance of the given class with a new Gson each call.
 */
package app.util;

import com.google.gson.Gson;

/**
 * Gson parsing.
 */
public class JsonUtil {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
