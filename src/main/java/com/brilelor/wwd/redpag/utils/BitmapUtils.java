/*
 * Shrinks a bitmap until its lossless PNG encoding fits a kilobyte budget, or scales it to exact
 * pixel sizes. The budget version measures the PNG size with bitmapToByteArray and rescales with
 * the width/height overload. Each pass divides both sides by the square root of the overshoot, so
 * the pixel area shrinks by about that ratio.
 */
package com.brilelor.wwd.redpag.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    public static Bitmap getZoomImage(Bitmap bitmap, double maxKB) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap.isRecycled()) {
            return null;
        }
        // Integer division truncates the size in kilobytes, so 2047 bytes counts as 1 KB.
        int current = bitmapToByteArray(bitmap, false).length / 1024;
        while (current > maxKB) {
            // Example: 400 KB against a 100 KB limit gives multiple 4 and sqrt 2, so 1000x800
            // becomes 500x400. The size is measured again afterwards because PNG size does not
            // track pixel area exactly.
            double multiple = current / maxKB;
            // The bitmap from the previous pass is not recycled here.
            bitmap = getZoomImage(bitmap, bitmap.getWidth() / Math.sqrt(multiple), bitmap
                    .getHeight() / Math.sqrt(multiple));
            current = bitmapToByteArray(bitmap, false).length / 1024;
        }
        return bitmap;
    }

    /**
     * Width and height are applied independently, so the aspect ratio is kept only if the caller
     * passes proportional values.
     */
    public static Bitmap getZoomImage(Bitmap bitmap, double width, double height) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap.isRecycled()) {
            return null;
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        float scaleWidth = 0;
        float scaleHeight = 0;
        float reSizeWidth = 0;
        float reSizeHeight = 0;
        scaleWidth = (float) bitmap.getWidth();
        scaleHeight = (float) bitmap.getHeight();
        Matrix matrix = new Matrix();
        reSizeWidth = (float) width;
        reSizeHeight = (float) height;
        // Scale factor is target divided by source, e.g. 1000 px to 500 px gives 0.5. The final
        // true requests filtered sampling.
        matrix.postScale(reSizeWidth / scaleWidth, reSizeHeight / scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, (int) scaleWidth, (int) scaleHeight, matrix,
                true);
    }

    public static byte[] bitmapToByteArray(Bitmap bitmap, boolean needRecycle) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens only after compress has written every byte, so the returned array
        // stays valid.
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
        }
        return result;
    }

}
