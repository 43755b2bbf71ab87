/*
 * Receives byte counts from the multipart upload entity and keeps only the latest one in
 * transferred, next to the task it belongs to.
 */
package com.braneren.rrmj.society.picture;

import com.braneren.rrmj.society.network.upload.ProgressMultipartEntity;

/**
 * 上传进度：记下已写出的字节数（界面只显示等待框，不显示进度）
 */
final class UploadProgressListener implements ProgressMultipartEntity.ProgressListener {
    final MUploadActivity.UploadTask task;
    long transferred;

    UploadProgressListener(MUploadActivity.UploadTask task) {
        this.task = task;
    }

    @Override
    public void transferred(long num) {
        // Overwritten on each callback, so it holds the most recent count reported.
        transferred = num;
    }
}
