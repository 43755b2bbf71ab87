/*
 * Stores one LitePal PlayingRecord per episodeSid, updating the first matching row or creating
 * one, and reads back its saved position. Every public save method goes through write, which also
 * refreshes the close time; passing -1 keeps the stored position.
 */
package com.braneren.rrmj.society.ui.TV.play;

import android.text.TextUtils;

import com.braneren.rrmj.society.model.PlayingRecord;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * 观看记录: 每集(episodeSid)一条, 记着剧集id、剧名、集数、看到的位置和最后观看的时间
 */
public final class PlayRecordUtil {

    private PlayRecordUtil() {
    }

    /**
     * 开始播放一集时记下(已看到的位置不变); headUrl非空时也作为这集的封面
     */
    public static void saveRecord(TvPlayParcelUpdate parcel, String headUrl) {
        // Position -1 leaves any saved position unchanged.
        write(parcel, headUrl, -1);
    }

    public static void save(TvPlayParcelUpdate parcel, String headUrl) {
        write(parcel, headUrl, -1);
    }

    /**
     * 记下看到的位置(毫秒)
     */
    public static void save(long playtime, TvPlayParcelUpdate parcel, String headUrl) {
        write(parcel, headUrl, playtime);
    }

    /**
     * 这一集上次看到的位置, 没有记录时为0
     */
    public static long getSeekPosition(String episodeSid) {
        if (TextUtils.isEmpty(episodeSid)) {
            return 0;
        }
        List<PlayingRecord> records = DataSupport.where("episodeSid = ?", episodeSid).find(PlayingRecord.class);
        // Uses the first matching row; no row or an empty id gives 0, so playback starts at the
        // beginning.
        return records == null || records.isEmpty() ? 0 : records.get(0).getSeekToPosition();
    }

    private static void write(TvPlayParcelUpdate parcel, String headUrl, long position) {
        // Without an episodeSid nothing is saved.
        if (parcel == null || TextUtils.isEmpty(parcel.getEpisodeSid())) {
            return;
        }
        if (!TextUtils.isEmpty(headUrl)) {
            // headUrl is written to the parcel only when non-empty; the record fields set below do
            // not include it.
            parcel.setHeadurl(headUrl);
        }
        List<PlayingRecord> records = DataSupport.where("episodeSid = ?", parcel.getEpisodeSid()).find(PlayingRecord.class);
        PlayingRecord record = records == null || records.isEmpty() ? new PlayingRecord() : records.get(0);
        record.setEpisodeSid(parcel.getEpisodeSid());
        record.setSeasonId(parcel.getSeasonId());
        record.setTitle(parcel.getTitle());
        record.setEpisode(parcel.getEpisode());
        if (position >= 0) {
            record.setSeekToPosition(position);
        }
        // Close time is updated on every write, including those that keep the position.
        record.setCloseTime(System.currentTimeMillis());
        record.save();
    }
}
