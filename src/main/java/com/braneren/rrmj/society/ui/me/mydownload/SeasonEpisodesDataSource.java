/*
 * Loads a season's finished episodes for the old season page in one LitePal query.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import com.shizhefei.mvc.IDataSource;
import com.braneren.rrmj.society.model.DownloadVideoParcel;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 旧单季页的数据源：与传入的剧同名、已下载完（状态3）的各集，一次读完。
 */
final class SeasonEpisodesDataSource implements IDataSource<List<DownloadVideoParcel>> {
    final OneSeasonTVActivity activity;

    SeasonEpisodesDataSource(OneSeasonTVActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<DownloadVideoParcel> refresh() throws Exception {
        // Both values are bound as strings to the placeholders, and episodes of any season whose
        // name equals activity.down's name are included.
        return DataSupport.where("downloadStatus = ? and name = ?", "3", activity.down.getName())
                .find(DownloadVideoParcel.class);
    }

    @Override
    public List<DownloadVideoParcel> loadMore() throws Exception {
        // Only a single page is loaded: loadMore returns no data and hasMore is false.
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
