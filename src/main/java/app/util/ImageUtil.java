package app.util;

import android.graphics.Bitmap;
import android.util.Base64;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Image helpers: display options for the image loader, Base64 for uploads, the photo folder.
 */
public class ImageUtil {

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail. Any transparency is lost, since JPEG has no alpha
        // channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // NO_WRAP gives a single line with no newline characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Makes the folder if it does not exist yet; null when it cannot be made. */
    public static File ensureDirectory(String dir) {
        File file = new File(dir);
        // isDirectory is checked first because mkdirs returns false when the folder already
        // exists.
        if (file.isDirectory() || file.mkdirs()) {
            return file;
        }
        return null;
    }

    /** Options with corners rounded by cornerRadiusDp; 0 for views that crop the image themselves. */
    public static DisplayImageOptions getDisplayOptions(int cornerRadiusDp) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true);
        if (cornerRadiusDp > 0) {
            // The radius is converted from dp to pixels for the current screen density.
            builder.displayer(new RoundedBitmapDisplayer(ScreenUtil.dpToPx(cornerRadiusDp)));
        }
        return builder.build();
    }

    public static DisplayImageOptions getDisplayOptions() {
        return getDisplayOptions(0);
    }

    /**
     * Same options as getDisplayOptions(): memory and disk cache, with no rounding.
     */
    public static DisplayImageOptions getOptions() {
        return getDisplayOptions();
    }
}
