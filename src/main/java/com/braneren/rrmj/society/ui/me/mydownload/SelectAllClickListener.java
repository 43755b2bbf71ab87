/*
 * Sends the opposite of the bound fragment's allCheck to that fragment's setListAllChecked. The
 * constructor sets one of the two fragment fields and leaves the other null.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import android.view.View;

/**
 * 编辑模式下的“全选”：再点一次取消全选。下载中和已完成两页共用。
 */
final class SelectAllClickListener implements View.OnClickListener {
    final DownloadingFragment2 downloadingFragment;
    final DownloadedFragment2 downloadedFragment;

    SelectAllClickListener(DownloadingFragment2 fragment) {
        this.downloadingFragment = fragment;
        this.downloadedFragment = null;
    }

    SelectAllClickListener(DownloadedFragment2 fragment) {
        this.downloadingFragment = null;
        this.downloadedFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (downloadingFragment != null) {
            // Unlike the season page's listener, this one does not write allCheck itself.
            downloadingFragment.setListAllChecked(!downloadingFragment.allCheck);
        } else {
            downloadedFragment.setListAllChecked(!downloadedFragment.allCheck);
        }
    }
}
