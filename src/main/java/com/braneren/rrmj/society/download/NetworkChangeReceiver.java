/*
 * Reacts to connectivity broadcasts by network type: no network pauses all downloads, mobile
 * pauses them unless mobile downloading is allowed in settings, and WiFi resumes work.
 */
package com.braneren.rrmj.society.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braneren.rrmj.society.model.DownloadVideoParcel;
import com.braneren.rrmj.society.session.AppConfig2;
import com.braneren.rrmj.society.util.NetworkUtil;

/**
 * 网络变化：断网时暂停下载；移动网络下，设置里没有允许非WiFi下载时暂停；回到WiFi时继续当前的或开始下一个。
 */
final class NetworkChangeReceiver extends BroadcastReceiver {
    final FileDownloadService service;

    NetworkChangeReceiver(FileDownloadService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (NetworkUtil.getCurrentNetworkType(context)) {
            case NetworkUtil.NETWORK_NONE:
                FileDownloadService.pauseAllDownloads();
                break;
            case NetworkUtil.NETWORK_MOBILE:
                if (!AppConfig2.isMobileDownloadAllowed()) {
                    FileDownloadService.pauseAllDownloads();
                }
                break;
            case NetworkUtil.NETWORK_WIFI:
                DownloadVideoParcel current = service.getDownloadingParcel();
                if (current != null) {
                    // On WiFi the current record is restarted through startDownloadCheckUrl; when
                    // there is no current record, the service starts its next one instead.
                    service.startDownloadCheckUrl(current);
                } else {
                    service.startNextDownload();
                }
                break;
            // Any other network type leaves downloads as they are.
            default:
                break;
        }
    }
}
