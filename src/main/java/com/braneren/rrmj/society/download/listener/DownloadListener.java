package com.braneren.rrmj.society.download.listener;

import com.braneren.rrmj.society.common.download.listener.DownloadTaskListener;

/**
 * 下载任务的界面回调：挂在单个任务上（DownloadTaskModle.setDownloadListener），
 * 或作为下载管理的监听（DownloadManager.listener）。
 */
public interface DownloadListener extends DownloadTaskListener {
}
