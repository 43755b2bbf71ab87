package com.braneren.rrmj.society.parcel;

/**
 * 明星参演的剧
 */
public class SeriesView4ActorParcel {

    private long id;
    private String title;
    private String cover;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }
}
