package app.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Files picked from the gallery or taken by the camera.
 */
public class FileUtil {

    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};

    /** The file path behind a file: or content: Uri, or null when it has none. */
    public static String getFilePathFromUri(Context context, Uri uri) {
        // A file: Uri carries the path itself. Other Uris are looked up through the content
        // resolver.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // getColumnIndexOrThrow below throws IllegalArgumentException if the returned cursor lacks
        // the DATA column.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    public static boolean isImageFile(String path) {
        if (path == null) {
            return false;
        }
        // The extension is lowercased, so "A.JPG" counts. A name without a dot gives "", which
        // never matches.
        String extension = getFileExtension(getFileName(path)).toLowerCase();
        for (String imageExtension : IMAGE_EXTENSIONS) {
            if (imageExtension.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    /** Size in bytes, 0 when the file does not exist. */
    public static long getFileSize(String path) {
        return new File(path).length();
    }

    /** Decodes the image scaled down by a power of two to about reqWidth x reqHeight. */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // For 4000x3000 at 1000x750, the size goes to 2, then to 4, and stops at 8 because 500 <
        // 1000. Both sides stay at least the requested size.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static String getFileName(String path) {
        // With no slash, lastIndexOf gives -1, so the whole path is returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The part after the last dot, "" when there is none. */
    public static String getFileExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
