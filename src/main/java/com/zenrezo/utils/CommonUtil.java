/*
 * Static helpers for the app label and debug flag, for decoding bitmaps from files or assets, and
 * for encoding them to JPEG bytes or a PNG file. Failures come back as null or an empty path
 * rather than as exceptions.
 */
package com.zenrezo.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CommonUtil {
    private static final String TAG = "CommonUtil";

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static boolean isApkInDebug(Context context) {
        // Tests the FLAG_DEBUGGABLE bit, which is set when the installed package is debuggable.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Decodes an image file; null when it is missing or not an image.
     */
    public static Bitmap getBitmapFromRes(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Decodes an image from the app's assets; null when it is missing or not an image.
     */
    public static Bitmap getBitmapFromAsserts(String fileName, Context context) {
        // A null name returns null without touching the assets.
        if (fileName == null) {
            return null;
        }
        // The stream is closed after decoding, whether or not decoding succeeded.
        try (InputStream in = context.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // Only the name is logged, not the exception itself.
            Log.e(TAG, "no asset " + fileName);
            return null;
        }
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        // Quality 100 is the highest JPEG setting.
        return bmpToByteArray(bmp, needRecycle, 100);
    }

    /**
     * JPEG bytes at the given quality; the bitmap is recycled afterwards when asked.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG keeps no alpha channel, so transparent pixels do not survive.
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
        if (needRecycle) {
            // Recycled only after compress has written the bytes; with needRecycle true, the
            // caller must not draw or reuse bmp afterwards.
            bmp.recycle();
        }
        return out.toByteArray();
    }

    /**
     * Writes the bitmap as a PNG into the app's external files folder and returns its absolute
     * path, or "" when it cannot be written.
     */
    public static String saveBitmap(Bitmap bmp, String fileName, Context context) {
        File file = new File(context.getExternalFilesDir(null), fileName);
        // An existing file of the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "saveBitmap failed", e);
            // Returns an empty string, not null, so callers test the result with isEmpty.
            return "";
        }
    }
}
