/*
 * Listener for one direct download of a record, either the video file or its m3u8 playlist. For
 * plain files it stores the total length on connect and a 0-100 percentage on progress; on
 * completion a playlist hands off to segment downloading while a video finishes the record, and
 * any error goes to the service's play-URL failure path.
 */
package com.braneren.rrmj.society.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.braneren.rrmj.society.model.DownloadVideoParcel;

/**
 * FileDownloadService 中单个文件（视频或 m3u8 列表）的下载回调。
 * 进度按百分比（0-100）保存；m3u8 列表下完后接着下载它的分段，视频下完即完成；出错时（多为地址失效）按取地址失败处理：该集暂停，开始下一个。
 */
final class FileDownloadCallback extends FileDownloadListener {
    final FileDownloadService service;
    private final DownloadVideoParcel parcel;

    FileDownloadCallback(FileDownloadService service, DownloadVideoParcel parcel) {
        this.service = service;
        this.parcel = parcel;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        // A playlist's size says nothing about the video, so length is stored only for plain
        // files.
        if (!parcel.isM3u8File()) {
            parcel.setFileLength(totalBytes);
            DownloadUtils.setFileLength(parcel);
        }
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (!parcel.isM3u8File() && totalBytes > 0) {
            // Example: 512 of 1024 bytes gives round(50.0) = 50; the totalBytes check above avoids
            // dividing by zero.
            parcel.setDownloadProgress(Math.round(100.0 * soFarBytes / totalBytes));
            DownloadUtils.updateProgressInfoToDB(parcel);
        }
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        if (parcel.isM3u8File()) {
            FileDownloadService.startM3u8Download(service, parcel);
        } else {
            service.onDownloadFinished(parcel);
        }
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        FileDownloadService.onPlayUrlFailed(service, parcel);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
