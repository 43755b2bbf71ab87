/*
 * Feeds the old downloading and finished pages through the IDataSource contract: a refresh makes
 * the bound fragment reload through getDB and then hands back that same fragment's listData. The
 * constructor used leaves exactly one of the two fragment fields non-null.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import com.shizhefei.mvc.IDataSource;
import com.braneren.rrmj.society.model.DownloadVideoParcel;

import java.util.List;

/**
 * 旧的“下载中”“下载完成”两页的数据源：每次刷新重查数据库，一次读完，没有下一页。
 */
final class DownloadRecordsDataSource implements IDataSource<List<DownloadVideoParcel>> {
    final DownloadingFragment downloadingFragment;
    final DownloadCompleteFragment completeFragment;

    DownloadRecordsDataSource(DownloadingFragment fragment) {
        this.downloadingFragment = fragment;
        this.completeFragment = null;
    }

    DownloadRecordsDataSource(DownloadCompleteFragment fragment) {
        this.downloadingFragment = null;
        this.completeFragment = fragment;
    }

    @Override
    public List<DownloadVideoParcel> refresh() throws Exception {
        if (downloadingFragment != null) {
            downloadingFragment.getDB();
            return downloadingFragment.listData;
        }
        completeFragment.getDB();
        return completeFragment.listData;
    }

    @Override
    public List<DownloadVideoParcel> loadMore() throws Exception {
        // There is no paging here: loadMore returns null and hasMore reports false.
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
