/*
 * Deletes the contents of the app's cache and files directories while leaving the directories
 * themselves in place, and gives a directory's size as text through FileSizeUtils.
 */
package com.braneren.rrmj.society.util;

import android.content.Context;

import java.io.File;

/**
 * 清除应用缓存
 */
public class DataCleanManager {

    /** 清除 /data/data/包名/cache */
    public static void cleanInternalCache(Context context) {
        deleteChildren(context.getCacheDir());
    }

    /** 清除 /data/data/包名/files */
    public static void cleanFiles(Context context) {
        deleteChildren(context.getFilesDir());
    }

    /** 目录大小，如"1.20M" */
    public static String getCacheSize(File dir) {
        return FileSizeUtils.FormetFileSize(FileSizeUtils.getDirSizeB(dir));
    }

    private static void deleteChildren(File dir) {
        // A null directory, or one that cannot be listed, is skipped.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Subdirectories are emptied first because File.delete fails on a directory that is
            // not empty; the result of each delete is not checked.
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
