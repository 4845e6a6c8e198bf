/*
 * Converts between dp and pixels with the screen density; adding 0.5 before truncating rounds
 * positive results to the nearest integer.
 */
package com.brilelor.wwd.redpag.utils;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
