/*
 * Builds a TvPlayParcelUpdate for a downloaded episode on the old season page and starts local
 * playback with it, with the stream URL pointing at the file on disk.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.model.DownloadVideoParcel;
import com.braneren.rrmj.society.parcel.M3u8ParcelUpdate;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 旧单季页的行点击：用本地文件播放点中的那一集（行号在行的 id_target_position 标签里）。
 */
final class EpisodePlayClickListener implements View.OnClickListener {
    final OneSeasonTVActivity activity;

    EpisodePlayClickListener(OneSeasonTVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unboxing the tag fails if the row was bound without an Integer under that key.
        DownloadVideoParcel item = activity.mAdapter.getItem((Integer) v.getTag(R.id.id_target_position));
        TvPlayParcelUpdate parcel = new TvPlayParcelUpdate();
        parcel.setSeasonId(item.getSeasonId());
        parcel.setTitle(item.getName());
        parcel.setEpisode(item.getEpisode());
        parcel.setFrom(0);
        parcel.setLocalKey(item.getLocalKey());
        parcel.setEpisodeSid(item.getTvkey());
        M3u8ParcelUpdate m3u8 = new M3u8ParcelUpdate();
        // The path and file name are joined with nothing in between, so "/dl/s1/" plus "e1.m3u8"
        // gives "/dl/s1/e1.m3u8"; the path needs its trailing separator.
        m3u8.setUrl(item.getLocalPath() + item.getFileName());
        parcel.setM3u8ParcelUpdate(m3u8);
        ActivityUtils.goTVIJJLocalActivity(activity, parcel);
    }
}
