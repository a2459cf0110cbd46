/*
 * Reads and writes boolean flags in the application context's default SharedPreferences, so
 * callers need no Context.
 */
package app.util;

import android.preference.PreferenceManager;

import com.melvitia.App;

/**
 * Values in the app's default SharedPreferences.
 */
public class PrefsUtil {

    public static boolean getBoolean(String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() saves to disk in the background; a read through getBoolean right after already
        // sees the new value.
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit().putBoolean(key, value).apply();
    }
}
