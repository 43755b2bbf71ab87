/*
 * Builds a download statistics record as one query-like string and hands it to the action reporter
 * with event id 0.
 */
package com.braneren.rrmj.society.function.player.event;

import com.braneren.rrmj.society.statslibrary2.ActionEvent;
import com.braneren.rrmj.society.statslibrary2.ActionEventReporter;

/**
 * 播放/下载统计：每个事件记入统计上报队列
 */
public class PlayerAction {

    /**
     * 下载事件
     *
     * @param type 1 失败 2 进度
     */
    public static void addDownloadUploadEvent(String tvKey, String seasonId, String type, String code, String progress, String uuid, String quality) {
        // Example: tvKey "a" and seasonId "7" give a string starting
        // "download&tvKey=a&seasonId=7"; a null argument appears as "null".
        ActionEventReporter.report(new ActionEvent(0, "download&tvKey=" + tvKey + "&seasonId=" + seasonId + "&type=" + type
                + "&code=" + code + "&progress=" + progress + "&uuid=" + uuid + "&quality=" + quality));
    }
}
