package org.litepal.util;

import android.util.Log;

/**
 * Stands in for LitePal's LogUtil: debug logging.
 */
public final class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
