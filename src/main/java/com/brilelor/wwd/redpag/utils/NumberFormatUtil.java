/*
 * Shortens integer strings above 9999 to ten-thousands with two decimals and a suffix, e.g.
 * "123456" becomes "12.35 万". Non-numeric input throws NumberFormatException.
 */
package com.brilelor.wwd.redpag.utils;

import java.text.DecimalFormat;

public class NumberFormatUtil
{

    private static DecimalFormat format = new DecimalFormat("#.00");


    public static String format(String digit)
    {
        int value = Integer.parseInt(digit);
        if (value > 9999)
        {
            float f = value/10000f;
            return format.format(f) + " 万";
        }

        return digit;
    }
}
