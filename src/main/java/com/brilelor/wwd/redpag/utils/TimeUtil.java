/*
 * Formats epoch-millisecond times as dot-separated dates or date-times in the device's default
 * time zone. Also formats doubles with locale grouping or exactly two decimals, and returns a
 * fixed timestamp.
 */
package com.brilelor.wwd.redpag.utils;

import android.annotation.SuppressLint;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil
{
    /**
     * 把long行时间转化成String型时间
     * @param time
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDate(long time)
    {
        Date date = new Date();
        date.setTime(time);
        return new SimpleDateFormat("yyyy.MM.dd").format(date);
    }

    public static String getTime(long time)
    {
        Date date = new Date();
        date.setTime(time);
        // HH is the 24-hour clock. For example, 0 in UTC formats as "1970.01.01 00:00:00".
        return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(date);
    }

    /**
     * 格式化数字,千分位
     *
     * @param number
     * @return
     */
    public static String NumberFormat(double number)
    {
        // Uses the default locale and at most three fraction digits. For example, 1234567.891
        // gives "1,234,567.891" in an English locale.
        return java.text.NumberFormat.getInstance().format(number);
    }

    public static long getTimeApi()
    {
        return Long.valueOf("1526954400000");
    }

    /**
     * double 类型保留两位小数，转成String
     *
     * @param number
     * @return
     */
    public static String doubleToString(double number)
    {
        // Always prints two decimals, e.g. 2 gives "2.00" and 3.14159 gives "3.14".
        DecimalFormat format = new DecimalFormat("0.00");

        return format.format(number);
    }
}
