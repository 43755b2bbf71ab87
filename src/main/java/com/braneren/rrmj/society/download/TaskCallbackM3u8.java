/*
 * Handles the address lookup for one record before its real download starts. A usable address
 * replaces the record's URL, marks it as an m3u8 file when needed, rekeys the service's record
 * map, saves URL and file name, then starts the download; an empty address or a failed request
 * goes to the failure path.
 */
package com.braneren.rrmj.society.download;

import android.text.TextUtils;

import com.braneren.rrmj.society.model.DownloadVideoParcel;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;

/**
 * FileDownloadService 取到真实下载地址：m3u8 地址存为 {localKey}.m3u8 并标为 m3u8 文件，
 * 队列改用新地址作键，然后开始下载；取不到时该集暂停并开始下一个。
 */
final class TaskCallbackM3u8 implements IVolleyCallBack<TvPlayParcelUpdate> {
    final FileDownloadService service;
    private final DownloadVideoParcel parcel;

    TaskCallbackM3u8(FileDownloadService service, DownloadVideoParcel parcel) {
        this.service = service;
        this.parcel = parcel;
    }

    @Override
    public void onResponseSuccess(TvPlayParcelUpdate result) {
        String url = result == null || result.getM3u8ParcelUpdate() == null ? null : result.getM3u8ParcelUpdate().getUrl();
        if (TextUtils.isEmpty(url)) {
            FileDownloadService.onPlayUrlFailed(service, parcel);
            return;
        }
        String oldUrl = parcel.getUrl();
        parcel.setUrl(url);
        // Case-insensitive substring check, so ".../play.M3U8?t=1" also counts as a playlist.
        if (url.toLowerCase().contains(".m3u8")) {
            parcel.setM3u8File(true);
            parcel.setFileName(parcel.getLocalKey() + ".m3u8");
        }
        // The old key is removed before the new one is added, so the map holds the record under
        // its current URL only.
        service.parcelMap.remove(oldUrl);
        service.parcelMap.put(url, parcel);
        DownloadDataHelper.updateUrl(parcel);
        DownloadUtils.updateFileName(parcel);
        service.startRealDownload(parcel);
    }

    @Override
    public void onResponseFail(String errorMessage) {
        FileDownloadService.onPlayUrlFailed(service, parcel);
    }

    @Override
    public void onResponseError(Exception err) {
        FileDownloadService.onPlayUrlFailed(service, parcel);
    }
}
