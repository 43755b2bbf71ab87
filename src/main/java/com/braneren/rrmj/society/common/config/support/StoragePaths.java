/*
 * Shared storage constants: the external storage state, read once when the interface initialises,
 * plus the root, image-cache and apk directory paths.
 */
package com.braneren.rrmj.society.common.config.support;

import android.os.Environment;

import java.io.File;

public interface StoragePaths {

    /**
     * 获取外部存储状态
     */
    String storageState = Environment.getExternalStorageState();

    String rootDir = File.separator + "RRMJ";

    /**
     * 图片缓存目录
     */
    String imageCacheDir = "RRMJ" + File.separator + "cache/image";

    String apkDir = "RRMJ" + File.separator + "apk";


}
