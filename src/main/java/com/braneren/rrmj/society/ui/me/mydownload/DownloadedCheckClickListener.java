/*
 * Copies a finished-page row's checkbox state onto that row's task when the box is clicked.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import android.view.View;
import android.widget.CheckBox;

import com.braneren.rrmj.society.download.DownloadTaskModle;

/**
 * 编辑模式下已完成列表一行的勾选框：把勾选状态记在该行的任务上。
 */
final class DownloadedCheckClickListener implements View.OnClickListener {
    final DownloadedAdapter.DownloadedViewHolder holder;
    private final DownloadTaskModle entity;
    private final int position;

    DownloadedCheckClickListener(DownloadedAdapter.DownloadedViewHolder holder, DownloadTaskModle entity, int position) {
        this.holder = holder;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reads the state the CheckBox has already toggled to, so v must be the CheckBox; no
        // adapter refresh follows.
        entity.setChecked(((CheckBox) v).isChecked());
    }
}
