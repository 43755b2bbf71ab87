/*
 * Thin static facade over DownloadUtils for download records: saving fields, event-bus notices and
 * status-filtered queries, plus removal of leftover temp files from a download directory.
 */
package com.braneren.rrmj.society.download;

import com.braneren.rrmj.society.model.DownloadVideoParcel;

import java.io.File;
import java.util.List;

/**
 * FileDownloadService 的下载记录存取，落在 DownloadUtils 的各项更新上。
 * 状态：0 新加入，1 下载中，2 暂停，3 完成，4 失败，5 等待。
 */
public class DownloadDataHelper {

    /** 通知下载列表该记录变了 */
    public static void refresh(DownloadVideoParcel parcel) {
        DownloadUtils.sendEnentBus(parcel);
    }

    /** 保存状态并通知 */
    public static void updateStatus(DownloadVideoParcel parcel) {
        DownloadUtils.updateDownloadStatusToDB(parcel);
    }

    public static void updateUrl(DownloadVideoParcel parcel) {
        DownloadUtils.updateUrlToDB(parcel);
    }

    /** 删除记录和它的文件，并通知 */
    public static void delete(DownloadVideoParcel parcel) {
        DownloadUtils.cancelDownloadAndDel(parcel);
        DownloadUtils.sendEnentBus(parcel);
    }

    /** 未完成的记录 */
    public static List<DownloadVideoParcel> loadAll() {
        // Status 3 is completed, so this returns new, downloading, paused, failed and waiting
        // records alike.
        return DownloadUtils.findAllDownloadByNotStatus(3);
    }

    /** 等待下载的记录 */
    public static List<DownloadVideoParcel> loadPending() {
        return DownloadUtils.findAllDownloadByStatus(5);
    }

    /** 删掉目录里中断的下载留下的临时文件 */
    public static void cleanLocalPath(String localPath) {
        // listFiles gives null when the path is not a directory or cannot be read, so in that case
        // nothing is deleted.
        File[] files = new File(localPath).listFiles();
        if (files != null) {
            for (File file : files) {
                // Only plain files ending in ".temp" are removed; subdirectories stay, and a
                // failed delete is ignored.
                if (file.isFile() && file.getName().endsWith(".temp")) {
                    file.delete();
                }
            }
        }
    }
}
