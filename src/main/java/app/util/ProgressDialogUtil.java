package app.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's one modal progress spinner: shown before a request, dismissed by its callback.
 */
public class ProgressDialogUtil {

    private static ProgressDialog dialog;

    public static void show(Context context) {
        // Any dialog still open is closed first, so only one spinner exists at a time.
        dismiss();
        dialog = new ProgressDialog(context);
        // Not cancelable, so only dismiss() closes it and every request path must call it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
