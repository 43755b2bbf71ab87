/*
 * Pauses every active download from the downloading page's toolbar, then redraws the list.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import android.view.View;

import com.braneren.rrmj.society.common.download.DownloadManager;
import com.braneren.rrmj.society.download.DownloadTaskModle;

/**
 * 全部暂停：所有任务记为用户暂停（网络恢复时不自动继续）并暂停。
 */
final class PauseAllClickListener implements View.OnClickListener {
    final DownloadingFragment2 fragment;

    PauseAllClickListener(DownloadingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DownloadManager manager = DownloadManager.getInstance();
        // Walks the live list directly because nothing is removed here, and sets each flag before
        // pauseAll runs.
        for (DownloadTaskModle modle : manager.activeTasks) {
            modle.setUserPause(true);
        }
        manager.pauseAll();
        fragment.adapter.notifyDataSetChanged();
    }
}
