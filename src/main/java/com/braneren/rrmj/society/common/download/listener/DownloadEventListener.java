/*
 * Base class for FileDownloader listeners that gives warn an empty body, so subclasses implement
 * only the remaining callbacks.
 */
package com.braneren.rrmj.society.common.download.listener;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * 下载任务的回调。warn（同一个任务已在下载队列中）对下载管理没有影响，不做处理；其余回调由子类实现。
 */
public abstract class DownloadEventListener extends FileDownloadListener {

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
