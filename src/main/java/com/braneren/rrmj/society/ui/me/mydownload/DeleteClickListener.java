/*
 * Deletes the checked tasks on either download page along with their files, then refreshes that
 * page and leaves edit mode once the page is empty. The constructor used sets exactly one of the
 * two fragment fields, and onClick branches on which one is non-null. On the downloading page the
 * checked rows are the manager's active tasks themselves. On the finished page each row stands for
 * a season, and it is matched to completed tasks by name.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import android.os.Message;
import android.view.View;

import com.braneren.rrmj.society.common.download.DownloadManager;
import com.braneren.rrmj.society.download.DownloadTaskModle;
import com.braneren.rrmj.society.download.DownloadUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 编辑模式下的“删除”：删掉勾选的任务（下载中的先暂停）和它们的文件。
 * 已完成页的一行是一部剧，删除该剧下载完的所有集。
 */
final class DeleteClickListener implements View.OnClickListener {
    final DownloadingFragment2 downloadingFragment;
    final DownloadedFragment2 downloadedFragment;

    DeleteClickListener(DownloadingFragment2 fragment) {
        this.downloadingFragment = fragment;
        this.downloadedFragment = null;
    }

    DeleteClickListener(DownloadedFragment2 fragment) {
        this.downloadingFragment = null;
        this.downloadedFragment = fragment;
    }

    /**
     * Clears the task's holder, calls its delete(), then removes whatever sits at its local path
     * through DownloadUtils.
     */
    private static void deleteTask(DownloadTaskModle modle) {
        modle.setHolder(null);
        modle.delete();
        DownloadUtils.delete(new File(modle.getLocalPath()));
    }

    @Override
    public void onClick(View v) {
        DownloadManager manager = DownloadManager.getInstance();
        if (downloadingFragment != null) {
            // Loops over a copy because the task is removed from activeTasks inside the loop.
            for (DownloadTaskModle modle : new ArrayList<>(manager.activeTasks)) {
                if (!modle.isChecked()) {
                    continue;
                }
                // Tasks whose action is 170 or 171 are marked as user-paused and paused before
                // removal; other tasks are removed as they are.
                if (modle.getAction() == 170 || modle.getAction() == 171) {
                    modle.setUserPause(true);
                    manager.pauseTask(modle);
                }
                manager.activeTasks.remove(modle);
                deleteTask(modle);
            }
            downloadingFragment.adapter.notifyDataSetChanged();
            downloadingFragment.showNull();
            downloadingFragment.refreshUI(Message.obtain());
            if (downloadingFragment.adapter.getData().isEmpty()) {
                downloadingFragment.setInEditMode(false);
            }
        } else {
            for (DownloadTaskModle season : downloadedFragment.adapter.getData()) {
                if (!season.isChecked()) {
                    continue;
                }
                // A checked season removes every completed task with the same non-null name, so
                // three finished episodes sharing that name all go. A copy is iterated because the
                // matches are removed from the list.
                for (DownloadTaskModle modle : new ArrayList<>(manager.completedTasks)) {
                    if (modle.getName() != null && modle.getName().equals(season.getName())) {
                        manager.completedTasks.remove(modle);
                        deleteTask(modle);
                    }
                }
            }
            // Rebuilds the season rows from what is left in completedTasks, so deleted seasons
            // drop out of the list.
            downloadedFragment.adapter.setData(downloadedFragment.getCompletedSeason(manager.completedTasks));
            downloadedFragment.adapter.notifyDataSetChanged();
            downloadedFragment.showNull();
            if (downloadedFragment.adapter.getData().isEmpty()) {
                downloadedFragment.setInEditMode(false);
            }
        }
    }
}
