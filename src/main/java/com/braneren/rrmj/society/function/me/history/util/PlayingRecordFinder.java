/*
 * Finds, in a list of playing records, the first whose season id equals that of a given record.
 */
package com.braneren.rrmj.society.function.me.history.util;

import com.braneren.rrmj.society.common.db.PlayingRecord;

import java.util.List;

public final class PlayingRecordFinder {

    public PlayingRecordFinder() {
    }

    /**
     * Calls equals on each list element's seasonId, so elements need non-null season ids; returns
     * null when nothing matches.
     */
    public static PlayingRecord findSameSeasonRecord(List<PlayingRecord> records, PlayingRecord record) {
        for(PlayingRecord playingRecord : records) {
            if (playingRecord.getSeasonId().equals(record.getSeasonId()))
                return playingRecord;
        }
        record = null;
        return record;
    }
}
