/*
 * Shows short toasts from a string or a string resource id through the App instance, so callers
 * need no Activity.
 */
package app.util;

import android.widget.Toast;

import com.melvitia.App;

/**
 * Short toasts through the application context.
 */
public class ToastUtil {

    public static void showToast(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToastResId(int resId) {
        Toast.makeText(App.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
