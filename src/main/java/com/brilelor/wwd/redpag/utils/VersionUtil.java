/*
 * Compares dotted version strings segment by segment as integers, returning 1, 0 or -1.
 */
package com.brilelor.wwd.redpag.utils;

public class VersionUtil
{
    /**
     * 比较版本号大小
     *
     * @param version1 参照版本
     * @param version2 需要比较的版本
     * @return 返回-1,0,1
     */
    public static int compareVersion(String version1, String version2)
    {
        // Equal strings return at once. Any non-numeric segment throws NumberFormatException.
        if (version1.equals(version2))
        {
            return 0;
        }
        // 注意此处为正则匹配，不能用"."；
        String[] versionArray1 = version1.split("\\.");
        String[] versionArray2 = version2.split("\\.");
        int idx = 0;
        // 取最小长度值
        int minLength = Math.min(versionArray1.length, versionArray2.length);
        // After the loop, diff holds the difference at the first unequal segment, or 0 if all
        // shared segments match.
        int diff = 0;

        // 逐段按数值比较
        while (idx < minLength
                && (diff = Integer.parseInt(versionArray1[idx])
                - Integer.parseInt(versionArray2[idx])) == 0)
        {
            ++idx;
        }
        // 如果未分出大小，则剩余子版本号中有大于0的一方为大
        if (diff == 0)
        {
            for (int i = idx; i < versionArray1.length; i++)
            {
                if (Integer.parseInt(versionArray1[i]) > 0)
                {
                    return 1;
                }
            }

            for (; idx < versionArray2.length; idx++)
            {
                if (Integer.parseInt(versionArray2[idx]) > 0)
                {
                    return -1;
                }
            }
            return 0;
        }
        // Segments compare as numbers, so "1.10" against "1.9" returns 1.
        return diff > 0 ? 1 : -1;
    }
}
