/*
 * Formats counts and byte sizes as short display strings, and measures a file or directory by
 * recursively adding file lengths. getDirSize converts the byte total from getDirSizeB into
 * megabytes.
 */
package com.braneren.rrmj.society.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件大小与计数的格式化
 */
public class FileSizeUtils {

    /**
     * 计数：一万以下原样显示，以上显示为"1.2万"，一亿以上为"1.2亿"
     */
    public static String formatNumber(double number) {
        DecimalFormat df = new DecimalFormat("#.#");
        // The largest unit is checked first, so 150000000 gives "1.5亿" rather than a 万 value.
        // "#.#" keeps at most one decimal and drops a trailing zero, so 20000 gives "2万".
        if (number >= 100000000) {
            return df.format(number / 100000000) + "亿";
        }
        if (number >= 10000) {
            return df.format(number / 10000) + "万";
        }
        // Below 10000 the value is truncated, not rounded: 9999.9 gives "9999".
        return String.valueOf((long) number);
    }

    /**
     * 字节数格式化为 B、K、M、G
     */
    public static String FormetFileSize(double size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return df.format(size) + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024) + "K";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024 * 1024)) + "M";
        }
        return df.format(size / (1024 * 1024 * 1024)) + "G";
    }

    /**
     * 文件或目录的大小（MB）
     */
    public static double getDirSize(File file) {
        return getDirSizeB(file) / (1024 * 1024);
    }

    /**
     * 文件或目录的大小（字节），不存在时为0
     */
    public static double getDirSizeB(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        double size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for a directory it cannot list, and that directory then adds 0
        // bytes.
        if (children != null) {
            for (File child : children) {
                size += getDirSizeB(child);
            }
        }
        return size;
    }
}
