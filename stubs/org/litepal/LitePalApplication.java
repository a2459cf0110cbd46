/*
 * Stands in for LitePal's LitePalApplication: the app's Application base, which hands the
 * context to the local store.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    /**
     * Only initialize sets this here, while LitePal's constructor sets it too and its getContext
     * throws when none is set.
     */
    private static Context context;

    public static void initialize(Context context) {
        LitePalApplication.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
