package com.braneren.rrmj.society.parcel;

/**
 * 剧列表项
 */
public class SeasonView4List {

    private long id;
    private String title;
    private String enTitle;
    private String cat;
    private String score;
    private String cover;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getEnTitle() {
        return enTitle;
    }

    public String getCat() {
        return cat;
    }

    public String getScore() {
        return score;
    }

    public String getCover() {
        return cover;
    }
}
