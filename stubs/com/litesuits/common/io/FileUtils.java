// Stand-in for com.litesuits.common's io.FileUtils (not served): the directory size the app reads.
package com.litesuits.common.io;

import java.io.File;

/**
 * File helpers: the size of a directory tree.
 */
public class FileUtils {

    /**
     * The total length in bytes of every file under the directory, counted recursively. A
     * missing directory (or null) counts as 0; a plain file counts as its own length.
     */
    public static long sizeOfDirectory(File directory) {
        if (directory == null || !directory.exists()) {
            return 0;
        }
        if (!directory.isDirectory()) {
            return directory.length();
        }
        long size = 0;
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? sizeOfDirectory(file) : file.length();
            }
        }
        return size;
    }
}
