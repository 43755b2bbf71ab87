/*
 * Handles a tap on a history row, ignoring rows whose tag is not a PlayingRecord. In edit mode the
 * tap flips the record's check mark and asks the activity to refresh. Otherwise it builds a
 * TvPlayParcelUpdate from the record and asks the activity to fetch the play address.
 */
package com.braneren.rrmj.society.ui.TV.history;

import android.view.View;

import com.braneren.rrmj.society.model.PlayingRecord;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.ui.base.BaseActivity;

/**
 * 点击一条观看记录(记录在这一行的 tag 里)：编辑时勾选或取消勾选，否则取这一集的播放地址继续播放
 */
final class HistoryItemClickListener implements View.OnClickListener {
    final TVHistoryActivity activity;

    HistoryItemClickListener(TVHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!(v.getTag() instanceof PlayingRecord)) {
            return;
        }
        PlayingRecord record = (PlayingRecord) v.getTag();
        if (activity.isInEditMoe()) {
            record.setCheck(!record.isCheck());
            // A fresh Message from the pool serves as the refresh signal.
            activity.refreshUI(android.os.Message.obtain());
            return;
        }
        TvPlayParcelUpdate tvplay = new TvPlayParcelUpdate();
        tvplay.setEpisodeSid(record.getEpisodeSid());
        tvplay.setSeasonId(record.getSeasonId());
        tvplay.setTitle(record.getTitle());
        tvplay.setEpisode(record.getEpisode());
        // The login state is read at tap time and passed along with the episode id and the
        // prepared parcel.
        activity.getImgURLfromPlayNET(record.getEpisodeSid(), tvplay, BaseActivity.isLogin());
    }
}
