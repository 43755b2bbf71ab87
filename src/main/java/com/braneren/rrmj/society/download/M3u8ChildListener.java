/*
 * Listener shared by the segment downloads of one m3u8 record. Building it pauses the previous
 * listener's tasks, so only one record's segments run at once; each finished segment reports its
 * index to the service, and an error pauses the rest and sends the service's current record down
 * the failure path.
 */
package com.braneren.rrmj.society.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.braneren.rrmj.society.model.DownloadVideoParcel;

/**
 * m3u8 分段队列的回调。先停掉上一个分段队列，同时只下载一集的分段；
 * 每段下完（标记为段号 + 1）交给 onM3u8ChildCompleted 计进度，出错时按取地址失败处理：该集暂停，开始下一个。
 */
final class M3u8ChildListener extends FileDownloadListener {
    final FileDownloadService service;

    M3u8ChildListener(FileDownloadService service, FileDownloadListener previous) {
        this.service = service;
        if (previous != null) {
            FileDownloader.getImpl().pause(previous);
        }
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        // The tag holds index + 1, so tag 1 is segment 0; the tag must be a non-null Integer.
        FileDownloadService.onM3u8ChildCompleted(service, task, (Integer) task.getTag() - 1);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        DownloadVideoParcel parcel = service.getDownloadingParcel();
        if (parcel != null) {
            FileDownloader.getImpl().pause(this);
            FileDownloadService.onPlayUrlFailed(service, parcel);
        }
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
