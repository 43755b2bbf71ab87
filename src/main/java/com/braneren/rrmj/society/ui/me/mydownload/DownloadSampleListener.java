/*
 * Receives download manager callbacks for the downloading page and forwards each one to the
 * fragment's adapter. Per-task events redraw only that task's row, while a change to the task list
 * as a whole redraws the page.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import android.os.Message;

import com.braneren.rrmj.society.download.DownloadTaskModle;
import com.braneren.rrmj.society.download.listener.DownloadListener;

/**
 * 下载中页面对下载管理的监听：进度和状态直接画到该任务所在的行上，列表变化时刷新列表。
 */
final class DownloadSampleListener implements DownloadListener {
    final DownloadingFragment2 fragment;

    DownloadSampleListener(DownloadingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPending(DownloadTaskModle modle, int soFarBytes, int totalBytes) {
        fragment.adapter.setHolderStatus(modle);
    }

    @Override
    public void onStarted(DownloadTaskModle modle) {
        fragment.adapter.setHolderStatus(modle);
    }

    @Override
    public void onProgress(DownloadTaskModle modle, int soFarBytes, int totalBytes) {
        // Progress is the only event that also passes the task's current download progress to its
        // row.
        fragment.adapter.setHolderStatus(modle, modle.getDownloadProgress());
    }

    @Override
    public void onPaused(DownloadTaskModle modle, int soFarBytes, int totalBytes) {
        fragment.adapter.setHolderStatus(modle);
    }

    @Override
    public void onCompleted(DownloadTaskModle modle) {
        // A finished task's row holder is released here instead of being redrawn.
        fragment.adapter.releaseHolder(modle);
    }

    @Override
    public void onError(DownloadTaskModle modle, Throwable e) {
        fragment.adapter.setHolderStatus(modle);
    }

    @Override
    public void onStateChanged(DownloadTaskModle modle) {
        fragment.adapter.setHolderStatus(modle);
    }

    @Override
    public void onListChanged() {
        // Does a full refresh: the list, the empty view through showNull, and refreshUI with a
        // fresh pooled Message.
        fragment.adapter.notifyDataSetChanged();
        fragment.showNull();
        fragment.refreshUI(Message.obtain());
    }
}
