/*
 * Requeues active tasks whose action is 172 or 173 from the downloading page's toolbar, then
 * redraws the list.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import android.view.View;

import com.braneren.rrmj.society.common.download.DownloadManager;
import com.braneren.rrmj.society.download.DownloadTaskModle;

import java.util.ArrayList;

/**
 * 全部开始：暂停和出错的任务重新排队下载。
 */
final class StartAllClickListener implements View.OnClickListener {
    final DownloadingFragment2 fragment;

    StartAllClickListener(DownloadingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DownloadManager manager = DownloadManager.getInstance();
        // Loops over a copy so that any change enqueue makes to activeTasks can't upset the
        // iteration.
        for (DownloadTaskModle modle : new ArrayList<>(manager.activeTasks)) {
            if (modle.getAction() == 172 || modle.getAction() == 173) {
                // Clears the user-pause flag before enqueue, undoing what the pause buttons set.
                modle.setUserPause(false);
                manager.enqueue(modle);
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
