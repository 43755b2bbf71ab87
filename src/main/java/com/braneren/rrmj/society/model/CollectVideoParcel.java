/*
 * One locally saved favourite video, persisted by LitePal through DataSupport and holding only its
 * videoId.
 */
package com.braneren.rrmj.society.model;

import org.litepal.crud.DataSupport;

/**
 * 本地收藏的视频
 */
public class CollectVideoParcel extends DataSupport {

    private long videoId;

    public CollectVideoParcel() {
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }
}
