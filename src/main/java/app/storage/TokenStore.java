package app.storage;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The saved auth token, kept in the default SharedPreferences.
 */
public class TokenStore {

    private static final String KEY_TOKEN = "key_token";

    public static String load(Context context) {
        // Returns null when no token has been saved under key_token.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_TOKEN, null);
    }
}
