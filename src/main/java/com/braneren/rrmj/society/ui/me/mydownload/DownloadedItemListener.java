/*
 * Turns a tap on a finished-page row into either a flip of its task's checked flag or a jump to
 * the season screen, depending on the fragment's edit mode.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.download.DownloadTaskModle;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 已完成列表的行点击：编辑模式下勾选或取消该剧，否则打开该剧已下载的各集。
 */
final class DownloadedItemListener implements BaseRecyclerViewAdapter.OnRecyclerViewItemListener {
    final DownloadedFragment2 fragment;

    DownloadedItemListener(DownloadedFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // Positions at or past the data size are dropped before get() could throw.
        if (position >= fragment.adapter.getData().size()) {
            return;
        }
        DownloadTaskModle modle = fragment.adapter.getData().get(position);
        if (fragment.isInEditMoe()) {
            modle.setChecked(!modle.isChecked());
            // Redraws the whole list so the row's checkbox shows the new state.
            fragment.adapter.notifyDataSetChanged();
        } else {
            // Opens the season by the row task's seasonId, using the fragment's mActivity.
            ActivityUtils.goOnSeasonActivity(fragment.mActivity, modle.getSeasonId());
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
