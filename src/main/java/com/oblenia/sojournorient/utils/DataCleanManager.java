/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize sums
 * the sizes of every file under both folders recursively and formats the total as KB or MB.
 * clearAllCache deletes their contents but keeps the two root folders themselves.
 */
package com.oblenia.sojournorient.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清除（内部与外部缓存目录）
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null, for example when shared storage is unavailable, and
        // getFolderSize counts that case as zero.
        return getFormatSize(getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * Returns the byte length for a plain file and the recursive sum for a directory. A missing
     * path counts as 0. A null from listFiles, such as for an unreadable directory, adds nothing.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Empties the directory depth-first. Each subdirectory is cleared before its own delete call,
     * because File.delete only removes empty directories.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                }
                // The boolean result is ignored, so files that cannot be deleted are skipped
                // without notice.
                child.delete();
            }
        }
    }

    /**
     * Example: 512 bytes gives "0K", 1536 bytes gives "1.50KB", and 3145728 bytes gives "3.00MB".
     * Locale.CHINA keeps the decimal separator a dot whatever the device locale.
     */
    private static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return String.format(Locale.CHINA, "%.2fKB", kb);
        }
        return String.format(Locale.CHINA, "%.2fMB", mb);
    }
}
