/*
 * Rebuilds completed download tasks from episode folders on storage when the database has no row
 * for them. Off the main thread it walks each season folder, splits each episode folder name into
 * key and episode number, finds a non-empty video file, and saves a new task for keys the database
 * lacks. On the main thread it hides the progress view, appends the restored tasks to the
 * manager's completed list and refreshes the adapter.
 */
package com.braneren.rrmj.society.download;

import android.os.AsyncTask;

import com.braneren.rrmj.society.common.download.DownloadManager;
import com.braneren.rrmj.society.session.AppConfig2;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.me.mydownload.DownloadedAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从存储卡恢复缓存记录：扫描 {根目录}/RRMJ/download/{季ID}/{tvkey.集数}/，
 * 把下载目录里有视频文件、而数据库里没有的集记为已完成的任务（剧名未知，以季ID代替）。
 */
public class DownloadHistoryTask extends AsyncTask<Void, Void, List<DownloadTaskModle>> {
    private final BaseActivity activity;
    private final DownloadedAdapter adapter;

    public DownloadHistoryTask(BaseActivity activity, DownloadedAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    protected List<DownloadTaskModle> doInBackground(Void... voids) {
        List<DownloadTaskModle> restored = new ArrayList<>();
        File[] seasons = new File(AppConfig2.getRootPath() + "/RRMJ/download/").listFiles();
        // listFiles is null when the download folder is missing or unreadable, which gives an
        // empty result.
        if (seasons == null) {
            return restored;
        }
        for (File season : seasons) {
            File[] episodes = season.listFiles();
            if (!season.isDirectory() || episodes == null) {
                continue;
            }
            for (File episodeDir : episodes) {
                String localKey = episodeDir.getName();
                // The last dot splits key and episode: "abc.12" gives key "abc" and episode 12; a
                // name with no dot, or with its only dot first, is skipped.
                int dot = localKey.lastIndexOf('.');
                File video = findVideo(episodeDir);
                // Keys already in the database are skipped, so running the scan again adds no
                // duplicates.
                if (dot <= 0 || video == null || DownloadDbHelper.getTask(localKey.substring(0, dot)) != null) {
                    continue;
                }
                int episode;
                try {
                    episode = Integer.parseInt(localKey.substring(dot + 1));
                } catch (NumberFormatException e) {
                    continue;
                }
                DownloadTaskModle modle = new DownloadTaskModle(localKey.substring(0, dot), season.getName(), season.getName(), "", "",
                        episode, "", 174, "", "");
                modle.setLocalPath(episodeDir.getPath() + "/");
                modle.setFileName(video.getName());
                modle.setM3u8File(video.getName().endsWith(".m3u8"));
                modle.setDownloadProgress(1);
                // Saved before returning, so a later getTask for this key finds it.
                modle.save();
                restored.add(modle);
            }
        }
        return restored;
    }

    /**
     * Returns the first non-empty .mp4, .m3u8 or .concat file in listing order, or null when there
     * is none.
     */
    private static File findVideo(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (file.isFile() && file.length() > 0
                        && (name.endsWith(".mp4") || name.endsWith(".m3u8") || name.endsWith(".concat"))) {
                    return file;
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(List<DownloadTaskModle> restored) {
        activity.showProgress(false);
        if (restored.isEmpty()) {
            return;
        }
        DownloadManager.getInstance().completedTasks.addAll(restored);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Only the first restored task is passed to the change notice.
        DownloadManager.notifyChanged(restored.get(0));
    }
}
