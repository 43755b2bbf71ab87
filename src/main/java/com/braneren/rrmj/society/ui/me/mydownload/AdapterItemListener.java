/*
 * Toggles the checked flag of the tapped task on the downloading page, reading both the edit-mode
 * flag and the task list from the fragment's adapter.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.download.DownloadTaskModle;

/**
 * 下载中列表的行点击：编辑模式下勾选或取消该行。
 */
final class AdapterItemListener implements BaseRecyclerViewAdapter.OnRecyclerViewItemListener {
    final DownloadingFragment2 fragment;

    AdapterItemListener(DownloadingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // Taps outside edit mode do nothing, and a position at or past the data size is ignored
        // instead of letting get() throw.
        if (fragment.isInEditMoe() && position < fragment.adapter.getData().size()) {
            DownloadTaskModle modle = fragment.adapter.getData().get(position);
            modle.setChecked(!modle.isChecked());
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
