// Stand-in for com.litesuits.common's utils.BitmapUtil (not served): writes a bitmap to a file.
package com.litesuits.common.utils;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Bitmap helpers: saving to a file.
 */
public class BitmapUtil {

    private static final String TAG = "BitmapUtil";

    /**
     * Writes the bitmap to the file, as PNG when the name ends in ".png", else as JPEG (quality
     * 100), creating missing parent directories. Answers false for a null bitmap or when writing
     * fails.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Bitmap.CompressFormat format = file.getName().toLowerCase(Locale.ROOT).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean written = bitmap.compress(format, 100, out);
            out.flush();
            return written;
        } catch (IOException e) {
            Log.e(TAG, "could not save " + file, e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // Nothing more to do.
                }
            }
        }
    }
}
