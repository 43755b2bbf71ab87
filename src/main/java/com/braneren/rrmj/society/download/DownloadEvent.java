/*
 * Immutable event that carries one changed download record to event-bus listeners; the record is
 * passed by reference, not copied.
 */
package com.braneren.rrmj.society.download;

import com.braneren.rrmj.society.model.DownloadVideoParcel;

/**
 * 下载记录变了（状态、进度），经 EventBus 发给下载列表。
 */
public class DownloadEvent {
    private final DownloadVideoParcel parcel;

    public DownloadEvent(DownloadVideoParcel parcel) {
        this.parcel = parcel;
    }

    public DownloadVideoParcel getParcel() {
        return parcel;
    }
}
