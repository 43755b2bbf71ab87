/*
 * Holds one locally saved viewing record, persisted through LitePal's DataSupport: the episode and
 * season identifiers, the title and episode number, a playback position to seek back to, a close
 * time and a check flag. It is a plain holder with no logic, and every field except id has both a
 * getter and a setter.
 */
package com.braneren.rrmj.society.model;

import org.litepal.crud.DataSupport;

/**
 * 观看记录（本地保存）
 */
public class PlayingRecord extends DataSupport {

    /**
     * No setter or constructor in this class assigns id.
     */
    private long id;
    private String episodeSid;
    private String seasonId;
    private String title;
    private int episode;
    private long seekToPosition;
    private long closeTime;
    private boolean check;

    public PlayingRecord() {
    }

    public long getId() {
        return id;
    }

    public String getEpisodeSid() {
        return episodeSid;
    }

    public void setEpisodeSid(String episodeSid) {
        this.episodeSid = episodeSid;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public long getSeekToPosition() {
        return seekToPosition;
    }

    public void setSeekToPosition(long seekToPosition) {
        this.seekToPosition = seekToPosition;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
