/*
 * Builds paths of named folders under the app's root directory on external storage.
 */
package com.braneren.rrmj.society.common.utils;

import android.os.Environment;

import com.braneren.rrmj.society.common.config.support.StoragePaths;

import java.io.File;

/**
 * 应用在外部存储上的目录
 */
public class FileUtils {

    /**
     * 外部存储上 RRMJ 目录下名为 name 的目录的路径，以分隔符结尾，如 /sdcard/RRMJ/crash/
     */
    public static String getDirPath(String name) {
        // The trailing separator lets callers append a file name directly; the path is only built,
        // and no folder is created.
        return Environment.getExternalStorageDirectory().getPath() + StoragePaths.rootDir + File.separator + name + File.separator;
    }
}
