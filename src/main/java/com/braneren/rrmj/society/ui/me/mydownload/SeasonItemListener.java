/*
 * Routes taps and long presses on a season-page row. In edit mode a tap flips the task's checked
 * flag; otherwise the tap hands the position to the activity's click. A long press asks for
 * confirmation and then deletes through SeasonDeleteClickListener.delete.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.download.DownloadTaskModle;

import java.util.Collections;

/**
 * 单季页的行点击：编辑模式下勾选或取消该集，否则播放该集；长按确认后删除该集。
 */
final class SeasonItemListener implements BaseRecyclerViewAdapter.OnRecyclerViewItemListener {
    final OneSeasonTVNewActivity activity;
    private final String seasonId;

    SeasonItemListener(OneSeasonTVNewActivity activity, String seasonId) {
        this.activity = activity;
        this.seasonId = seasonId;
    }

    @Override
    public void onItemClick(int position) {
        // Both handlers guard against positions past the data size.
        if (position >= activity.adapter.getData().size()) {
            return;
        }
        if (activity.isInEditMoe()) {
            DownloadTaskModle modle = activity.adapter.getData().get(position);
            modle.setChecked(!modle.isChecked());
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.click(position);
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        if (position >= activity.adapter.getData().size()) {
            return false;
        }
        // The task object is captured rather than the position, so the dialog deletes the right
        // episode even if the list changes while it is open.
        final DownloadTaskModle modle = activity.adapter.getData().get(position);
        new AlertDialog.Builder(activity).setTitle("提示").setMessage("是否删除？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SeasonDeleteClickListener.delete(activity, Collections.singletonList(modle));
                    }
                }).show();
        // Returns true to report the long press as handled; out-of-range positions return false.
        return true;
    }
}
