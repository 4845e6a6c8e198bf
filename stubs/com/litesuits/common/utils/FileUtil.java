// Stand-in for com.litesuits.common's utils.FileUtil (not served): formats a file size for display.
package com.litesuits.common.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * File size formatting.
 */
public class FileUtil {

    /**
     * The size with two decimals and the largest fitting unit: "1.50KB", "12.00MB". Below one in
     * the unit the integer part is dropped, so 0 bytes gives ".00B" (the caller shows that as
     * "0.0B").
     */
    public static String formatFileSizeToString(long size) {
        DecimalFormat format = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        if (size < 1024) {
            return format.format((double) size) + "B";
        } else if (size < 1024L * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
