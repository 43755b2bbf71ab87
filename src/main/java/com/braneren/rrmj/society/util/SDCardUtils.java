/*
 * Reads the total and free space of the primary external storage in GB through StatFs. It also
 * lists storage roots by taking the primary external directory and adding the app's directory on
 * each other volume, cut back to that volume's root.
 */
package com.braneren.rrmj.society.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 存储卡信息
 */
public class SDCardUtils {

    private static final double GB = 1024 * 1024 * 1024;

    /** 存储卡总容量（GB） */
    public static double getSDAllSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Block count times block size is computed as a long, then divided by the double GB to
        // give a fractional number of gigabytes.
        return stat.getBlockCountLong() * stat.getBlockSizeLong() / GB;
    }

    /** 存储卡剩余容量（GB） */
    public static double getSDFreeSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / GB;
    }

    /**
     * 可用的存储根目录：第一个是手机存储，其后是各张SD卡
     */
    public static List<String> getFilePath(Context context) {
        List<String> paths = new ArrayList<String>();
        paths.add(Environment.getExternalStorageDirectory().getPath());
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs != null) {
            // Index 0 is the primary volume, which is already added above, so the loop starts at
            // 1; null entries are skipped.
            for (int i = 1; i < dirs.length; i++) {
                if (dirs[i] == null) {
                    continue;
                }
                String path = dirs[i].getPath();
                int index = path.indexOf("/Android/data/");
                // Cuts off the app-specific part: /storage/ABCD-1234/Android/data/pkg/files
                // becomes /storage/ABCD-1234. If the marker is at index 0 or missing, the whole
                // path is kept.
                String root = index > 0 ? path.substring(0, index) : path;
                // Skips duplicates, so a volume already listed is not added twice.
                if (!paths.contains(root)) {
                    paths.add(root);
                }
            }
        }
        return paths;
    }
}
