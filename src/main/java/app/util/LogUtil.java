/*
 * Writes warnings under the caller's tag and debug lines under the app's fixed tag.
 */
package app.util;

import android.util.Log;

/**
 * Log output.
 */
public class LogUtil {

    private static final String TAG = "melvitia";

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void print(String msg) {
        Log.d(TAG, msg);
    }
}
