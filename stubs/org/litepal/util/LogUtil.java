/*
 * Stands in for LitePal's LogUtil: debug logging.
 */
package org.litepal.util;

import android.util.Log;

public final class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
