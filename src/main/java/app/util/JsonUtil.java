package app.util;

import com.google.gson.Gson;

/**
 * Gson parsing.
 */
public class JsonUtil {

    public static <T> T fromJson2(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
