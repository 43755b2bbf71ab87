/*
 * LitePal queries over saved DownloadTaskModle rows, keyed by tvkey, plus a name shortener for
 * list display.
 */
package com.braneren.rrmj.society.download;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 查询保存的下载任务，以及列表中剧名的截短。
 */
public class DownloadDbHelper {

    /** 所有下载任务（下载中和已完成） */
    public static List<DownloadTaskModle> getAllTasks() {
        return DataSupport.findAll(DownloadTaskModle.class);
    }

    /** 某一集（或某个视频）的下载任务，没有时为 null */
    public static DownloadTaskModle getTask(String tvkey) {
        // String.valueOf turns a null tvkey into the text "null", which is then matched literally.
        List<DownloadTaskModle> tasks = DataSupport.where("tvkey = ?", String.valueOf(tvkey)).find(DownloadTaskModle.class);
        return tasks == null || tasks.isEmpty() ? null : tasks.get(0);
    }

    /** 超过 maxLength 个字的名字截到 maxLength 个字，后接 "..." */
    public static String truncateName(String name, int maxLength) {
        if (name == null || name.length() <= maxLength) {
            return name;
        }
        // Example: ("abcdef", 3) gives "abc...", so the result is maxLength + 3 characters long.
        return name.substring(0, maxLength) + "...";
    }

    public static String abbreviate(String name, int maxLength) {
        return truncateName(name, maxLength);
    }
}
