package com.braneren.rrmj.society.parcel;

/**
 * 推荐订阅的剧
 */
public class SeasonSubsrcibeParcel {

    private long id;
    private String title;
    private String cover;
    private String brief;
    private boolean isFavorite;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getBrief() {
        return brief;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }
}
