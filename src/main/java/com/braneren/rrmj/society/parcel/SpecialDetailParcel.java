package com.braneren.rrmj.society.parcel;

/**
 * 专题详情里的一项
 */
public class SpecialDetailParcel {

    private long id;
    private int type;
    private String title;
    private String cover;
    private String brief;
    private String score;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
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

    public String getScore() {
        return score;
    }
}
