/*
 * Receives per-task download events from the download manager for the UI: pending, start,
 * progress, pause, completion and error, with int byte counts where given, plus notices that a
 * task's action has changed or that the downloading or finished lists have changed.
 */
package com.braneren.rrmj.society.common.download.listener;

import com.braneren.rrmj.society.download.DownloadTaskModle;

/**
 * 下载管理把每个任务的状态变化告诉界面。progress 为 0 到 1 的比例，存在任务里。
 */
public interface DownloadTaskListener {

    void onPending(DownloadTaskModle modle, int soFarBytes, int totalBytes);

    void onStarted(DownloadTaskModle modle);

    void onProgress(DownloadTaskModle modle, int soFarBytes, int totalBytes);

    void onPaused(DownloadTaskModle modle, int soFarBytes, int totalBytes);

    void onCompleted(DownloadTaskModle modle);

    void onError(DownloadTaskModle modle, Throwable e);

    /** 任务的 action（等待、下载中、暂停、出错、完成）变了 */
    void onStateChanged(DownloadTaskModle modle);

    /** 下载中或已完成的列表变了 */
    void onListChanged();
}
