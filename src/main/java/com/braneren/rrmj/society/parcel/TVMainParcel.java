/*
 * One block of the home page. It holds an int type, a slot for one VideoIndexInfoParcel and a slot
 * for a list of VideoIndexAlbumParcel. Callers set the type and fill a slot through the setters.
 * Nothing in this class ties the type value to which slot is filled, so a reader must check both
 * type and null.
 */
package com.braneren.rrmj.society.parcel;

import java.util.List;

/**
 * 首页的一块：剧集块或专辑块
 */
public class TVMainParcel {

    private int type;
    private VideoIndexInfoParcel videoIndexInfoParcel;
    private List<VideoIndexAlbumParcel> videoIndexAlbumParcelList;

    public TVMainParcel() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public VideoIndexInfoParcel getVideoIndexInfoParcel() {
        return videoIndexInfoParcel;
    }

    public void setVideoIndexInfoParcel(VideoIndexInfoParcel videoIndexInfoParcel) {
        this.videoIndexInfoParcel = videoIndexInfoParcel;
    }

    public List<VideoIndexAlbumParcel> getVideoIndexAlbumParcelList() {
        return videoIndexAlbumParcelList;
    }

    public void setVideoIndexAlbumParcelList(List<VideoIndexAlbumParcel> videoIndexAlbumParcelList) {
        this.videoIndexAlbumParcelList = videoIndexAlbumParcelList;
    }
}
