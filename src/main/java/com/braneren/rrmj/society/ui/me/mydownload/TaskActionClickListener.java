/*
 * Pauses or resumes one download from its row button, then redraws that row.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import android.view.View;

import com.braneren.rrmj.society.common.download.DownloadManager;
import com.braneren.rrmj.society.download.DownloadTaskModle;

/**
 * 下载中列表每行右侧的按钮（任务在按钮的 tag 上）：等待或下载中的暂停，暂停或出错的继续下载。
 * 一秒内的重复点击不处理。
 */
final class TaskActionClickListener implements View.OnClickListener {
    final DownloadingFragment2 fragment;

    TaskActionClickListener(DownloadingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DownloadTaskModle modle = (DownloadTaskModle) v.getTag();
        long now = System.currentTimeMillis();
        // Debounces per task: clicks at 5000 and 5600 ms are 600 ms apart, which is under 1000, so
        // the second is dropped, while a click at 6100 passes. preTime moves only on accepted
        // clicks.
        if (modle == null || now - modle.getPreTime() < 1000) {
            return;
        }
        modle.setPreTime(now);
        switch (modle.getAction()) {
            case 170:
            case 171:
                modle.setUserPause(true);
                DownloadManager.getInstance().pauseTask(modle);
                break;
            case 172:
            case 173:
                // Clearing userPause here undoes the flag that the pause branch sets.
                modle.setUserPause(false);
                DownloadManager.getInstance().enqueue(modle);
                break;
            // Other action codes change nothing, but the row is still redrawn.
            default:
                break;
        }
        fragment.adapter.setHolderStatus(modle);
    }
}
