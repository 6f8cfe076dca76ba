/*
 * Checks whether files exist and deletes files or whole directory trees using java.io.File.
 */
package com.vellator.doctor.util;

import java.io.File;

/**
 * 文件工具类
 */
public class BFWFileUtil {

    /**
     * 判断文件是否存在
     */
    public static boolean isFileExists(String filePath) {
        // The path is wrapped in a File, and new File(null) throws NullPointerException, so
        // filePath must not be null.
        return new File(filePath).exists();
    }

    /**
     * 删除文件；是目录时连同其中的文件一起删除
     */
    public static void deleteFiles(File file) {
        // A null or missing file is a no-op, which also ends the recursion on entries that have
        // gone away.
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    // Children are removed depth-first, because File.delete only removes a
                    // directory once it is empty.
                    deleteFiles(child);
                }
            }
        }
        file.delete();
    }

    /**
     * 判断目录下是否已有同名文件
     */
    public static boolean existSameFile(String dirPath, String fileName) {
        // The name is resolved under dirPath, so the result is true for a directory of that name
        // as well as a file.
        return new File(dirPath, fileName).exists();
    }
}
