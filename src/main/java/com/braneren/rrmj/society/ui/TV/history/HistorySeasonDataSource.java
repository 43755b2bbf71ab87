/*
 * Serves the watch history from the local LitePal database as a single page. refresh reads all
 * PlayingRecords with the newest closeTime first and filters them into one list, which it stores
 * on the activity and sends. loadMore sends an empty list, and hasMore always returns false.
 */
package com.braneren.rrmj.society.ui.TV.history;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.model.PlayingRecord;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地观看记录：每部剧只列最近看的那一集，最近看的排在前面；只有一页
 */
final class HistorySeasonDataSource implements IAsyncDataSource<List<PlayingRecord>> {
    final TVHistoryActivity activity;

    HistorySeasonDataSource(TVHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<PlayingRecord>> sender) throws Exception {
        List<PlayingRecord> records = DataSupport.order("closeTime desc").find(PlayingRecord.class);
        List<PlayingRecord> list = new ArrayList<>();
        if (records != null) {
            for (PlayingRecord record : records) {
                // Records with a null season id are skipped. The others are added only when
                // activity.findSeasonId returns null for them against the list built so far;
                // because the order is newest first, earlier rows are checked first.
                if (record.getSeasonId() != null && activity.findSeasonId(list, record) == null) {
                    list.add(record);
                }
            }
        }
        // list_ed is set to the very list that is sent, so both refer to one list.
        activity.list_ed = list;
        sender.sendData(list);
        return CApplication.getInstance();
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<PlayingRecord>> sender) throws Exception {
        sender.sendData(new ArrayList<PlayingRecord>());
        return CApplication.getInstance();
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
