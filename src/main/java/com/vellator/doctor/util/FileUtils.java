/*
 * Reads and writes files as UTF-8 text or raw streams, creating missing parent folders first, and
 * copies pictures into the app's picture folder. Every read and write logs a failure and reports
 * it as null or false; none throws an IOException. All byte copying goes through copy with a 4 KB
 * buffer.
 */
package com.vellator.doctor.util;

import android.content.Context;

import com.vellator.doctor.DoctorConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文件读写工具类
 */
public class FileUtils {

    /**
     * 应用的缓存目录：优先外部存储的缓存目录，不可用时用内部缓存目录
     */
    public static String getCachePath(Context context) {
        // getExternalCacheDir returns null when shared storage is not available; the internal
        // cache directory is the fallback.
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir.getPath();
    }

    /**
     * 读取文本文件（UTF-8），文件不存在或读取失败时返回 null
     */
    public static String readFile(String filePath) {
        File file = new File(filePath);
        // False for both a missing path and a directory.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream is = new FileInputStream(file)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            copy(is, bos);
            // Decodes once, after all bytes are collected, so a multi-byte character split across
            // two 4 KB reads is not broken.
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 写文本文件（UTF-8），上级目录不存在时创建
     *
     * @param append true 追加到文件末尾，false 覆盖原内容
     * @return 是否写入成功
     */
    public static boolean writeFile(String content, String filePath, boolean append) {
        // The result of mkdirs is not checked. If the folders cannot be made, FileOutputStream
        // throws, and the method returns false below.
        File file = makeParentDirs(filePath);
        try (OutputStream os = new FileOutputStream(file, append)) {
            os.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 把输入流写入文件，上级目录不存在时创建，写完后关闭输入流
     *
     * @param append true 追加到文件末尾，false 覆盖原内容
     * @return 是否写入成功
     */
    public static boolean writeFile(InputStream stream, String filePath, boolean append) {
        File file = makeParentDirs(filePath);
        // Listing the caller's stream as a resource closes it whether the copy succeeds or fails,
        // so callers must not use it afterwards.
        try (InputStream is = stream; OutputStream os = new FileOutputStream(file, append)) {
            copy(is, os);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 把图片复制到相册目录 DoctorConfig.FILE_PATH 下
     *
     * @param filePath 原图片路径
     * @param fileName 保存的文件名
     * @return 是否保存成功
     */
    public static boolean savePic(String filePath, String fileName) {
        try (InputStream is = new FileInputStream(filePath)) {
            // The name is joined to FILE_PATH without a separator, so FILE_PATH must end with one.
            // writeFile closes the stream, and the second close from this try has no effect.
            return writeFile(is, DoctorConfig.FILE_PATH + fileName, false);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static File makeParentDirs(String filePath) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    private static void copy(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[4096];
        int len;
        while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len);
        }
        // Pushes any buffered bytes out before the caller closes the stream.
        os.flush();
    }
}
