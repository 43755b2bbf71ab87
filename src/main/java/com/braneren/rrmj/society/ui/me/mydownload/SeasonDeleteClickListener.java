/*
 * Removes downloaded episodes from the season page and from the manager's completed list, and
 * deletes their files. Both the delete button and the long-press dialog in SeasonItemListener go
 * through the static delete method.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import android.view.View;

import com.braneren.rrmj.society.common.download.DownloadManager;
import com.braneren.rrmj.society.download.DownloadTaskModle;
import com.braneren.rrmj.society.download.DownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 单季页编辑模式下的“删除”：删掉勾选的集和它们的文件；一集不剩时关闭本页。
 */
final class SeasonDeleteClickListener implements View.OnClickListener {
    final OneSeasonTVNewActivity activity;

    SeasonDeleteClickListener(OneSeasonTVNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Checked tasks are gathered first because delete removes them from the adapter's list,
        // and that list can't be changed while it is being iterated.
        List<DownloadTaskModle> checked = new ArrayList<>();
        for (DownloadTaskModle modle : activity.adapter.getData()) {
            if (modle.isChecked()) {
                checked.add(modle);
            }
        }
        delete(activity, checked);
    }

    /** 删除这些已下载的集，通知已完成列表刷新 */
    static void delete(OneSeasonTVNewActivity activity, List<DownloadTaskModle> tasks) {
        for (DownloadTaskModle modle : tasks) {
            DownloadManager.getInstance().completedTasks.remove(modle);
            activity.adapter.getData().remove(modle);
            // Per task, the order is: drop it from both lists, clear its holder, call its
            // delete(), remove its file, then call DownloadManager.notifyChanged.
            modle.setHolder(null);
            modle.delete();
            DownloadUtils.delete(new File(modle.getLocalPath()));
            DownloadManager.notifyChanged(modle);
        }
        activity.adapter.notifyDataSetChanged();
        // Even an empty tasks list reaches this check, so a page with no episodes left closes.
        if (activity.adapter.getData().isEmpty()) {
            activity.finish();
        }
    }
}
